/*
 * Binds the views of the activity_about_us layout to typed fields so callers need no lookups of
 * their own. inflate builds the view tree and passes its root to bind. bind looks up each of the
 * seventeen child views by id, one after another, and only when all are found hands them with the
 * root to the private constructor. A missing view stops the search at once and becomes a
 * NullPointerException naming the resource, so a binding object never holds a null field.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  /**
   * The layout's root, cast to CoordinatorLayout in bind and exposed only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar aboutusProgress;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final CardView cardViewLayout1;

  @NonNull
  public final CardView cardViewLayout2;

  @NonNull
  public final CardView cvEmail;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivActionBack;

  @NonNull
  public final LinearLayout llTimeText;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final TextView myToolbarTitle;

  @NonNull
  public final RelativeLayout rlInput;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvChatRoom;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvMarketEmail;

  @NonNull
  public final TextView tvMarketingMsg;

  @NonNull
  public final View viewLine;

  /**
   * Private, so an instance can only come from bind, which passes a view for every parameter after
   * checking each lookup for null.
   */
  private ActivityAboutUsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar aboutusProgress, @NonNull AppCompatButton btnSubmit,
      @NonNull CardView cardViewLayout1, @NonNull CardView cardViewLayout2,
      @NonNull CardView cvEmail, @NonNull EditText etInput, @NonNull ImageView ivActionBack,
      @NonNull LinearLayout llTimeText, @NonNull LinearLayout loadingView,
      @NonNull TextView myToolbarTitle, @NonNull RelativeLayout rlInput, @NonNull Toolbar toolbar,
      @NonNull TextView tvChatRoom, @NonNull TextView tvEmail, @NonNull TextView tvMarketEmail,
      @NonNull TextView tvMarketingMsg, @NonNull View viewLine) {
    this.rootView = rootView;
    this.aboutusProgress = aboutusProgress;
    this.btnSubmit = btnSubmit;
    this.cardViewLayout1 = cardViewLayout1;
    this.cardViewLayout2 = cardViewLayout2;
    this.cvEmail = cvEmail;
    this.etInput = etInput;
    this.ivActionBack = ivActionBack;
    this.llTimeText = llTimeText;
    this.loadingView = loadingView;
    this.myToolbarTitle = myToolbarTitle;
    this.rlInput = rlInput;
    this.toolbar = toolbar;
    this.tvChatRoom = tvChatRoom;
    this.tvEmail = tvEmail;
    this.tvMarketEmail = tvMarketEmail;
    this.tvMarketingMsg = tvMarketingMsg;
    this.viewLine = viewLine;
  }

  /**
   * Overrides ViewBinding.getRoot with the concrete CoordinatorLayout return type, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes have no parent to resolve against
   * and the result is left detached.
   */
  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since parent.addView would otherwise throw
   * NullPointerException.
   */
  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand lets the parent supply layout
    // parameters. It still returns the layout's own root rather than the parent, which is the view
    // bind needs.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated view whose tree contains all seventeen ids. The lookups run in a
   * fixed sequence, and the first one that returns null ends the search.
   */
  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Leaving this labelled block with break skips the return and falls through to the error path
    // below. Reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.aboutus_progress;
      // The result is cast to the declared type at this assignment. A view with the right id but a
      // different class would throw ClassCastException here, not fail the null check.
      ProgressBar aboutusProgress = ViewBindings.findChildViewById(rootView, id);
      if (aboutusProgress == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cardViewLayout1;
      CardView cardViewLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (cardViewLayout1 == null) {
        break missingId;
      }

      id = R.id.cardViewLayout2;
      CardView cardViewLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (cardViewLayout2 == null) {
        break missingId;
      }

      id = R.id.cvEmail;
      CardView cvEmail = ViewBindings.findChildViewById(rootView, id);
      if (cvEmail == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ivActionBack;
      ImageView ivActionBack = ViewBindings.findChildViewById(rootView, id);
      if (ivActionBack == null) {
        break missingId;
      }

      id = R.id.llTimeText;
      LinearLayout llTimeText = ViewBindings.findChildViewById(rootView, id);
      if (llTimeText == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.my_toolbar_title;
      TextView myToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (myToolbarTitle == null) {
        break missingId;
      }

      id = R.id.rlInput;
      RelativeLayout rlInput = ViewBindings.findChildViewById(rootView, id);
      if (rlInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvChatRoom;
      TextView tvChatRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvChatRoom == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvMarketEmail;
      TextView tvMarketEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketEmail == null) {
        break missingId;
      }

      id = R.id.tvMarketingMsg;
      TextView tvMarketingMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketingMsg == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all children are found. A layout whose
      // root is another type throws ClassCastException here.
      return new ActivityAboutUsBinding((CoordinatorLayout) rootView, aboutusProgress, btnSubmit,
          cardViewLayout1, cardViewLayout2, cvEmail, etInput, ivActionBack, llTimeText, loadingView,
          myToolbarTitle, rlInput, toolbar, tvChatRoom, tvEmail, tvMarketEmail, tvMarketingMsg,
          viewLine);
    }
    // getResourceName turns the failing int id into its full "package:type/entry" name for the
    // message. With etInput absent, for example, the message ends in the name of R.id.etInput.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException marks that a required field would otherwise be null, which every
    // @NonNull field here rules out.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

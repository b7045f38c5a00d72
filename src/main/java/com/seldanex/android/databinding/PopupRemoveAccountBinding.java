/*
 * Inflates or wraps the account-removal popup layout and holds typed references to its views, so
 * callers can reach them without repeated lookups. Both inflate overloads end in bind. Bind finds
 * each required view by ID below the given root and builds the binding only when all are present;
 * otherwise it throws a NullPointerException that names the first missing one. The root is a
 * LinearLayout and also serves as popupBg, so those two references point to the same view.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class PopupRemoveAccountBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed-in root to LinearLayout, so a layout with a
   * different root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivActionBack;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llContents;

  @NonNull
  public final TextView myToolbarTitle;

  /**
   * Same object as rootView, because bind assigns the cast root here instead of searching for a
   * descendant.
   */
  @NonNull
  public final LinearLayout popupBg;

  @NonNull
  public final RelativeLayout popupParent;

  @NonNull
  public final CardView rlDelete;

  @NonNull
  public final CardView rlSuspend;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSuspend;

  /**
   * Private, so every instance comes from bind, which has already checked that none of these views
   * is null.
   */
  private PopupRemoveAccountBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivActionBack,
      @NonNull LinearLayout llButtons, @NonNull LinearLayout llContents,
      @NonNull TextView myToolbarTitle, @NonNull LinearLayout popupBg,
      @NonNull RelativeLayout popupParent, @NonNull CardView rlDelete, @NonNull CardView rlSuspend,
      @NonNull Toolbar toolbar, @NonNull TextView tvDelete, @NonNull TextView tvDesc,
      @NonNull TextView tvSuspend) {
    this.rootView = rootView;
    this.ivActionBack = ivActionBack;
    this.llButtons = llButtons;
    this.llContents = llContents;
    this.myToolbarTitle = myToolbarTitle;
    this.popupBg = popupBg;
    this.popupParent = popupParent;
    this.rlDelete = rlDelete;
    this.rlSuspend = rlSuspend;
    this.toolbar = toolbar;
    this.tvDelete = tvDelete;
    this.tvDesc = tvDesc;
    this.tvSuspend = tvSuspend;
  }

  /**
   * Narrows the View declared by ViewBinding to the concrete LinearLayout root, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root's layout parameters are not resolved against any
   * parent and the view stays detached.
   */
  @NonNull
  public static PopupRemoveAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRemoveAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // parent, while leaving attachment to the explicit addView below. A true attachToParent
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_remove_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRemoveAccountBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // id is reassigned before each lookup, so when a break leaves this block it still holds the ID
    // that was not found. For example, if llContents is absent, ivActionBack and llButtons are
    // found first and the block exits with id equal to R.id.llContents.
    missingId: {
      id = R.id.ivActionBack;
      ImageView ivActionBack = ViewBindings.findChildViewById(rootView, id);
      if (ivActionBack == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.llContents;
      LinearLayout llContents = ViewBindings.findChildViewById(rootView, id);
      if (llContents == null) {
        break missingId;
      }

      id = R.id.my_toolbar_title;
      TextView myToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (myToolbarTitle == null) {
        break missingId;
      }

      // Taken from the root rather than looked up. This cast runs only after the first four views
      // were found, and it throws ClassCastException if the root is not a LinearLayout.
      LinearLayout popupBg = (LinearLayout) rootView;

      id = R.id.popup_parent;
      RelativeLayout popupParent = ViewBindings.findChildViewById(rootView, id);
      if (popupParent == null) {
        break missingId;
      }

      id = R.id.rlDelete;
      CardView rlDelete = ViewBindings.findChildViewById(rootView, id);
      if (rlDelete == null) {
        break missingId;
      }

      id = R.id.rlSuspend;
      CardView rlSuspend = ViewBindings.findChildViewById(rootView, id);
      if (rlSuspend == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvSuspend;
      TextView tvSuspend = ViewBindings.findChildViewById(rootView, id);
      if (tvSuspend == null) {
        break missingId;
      }

      return new PopupRemoveAccountBinding((LinearLayout) rootView, ivActionBack, llButtons,
          llContents, myToolbarTitle, popupBg, popupParent, rlDelete, rlSuspend, toolbar, tvDelete,
          tvDesc, tvSuspend);
    }
    // Turns the int ID into its package:type/entry resource name, so the message identifies the
    // view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

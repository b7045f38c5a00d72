/*
 * Builds a typed holder for the user comment screen layout. Each of its eight child views is found
 * by ID and stored in a public final field next to a CoordinatorLayout root. Callers either
 * inflate the layout through one of the inflate overloads or hand an already inflated view to
 * bind. Both paths end in bind, which either returns a fully populated instance or throws naming
 * the first required view it could not find.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

import et.android.library.customview.TextView.AutoResizeTextView;

public final class ActivityUserCommentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot so that the ViewBinding contract has a single root
   * accessor; it is the same object bind received, cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView ivCommentIcon;

  @NonNull
  public final TextView myToolbarTitle;

  @NonNull
  public final ScrollView scrollContentForm;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AutoResizeTextView tvTextDesc;

  @NonNull
  public final EditText txtContent;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no field of an instance is
   * ever null.
   */
  private ActivityUserCommentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull LinearLayout contentLayout,
      @NonNull ImageView ivCommentIcon, @NonNull TextView myToolbarTitle,
      @NonNull ScrollView scrollContentForm, @NonNull Toolbar toolbar,
      @NonNull AutoResizeTextView tvTextDesc, @NonNull EditText txtContent) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.contentLayout = contentLayout;
    this.ivCommentIcon = ivCommentIcon;
    this.myToolbarTitle = myToolbarTitle;
    this.scrollContentForm = scrollContentForm;
    this.toolbar = toolbar;
    this.tvTextDesc = tvTextDesc;
    this.txtContent = txtContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout params from a container; use
    // the three-argument overload when the view will live inside a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the inflater build layout params from parent,
    // while the separate addView keeps attaching under this method's control before binding.
    View root = inflater.inflate(R.layout.activity_user_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserCommentBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its ID in id before searching, so a break out of this labeled block
    // leaves id pointing at the view that was missing and the code after the block can report it.
    missingId: {
      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ivCommentIcon;
      ImageView ivCommentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentIcon == null) {
        break missingId;
      }

      id = R.id.my_toolbar_title;
      TextView myToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (myToolbarTitle == null) {
        break missingId;
      }

      id = R.id.scroll_content_form;
      ScrollView scrollContentForm = ViewBindings.findChildViewById(rootView, id);
      if (scrollContentForm == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTextDesc;
      AutoResizeTextView tvTextDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTextDesc == null) {
        break missingId;
      }

      id = R.id.txtContent;
      EditText txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a
      // CoordinatorLayout, for example a view inflated from a different layout.
      return new ActivityUserCommentBinding((CoordinatorLayout) rootView, btnSubmit, contentLayout,
          ivCommentIcon, myToolbarTitle, scrollContentForm, toolbar, tvTextDesc, txtContent);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message; only
    // the first missing view in lookup order is reported even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

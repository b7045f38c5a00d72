/*
 * Binds the views of the user BC chat layout to typed fields under a LinearLayout root. The layout
 * is inflated through either inflate overload or passed in directly to bind. bind looks up sixteen
 * descendants by ID in a fixed order and builds the instance only once every one is found. The
 * root itself fills two slots: getRoot and mainContent. A layout missing any looked-up ID makes
 * bind throw rather than return a partial binding.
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

public final class ActivityUserbcchatBinding implements ViewBinding {
  /**
   * Returned by getRoot; mainContent refers to this same LinearLayout, because bind takes both
   * from the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Despite its name this field holds a LinearLayout, so click handling is set on the container
   * rather than on a Button.
   */
  @NonNull
  public final LinearLayout btnSave;

  @NonNull
  public final CardView cvOption;

  @NonNull
  public final ImageView ivActionBack;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivPopupClose;

  /**
   * Holds a TextView, not an ImageView, so callers set text on it rather than an image.
   */
  @NonNull
  public final TextView ivSelectedValue;

  @NonNull
  public final ImageView ivUsedByBC;

  @NonNull
  public final ImageView ivUsedByYN;

  @NonNull
  public final LinearLayout llSubContent;

  /**
   * Not looked up by ID but taken from the root view in bind, so changes made through mainContent
   * and through getRoot affect the same view.
   */
  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final TextView myToolbarTitle;

  @NonNull
  public final RelativeLayout rlListing;

  @NonNull
  public final RelativeLayout rlUsedByBC;

  @NonNull
  public final RelativeLayout rlUsedByYN;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvUsedByBC;

  @NonNull
  public final TextView tvUsedByYN;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter.
   */
  private ActivityUserbcchatBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnSave, @NonNull CardView cvOption, @NonNull ImageView ivActionBack,
      @NonNull ImageView ivExpand, @NonNull ImageView ivPopupClose,
      @NonNull TextView ivSelectedValue, @NonNull ImageView ivUsedByBC,
      @NonNull ImageView ivUsedByYN, @NonNull LinearLayout llSubContent,
      @NonNull LinearLayout mainContent, @NonNull TextView myToolbarTitle,
      @NonNull RelativeLayout rlListing, @NonNull RelativeLayout rlUsedByBC,
      @NonNull RelativeLayout rlUsedByYN, @NonNull Toolbar toolbar, @NonNull TextView tvUsedByBC,
      @NonNull TextView tvUsedByYN) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.cvOption = cvOption;
    this.ivActionBack = ivActionBack;
    this.ivExpand = ivExpand;
    this.ivPopupClose = ivPopupClose;
    this.ivSelectedValue = ivSelectedValue;
    this.ivUsedByBC = ivUsedByBC;
    this.ivUsedByYN = ivUsedByYN;
    this.llSubContent = llSubContent;
    this.mainContent = mainContent;
    this.myToolbarTitle = myToolbarTitle;
    this.rlListing = rlListing;
    this.rlUsedByBC = rlUsedByBC;
    this.rlUsedByYN = rlUsedByYN;
    this.toolbar = toolbar;
    this.tvUsedByBC = tvUsedByBC;
    this.tvUsedByYN = tvUsedByYN;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserbcchatBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument overload with no parent and no attachment; the
    // caller must attach getRoot itself, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserbcchatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; attachment
    // happens on the next lines so that bind always receives the inflated layout's own root.
    View root = inflater.inflate(R.layout.activity_userbcchat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserbcchatBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and each assigns id first, so breaking out leaves id set
    // to the ID whose lookup returned null.
    missingId: {
      id = R.id.btnSave;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // ID; the returned view is cast to the declared local type, so a view of another class under
      // this ID fails with ClassCastException.
      LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cvOption;
      CardView cvOption = ViewBindings.findChildViewById(rootView, id);
      if (cvOption == null) {
        break missingId;
      }

      id = R.id.ivActionBack;
      ImageView ivActionBack = ViewBindings.findChildViewById(rootView, id);
      if (ivActionBack == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.ivPopupClose;
      ImageView ivPopupClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPopupClose == null) {
        break missingId;
      }

      id = R.id.ivSelectedValue;
      TextView ivSelectedValue = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedValue == null) {
        break missingId;
      }

      id = R.id.ivUsedByBC;
      ImageView ivUsedByBC = ViewBindings.findChildViewById(rootView, id);
      if (ivUsedByBC == null) {
        break missingId;
      }

      id = R.id.ivUsedByYN;
      ImageView ivUsedByYN = ViewBindings.findChildViewById(rootView, id);
      if (ivUsedByYN == null) {
        break missingId;
      }

      id = R.id.llSubContent;
      LinearLayout llSubContent = ViewBindings.findChildViewById(rootView, id);
      if (llSubContent == null) {
        break missingId;
      }

      // This step has no lookup and no null check, so it cannot trigger the missing-view path; the
      // cast fails if the root is not a LinearLayout.
      LinearLayout mainContent = (LinearLayout) rootView;

      id = R.id.my_toolbar_title;
      TextView myToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (myToolbarTitle == null) {
        break missingId;
      }

      id = R.id.rlListing;
      RelativeLayout rlListing = ViewBindings.findChildViewById(rootView, id);
      if (rlListing == null) {
        break missingId;
      }

      id = R.id.rlUsedByBC;
      RelativeLayout rlUsedByBC = ViewBindings.findChildViewById(rootView, id);
      if (rlUsedByBC == null) {
        break missingId;
      }

      id = R.id.rlUsedByYN;
      RelativeLayout rlUsedByYN = ViewBindings.findChildViewById(rootView, id);
      if (rlUsedByYN == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvUsedByBC;
      TextView tvUsedByBC = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedByBC == null) {
        break missingId;
      }

      id = R.id.tvUsedByYN;
      TextView tvUsedByYN = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedByYN == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null; the same rootView is passed both
      // as the root and as mainContent.
      return new ActivityUserbcchatBinding((LinearLayout) rootView, btnSave, cvOption, ivActionBack,
          ivExpand, ivPopupClose, ivSelectedValue, ivUsedByBC, ivUsedByYN, llSubContent,
          mainContent, myToolbarTitle, rlListing, rlUsedByBC, rlUsedByYN, toolbar, tvUsedByBC,
          tvUsedByYN);
    }
    // Converts the numeric ID left in id into its resource name so the exception names the layout
    // entry that was missing instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

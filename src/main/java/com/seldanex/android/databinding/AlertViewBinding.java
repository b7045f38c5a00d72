/*
 * Wraps the alert_view layout: a RelativeLayout root holding a close icon, a title RelativeLayout
 * with its TextView, and five LinearLayouts (llButtons, llClose, llContent, llTextViewLine,
 * llTextViews). inflate builds the tree and passes the root to bind, which looks up all eight
 * views in a fixed order and keeps them in final fields. A missing id stops the lookups and raises
 * a NullPointerException with that id's resource name, so a returned binding has no null fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class AlertViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This shares the id R.id.ivClose with ActivityWebviewBinding, but each bind searches only under
   * its own rootView, so neither picks up the other's view.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llTextViewLine;

  @NonNull
  public final LinearLayout llTextViews;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Five of the eight view parameters are LinearLayouts, so swapping two of them at the call in
   * bind compiles but binds the wrong containers.
   */
  private AlertViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llButtons, @NonNull LinearLayout llClose,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llTextViewLine,
      @NonNull LinearLayout llTextViews, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llButtons = llButtons;
    this.llClose = llClose;
    this.llContent = llContent;
    this.llTextViewLine = llTextViewLine;
    this.llTextViews = llTextViews;
    this.rlTitle = rlTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the addView below does the attaching and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.alert_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Lookups follow field order. With llContent missing, id is R.id.llContent when the block
      // exits, and llTextViewLine onward are never searched.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.llClose;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llTextViewLine;
      LinearLayout llTextViewLine = ViewBindings.findChildViewById(rootView, id);
      if (llTextViewLine == null) {
        break missingId;
      }

      id = R.id.llTextViews;
      LinearLayout llTextViews = ViewBindings.findChildViewById(rootView, id);
      if (llTextViews == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the alert_view root to be a RelativeLayout.
      return new AlertViewBinding((RelativeLayout) rootView, ivClose, llButtons, llClose, llContent,
          llTextViewLine, llTextViews, rlTitle, tvTitle);
    }
    // Only a break reaches here, so id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

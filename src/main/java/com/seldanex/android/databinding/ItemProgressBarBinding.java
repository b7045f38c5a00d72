/*
 * Binds the item_progress_bar layout, a LinearLayout root holding an ImageView, a TextView and an
 * OutlineTextView found by id. progressLayout is the root view itself rather than a searched
 * child, so it and getRoot refer to the same object. inflate produces the tree, and bind either
 * fills every field or throws naming the first missing id.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.main.OutlineTextView;

public final class ItemProgressBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final OutlineTextView tvLoadingOutline;

  private ItemProgressBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLoading,
      @NonNull LinearLayout progressLayout, @NonNull TextView tvLoading,
      @NonNull OutlineTextView tvLoadingOutline) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.progressLayout = progressLayout;
    this.tvLoading = tvLoading;
    this.tvLoadingOutline = tvLoadingOutline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would return the parent, not the LinearLayout that bind
    // needs, so attach is false and addView attaches instead. A true flag with a null parent
    // throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgressBarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Search order is ivLoading, then tvLoading, then tvLoadingOutline; the first one absent is
      // the one reported.
      id = R.id.ivLoading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      // There is no lookup here, because findChildViewById skips the view it is given. A root of
      // another class throws ClassCastException at this point, before the later lookups run.
      LinearLayout progressLayout = (LinearLayout) rootView;

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tvLoadingOutline;
      // The view at this id is assigned as an OutlineTextView, so it must be of that class or a
      // subclass.
      OutlineTextView tvLoadingOutline = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingOutline == null) {
        break missingId;
      }

      // progressLayout and the root are the same object, so changes made through either field
      // affect one view.
      return new ItemProgressBarBinding((LinearLayout) rootView, ivLoading, progressLayout,
          tvLoading, tvLoadingOutline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

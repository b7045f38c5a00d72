/*
 * Binds the item_progress_bar_transparent_bg layout: a RelativeLayout root plus one ProgressBar
 * found by id. layoutDimView is the root itself, not a separate child. bind either returns the
 * binding or throws naming the missing ProgressBar id.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class ItemProgressBarTransparentBgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutDimView;

  @NonNull
  public final ProgressBar progressBar2;

  private ItemProgressBarTransparentBgBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutDimView, @NonNull ProgressBar progressBar2) {
    this.rootView = rootView;
    this.layoutDimView = layoutDimView;
    this.progressBar2 = progressBar2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgressBarTransparentBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgressBarTransparentBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the RelativeLayout root comes back rather than the parent; addView
    // attaches it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_progress_bar_transparent_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgressBarTransparentBgBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Taken by casting rather than searching, since findChildViewById does not look at the root.
      // A root of another class throws ClassCastException here, before any lookup.
      RelativeLayout layoutDimView = (RelativeLayout) rootView;

      // This is the only lookup, so progressBar2 is the only id the error message can name.
      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      // layoutDimView and getRoot return the same view object.
      return new ItemProgressBarTransparentBgBinding((RelativeLayout) rootView, layoutDimView,
          progressBar2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the photo_fragment layout, a FrameLayout root whose only required child is one ImageView.
 * bind looks the image up and throws if it is missing; otherwise it builds the immutable binding.
 * Both inflate methods end in bind.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class PhotoFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView IVMemberPhoto;

  private PhotoFragmentBinding(@NonNull FrameLayout rootView, @NonNull ImageView IVMemberPhoto) {
    this.rootView = rootView;
    this.IVMemberPhoto = IVMemberPhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false so bind receives the layout root, not the parent. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.photo_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the sole lookup, so a failure here always reports R.id.IVMemberPhoto.
      id = R.id.IVMemberPhoto;
      ImageView IVMemberPhoto = ViewBindings.findChildViewById(rootView, id);
      if (IVMemberPhoto == null) {
        break missingId;
      }

      // The root is cast only after the lookup, so a missing image is reported before a
      // non-FrameLayout root could raise ClassCastException.
      return new PhotoFragmentBinding((FrameLayout) rootView, IVMemberPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

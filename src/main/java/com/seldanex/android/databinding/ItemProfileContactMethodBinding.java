/*
 * Wraps a layout whose root is a lone ImageView, with no child lookups: both inflate overloads
 * inflate the layout and pass the root to bind, which only checks for null and casts it.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seldanex.android.R;

public final class ItemProfileContactMethodBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ItemProfileContactMethodBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileContactMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileContactMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the inflater returns the ImageView rather than the parent; addView
    // does the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_profile_contact_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileContactMethodBinding bind(@NonNull View rootView) {
    // A cast alone would accept null, so this check keeps a null root out of the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemProfileContactMethodBinding((ImageView) rootView);
  }
}

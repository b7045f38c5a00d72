/*
 * Binds the view_icon_tab layout, whose whole tree is a single Button. bind does no id lookup: it
 * casts the root to Button and stores it both as the root and as tab, so getRoot() and tab are the
 * same object.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seldanex.android.R;

public final class ViewIconTabBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button tab;

  private ViewIconTabBinding(@NonNull Button rootView, @NonNull Button tab) {
    this.rootView = rootView;
    this.tab = tab;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIconTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIconTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_icon_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIconTabBinding bind(@NonNull View rootView) {
    // Unlike the lookup-based bindings, a null root is caught here and reported with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Button throws ClassCastException here.
    Button tab = (Button) rootView;

    return new ViewIconTabBinding((Button) rootView, tab);
  }
}

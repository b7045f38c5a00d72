/*
 * Binds the tab_sayhi_history layout, whose RelativeLayout root is the only view it exposes,
 * through getRoot. inflate and bind follow the same path as in the other bindings, but bind looks
 * up no child views.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seldanex.android.R;

public final class TabSayhiHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private TabSayhiHistoryBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabSayhiHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabSayhiHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_sayhi_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabSayhiHistoryBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is the only validation, so a null
    // root is rejected here rather than stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TabSayhiHistoryBinding((RelativeLayout) rootView);
  }
}

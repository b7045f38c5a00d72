/*
 * Wraps the item_setting layout, a RelativeLayout root holding a card and a text view, in typed
 * fields. Both inflate overloads delegate to bind. bind looks up the card, then the text, and
 * builds the binding only when both exist; otherwise it throws with the first missing id.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class ItemSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView itemSettingView;

  @NonNull
  public final TextView tvItemSetting;

  /**
   * Called only from bind once both children were found, so neither field is ever null.
   */
  private ItemSettingBinding(@NonNull RelativeLayout rootView, @NonNull CardView itemSettingView,
      @NonNull TextView tvItemSetting) {
    this.rootView = rootView;
    this.itemSettingView = itemSettingView;
    this.tvItemSetting = tvItemSetting;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only to produce LayoutParams. If attachToParent is true, parent must be
    // non-null because addView is called on it next.
    View root = inflater.inflate(R.layout.item_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingBinding bind(@NonNull View rootView) {
    int id;
    // id records the lookup in progress, so a break leaves it naming the view that was absent.
    missingId: {
      id = R.id.itemSettingView;
      CardView itemSettingView = ViewBindings.findChildViewById(rootView, id);
      if (itemSettingView == null) {
        break missingId;
      }

      id = R.id.tvItemSetting;
      TextView tvItemSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSetting == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a RelativeLayout.
      return new ItemSettingBinding((RelativeLayout) rootView, itemSettingView, tvItemSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

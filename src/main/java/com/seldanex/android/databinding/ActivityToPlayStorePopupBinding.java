/*
 * Binds the activity_to_play_store_popup layout, whose root is a RelativeLayout, to six typed
 * child views. Both inflate overloads pass the inflated root to bind, which resolves the children
 * in a fixed order. It either returns a fully populated instance or throws naming the first absent
 * id.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class ActivityToPlayStorePopupBinding implements ViewBinding {
  /**
   * Private; getRoot returns this same view that bind was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnClose;

  @NonNull
  public final LinearLayout llStar;

  @NonNull
  public final RelativeLayout rlButton;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvALertButtonText;

  @NonNull
  public final TextView tvTitle;

  private ActivityToPlayStorePopupBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnClose, @NonNull LinearLayout llStar,
      @NonNull RelativeLayout rlButton, @NonNull RelativeLayout rlHeader,
      @NonNull TextView tvALertButtonText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.llStar = llStar;
    this.rlButton = rlButton;
    this.rlHeader = rlHeader;
    this.tvALertButtonText = tvALertButtonText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToPlayStorePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToPlayStorePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the popup root itself rather than the parent, while a
    // given parent still supplies layout params. addView attaches it only on request and needs a
    // non-null parent in that case.
    View root = inflater.inflate(R.layout.activity_to_play_store_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToPlayStorePopupBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Lookups run btnClose, llStar, rlButton, rlHeader, tvALertButtonText, tvTitle. A break leaves
    // id at the failed one, so with btnClose and llStar present but rlButton absent the error
    // names rlButton.
    missingId: {
      id = R.id.btnClose;
      // An absent id gives null and takes the missing-id path. A view whose class differs from the
      // declared type instead makes this assignment throw ClassCastException.
      AppCompatButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.llStar;
      LinearLayout llStar = ViewBindings.findChildViewById(rootView, id);
      if (llStar == null) {
        break missingId;
      }

      id = R.id.rlButton;
      RelativeLayout rlButton = ViewBindings.findChildViewById(rootView, id);
      if (rlButton == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.tvALertButtonText;
      TextView tvALertButtonText = ViewBindings.findChildViewById(rootView, id);
      if (tvALertButtonText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast only after all six children were
      // found.
      return new ActivityToPlayStorePopupBinding((RelativeLayout) rootView, btnClose, llStar,
          rlButton, rlHeader, tvALertButtonText, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

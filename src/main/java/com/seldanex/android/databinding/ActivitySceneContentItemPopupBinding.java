/*
 * Wraps the inflated popup layout in an object that holds a typed reference to each named view, so
 * callers reach them through fields instead of repeated lookups. Both inflate methods build the
 * view tree and hand its root to bind. bind resolves each child by id, stops with a named error if
 * any is absent, and passes the results to the private constructor. The root also fills popupBg,
 * so getRoot and that field return the same LinearLayout.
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

public final class ActivitySceneContentItemPopupBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind stores this same object in popupBg as well.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivButtonBg;

  @NonNull
  public final ImageView ivButtonPhone;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final LinearLayout llItem1;

  @NonNull
  public final LinearLayout llItem2;

  @NonNull
  public final LinearLayout llItem3;

  /**
   * Not looked up by id: bind fills it with the root itself, so anything set on it, such as a
   * background or padding, applies to the whole inflated tree.
   */
  @NonNull
  public final LinearLayout popupBg;

  @NonNull
  public final LinearLayout popupParent;

  @NonNull
  public final RelativeLayout rlButton;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPopUpTitle;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, which is what keeps
   * each NonNull field filled.
   */
  private ActivitySceneContentItemPopupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivButtonBg, @NonNull ImageView ivButtonPhone, @NonNull ImageView ivClose,
      @NonNull ImageView ivPhoto, @NonNull LinearLayout llItem1, @NonNull LinearLayout llItem2,
      @NonNull LinearLayout llItem3, @NonNull LinearLayout popupBg,
      @NonNull LinearLayout popupParent, @NonNull RelativeLayout rlButton,
      @NonNull RelativeLayout rlClose, @NonNull RelativeLayout rlTitle, @NonNull TextView tvAge,
      @NonNull TextView tvButton, @NonNull TextView tvName, @NonNull TextView tvPopUpTitle) {
    this.rootView = rootView;
    this.ivButtonBg = ivButtonBg;
    this.ivButtonPhone = ivButtonPhone;
    this.ivClose = ivClose;
    this.ivPhoto = ivPhoto;
    this.llItem1 = llItem1;
    this.llItem2 = llItem2;
    this.llItem3 = llItem3;
    this.popupBg = popupBg;
    this.popupParent = popupParent;
    this.rlButton = rlButton;
    this.rlClose = rlClose;
    this.rlTitle = rlTitle;
    this.tvAge = tvAge;
    this.tvButton = tvButton;
    this.tvName = tvName;
    this.tvPopUpTitle = tvPopUpTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneContentItemPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root takes no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneContentItemPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent, and the parent only supplies layout params. Attaching then happens explicitly
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scene_content_item_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneContentItemPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, skipping the return and landing on the throw with
    // id still set to the view that was missing. Lookups run in a fixed order, so if both ivClose
    // and tvName are absent, only ivClose is reported.
    missingId: {
      id = R.id.ivButtonBg;
      ImageView ivButtonBg = ViewBindings.findChildViewById(rootView, id);
      if (ivButtonBg == null) {
        break missingId;
      }

      id = R.id.ivButtonPhone;
      ImageView ivButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivButtonPhone == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.llItem1;
      LinearLayout llItem1 = ViewBindings.findChildViewById(rootView, id);
      if (llItem1 == null) {
        break missingId;
      }

      id = R.id.llItem2;
      LinearLayout llItem2 = ViewBindings.findChildViewById(rootView, id);
      if (llItem2 == null) {
        break missingId;
      }

      id = R.id.llItem3;
      LinearLayout llItem3 = ViewBindings.findChildViewById(rootView, id);
      if (llItem3 == null) {
        break missingId;
      }

      // The root is cast rather than searched for. If the root is not a LinearLayout, this throws
      // ClassCastException instead of the missing-view error, but only once the seven earlier
      // lookups have succeeded.
      LinearLayout popupBg = (LinearLayout) rootView;

      id = R.id.popup_parent;
      LinearLayout popupParent = ViewBindings.findChildViewById(rootView, id);
      if (popupParent == null) {
        break missingId;
      }

      id = R.id.rlButton;
      RelativeLayout rlButton = ViewBindings.findChildViewById(rootView, id);
      if (rlButton == null) {
        break missingId;
      }

      id = R.id.rlClose;
      RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvButton;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPopUpTitle;
      TextView tvPopUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopUpTitle == null) {
        break missingId;
      }

      return new ActivitySceneContentItemPopupBinding((LinearLayout) rootView, ivButtonBg,
          ivButtonPhone, ivClose, ivPhoto, llItem1, llItem2, llItem3, popupBg, popupParent, rlButton,
          rlClose, rlTitle, tvAge, tvButton, tvName, tvPopUpTitle);
    }
    // getResourceName turns the int id into a readable package:type/entry name. For example, if
    // the tvName lookup failed, the message ends in id/tvName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

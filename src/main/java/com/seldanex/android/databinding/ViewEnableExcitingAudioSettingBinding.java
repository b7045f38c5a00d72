/*
 * Binds the view_enable_exciting_audio_setting layout, whose root is a RelativeLayout, to typed
 * fields. The inflate overloads build the tree and pass it to bind. bind looks up eight child
 * views by id in a fixed order, then uses the root itself as rlEnableExcitingAudioContent and
 * hands everything to the private constructor. A missing child stops binding with a
 * NullPointerException that names the first absent id.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class ViewEnableExcitingAudioSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgView;

  /**
   * Typed as a Guideline rather than an ImageView; a view under this id of another type fails the
   * cast in bind with ClassCastException.
   */
  @NonNull
  public final Guideline bottom;

  @NonNull
  public final ImageView ivAccept;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivNotAccept;

  @NonNull
  public final LinearLayout llAccept;

  @NonNull
  public final LinearLayout llNotAccept;

  @NonNull
  public final RelativeLayout rlContent;

  /**
   * Not a child lookup: bind fills it with the root, so it is the same object as getRoot().
   */
  @NonNull
  public final RelativeLayout rlEnableExcitingAudioContent;

  private ViewEnableExcitingAudioSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bgView, @NonNull Guideline bottom, @NonNull ImageView ivAccept,
      @NonNull ImageView ivIcon, @NonNull ImageView ivNotAccept, @NonNull LinearLayout llAccept,
      @NonNull LinearLayout llNotAccept, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlEnableExcitingAudioContent) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.bottom = bottom;
    this.ivAccept = ivAccept;
    this.ivIcon = ivIcon;
    this.ivNotAccept = ivNotAccept;
    this.llAccept = llAccept;
    this.llNotAccept = llNotAccept;
    this.rlContent = rlContent;
    this.rlEnableExcitingAudioContent = rlEnableExcitingAudioContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEnableExcitingAudioSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEnableExcitingAudioSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; parent, when given, only shapes the root's layout params, and
    // attaching happens in the next step.
    View root = inflater.inflate(R.layout.view_enable_exciting_audio_setting, parent, false);
    // A true flag with a null parent calls addView on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEnableExcitingAudioSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // First of eight checks. The break leaves id at the failing resource, so if bgView is
      // present but ivIcon is absent, the message names ivIcon.
      id = R.id.bgView;
      ImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bottom;
      Guideline bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.ivAccept;
      ImageView ivAccept = ViewBindings.findChildViewById(rootView, id);
      if (ivAccept == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivNotAccept;
      ImageView ivNotAccept = ViewBindings.findChildViewById(rootView, id);
      if (ivNotAccept == null) {
        break missingId;
      }

      id = R.id.llAccept;
      LinearLayout llAccept = ViewBindings.findChildViewById(rootView, id);
      if (llAccept == null) {
        break missingId;
      }

      id = R.id.llNotAccept;
      LinearLayout llNotAccept = ViewBindings.findChildViewById(rootView, id);
      if (llNotAccept == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      // This root cast sits after all lookups, so a missing child is reported before a root of the
      // wrong type could throw ClassCastException.
      RelativeLayout rlEnableExcitingAudioContent = (RelativeLayout) rootView;

      // The root argument and rlEnableExcitingAudioContent are the same RelativeLayout.
      return new ViewEnableExcitingAudioSettingBinding((RelativeLayout) rootView, bgView, bottom,
          ivAccept, ivIcon, ivNotAccept, llAccept, llNotAccept, rlContent,
          rlEnableExcitingAudioContent);
    }
    // Converts the id still held from the failed check into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

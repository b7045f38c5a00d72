/*
 * Turns the item_animation_glow_button layout into an object whose final fields hold its views, so
 * callers do not repeat id lookups. Both inflate overloads end in bind, and bind can also be
 * handed a root that was inflated elsewhere. bind looks up each required child by id and stops at
 * the first one it cannot find, throwing a NullPointerException that names that id. It calls the
 * private constructor only after every lookup has succeeded, so a returned binding never holds a
 * null field.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class ItemAnimationGlowButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvButton;

  @NonNull
  public final CardView cvPulse;

  @NonNull
  public final CardView cvPulse2;

  @NonNull
  public final ImageView ivHiIcon;

  /**
   * Points to the same object as rootView, because bind fills it by casting the root instead of
   * looking up a child.
   */
  @NonNull
  public final RelativeLayout rlButton;

  @NonNull
  public final TextView tvButton1;

  @NonNull
  public final TextView tvButton2;

  private ItemAnimationGlowButtonBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvButton,
      @NonNull CardView cvPulse, @NonNull CardView cvPulse2, @NonNull ImageView ivHiIcon,
      @NonNull RelativeLayout rlButton, @NonNull TextView tvButton1, @NonNull TextView tvButton2) {
    this.rootView = rootView;
    this.cvButton = cvButton;
    this.cvPulse = cvPulse;
    this.cvPulse2 = cvPulse2;
    this.ivHiIcon = ivHiIcon;
    this.rlButton = rlButton;
    this.tvButton1 = tvButton1;
    this.tvButton2 = tvButton2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnimationGlowButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnimationGlowButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root and not the parent,
    // which is what bind needs. The parent here only supplies layout params, and attaching is done
    // by hand below. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_animation_glow_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnimationGlowButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that was not
      // found, which the code after the block reads.
      id = R.id.cvButton;
      CardView cvButton = ViewBindings.findChildViewById(rootView, id);
      if (cvButton == null) {
        break missingId;
      }

      id = R.id.cvPulse;
      CardView cvPulse = ViewBindings.findChildViewById(rootView, id);
      if (cvPulse == null) {
        break missingId;
      }

      id = R.id.cvPulse2;
      CardView cvPulse2 = ViewBindings.findChildViewById(rootView, id);
      if (cvPulse2 == null) {
        break missingId;
      }

      id = R.id.ivHiIcon;
      ImageView ivHiIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHiIcon == null) {
        break missingId;
      }

      // No lookup happens here because the root is this view. A root that is not a RelativeLayout
      // throws ClassCastException here, not the missing-view error.
      RelativeLayout rlButton = (RelativeLayout) rootView;

      id = R.id.tvButton1;
      TextView tvButton1 = ViewBindings.findChildViewById(rootView, id);
      if (tvButton1 == null) {
        break missingId;
      }

      id = R.id.tvButton2;
      TextView tvButton2 = ViewBindings.findChildViewById(rootView, id);
      if (tvButton2 == null) {
        break missingId;
      }

      return new ItemAnimationGlowButtonBinding((RelativeLayout) rootView, cvButton, cvPulse,
          cvPulse2, ivHiIcon, rlButton, tvButton1, tvButton2);
    }
    // This line runs only after a break. For example, if tvButton1 is absent, id still equals
    // R.id.tvButton1, and the message ends with its full resource name in package:id/tvButton1
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

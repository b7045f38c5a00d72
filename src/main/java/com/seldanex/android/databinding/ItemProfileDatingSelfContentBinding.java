/*
 * Binds the item_profile_dating_self_content layout, a ConstraintLayout root with eight children
 * found by id. These include a button, a guideline, two image views and three text views. Both
 * inflate overloads create the tree and pass it to bind. bind looks up each child in field order
 * and either builds the binding or throws naming the first missing id. All fields are final and
 * set once in the private constructor.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class ItemProfileDatingSelfContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnJoinEvent;

  @NonNull
  public final Guideline divider1;

  @NonNull
  public final FrameLayout flEventIcon;

  @NonNull
  public final ImageView ivDatingEvent;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView tvDatingEvent;

  @NonNull
  public final TextView tvDatingLocation;

  @NonNull
  public final TextView tvDatingTime;

  private ItemProfileDatingSelfContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnJoinEvent, @NonNull Guideline divider1,
      @NonNull FrameLayout flEventIcon, @NonNull ImageView ivDatingEvent,
      @NonNull ImageView ivLoading, @NonNull TextView tvDatingEvent,
      @NonNull TextView tvDatingLocation, @NonNull TextView tvDatingTime) {
    this.rootView = rootView;
    this.btnJoinEvent = btnJoinEvent;
    this.divider1 = divider1;
    this.flEventIcon = flEventIcon;
    this.ivDatingEvent = ivDatingEvent;
    this.ivLoading = ivLoading;
    this.tvDatingEvent = tvDatingEvent;
    this.tvDatingLocation = tvDatingLocation;
    this.tvDatingTime = tvDatingTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileDatingSelfContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params until a caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileDatingSelfContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attaching is wanted, because attaching in the inflater would
    // return the parent instead of the ConstraintLayout root that bind expects.
    View root = inflater.inflate(R.layout.item_profile_dating_self_content, parent, false);
    // With a true flag and a null parent, the addView call below throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout containing all eight ids below it. A view under one of
   * these ids but of another class fails its assignment with ClassCastException.
   */
  @NonNull
  public static ItemProfileDatingSelfContentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnJoinEvent;
      AppCompatButton btnJoinEvent = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinEvent == null) {
        break missingId;
      }

      // Field divider1 pairs with the id divider_1; the spellings differ, so lookups must keep
      // using this id.
      id = R.id.divider_1;
      // A Guideline is looked up like any other child, so it must exist in the tree even though it
      // only positions other views.
      Guideline divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.flEventIcon;
      FrameLayout flEventIcon = ViewBindings.findChildViewById(rootView, id);
      if (flEventIcon == null) {
        break missingId;
      }

      id = R.id.ivDatingEvent;
      ImageView ivDatingEvent = ViewBindings.findChildViewById(rootView, id);
      if (ivDatingEvent == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tvDatingEvent;
      TextView tvDatingEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvDatingEvent == null) {
        break missingId;
      }

      id = R.id.tvDatingLocation;
      TextView tvDatingLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvDatingLocation == null) {
        break missingId;
      }

      id = R.id.tvDatingTime;
      TextView tvDatingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDatingTime == null) {
        break missingId;
      }

      // The root cast runs after all lookups succeed, so a missing child is reported even when the
      // root has the wrong type.
      return new ItemProfileDatingSelfContentBinding((ConstraintLayout) rootView, btnJoinEvent,
          divider1, flEventIcon, ivDatingEvent, ivLoading, tvDatingEvent, tvDatingLocation,
          tvDatingTime);
    }
    // For example, if tvDatingLocation is absent while the six before it are found, id holds
    // R.id.tvDatingLocation here and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

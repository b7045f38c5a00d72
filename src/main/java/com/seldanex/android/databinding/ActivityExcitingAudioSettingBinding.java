/*
 * Gives typed access to the views of the activity_exciting_audio_setting layout, whose root is a
 * RelativeLayout. inflate builds the tree and passes it to bind, which finds seven required
 * children by id in a fixed order and stops at the first absent one, throwing a
 * NullPointerException that names it. parentLayout is the root itself, not a looked-up child, so
 * it and getRoot() are the same object. Callers get either a fully filled binding or an exception,
 * never a partly filled one.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class ActivityExcitingAudioSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnNext;

  @NonNull
  public final TextView myToolbarTitle;

  /**
   * Same object as rootView; bind takes it from the root cast, not from a child search.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final CardView rowAccept;

  @NonNull
  public final CardView rowReject;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAccept;

  @NonNull
  public final TextView tvReject;

  private ActivityExcitingAudioSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnNext, @NonNull TextView myToolbarTitle,
      @NonNull RelativeLayout parentLayout, @NonNull CardView rowAccept,
      @NonNull CardView rowReject, @NonNull Toolbar toolbar, @NonNull TextView tvAccept,
      @NonNull TextView tvReject) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.myToolbarTitle = myToolbarTitle;
    this.parentLayout = parentLayout;
    this.rowAccept = rowAccept;
    this.rowReject = rowReject;
    this.toolbar = toolbar;
    this.tvAccept = tvAccept;
    this.tvReject = tvReject;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExcitingAudioSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExcitingAudioSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets the inflater build layout params from parent, while
    // attaching is left to the branch below so root stays the layout root rather than parent.
    View root = inflater.inflate(R.layout.activity_exciting_audio_setting, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; null throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExcitingAudioSettingBinding bind(@NonNull View rootView) {
    // A missing required child jumps out of the block with its id for the error below.
    int id;
    missingId: {
      // Each id assignment precedes its lookup, so a break exits with id holding the view that was
      // not found.
      id = R.id.btnNext;
      LinearLayout btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.my_toolbar_title;
      TextView myToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (myToolbarTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, not the missing-view
      // error.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.rowAccept;
      CardView rowAccept = ViewBindings.findChildViewById(rootView, id);
      if (rowAccept == null) {
        break missingId;
      }

      id = R.id.rowReject;
      CardView rowReject = ViewBindings.findChildViewById(rootView, id);
      if (rowReject == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The generic lookup result is cast at this assignment, so a view with this id that is not
      // an androidx Toolbar throws ClassCastException instead of taking the null path.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAccept;
      TextView tvAccept = ViewBindings.findChildViewById(rootView, id);
      if (tvAccept == null) {
        break missingId;
      }

      id = R.id.tvReject;
      TextView tvReject = ViewBindings.findChildViewById(rootView, id);
      if (tvReject == null) {
        break missingId;
      }

      return new ActivityExcitingAudioSettingBinding((RelativeLayout) rootView, btnNext,
          myToolbarTitle, parentLayout, rowAccept, rowReject, toolbar, tvAccept, tvReject);
    }
    // With btnNext found but my_toolbar_title absent, id holds R.id.my_toolbar_title here and
    // rowAccept onward are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_tutorial layout, whose root is a RelativeLayout, to sixteen typed fields,
 * including three Guideline views and one OverlayLayout. inflate produces the root and hands it to
 * bind, which checks each id in field order and throws at the first absent one. A constructed
 * instance therefore never has a null field. The constructor is private, so inflate and bind are
 * the only ways to obtain one.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.tutorial.OverlayLayout;

public final class ActivityTutorialBinding implements ViewBinding {
  /**
   * Same object getRoot returns; every other field is a view found beneath it, never the root
   * itself.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout bubble1;

  @NonNull
  public final RelativeLayout bubble2;

  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final Guideline guideLine3;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivTutorial1;

  @NonNull
  public final ImageView ivTutorial2;

  @NonNull
  public final ImageView ivTutorial3;

  @NonNull
  public final RelativeLayout rlTutorial1;

  @NonNull
  public final RelativeLayout rlTutorial2;

  @NonNull
  public final RelativeLayout rlTutorial3;

  /**
   * Typed as OverlayLayout; if the view with id rlTutorialDim is some other class, bind's
   * assignment throws ClassCastException rather than reporting a missing view.
   */
  @NonNull
  public final OverlayLayout rlTutorialDim;

  @NonNull
  public final TextView tvTutorial1;

  @NonNull
  public final TextView tvTutorial2;

  @NonNull
  public final TextView tvTutorial3;

  private ActivityTutorialBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout bubble1, @NonNull RelativeLayout bubble2,
      @NonNull Guideline guideLine1, @NonNull Guideline guideLine2, @NonNull Guideline guideLine3,
      @NonNull ImageView ivAudio, @NonNull ImageView ivTutorial1, @NonNull ImageView ivTutorial2,
      @NonNull ImageView ivTutorial3, @NonNull RelativeLayout rlTutorial1,
      @NonNull RelativeLayout rlTutorial2, @NonNull RelativeLayout rlTutorial3,
      @NonNull OverlayLayout rlTutorialDim, @NonNull TextView tvTutorial1,
      @NonNull TextView tvTutorial2, @NonNull TextView tvTutorial3) {
    this.rootView = rootView;
    this.bubble1 = bubble1;
    this.bubble2 = bubble2;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.guideLine3 = guideLine3;
    this.ivAudio = ivAudio;
    this.ivTutorial1 = ivTutorial1;
    this.ivTutorial2 = ivTutorial2;
    this.ivTutorial3 = ivTutorial3;
    this.rlTutorial1 = rlTutorial1;
    this.rlTutorial2 = rlTutorial2;
    this.rlTutorial3 = rlTutorial3;
    this.rlTutorialDim = rlTutorialDim;
    this.tvTutorial1 = tvTutorial1;
    this.tvTutorial2 = tvTutorial2;
    this.tvTutorial3 = tvTutorial3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no container-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the inflated RelativeLayout, which bind expects,
    // rather than the parent; the parent, if any, still supplies layout params. Attaching is done
    // by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorialBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Every failed lookup breaks here with id set to the view just tried, so at most one missing
    // view is reported per call. With bubble1 absent, the fifteen later ids are never searched.
    missingId: {
      id = R.id.bubble1;
      ConstraintLayout bubble1 = ViewBindings.findChildViewById(rootView, id);
      if (bubble1 == null) {
        break missingId;
      }

      id = R.id.bubble2;
      RelativeLayout bubble2 = ViewBindings.findChildViewById(rootView, id);
      if (bubble2 == null) {
        break missingId;
      }

      id = R.id.guideLine1;
      Guideline guideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.guideLine2;
      Guideline guideLine2 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine2 == null) {
        break missingId;
      }

      id = R.id.guideLine3;
      Guideline guideLine3 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine3 == null) {
        break missingId;
      }

      id = R.id.ivAudio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.ivTutorial1;
      ImageView ivTutorial1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTutorial1 == null) {
        break missingId;
      }

      id = R.id.ivTutorial2;
      ImageView ivTutorial2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTutorial2 == null) {
        break missingId;
      }

      id = R.id.ivTutorial3;
      ImageView ivTutorial3 = ViewBindings.findChildViewById(rootView, id);
      if (ivTutorial3 == null) {
        break missingId;
      }

      // The XML id is rlTutorial_1 while the field is rlTutorial1, so a missing-view message shows
      // the underscored name.
      id = R.id.rlTutorial_1;
      RelativeLayout rlTutorial1 = ViewBindings.findChildViewById(rootView, id);
      if (rlTutorial1 == null) {
        break missingId;
      }

      id = R.id.rlTutorial_2;
      RelativeLayout rlTutorial2 = ViewBindings.findChildViewById(rootView, id);
      if (rlTutorial2 == null) {
        break missingId;
      }

      id = R.id.rlTutorial_3;
      RelativeLayout rlTutorial3 = ViewBindings.findChildViewById(rootView, id);
      if (rlTutorial3 == null) {
        break missingId;
      }

      id = R.id.rlTutorialDim;
      OverlayLayout rlTutorialDim = ViewBindings.findChildViewById(rootView, id);
      if (rlTutorialDim == null) {
        break missingId;
      }

      id = R.id.tvTutorial1;
      TextView tvTutorial1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorial1 == null) {
        break missingId;
      }

      id = R.id.tvTutorial2;
      TextView tvTutorial2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorial2 == null) {
        break missingId;
      }

      id = R.id.tvTutorial3;
      TextView tvTutorial3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorial3 == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all sixteen children are found, so a wrong root
      // type surfaces as ClassCastException only then.
      return new ActivityTutorialBinding((RelativeLayout) rootView, bubble1, bubble2, guideLine1,
          guideLine2, guideLine3, ivAudio, ivTutorial1, ivTutorial2, ivTutorial3, rlTutorial1,
          rlTutorial2, rlTutorial3, rlTutorialDim, tvTutorial1, tvTutorial2, tvTutorial3);
    }
    // Turns the numeric id left by the failed step into its resource name, e.g. one ending in
    // guideLine2, and raises NullPointerException with that name appended.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

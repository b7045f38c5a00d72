/*
 * Wraps the item_scene_member_content layout, a RelativeLayout root, in typed references to
 * twenty-one named descendants. These include five Guideline helpers alongside the cards, images,
 * containers and text views. Both inflate overloads lead to bind, which looks up every descendant
 * in a fixed order and builds the binding only when all are present. Otherwise it throws, naming
 * the first id that was not found. Callers fill the item through the public fields and display
 * getRoot.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class ItemSceneMemberContentBinding implements ViewBinding {
  /**
   * The same object passed to bind, narrowed to RelativeLayout. getRoot returns it with that type
   * so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clBlog;

  @NonNull
  public final ConstraintLayout conLeft;

  @NonNull
  public final CardView cvPhoto;

  /**
   * Guideline is a ConstraintLayout positioning helper that draws nothing. It is still bound and
   * required like the visible children, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final ImageView ivAcceptExcitingAudio;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivOnline;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivPhoto;

  /**
   * One of the five Guideline fields. It is looked up by its own id, R.id.left, independently of
   * guideLeft.
   */
  @NonNull
  public final Guideline left;

  @NonNull
  public final LinearLayout llHot;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final Guideline right;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvBlog;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  /**
   * Parameter order must match the argument order in bind's return statement. Many parameters
   * share a type (five Guidelines, five ImageViews, four TextViews), so swapping two would still
   * compile and quietly bind the wrong view.
   */
  private ItemSceneMemberContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clBlog, @NonNull ConstraintLayout conLeft,
      @NonNull CardView cvPhoto, @NonNull Guideline guideLeft, @NonNull Guideline guideRight,
      @NonNull Guideline guideTop, @NonNull ImageView ivAcceptExcitingAudio,
      @NonNull ImageView ivBg, @NonNull ImageView ivOnline, @NonNull ImageView ivPhone,
      @NonNull ImageView ivPhoto, @NonNull Guideline left, @NonNull LinearLayout llHot,
      @NonNull LinearLayout llRight, @NonNull Guideline right, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlLeft, @NonNull TextView tvAge, @NonNull TextView tvBlog,
      @NonNull TextView tvInfo, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clBlog = clBlog;
    this.conLeft = conLeft;
    this.cvPhoto = cvPhoto;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.guideTop = guideTop;
    this.ivAcceptExcitingAudio = ivAcceptExcitingAudio;
    this.ivBg = ivBg;
    this.ivOnline = ivOnline;
    this.ivPhone = ivPhone;
    this.ivPhoto = ivPhoto;
    this.left = left;
    this.llHot = llHot;
    this.llRight = llRight;
    this.right = right;
    this.rlContent = rlContent;
    this.rlLeft = rlLeft;
    this.tvAge = tvAge;
    this.tvBlog = tvBlog;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSceneMemberContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into LayoutParams. The
    // caller must provide them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneMemberContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create matching LayoutParams. Attaching is done
    // by the next step, which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_scene_member_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the returned fields refer to the same views now inside the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemSceneMemberContentBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup. When a lookup breaks out, it still holds the id that
    // failed, for the message after the block.
    int id;
    missingId: {
      id = R.id.clBlog;
      // findChildViewById searches the root's descendants, not the root, and yields null when none
      // carries the id.
      ConstraintLayout clBlog = ViewBindings.findChildViewById(rootView, id);
      if (clBlog == null) {
        break missingId;
      }

      id = R.id.conLeft;
      ConstraintLayout conLeft = ViewBindings.findChildViewById(rootView, id);
      if (conLeft == null) {
        break missingId;
      }

      id = R.id.cvPhoto;
      CardView cvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (cvPhoto == null) {
        break missingId;
      }

      id = R.id.guideLeft;
      // Guideline lookups fail the same way as visible views. A layout without this id causes the
      // exception below, not a null field.
      Guideline guideLeft = ViewBindings.findChildViewById(rootView, id);
      if (guideLeft == null) {
        break missingId;
      }

      id = R.id.guideRight;
      Guideline guideRight = ViewBindings.findChildViewById(rootView, id);
      if (guideRight == null) {
        break missingId;
      }

      id = R.id.guideTop;
      Guideline guideTop = ViewBindings.findChildViewById(rootView, id);
      if (guideTop == null) {
        break missingId;
      }

      id = R.id.ivAcceptExcitingAudio;
      ImageView ivAcceptExcitingAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAcceptExcitingAudio == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivOnline;
      ImageView ivOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivOnline == null) {
        break missingId;
      }

      id = R.id.ivPhone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.left;
      Guideline left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.llHot;
      LinearLayout llHot = ViewBindings.findChildViewById(rootView, id);
      if (llHot == null) {
        break missingId;
      }

      id = R.id.llRight;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.right;
      Guideline right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rlLeft;
      RelativeLayout rlLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvBlog;
      TextView tvBlog = ViewBindings.findChildViewById(rootView, id);
      if (tvBlog == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded. The cast throws ClassCastException if
      // the layout's root is not a RelativeLayout.
      return new ItemSceneMemberContentBinding((RelativeLayout) rootView, clBlog, conLeft, cvPhoto,
          guideLeft, guideRight, guideTop, ivAcceptExcitingAudio, ivBg, ivOnline, ivPhone, ivPhoto,
          left, llHot, llRight, right, rlContent, rlLeft, tvAge, tvBlog, tvInfo, tvName);
    }
    // Runs only after a break. getResourceName gives the package:type/name form of the failing id.
    // Lookups stop at the first miss, so one missing id is reported even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the view_action_item_likeme_layout views under a RelativeLayout root, one
 * of them a MaskableFrameLayout. Both inflate overloads lead to bind, which looks up seven child
 * views in a fixed order and passes them to the private constructor. The first view found missing
 * stops the search, and the exception raised names it.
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
import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;

public final class ViewActionItemLikemeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cv;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLikemePhoto;

  @NonNull
  public final ImageView ivLikemePhotoPlaceholder;

  /**
   * If the view with this id is of another class, bind throws ClassCastException at the line that
   * assigns it, because the generic lookup's result is cast to the declared type there.
   */
  @NonNull
  public final MaskableFrameLayout maskLikeme;

  @NonNull
  public final RelativeLayout rlHeartViewLikeme;

  @NonNull
  public final TextView txtBadge;

  private ViewActionItemLikemeLayoutBinding(@NonNull RelativeLayout rootView, @NonNull CardView cv,
      @NonNull ImageView ivIcon, @NonNull ImageView ivLikemePhoto,
      @NonNull ImageView ivLikemePhotoPlaceholder, @NonNull MaskableFrameLayout maskLikeme,
      @NonNull RelativeLayout rlHeartViewLikeme, @NonNull TextView txtBadge) {
    this.rootView = rootView;
    this.cv = cv;
    this.ivIcon = ivIcon;
    this.ivLikemePhoto = ivLikemePhoto;
    this.ivLikemePhotoPlaceholder = ivLikemePhotoPlaceholder;
    this.maskLikeme = maskLikeme;
    this.rlHeartViewLikeme = rlHeartViewLikeme;
    this.txtBadge = txtBadge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActionItemLikemeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The root is added to it after inflation,
   * so bind receives the layout root, not parent.
   */
  @NonNull
  public static ViewActionItemLikemeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_action_item_likeme_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActionItemLikemeLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so a break leaves it on the view that was not found. For
    // example, with cv and ivIcon present but ivLikemePhoto absent, the message names
    // ivLikemePhoto.
    missingId: {
      id = R.id.cv;
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivLikemePhoto;
      ImageView ivLikemePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivLikemePhoto == null) {
        break missingId;
      }

      id = R.id.ivLikemePhotoPlaceholder;
      ImageView ivLikemePhotoPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivLikemePhotoPlaceholder == null) {
        break missingId;
      }

      id = R.id.maskLikeme;
      MaskableFrameLayout maskLikeme = ViewBindings.findChildViewById(rootView, id);
      if (maskLikeme == null) {
        break missingId;
      }

      id = R.id.rlHeartViewLikeme;
      RelativeLayout rlHeartViewLikeme = ViewBindings.findChildViewById(rootView, id);
      if (rlHeartViewLikeme == null) {
        break missingId;
      }

      id = R.id.txtBadge;
      TextView txtBadge = ViewBindings.findChildViewById(rootView, id);
      if (txtBadge == null) {
        break missingId;
      }

      // Constructed only when all seven lookups returned views. The root cast fails with
      // ClassCastException if the root is not a RelativeLayout.
      return new ViewActionItemLikemeLayoutBinding((RelativeLayout) rootView, cv, ivIcon,
          ivLikemePhoto, ivLikemePhotoPlaceholder, maskLikeme, rlHeartViewLikeme, txtBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the activity_popular_popup layout, whose root is a
 * FrameLayout. The two inflate overloads create the tree from the layout and hand it to bind. bind
 * finds ten required children by id in a fixed order, reuses the root itself as popupBg, and
 * throws naming the first id it cannot find. Only a fully resolved set of views reaches the
 * private constructor, so each public field is non-null once a binding exists.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class ActivityPopularPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvButton;

  @NonNull
  public final CardView cvPhoto;

  @NonNull
  public final CardView cvSuperStar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivSuperStar;

  /**
   * The same object as rootView: bind assigns the root here instead of searching for it.
   */
  @NonNull
  public final FrameLayout popupBg;

  @NonNull
  public final LinearLayout popupParent;

  @NonNull
  public final TextView tvMsg1;

  @NonNull
  public final TextView tvMsg2;

  @NonNull
  public final TextView tvPopUpTitle;

  /**
   * Called only from bind, after each view argument has been checked for null.
   */
  private ActivityPopularPopupBinding(@NonNull FrameLayout rootView, @NonNull CardView cvButton,
      @NonNull CardView cvPhoto, @NonNull CardView cvSuperStar, @NonNull ImageView ivClose,
      @NonNull ImageView ivPhoto, @NonNull ImageView ivSuperStar, @NonNull FrameLayout popupBg,
      @NonNull LinearLayout popupParent, @NonNull TextView tvMsg1, @NonNull TextView tvMsg2,
      @NonNull TextView tvPopUpTitle) {
    this.rootView = rootView;
    this.cvButton = cvButton;
    this.cvPhoto = cvPhoto;
    this.cvSuperStar = cvSuperStar;
    this.ivClose = ivClose;
    this.ivPhoto = ivPhoto;
    this.ivSuperStar = ivSuperStar;
    this.popupBg = popupBg;
    this.popupParent = popupParent;
    this.tvMsg1 = tvMsg1;
    this.tvMsg2 = tvMsg2;
    this.tvPopUpTitle = tvPopUpTitle;
  }

  /**
   * Returns the root typed as FrameLayout; for this layout it is also popupBg.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPopularPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPopularPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Attaching happens in the next step, so
    // the returned view is always the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_popular_popup, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout because it is cast twice below. Any other type throws
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static ActivityPopularPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cvButton;
      CardView cvButton = ViewBindings.findChildViewById(rootView, id);
      if (cvButton == null) {
        break missingId;
      }

      id = R.id.cvPhoto;
      CardView cvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (cvPhoto == null) {
        break missingId;
      }

      id = R.id.cvSuperStar;
      CardView cvSuperStar = ViewBindings.findChildViewById(rootView, id);
      if (cvSuperStar == null) {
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

      id = R.id.ivSuperStar;
      ImageView ivSuperStar = ViewBindings.findChildViewById(rootView, id);
      if (ivSuperStar == null) {
        break missingId;
      }

      // findChildViewById looks only at descendants of rootView, so the root's own view is taken
      // by cast instead of by id.
      FrameLayout popupBg = (FrameLayout) rootView;

      // If popup_parent were absent, the six lookups before it succeed, id is set to
      // R.id.popup_parent, and the break skips the remaining three lookups.
      id = R.id.popup_parent;
      LinearLayout popupParent = ViewBindings.findChildViewById(rootView, id);
      if (popupParent == null) {
        break missingId;
      }

      id = R.id.tvMsg1;
      TextView tvMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg1 == null) {
        break missingId;
      }

      id = R.id.tvMsg2;
      TextView tvMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg2 == null) {
        break missingId;
      }

      id = R.id.tvPopUpTitle;
      TextView tvPopUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopUpTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups are non-null; the first argument and popupBg are the
      // same root object.
      return new ActivityPopularPopupBinding((FrameLayout) rootView, cvButton, cvPhoto, cvSuperStar,
          ivClose, ivPhoto, ivSuperStar, popupBg, popupParent, tvMsg1, tvMsg2, tvPopUpTitle);
    }
    // The message names the resource, such as com.seldanex.android:id/tvMsg2, rather than the raw
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

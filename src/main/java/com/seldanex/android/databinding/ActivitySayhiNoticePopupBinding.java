/*
 * Gives typed, non-null access to the views of the activity_sayhi_notice_popup layout: the photo
 * area, the text fields and a dimming background view. Both inflate overloads inflate
 * R.layout.activity_sayhi_notice_popup and pass the new root to bind. bind resolves each id below
 * that root in declaration order and creates the binding only if every view exists. Otherwise it
 * throws an exception that names the first missing id, so callers either get a complete set of
 * views or none.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class ActivitySayhiNoticePopupBinding implements ViewBinding {
  /**
   * Holds the view bind received, cast to RelativeLayout, and is exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clPhoto;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llTitleIcon;

  @NonNull
  public final RelativeLayout rlCongrat;

  @NonNull
  public final RelativeLayout rlPhoto;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleName;

  /**
   * Typed as plain View, so any view class with id viewBlackBg satisfies the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View viewBlackBg;

  private ActivitySayhiNoticePopupBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clPhoto, @NonNull ImageView ivBg, @NonNull ImageView ivPhoto,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llTitleIcon,
      @NonNull RelativeLayout rlCongrat, @NonNull RelativeLayout rlPhoto, @NonNull TextView tvAge,
      @NonNull TextView tvDesc, @NonNull TextView tvName, @NonNull TextView tvSkip,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleName, @NonNull View viewBlackBg) {
    this.rootView = rootView;
    this.clPhoto = clPhoto;
    this.ivBg = ivBg;
    this.ivPhoto = ivPhoto;
    this.llContent = llContent;
    this.llTitleIcon = llTitleIcon;
    this.rlCongrat = rlCongrat;
    this.rlPhoto = rlPhoto;
    this.tvAge = tvAge;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
    this.tvTitleName = tvTitleName;
    this.viewBlackBg = viewBlackBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySayhiNoticePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySayhiNoticePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the popup's own root, which bind needs; parent,
    // if given, only provides layout params. attachToParent true requires a non-null parent for
    // the addView call.
    View root = inflater.inflate(R.layout.activity_sayhi_notice_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySayhiNoticePopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Labeled block: a null lookup breaks out with id still naming the view that failed. Falling
    // out of the block therefore always means a view is missing, and the code after it relies on
    // that.
    missingId: {
      id = R.id.clPhoto;
      ConstraintLayout clPhoto = ViewBindings.findChildViewById(rootView, id);
      if (clPhoto == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llTitleIcon;
      LinearLayout llTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (llTitleIcon == null) {
        break missingId;
      }

      id = R.id.rlCongrat;
      RelativeLayout rlCongrat = ViewBindings.findChildViewById(rootView, id);
      if (rlCongrat == null) {
        break missingId;
      }

      id = R.id.rlPhoto;
      RelativeLayout rlPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rlPhoto == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleName;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.viewBlackBg;
      // findChildViewById searches the descendants of rootView, not rootView itself, so the root
      // can never satisfy this or any other lookup.
      View viewBlackBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBlackBg == null) {
        break missingId;
      }

      // The RelativeLayout cast is the last check; a root of another type throws
      // ClassCastException only after every child view was found.
      return new ActivitySayhiNoticePopupBinding((RelativeLayout) rootView, clPhoto, ivBg, ivPhoto,
          llContent, llTitleIcon, rlCongrat, rlPhoto, tvAge, tvDesc, tvName, tvSkip, tvTitle,
          tvTitleName, viewBlackBg);
    }
    // Example: if clPhoto and ivBg resolve but ivPhoto does not, id equals R.id.ivPhoto at the
    // break, and its resource name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed, non-null access to the views of the item_chat_message_dating layout. It combines
 * the shared message-row views (containers, sender pictures, date and error icon) with cards
 * holding a photo, an event icon and text, plus dating title, time, location, detail and status
 * views. Control flows from either inflate method into bind, which looks up each required child by
 * id under the root and only then calls the private constructor. The first missing id aborts with
 * a NullPointerException that names it. Each field is final and set once, and the class holds no
 * other state.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemChatMessageDatingBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, since bind casts the incoming root to one. It is the same object as
   * bubbleLayoutParent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bubbleLayoutParent;

  @NonNull
  public final ConstraintLayout clHeader;

  /**
   * Two card classes are mixed here: cvContent is an androidx CardView, while mcvItem and mcvPhoto
   * are MaterialCardViews. bind assigns each lookup to its declared class, so changing an
   * element's class in the layout makes bind throw ClassCastException.
   */
  @NonNull
  public final CardView cvContent;

  /**
   * Found by R.id.frame_layout_parent_dating. Like msgLayoutParent, its id is snake-case while the
   * field is camel-case.
   */
  @NonNull
  public final FrameLayout frameLayoutParentDating;

  @NonNull
  public final ImageView ivDatingReadTick;

  @NonNull
  public final ImageView ivDatingStatus;

  @NonNull
  public final ImageView ivEvent;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivPhotoError;

  @NonNull
  public final MaterialCardView mcvItem;

  @NonNull
  public final MaterialCardView mcvPhoto;

  @NonNull
  public final LinearLayout msgLayoutParent;

  @NonNull
  public final RelativeLayout msgLayoutParent2;

  @NonNull
  public final ImageView profilePicImage;

  @NonNull
  public final ImageView profilePicImageSelf;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvDatingDetail;

  @NonNull
  public final TextView tvDatingLocation;

  @NonNull
  public final TextView tvDatingTime;

  @NonNull
  public final TextView tvDatingTitle;

  @NonNull
  public final TextView tvEvent;

  /**
   * Private and without checks: it stores each argument as given, so any instance has already
   * passed bind's null checks.
   */
  private ItemChatMessageDatingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bubbleLayoutParent, @NonNull ConstraintLayout clHeader,
      @NonNull CardView cvContent, @NonNull FrameLayout frameLayoutParentDating,
      @NonNull ImageView ivDatingReadTick, @NonNull ImageView ivDatingStatus,
      @NonNull ImageView ivEvent, @NonNull ImageView ivPhoto, @NonNull ImageView ivPhotoError,
      @NonNull MaterialCardView mcvItem, @NonNull MaterialCardView mcvPhoto,
      @NonNull LinearLayout msgLayoutParent, @NonNull RelativeLayout msgLayoutParent2,
      @NonNull ImageView profilePicImage, @NonNull ImageView profilePicImageSelf,
      @NonNull TextView tvDate, @NonNull TextView tvDateTime, @NonNull TextView tvDatingDetail,
      @NonNull TextView tvDatingLocation, @NonNull TextView tvDatingTime,
      @NonNull TextView tvDatingTitle, @NonNull TextView tvEvent) {
    this.rootView = rootView;
    this.bubbleLayoutParent = bubbleLayoutParent;
    this.clHeader = clHeader;
    this.cvContent = cvContent;
    this.frameLayoutParentDating = frameLayoutParentDating;
    this.ivDatingReadTick = ivDatingReadTick;
    this.ivDatingStatus = ivDatingStatus;
    this.ivEvent = ivEvent;
    this.ivPhoto = ivPhoto;
    this.ivPhotoError = ivPhotoError;
    this.mcvItem = mcvItem;
    this.mcvPhoto = mcvPhoto;
    this.msgLayoutParent = msgLayoutParent;
    this.msgLayoutParent2 = msgLayoutParent2;
    this.profilePicImage = profilePicImage;
    this.profilePicImageSelf = profilePicImageSelf;
    this.tvDate = tvDate;
    this.tvDateTime = tvDateTime;
    this.tvDatingDetail = tvDatingDetail;
    this.tvDatingLocation = tvDatingLocation;
    this.tvDatingTime = tvDatingTime;
    this.tvDatingTitle = tvDatingTitle;
    this.tvEvent = tvEvent;
  }

  /**
   * Returns the same LinearLayout held in bubbleLayoutParent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, no parent applies layout params to the root, and the root is not attached.
   */
  @NonNull
  public static ItemChatMessageDatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent only to produce layout params during inflation, then attaches the root itself if
   * asked. attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ItemChatMessageDatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_message_dating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts the root first, then resolves views in a fixed order, stopping at the first null. The
   * lookup order decides which id the error reports when several are missing. For example, a
   * layout lacking both ivPhoto and tvEvent reports ivPhoto, because it is looked up earlier.
   */
  @NonNull
  public static ItemChatMessageDatingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // break missingId skips the constructor call and lands on the throw, with id still set to the
    // lookup that failed.
    missingId: {
      // A root of another class throws ClassCastException here, before any lookup.
      LinearLayout bubbleLayoutParent = (LinearLayout) rootView;

      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.cvContent;
      CardView cvContent = ViewBindings.findChildViewById(rootView, id);
      if (cvContent == null) {
        break missingId;
      }

      id = R.id.frame_layout_parent_dating;
      FrameLayout frameLayoutParentDating = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutParentDating == null) {
        break missingId;
      }

      id = R.id.ivDatingReadTick;
      ImageView ivDatingReadTick = ViewBindings.findChildViewById(rootView, id);
      if (ivDatingReadTick == null) {
        break missingId;
      }

      id = R.id.ivDatingStatus;
      ImageView ivDatingStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivDatingStatus == null) {
        break missingId;
      }

      id = R.id.ivEvent;
      ImageView ivEvent = ViewBindings.findChildViewById(rootView, id);
      if (ivEvent == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivPhotoError;
      ImageView ivPhotoError = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoError == null) {
        break missingId;
      }

      id = R.id.mcvItem;
      MaterialCardView mcvItem = ViewBindings.findChildViewById(rootView, id);
      if (mcvItem == null) {
        break missingId;
      }

      id = R.id.mcvPhoto;
      MaterialCardView mcvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (mcvPhoto == null) {
        break missingId;
      }

      id = R.id.msg_layout_parent;
      LinearLayout msgLayoutParent = ViewBindings.findChildViewById(rootView, id);
      if (msgLayoutParent == null) {
        break missingId;
      }

      id = R.id.msg_layout_parent_2;
      RelativeLayout msgLayoutParent2 = ViewBindings.findChildViewById(rootView, id);
      if (msgLayoutParent2 == null) {
        break missingId;
      }

      id = R.id.profilePicImage;
      ImageView profilePicImage = ViewBindings.findChildViewById(rootView, id);
      if (profilePicImage == null) {
        break missingId;
      }

      id = R.id.profilePicImageSelf;
      ImageView profilePicImageSelf = ViewBindings.findChildViewById(rootView, id);
      if (profilePicImageSelf == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvDatingDetail;
      TextView tvDatingDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDatingDetail == null) {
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

      id = R.id.tvDatingTitle;
      TextView tvDatingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDatingTitle == null) {
        break missingId;
      }

      id = R.id.tvEvent;
      TextView tvEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvEvent == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root is cast again and passed alongside
      // bubbleLayoutParent, which is the same view.
      return new ItemChatMessageDatingBinding((LinearLayout) rootView, bubbleLayoutParent, clHeader,
          cvContent, frameLayoutParentDating, ivDatingReadTick, ivDatingStatus, ivEvent, ivPhoto,
          ivPhotoError, mcvItem, mcvPhoto, msgLayoutParent, msgLayoutParent2, profilePicImage,
          profilePicImageSelf, tvDate, tvDateTime, tvDatingDetail, tvDatingLocation, tvDatingTime,
          tvDatingTitle, tvEvent);
    }
    // getResourceName gives the package:type/entry form of the id, so the message names the
    // missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

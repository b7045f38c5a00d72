/*
 * Gives typed, non-null access to the views of the activity_create_dating_popup layout, so callers
 * read fields instead of looking views up again. Control runs from the one-argument inflate to the
 * three-argument inflate and then to bind. The layout is inflated, optionally added to a parent,
 * and then bind finds each required child by id and passes them all to the private constructor.
 * Either every field gets a view or bind throws, so a built instance never holds a null view. The
 * layout root must be a RelativeLayout, because it serves both as getRoot and as the popupBg
 * field.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;
import com.google.android.material.card.MaterialCardView;

/**
 *
 * This class Represent Activity Holds View For Create Dating Popup Activity
 *
 */
public final class ActivityCreateDatingPopupBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; popupBg refers to this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cvCreateSceneEvent;

  @NonNull
  public final CardView cvCreateSceneLocation;

  @NonNull
  public final CardView cvCreateSceneTime;

  @NonNull
  public final MaterialCardView cvPhoto;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPhoto;

  /**
   * Not found by id: bind fills it by casting the root, so it is always the same object as
   * rootView.
   */
  @NonNull
  public final RelativeLayout popupBg;

  @NonNull
  public final LinearLayout popupParent;

  @NonNull
  public final RecyclerView recyclerViewEvent;

  @NonNull
  public final RecyclerView recyclerViewLocation;

  @NonNull
  public final RecyclerView recyclerViewTime;

  @NonNull
  public final RelativeLayout rlButton;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvCreateEventTitle;

  @NonNull
  public final TextView tvCreateLocationTitle;

  @NonNull
  public final TextView tvCreateTimeTitle;

  @NonNull
  public final TextView tvPopUpTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so instances come only from bind, after every view has been checked for null.
   */
  private ActivityCreateDatingPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardView, @NonNull CardView cvCreateSceneEvent,
      @NonNull CardView cvCreateSceneLocation, @NonNull CardView cvCreateSceneTime,
      @NonNull MaterialCardView cvPhoto, @NonNull ImageView ivClose, @NonNull ImageView ivPhoto,
      @NonNull RelativeLayout popupBg, @NonNull LinearLayout popupParent,
      @NonNull RecyclerView recyclerViewEvent, @NonNull RecyclerView recyclerViewLocation,
      @NonNull RecyclerView recyclerViewTime, @NonNull RelativeLayout rlButton,
      @NonNull RelativeLayout rlTitle, @NonNull ScrollView scrollView, @NonNull TextView tvButton,
      @NonNull TextView tvCreateEventTitle, @NonNull TextView tvCreateLocationTitle,
      @NonNull TextView tvCreateTimeTitle, @NonNull TextView tvPopUpTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cvCreateSceneEvent = cvCreateSceneEvent;
    this.cvCreateSceneLocation = cvCreateSceneLocation;
    this.cvCreateSceneTime = cvCreateSceneTime;
    this.cvPhoto = cvPhoto;
    this.ivClose = ivClose;
    this.ivPhoto = ivPhoto;
    this.popupBg = popupBg;
    this.popupParent = popupParent;
    this.recyclerViewEvent = recyclerViewEvent;
    this.recyclerViewLocation = recyclerViewLocation;
    this.recyclerViewTime = recyclerViewTime;
    this.rlButton = rlButton;
    this.rlTitle = rlTitle;
    this.scrollView = scrollView;
    this.tvButton = tvButton;
    this.tvCreateEventTitle = tvCreateEventTitle;
    this.tvCreateLocationTitle = tvCreateLocationTitle;
    this.tvCreateTimeTitle = tvCreateTimeTitle;
    this.tvPopUpTitle = tvPopUpTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityCreateDatingPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateDatingPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching by hand keeps the inflated root as the view
    // passed to bind; with true, LayoutInflater would return the parent instead. A non-null parent
    // still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_create_dating_popup, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in a fixed order and returns a binding only when all are present;
   * otherwise it throws NullPointerException naming the first missing id.
   */
  @NonNull
  public static ActivityCreateDatingPopupBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Any break leaves this labeled block, skips the return inside it and falls through to the
    // throw below.
    missingId: {
      id = R.id.cardView;
      // findChildViewById searches among the children of rootView, not rootView itself, and gives
      // null when nothing matches; a view of the wrong class at that id fails the cast on
      // assignment.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cvCreateSceneEvent;
      CardView cvCreateSceneEvent = ViewBindings.findChildViewById(rootView, id);
      if (cvCreateSceneEvent == null) {
        break missingId;
      }

      id = R.id.cvCreateSceneLocation;
      CardView cvCreateSceneLocation = ViewBindings.findChildViewById(rootView, id);
      if (cvCreateSceneLocation == null) {
        break missingId;
      }

      id = R.id.cvCreateSceneTime;
      CardView cvCreateSceneTime = ViewBindings.findChildViewById(rootView, id);
      if (cvCreateSceneTime == null) {
        break missingId;
      }

      id = R.id.cvPhoto;
      MaterialCardView cvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (cvPhoto == null) {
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

      // No lookup here: the root itself is cast, which throws ClassCastException if the layout
      // root is not a RelativeLayout.
      RelativeLayout popupBg = (RelativeLayout) rootView;

      // The id searched is popup_parent, while the field is named popupParent; renaming the id in
      // the layout means changing this line.
      id = R.id.popup_parent;
      LinearLayout popupParent = ViewBindings.findChildViewById(rootView, id);
      if (popupParent == null) {
        break missingId;
      }

      id = R.id.recyclerViewEvent;
      RecyclerView recyclerViewEvent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewEvent == null) {
        break missingId;
      }

      id = R.id.recyclerViewLocation;
      RecyclerView recyclerViewLocation = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLocation == null) {
        break missingId;
      }

      id = R.id.recyclerViewTime;
      RecyclerView recyclerViewTime = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTime == null) {
        break missingId;
      }

      id = R.id.rlButton;
      RelativeLayout rlButton = ViewBindings.findChildViewById(rootView, id);
      if (rlButton == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvButton;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tvCreateEventTitle;
      TextView tvCreateEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateEventTitle == null) {
        break missingId;
      }

      id = R.id.tvCreateLocationTitle;
      TextView tvCreateLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateLocationTitle == null) {
        break missingId;
      }

      id = R.id.tvCreateTimeTitle;
      TextView tvCreateTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvPopUpTitle;
      TextView tvPopUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopUpTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the root goes in twice, once as rootView
      // and once as popupBg.
      return new ActivityCreateDatingPopupBinding((RelativeLayout) rootView, cardView,
          cvCreateSceneEvent, cvCreateSceneLocation, cvCreateSceneTime, cvPhoto, ivClose, ivPhoto,
          popupBg, popupParent, recyclerViewEvent, recyclerViewLocation, recyclerViewTime, rlButton,
          rlTitle, scrollView, tvButton, tvCreateEventTitle, tvCreateLocationTitle, tvCreateTimeTitle,
          tvPopUpTitle, tvTitle);
    }
    // Example: if cardView through cvPhoto are found but ivClose is absent, id still equals
    // R.id.ivClose here, so the message ends with that id's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the activity_link_up_account layout and binds nine of its views (an ImageView close
 * button, four CardViews, a LinearLayout, two TextViews and an ImageView) to public final fields.
 * The inflate overloads create the view tree and pass its root to bind. bind resolves each id in a
 * fixed order and constructs the object only when every view exists. A missing view ends the
 * lookup at once with a NullPointerException that carries the id's resource name.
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

public final class ActivityLinkUpAccountBinding implements ViewBinding {
  /**
   * A FrameLayout here, so getRoot and the cast in bind both expect the layout's top element to be
   * a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final CardView layoutLinkupApple;

  @NonNull
  public final CardView layoutLinkupFacebook;

  @NonNull
  public final CardView layoutLinkupGoogle;

  @NonNull
  public final CardView layoutLinkupLine;

  @NonNull
  public final LinearLayout layoutLinkupMethod;

  @NonNull
  public final TextView popupContent;

  @NonNull
  public final TextView popupHeader;

  @NonNull
  public final ImageView popupImage;

  /**
   * Reachable only from bind, which guarantees that every argument is non-null.
   */
  private ActivityLinkUpAccountBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull CardView layoutLinkupApple, @NonNull CardView layoutLinkupFacebook,
      @NonNull CardView layoutLinkupGoogle, @NonNull CardView layoutLinkupLine,
      @NonNull LinearLayout layoutLinkupMethod, @NonNull TextView popupContent,
      @NonNull TextView popupHeader, @NonNull ImageView popupImage) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layoutLinkupApple = layoutLinkupApple;
    this.layoutLinkupFacebook = layoutLinkupFacebook;
    this.layoutLinkupGoogle = layoutLinkupGoogle;
    this.layoutLinkupLine = layoutLinkupLine;
    this.layoutLinkupMethod = layoutLinkupMethod;
    this.popupContent = popupContent;
    this.popupHeader = popupHeader;
    this.popupImage = popupImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLinkUpAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLinkUpAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. Attaching happens by hand so that the value passed on to
    // bind is the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_link_up_account, parent, false);
    // Requires a non-null parent whenever attachToParent is true; a null parent throws a
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLinkUpAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups skip rootView itself and run top to bottom, so the reported id is the earliest
    // missing one in this list, for example layout_linkup_facebook before popup_header.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_linkup_apple;
      CardView layoutLinkupApple = ViewBindings.findChildViewById(rootView, id);
      if (layoutLinkupApple == null) {
        break missingId;
      }

      id = R.id.layout_linkup_facebook;
      CardView layoutLinkupFacebook = ViewBindings.findChildViewById(rootView, id);
      if (layoutLinkupFacebook == null) {
        break missingId;
      }

      id = R.id.layout_linkup_google;
      CardView layoutLinkupGoogle = ViewBindings.findChildViewById(rootView, id);
      if (layoutLinkupGoogle == null) {
        break missingId;
      }

      id = R.id.layout_linkup_line;
      CardView layoutLinkupLine = ViewBindings.findChildViewById(rootView, id);
      if (layoutLinkupLine == null) {
        break missingId;
      }

      id = R.id.layout_linkup_method;
      LinearLayout layoutLinkupMethod = ViewBindings.findChildViewById(rootView, id);
      if (layoutLinkupMethod == null) {
        break missingId;
      }

      id = R.id.popup_content;
      TextView popupContent = ViewBindings.findChildViewById(rootView, id);
      if (popupContent == null) {
        break missingId;
      }

      id = R.id.popup_header;
      TextView popupHeader = ViewBindings.findChildViewById(rootView, id);
      if (popupHeader == null) {
        break missingId;
      }

      id = R.id.popup_image;
      ImageView popupImage = ViewBindings.findChildViewById(rootView, id);
      if (popupImage == null) {
        break missingId;
      }

      // A ClassCastException is thrown here if the root found all nine ids but is not a
      // FrameLayout.
      return new ActivityLinkUpAccountBinding((FrameLayout) rootView, ivClose, layoutLinkupApple,
          layoutLinkupFacebook, layoutLinkupGoogle, layoutLinkupLine, layoutLinkupMethod,
          popupContent, popupHeader, popupImage);
    }
    // Turns the int id into its resource name so the exception names the view, for example
    // "com.seldanex.android:id/popup_image".
    String missingId = rootView.getResources().getResourceName(id);
    // Unlike the return above, this is the only way out after a break, so callers never see a
    // partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

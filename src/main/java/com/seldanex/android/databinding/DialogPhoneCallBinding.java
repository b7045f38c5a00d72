/*
 * Gives typed access to the nine views inside the dialog_phone_call layout. Either inflate
 * overload builds the view tree and passes its root to bind. bind looks up every required child by
 * id, stops at the first one it cannot find and throws with that view's name. Otherwise it returns
 * a binding whose fields all point into that one tree, with getRoot returning the RelativeLayout
 * to display.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class DialogPhoneCallBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it is given to RelativeLayout, so a root of any
   * other type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvPhoto;

  @NonNull
  public final ImageView ivPhoneAccept;

  @NonNull
  public final ImageView ivPhoneReject;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llLocationInfo;

  @NonNull
  public final LinearLayout llPhoneButton;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private DialogPhoneCallBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvPhoto,
      @NonNull ImageView ivPhoneAccept, @NonNull ImageView ivPhoneReject,
      @NonNull ImageView ivPhoto, @NonNull LinearLayout llInfo,
      @NonNull LinearLayout llLocationInfo, @NonNull LinearLayout llPhoneButton,
      @NonNull TextView tvInfo, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cvPhoto = cvPhoto;
    this.ivPhoneAccept = ivPhoneAccept;
    this.ivPhoneReject = ivPhoneReject;
    this.ivPhoto = ivPhoto;
    this.llInfo = llInfo;
    this.llLocationInfo = llLocationInfo;
    this.llPhoneButton = llPhoneButton;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from the XML have no container to apply
   * to. Use the three-argument form when a parent is known.
   */
  @NonNull
  public static DialogPhoneCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhoneCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always given to the inflater as false, so it returns the layout's own root
    // rather than parent, and bind needs that root. parent still supplies layout params for the
    // root.
    View root = inflater.inflate(R.layout.dialog_phone_call, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind, not the inflater, checks that the required children exist, so a layout that lacks one
    // fails here.
    return bind(root);
  }

  @NonNull
  public static DialogPhoneCallBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error below.
    int id;
    // Lookups run in a fixed order, so when several views are missing only the first is reported.
    // If ivPhoto and tvName are both absent, id still holds R.id.ivPhoto at the break and the
    // message names ivPhoto.
    missingId: {
      id = R.id.cvPhoto;
      CardView cvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (cvPhoto == null) {
        break missingId;
      }

      id = R.id.ivPhoneAccept;
      ImageView ivPhoneAccept = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneAccept == null) {
        break missingId;
      }

      id = R.id.ivPhoneReject;
      ImageView ivPhoneReject = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneReject == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.llLocationInfo;
      LinearLayout llLocationInfo = ViewBindings.findChildViewById(rootView, id);
      if (llLocationInfo == null) {
        break missingId;
      }

      id = R.id.llPhoneButton;
      LinearLayout llPhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneButton == null) {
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

      // Reached only when all nine lookups succeeded. The cast assumes rootView is the layout's
      // RelativeLayout root.
      return new DialogPhoneCallBinding((RelativeLayout) rootView, cvPhoto, ivPhoneAccept,
          ivPhoneReject, ivPhoto, llInfo, llLocationInfo, llPhoneButton, tvInfo, tvName);
    }
    // getResourceName gives the full name, e.g. "com.seldanex.android:id/tvName", so the message
    // names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with an empty
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

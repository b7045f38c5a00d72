/*
 * Binds the item_browse_record layout, whose root is a RelativeLayout, exposing nine child views
 * as final fields. Callers either inflate through one of the two inflate overloads or pass an
 * inflated root to bind, and both routes build the instance inside bind. bind checks the children
 * in a fixed order, keeping the current id in one variable. On the first absent view it throws a
 * NullPointerException naming that id, so a returned binding always has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class ItemBrowseRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView belowLine;

  @NonNull
  public final ImageView itemMemberPhoto;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  /**
   * The constructor is private, so instances come only from bind, which passes the root and nine
   * views in field order.
   */
  private ItemBrowseRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView belowLine, @NonNull ImageView itemMemberPhoto,
      @NonNull ImageView ivChat, @NonNull ImageView ivLike, @NonNull ImageView ivNew,
      @NonNull LinearLayout llButtons, @NonNull TextView tvAge, @NonNull TextView tvLocation,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.belowLine = belowLine;
    this.itemMemberPhoto = itemMemberPhoto;
    this.ivChat = ivChat;
    this.ivLike = ivLike;
    this.ivNew = ivNew;
    this.llButtons = llButtons;
    this.tvAge = tvAge;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrowseRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrowseRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so the call returns the layout root and not
    // the parent. The parent only informs layout params.
    View root = inflater.inflate(R.layout.item_browse_record, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, and parent must then be non-null or addView
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrowseRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The resource id below_line feeds the field belowLine. id is set before each lookup so that
      // a break leaves it on the missing id.
      id = R.id.below_line;
      ImageView belowLine = ViewBindings.findChildViewById(rootView, id);
      if (belowLine == null) {
        break missingId;
      }

      // The resource id item_member_photo feeds the field itemMemberPhoto. As with every lookup,
      // the local's type decides the class the found view must have.
      id = R.id.item_member_photo;
      ImageView itemMemberPhoto = ViewBindings.findChildViewById(rootView, id);
      if (itemMemberPhoto == null) {
        break missingId;
      }

      id = R.id.ivChat;
      ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivNew;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This is reached only after all nine views were found. The arguments are matched to the
      // constructor by position, so two same-typed views in swapped order would compile but
      // mis-bind.
      return new ItemBrowseRecordBinding((RelativeLayout) rootView, belowLine, itemMemberPhoto,
          ivChat, ivLike, ivNew, llButtons, tvAge, tvLocation, tvName);
    }
    // This runs only after a break. For example, if ivLike and tvLocation are both absent, ivLike
    // is reported because it is checked first, and the message carries the resource name of
    // R.id.ivLike.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the pop_super_choice_msg layout and exposes its thirteen required descendants as final
 * fields under a RelativeLayout root. The inflate methods create the tree and pass it to bind.
 * bind looks each view up by id in a fixed order, throws on the first one missing, and only then
 * builds the immutable binding. Here popupBg is a child found by id, not the root.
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
import com.google.android.material.card.MaterialCardView;

public final class PopSuperChoiceMsgBinding implements ViewBinding {
  /**
   * Returned by getRoot. Every public field comes from a lookup below the root, so none of them
   * refers to this view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * The field is typed as MaterialCardView, a CardView subclass, so a view with this id that is
   * only a plain CardView fails the assignment in bind with ClassCastException rather than
   * reaching the missing-view path.
   */
  @NonNull
  public final MaterialCardView btnsend;

  @NonNull
  public final TextView btntext;

  @NonNull
  public final CardView cvOption;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final TextView ivSelectedValue;

  @NonNull
  public final LinearLayout popupBg;

  @NonNull
  public final RelativeLayout rlListing;

  @NonNull
  public final RelativeLayout ryMain;

  @NonNull
  public final RelativeLayout ryTitle;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvReminder;

  @NonNull
  public final TextView tvSubReminder;

  private PopSuperChoiceMsgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull MaterialCardView btnsend, @NonNull TextView btntext, @NonNull CardView cvOption,
      @NonNull ImageView ivExpand, @NonNull TextView ivSelectedValue,
      @NonNull LinearLayout popupBg, @NonNull RelativeLayout rlListing,
      @NonNull RelativeLayout ryMain, @NonNull RelativeLayout ryTitle, @NonNull TextView tvHeader,
      @NonNull TextView tvReminder, @NonNull TextView tvSubReminder) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnsend = btnsend;
    this.btntext = btntext;
    this.cvOption = cvOption;
    this.ivExpand = ivExpand;
    this.ivSelectedValue = ivSelectedValue;
    this.popupBg = popupBg;
    this.rlListing = rlListing;
    this.ryMain = ryMain;
    this.ryTitle = ryTitle;
    this.tvHeader = tvHeader;
    this.tvReminder = tvReminder;
    this.tvSubReminder = tvSubReminder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSuperChoiceMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSuperChoiceMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false so bind gets the layout root rather than the parent. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.pop_super_choice_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSuperChoiceMsgBinding bind(@NonNull View rootView) {
    // Tracks the lookup under way so the exception after the block names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnsend;
      MaterialCardView btnsend = ViewBindings.findChildViewById(rootView, id);
      if (btnsend == null) {
        break missingId;
      }

      id = R.id.btntext;
      TextView btntext = ViewBindings.findChildViewById(rootView, id);
      if (btntext == null) {
        break missingId;
      }

      id = R.id.cvOption;
      CardView cvOption = ViewBindings.findChildViewById(rootView, id);
      if (cvOption == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.ivSelectedValue;
      TextView ivSelectedValue = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedValue == null) {
        break missingId;
      }

      // popupBg is found by id among the descendants, so the layout must give a child the popup_bg
      // id; the root is never used for it.
      id = R.id.popup_bg;
      LinearLayout popupBg = ViewBindings.findChildViewById(rootView, id);
      if (popupBg == null) {
        break missingId;
      }

      id = R.id.rlListing;
      RelativeLayout rlListing = ViewBindings.findChildViewById(rootView, id);
      if (rlListing == null) {
        break missingId;
      }

      id = R.id.ry_main;
      RelativeLayout ryMain = ViewBindings.findChildViewById(rootView, id);
      if (ryMain == null) {
        break missingId;
      }

      id = R.id.ry_title;
      RelativeLayout ryTitle = ViewBindings.findChildViewById(rootView, id);
      if (ryTitle == null) {
        break missingId;
      }

      // If tvHeader is missing, ten lookups have already passed. id is R.id.tvHeader when the
      // break leaves the block, and tvReminder and tvSubReminder are never searched.
      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvReminder;
      TextView tvReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvReminder == null) {
        break missingId;
      }

      id = R.id.tvSubReminder;
      TextView tvSubReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvSubReminder == null) {
        break missingId;
      }

      // This runs only when all thirteen lookups succeed. The root is cast here, so a root that is
      // not a RelativeLayout throws ClassCastException only after every child has been found.
      return new PopSuperChoiceMsgBinding((RelativeLayout) rootView, btnClose, btnsend, btntext,
          cvOption, ivExpand, ivSelectedValue, popupBg, rlListing, ryMain, ryTitle, tvHeader,
          tvReminder, tvSubReminder);
    }
    // Resolves the stored id to its package:type/entry name for the message. An id unknown to
    // these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

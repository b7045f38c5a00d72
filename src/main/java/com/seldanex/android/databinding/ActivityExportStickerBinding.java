/*
 * Exposes the views of the activity_export_sticker layout as typed fields. Both inflate overloads
 * build the tree from that layout and delegate to bind, which searches rootView's descendants for
 * eight required children by id and builds the binding only if all are found. Every field except
 * the root comes from an id lookup; rootView is cast to RelativeLayout when the binding is built.
 * A missing child ends the search at once with a NullPointerException naming it.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

/**
 * Fields are final and set once in the private constructor, so a binding keeps pointing at the
 * views it was bound to; a new tree needs a new bind call.
 */
public final class ActivityExportStickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvTipBg;

  @NonNull
  public final ImageView ivActionBack;

  @NonNull
  public final TextView myToolbarTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlTips;

  @NonNull
  public final SwipeRefreshLayout sl;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTipsMessage;

  private ActivityExportStickerBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvTipBg,
      @NonNull ImageView ivActionBack, @NonNull TextView myToolbarTitle,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlTips,
      @NonNull SwipeRefreshLayout sl, @NonNull Toolbar toolbar, @NonNull TextView tvTipsMessage) {
    this.rootView = rootView;
    this.cvTipBg = cvTipBg;
    this.ivActionBack = ivActionBack;
    this.myToolbarTitle = myToolbarTitle;
    this.recyclerView = recyclerView;
    this.rlTips = rlTips;
    this.sl = sl;
    this.toolbar = toolbar;
    this.tvTipsMessage = tvTipsMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExportStickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExportStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root; attaching, when asked for, happens in the
    // branch below.
    View root = inflater.inflate(R.layout.activity_export_sticker, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExportStickerBinding bind(@NonNull View rootView) {
    // A missing required child jumps out of the block with its id for the error below.
    int id;
    missingId: {
      // id is updated before every lookup so that a break carries the id of the view that was
      // absent.
      id = R.id.cvTipBg;
      CardView cvTipBg = ViewBindings.findChildViewById(rootView, id);
      if (cvTipBg == null) {
        break missingId;
      }

      id = R.id.ivActionBack;
      ImageView ivActionBack = ViewBindings.findChildViewById(rootView, id);
      if (ivActionBack == null) {
        break missingId;
      }

      id = R.id.my_toolbar_title;
      TextView myToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (myToolbarTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlTips;
      RelativeLayout rlTips = ViewBindings.findChildViewById(rootView, id);
      if (rlTips == null) {
        break missingId;
      }

      id = R.id.sl;
      // The lookup result is cast at this assignment, so a view with this id that is not a
      // SwipeRefreshLayout throws ClassCastException.
      SwipeRefreshLayout sl = ViewBindings.findChildViewById(rootView, id);
      if (sl == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTipsMessage;
      TextView tvTipsMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsMessage == null) {
        break missingId;
      }

      // Built only after all eight lookups succeed; a root that is not a RelativeLayout fails here
      // with ClassCastException, after the searches.
      return new ActivityExportStickerBinding((RelativeLayout) rootView, cvTipBg, ivActionBack,
          myToolbarTitle, recyclerView, rlTips, sl, toolbar, tvTipsMessage);
    }
    // Reports the first missing id in lookup order, e.g. "Missing required view with ID:
    // com.seldanex.android:id/sl".
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields the full name with package and type, which concat appends to the
    // fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

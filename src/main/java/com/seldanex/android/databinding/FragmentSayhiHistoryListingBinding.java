/*
 * Binds the fragment_sayhi_history_listing layout to eight typed fields. Seven are children found
 * by id. The eighth, rlParent, is the top-level RelativeLayout, also returned by getRoot.
 * Inflation passes the root to bind, which checks each child in order, skips any lookup for
 * rlParent, and calls the private constructor only when every lookup succeeded.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class FragmentSayhiHistoryListingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvTips;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlContent;

  /**
   * Holds the same object as rootView, so changes made through rlParent and through getRoot affect
   * one view.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final SwipeRefreshLayout sl;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTips;

  private FragmentSayhiHistoryListingBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvTips, @NonNull LinearLayout llEmpty, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlParent,
      @NonNull SwipeRefreshLayout sl, @NonNull TextView tvEmpty, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.cvTips = cvTips;
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
    this.rlContent = rlContent;
    this.rlParent = rlParent;
    this.sl = sl;
    this.tvEmpty = tvEmpty;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSayhiHistoryListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSayhiHistoryListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView runs before bind. If attachToParent is true and a child is missing, the view is
    // already in parent when the exception leaves this method.
    View root = inflater.inflate(R.layout.fragment_sayhi_history_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSayhiHistoryListingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cvTips;
      CardView cvTips = ViewBindings.findChildViewById(rootView, id);
      if (cvTips == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      // Taken directly instead of searched for, since findChildViewById skips rootView itself.
      // This cast runs after the first four lookups, so a top view of another type throws
      // ClassCastException here, before sl is checked. id is left at R.id.rlContent, but this step
      // never breaks to the missing-view message.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.sl;
      SwipeRefreshLayout sl = ViewBindings.findChildViewById(rootView, id);
      if (sl == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The same cast rootView fills both the root and rlParent. Only the other seven arguments
      // came from lookups.
      return new FragmentSayhiHistoryListingBinding((RelativeLayout) rootView, cvTips, llEmpty,
          recyclerView, rlContent, rlParent, sl, tvEmpty, tvTips);
    }
    // Reports only the first missing id, for example "com.seldanex.android:id/sl".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

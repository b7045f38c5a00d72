/*
 * Holds typed references to the root RelativeLayout and eleven child views of the
 * fragment_browser_record_list layout, so callers can reach them without their own findViewById
 * calls. Both inflate overloads build the view tree and hand it to bind, which looks up each child
 * by id in a fixed order and only then calls the private constructor, so a returned instance never
 * has a null field. A missing child stops binding with a NullPointerException that names the
 * absent id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class FragmentBrowserRecordListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from id fragment_recycler_view; every other field here uses its id unchanged as its
   * name.
   */
  @NonNull
  public final RecyclerView fragmentRecyclerView;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final RelativeLayout rlTips;

  @NonNull
  public final SwipeRefreshLayout sl;

  @NonNull
  public final TextView tvBrowseMessage;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final RelativeLayout viewLock;

  @NonNull
  public final LinearLayout viewLockContent;

  /**
   * Only bind calls this, once every lookup has succeeded; each final field is set exactly once
   * here.
   */
  private FragmentBrowserRecordListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView fragmentRecyclerView, @NonNull ImageView ivLock,
      @NonNull ImageView ivTip, @NonNull LinearLayout llBg, @NonNull LinearLayout llEmptyView,
      @NonNull RelativeLayout rlTips, @NonNull SwipeRefreshLayout sl,
      @NonNull TextView tvBrowseMessage, @NonNull TextView tvEmpty,
      @NonNull RelativeLayout viewLock, @NonNull LinearLayout viewLockContent) {
    this.rootView = rootView;
    this.fragmentRecyclerView = fragmentRecyclerView;
    this.ivLock = ivLock;
    this.ivTip = ivTip;
    this.llBg = llBg;
    this.llEmptyView = llEmptyView;
    this.rlTips = rlTips;
    this.sl = sl;
    this.tvBrowseMessage = tvBrowseMessage;
    this.tvEmpty = tvEmpty;
    this.viewLock = viewLock;
    this.viewLockContent = viewLockContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrowserRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, so its own layout_*
    // attributes are not applied; use the three-argument form when the view will sit inside one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowserRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, so the inflater returns the
    // inflated layout rather than parent, and parent only supplies layout params. Attaching
    // happens by hand below, so passing true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_browser_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowserRecordListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // break missingId leaves the block with id still holding the lookup that failed, and the
    // block's only normal exit is the return, so the code after it runs only on failure. Lookups
    // run in this order: if ivTip and tvEmpty are both absent, only ivTip is reported.
    missingId: {
      id = R.id.fragment_recycler_view;
      RecyclerView fragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecyclerView == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivTip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.llBg;
      LinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.llEmptyView;
      LinearLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.rlTips;
      RelativeLayout rlTips = ViewBindings.findChildViewById(rootView, id);
      if (rlTips == null) {
        break missingId;
      }

      id = R.id.sl;
      SwipeRefreshLayout sl = ViewBindings.findChildViewById(rootView, id);
      if (sl == null) {
        break missingId;
      }

      id = R.id.tvBrowseMessage;
      TextView tvBrowseMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvBrowseMessage == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.viewLock;
      RelativeLayout viewLock = ViewBindings.findChildViewById(rootView, id);
      if (viewLock == null) {
        break missingId;
      }

      id = R.id.viewLockContent;
      LinearLayout viewLockContent = ViewBindings.findChildViewById(rootView, id);
      if (viewLockContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound tree's root is not a RelativeLayout, even
      // when every child was found.
      return new FragmentBrowserRecordListBinding((RelativeLayout) rootView, fragmentRecyclerView,
          ivLock, ivTip, llBg, llEmptyView, rlTips, sl, tvBrowseMessage, tvEmpty, viewLock,
          viewLockContent);
    }
    // The label and this String share the name missingId, which Java allows because labels have
    // their own namespace. If llBg were missing, the message would end in id/llBg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_browse_record layout: a LinearLayout root with five required views, namely a
 * RecyclerView, a SwipeRefreshLayout, two TextViews and an AutoResizeTextView. Either inflate
 * overload ends in bind, which resolves the ids in field order, stops at the first missing one and
 * throws naming it. On success each view becomes a public final field, and getRoot returns the
 * LinearLayout.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

import et.android.library.customview.TextView.AutoResizeTextView;

public final class FragmentBrowseRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView fragmentRecyclerView;

  @NonNull
  public final SwipeRefreshLayout sl;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as AutoResizeTextView, so bind throws ClassCastException if the view with id
   * tvUnreadNum is not an AutoResizeTextView.
   */
  @NonNull
  public final AutoResizeTextView tvUnreadNum;

  private FragmentBrowseRecordBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fragmentRecyclerView, @NonNull SwipeRefreshLayout sl,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle, @NonNull AutoResizeTextView tvUnreadNum) {
    this.rootView = rootView;
    this.fragmentRecyclerView = fragmentRecyclerView;
    this.sl = sl;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.tvUnreadNum = tvUnreadNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrowseRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params have no container to apply to. Pass a parent to
    // the other overload to get them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowseRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root, which bind requires, instead of parent.
    View root = inflater.inflate(R.layout.fragment_browse_record, parent, false);
    // parent must be non-null if attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowseRecordBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error below.
    int id;
    // Example: if only tvTitle is missing, the first three lookups succeed and id holds
    // R.id.tvTitle at the break. tvUnreadNum is never looked up, and the message names tvTitle.
    missingId: {
      id = R.id.fragment_recycler_view;
      RecyclerView fragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecyclerView == null) {
        break missingId;
      }

      id = R.id.sl;
      SwipeRefreshLayout sl = ViewBindings.findChildViewById(rootView, id);
      if (sl == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnreadNum;
      AutoResizeTextView tvUnreadNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadNum == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; every child passed in is non-null.
      return new FragmentBrowseRecordBinding((LinearLayout) rootView, fragmentRecyclerView, sl,
          tvDesc, tvTitle, tvUnreadNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get an exception, never a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

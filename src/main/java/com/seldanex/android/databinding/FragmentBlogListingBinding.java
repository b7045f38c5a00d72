/*
 * Binds the fragment_blog_listing layout: a RelativeLayout root holding a RecyclerView and a
 * SwipeRefreshLayout. inflate hands the inflated root to bind, which looks up the two children by
 * id and throws naming the first one missing. Unlike the other fields, rlParent is not looked up;
 * it is the root itself.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class FragmentBlogListingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView fragmentRecyclerView;

  /**
   * Same object as rootView, so rlParent and getRoot() can be used interchangeably.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final SwipeRefreshLayout sl;

  private FragmentBlogListingBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView fragmentRecyclerView, @NonNull RelativeLayout rlParent,
      @NonNull SwipeRefreshLayout sl) {
    this.rootView = rootView;
    this.fragmentRecyclerView = fragmentRecyclerView;
    this.rlParent = rlParent;
    this.sl = sl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlogListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlogListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root that bind needs. Attaching follows
    // separately.
    View root = inflater.inflate(R.layout.fragment_blog_listing, parent, false);
    // A true attachToParent with a null parent fails inside addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlogListingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.fragment_recycler_view;
      RecyclerView fragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecyclerView == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so it can never be the missing view. id is
      // not updated here, so a failure at sl still reports sl.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.sl;
      SwipeRefreshLayout sl = ViewBindings.findChildViewById(rootView, id);
      if (sl == null) {
        break missingId;
      }

      // rootView and rlParent are passed as the same RelativeLayout.
      return new FragmentBlogListingBinding((RelativeLayout) rootView, fragmentRecyclerView,
          rlParent, sl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

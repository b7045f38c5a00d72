/*
 * Binds the fragment_blog_notification_list layout, whose root is a FrameLayout with six required
 * views beneath it. Both inflate overloads end in bind. bind looks up emptyView, recyclerView,
 * rlAddBlog, sl, tvAddBlog and tvEmpty in that order, stops at the first missing id and throws
 * with its resource name. A successful bind exposes all six as public fields, next to the root
 * from getRoot.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class FragmentBlogNotificationListBinding implements ViewBinding {
  /**
   * bind casts the given view to FrameLayout, so a root of any other type throws
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlAddBlog;

  @NonNull
  public final SwipeRefreshLayout sl;

  @NonNull
  public final TextView tvAddBlog;

  @NonNull
  public final TextView tvEmpty;

  private FragmentBlogNotificationListBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlAddBlog, @NonNull SwipeRefreshLayout sl,
      @NonNull TextView tvAddBlog, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.rlAddBlog = rlAddBlog;
    this.sl = sl;
    this.tvAddBlog = tvAddBlog;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlogNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlogNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the layout root. If requested, attaching
    // is done afterwards by addView.
    View root = inflater.inflate(R.layout.fragment_blog_notification_list, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlogNotificationListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error below.
    int id;
    // Example: with rlAddBlog missing, emptyView and recyclerView are found and id becomes
    // R.id.rlAddBlog. The break skips the last three lookups, and the error names rlAddBlog.
    missingId: {
      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlAddBlog;
      RelativeLayout rlAddBlog = ViewBindings.findChildViewById(rootView, id);
      if (rlAddBlog == null) {
        break missingId;
      }

      id = R.id.sl;
      SwipeRefreshLayout sl = ViewBindings.findChildViewById(rootView, id);
      if (sl == null) {
        break missingId;
      }

      id = R.id.tvAddBlog;
      TextView tvAddBlog = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBlog == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // All six lookups succeeded, so no field of the new binding is null.
      return new FragmentBlogNotificationListBinding((FrameLayout) rootView, emptyView,
          recyclerView, rlAddBlog, sl, tvAddBlog, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception also escapes from both inflate overloads, since they return bind(root)
    // directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

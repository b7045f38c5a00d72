/*
 * Binds the fragment_blog_second_tab_view_container layout: a RelativeLayout root with a
 * SelectorContentView under id tablayout and a ViewPager under id viewpager. inflate passes the
 * inflated root to bind, which requires both and throws naming the first one missing. The ids
 * match those of the first-tab container, but here they resolve to different view types.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.seldanex.android.R;

import et.android.library.customview.SelectorView.SelectorContentView;

public final class FragmentBlogSecondTabViewContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The lookup result is assigned to this type. If the view with this id is not a
   * SelectorContentView, bind fails with ClassCastException rather than with the missing-view
   * error.
   */
  @NonNull
  public final SelectorContentView tablayout;

  /**
   * The older ViewPager class, not ViewPager2.
   */
  @NonNull
  public final ViewPager viewpager;

  private FragmentBlogSecondTabViewContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull SelectorContentView tablayout, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.tablayout = tablayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlogSecondTabViewContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlogSecondTabViewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_blog_second_tab_view_container, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlogSecondTabViewContainerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error below.
    int id;
    // If tablayout is absent, viewpager is never looked up and the error names tablayout.
    missingId: {
      id = R.id.tablayout;
      SelectorContentView tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new FragmentBlogSecondTabViewContainerBinding((RelativeLayout) rootView, tablayout,
          viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps the two child views of the fragment_dating_listing_view layout, a SelectorContentView and a
 * ViewPager under a RelativeLayout root, to typed fields. Both inflate overloads pass their root
 * to bind. bind checks the children by id in the order declared and throws a NullPointerException
 * naming the first one not found, so every built instance has both fields set.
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

public final class FragmentDatingListingViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SelectorContentView tablayout;

  @NonNull
  public final ViewPager viewpager;

  private FragmentDatingListingViewBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentDatingListingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDatingListingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; a non-null parent only shapes the root's
    // layout params, and any attaching happens through the explicit addView.
    View root = inflater.inflate(R.layout.fragment_dating_listing_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDatingListingViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The checks run in field order, so when both views are absent, the exception reports
    // tablayout's id, not viewpager's.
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

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentDatingListingViewBinding((RelativeLayout) rootView, tablayout, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

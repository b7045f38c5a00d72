/*
 * Builds the fragment_sayhi_history_listing_main layout, or wraps a root view that is already
 * inflated, and exposes its RelativeLayout root and five required child views as final fields.
 * Both inflate overloads end in bind. bind looks up each child id in a fixed order and creates an
 * instance only after every lookup succeeds. If an id is not found, it throws a
 * NullPointerException that names that id.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.seldanex.android.R;

public final class FragmentSayhiHistoryListingMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llTabLayout;

  @NonNull
  public final LinearLayout llText1;

  @NonNull
  public final LinearLayout llText2;

  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentSayhiHistoryListingMainBinding(@NonNull RelativeLayout rootView,
      @NonNull View line, @NonNull LinearLayout llTabLayout, @NonNull LinearLayout llText1,
      @NonNull LinearLayout llText2, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.line = line;
    this.llTabLayout = llTabLayout;
    this.llText1 = llText1;
    this.llText2 = llText2;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSayhiHistoryListingMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attaching off, so the root comes back detached and the caller must
    // add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSayhiHistoryListingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a given parent supply layout params without adding
    // the view, and returns the layout's own root rather than the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_sayhi_history_listing_main, parent, false);
    // A true attachToParent calls addView on parent, so a non-null parent is required in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSayhiHistoryListingMainBinding bind(@NonNull View rootView) {
    // id always holds the id tried last, so when a lookup fails and the labeled block is left
    // early, this value identifies the missing view.
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llTabLayout;
      LinearLayout llTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTabLayout == null) {
        break missingId;
      }

      id = R.id.llText1;
      LinearLayout llText1 = ViewBindings.findChildViewById(rootView, id);
      if (llText1 == null) {
        break missingId;
      }

      id = R.id.llText2;
      LinearLayout llText2 = ViewBindings.findChildViewById(rootView, id);
      if (llText2 == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentSayhiHistoryListingMainBinding((RelativeLayout) rootView, line, llTabLayout,
          llText1, llText2, viewPager2);
    }
    // getResourceName turns the numeric id into its full name, e.g. a missing line view is
    // reported as com.seldanex.android:id/line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

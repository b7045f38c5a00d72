/*
 * Binds the fragment_scene_main layout: ten required views under a RelativeLayout root. Two of
 * them, tab1 and tab2, are stored as CustomSceneTabBinding objects rather than raw views. inflate
 * builds the view tree from the layout, adds it to a parent when asked, and hands the root to
 * bind. bind checks the ids one by one in a fixed order and constructs the binding only when every
 * lookup succeeds. The first id not found stops the search and is named in a NullPointerException,
 * so later ids are not looked up.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.seldanex.android.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentSceneMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final LinearLayout llTabLayout;

  @NonNull
  public final ViewPager pager2;

  @NonNull
  public final RelativeLayout rlTips;

  /**
   * Holds the binding built from the view with id tab1, so views inside that tab are reached
   * through this object rather than through a raw View.
   */
  @NonNull
  public final CustomSceneTabBinding tab1;

  @NonNull
  public final CustomSceneTabBinding tab2;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final ImageView viewTabDivder;

  @NonNull
  public final View viewTipsBg;

  private FragmentSceneMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTips,
      @NonNull LinearLayout llTabLayout, @NonNull ViewPager pager2,
      @NonNull RelativeLayout rlTips, @NonNull CustomSceneTabBinding tab1,
      @NonNull CustomSceneTabBinding tab2, @NonNull TabLayout tabLayout, @NonNull TextView tvTips,
      @NonNull ImageView viewTabDivder, @NonNull View viewTipsBg) {
    this.rootView = rootView;
    this.ivTips = ivTips;
    this.llTabLayout = llTabLayout;
    this.pager2 = pager2;
    this.rlTips = rlTips;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tabLayout = tabLayout;
    this.tvTips = tvTips;
    this.viewTabDivder = viewTabDivder;
    this.viewTipsBg = viewTipsBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSceneMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching leave the returned root without a parent; the caller attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSceneMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root even when a parent is
    // given; the parent then only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_scene_main, parent, false);
    // Adding happens here rather than in inflate, and a true flag with a null parent would fail at
    // addView, so attaching needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSceneMainBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the id just tried. The
    // check order therefore decides which view is reported: if both ivTips and tvTips are absent,
    // only ivTips is named.
    missingId: {
      id = R.id.ivTips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.llTabLayout;
      LinearLayout llTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTabLayout == null) {
        break missingId;
      }

      id = R.id.pager2;
      ViewPager pager2 = ViewBindings.findChildViewById(rootView, id);
      if (pager2 == null) {
        break missingId;
      }

      id = R.id.rlTips;
      RelativeLayout rlTips = ViewBindings.findChildViewById(rootView, id);
      if (rlTips == null) {
        break missingId;
      }

      id = R.id.tab1;
      View tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }
      // The null check runs first, so CustomSceneTabBinding.bind only receives a view that was
      // found; its returned binding, not the view tab1, is what the constructor stores.
      CustomSceneTabBinding binding_tab1 = CustomSceneTabBinding.bind(tab1);

      id = R.id.tab2;
      View tab2 = ViewBindings.findChildViewById(rootView, id);
      if (tab2 == null) {
        break missingId;
      }
      // tab2 gets its own bind call, giving a second binding independent of binding_tab1 even
      // though both share one type.
      CustomSceneTabBinding binding_tab2 = CustomSceneTabBinding.bind(tab2);

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.viewTabDivder;
      ImageView viewTabDivder = ViewBindings.findChildViewById(rootView, id);
      if (viewTabDivder == null) {
        break missingId;
      }

      id = R.id.viewTipsBg;
      View viewTipsBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTipsBg == null) {
        break missingId;
      }

      // Casting requires the layout root to be a RelativeLayout; a different root type throws
      // ClassCastException instead of the missing-view error.
      return new FragmentSceneMainBinding((RelativeLayout) rootView, ivTips, llTabLayout, pager2,
          rlTips, binding_tab1, binding_tab2, tabLayout, tvTips, viewTabDivder, viewTipsBg);
    }
    // The message uses the resource name of the last id tried, e.g. com.seldanex.android:id/pager2
    // when the pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

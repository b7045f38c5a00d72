/*
 * Wraps the activity_welcome layout. inflate builds the tree, optionally adds it to a parent and
 * passes the root to bind. bind looks up six views in a fixed order (the app bar, the welcome
 * button, the toolbar title, the toolbar and two welcome text views) and stores them with the
 * CoordinatorLayout root in final fields. The first id that cannot be found stops the lookups and
 * is reported in a NullPointerException, so a returned binding always has every field set.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatButton btnWelcomeButton;

  @NonNull
  public final TextView myToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvWelcomeDesc;

  @NonNull
  public final TextView tvWelcomeTitle;

  private ActivityWelcomeBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull AppCompatButton btnWelcomeButton, @NonNull TextView myToolbarTitle,
      @NonNull Toolbar toolbar, @NonNull TextView tvWelcomeDesc, @NonNull TextView tvWelcomeTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnWelcomeButton = btnWelcomeButton;
    this.myToolbarTitle = myToolbarTitle;
    this.toolbar = toolbar;
    this.tvWelcomeDesc = tvWelcomeDesc;
    this.tvWelcomeTitle = tvWelcomeTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no container to supply layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent only supplies layout params, and
    // the addView below does the attaching when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Lookups run in field order. If my_toolbar_title is missing, for example, the block exits
      // at that check with id set to R.id.my_toolbar_title, and the toolbar and both text views
      // are never searched.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnWelcomeButton;
      AppCompatButton btnWelcomeButton = ViewBindings.findChildViewById(rootView, id);
      if (btnWelcomeButton == null) {
        break missingId;
      }

      id = R.id.my_toolbar_title;
      TextView myToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (myToolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvWelcomeDesc;
      TextView tvWelcomeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeDesc == null) {
        break missingId;
      }

      id = R.id.tvWelcomeTitle;
      TextView tvWelcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeTitle == null) {
        break missingId;
      }

      // Arguments must stay in constructor order; myToolbarTitle, tvWelcomeDesc and tvWelcomeTitle
      // are all TextViews, so swapping them would still compile and bind the wrong view.
      return new ActivityWelcomeBinding((CoordinatorLayout) rootView, appBar, btnWelcomeButton,
          myToolbarTitle, toolbar, tvWelcomeDesc, tvWelcomeTitle);
    }
    // Only a break reaches here, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

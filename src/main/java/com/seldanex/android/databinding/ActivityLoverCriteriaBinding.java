/*
 * Inflates the activity_lover_criteria layout, with a CoordinatorLayout as its root, and binds a
 * toolbar, its title and five TextViews to final fields. inflate builds the tree and passes its
 * root to bind. bind checks each id in a fixed order and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class ActivityLoverCriteriaBinding implements ViewBinding {
  /**
   * The view given to bind, stored after the cast to CoordinatorLayout and returned by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView myToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAgeFrom;

  @NonNull
  public final TextView tvAgeTo;

  @NonNull
  public final TextView tvHeightFrom;

  @NonNull
  public final TextView tvHeightTo;

  @NonNull
  public final TextView tvOtherLoverCriteria;

  /**
   * Private; bind calls it only once all seven lookups have returned non-null views.
   */
  private ActivityLoverCriteriaBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView myToolbarTitle, @NonNull Toolbar toolbar, @NonNull TextView tvAgeFrom,
      @NonNull TextView tvAgeTo, @NonNull TextView tvHeightFrom, @NonNull TextView tvHeightTo,
      @NonNull TextView tvOtherLoverCriteria) {
    this.rootView = rootView;
    this.myToolbarTitle = myToolbarTitle;
    this.toolbar = toolbar;
    this.tvAgeFrom = tvAgeFrom;
    this.tvAgeTo = tvAgeTo;
    this.tvHeightFrom = tvHeightFrom;
    this.tvHeightTo = tvHeightTo;
    this.tvOtherLoverCriteria = tvOtherLoverCriteria;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoverCriteriaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the result is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoverCriteriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root; attachment, if asked for, happens
    // on the next line.
    View root = inflater.inflate(R.layout.activity_lover_criteria, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoverCriteriaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Searches only the descendants of rootView. With tvAgeTo and tvHeightTo both missing, the
    // error reports tvAgeTo because it is checked first.
    missingId: {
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

      id = R.id.tvAgeFrom;
      TextView tvAgeFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeFrom == null) {
        break missingId;
      }

      id = R.id.tvAgeTo;
      TextView tvAgeTo = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeTo == null) {
        break missingId;
      }

      id = R.id.tvHeightFrom;
      TextView tvHeightFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightFrom == null) {
        break missingId;
      }

      id = R.id.tvHeightTo;
      TextView tvHeightTo = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightTo == null) {
        break missingId;
      }

      id = R.id.tvOtherLoverCriteria;
      TextView tvOtherLoverCriteria = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherLoverCriteria == null) {
        break missingId;
      }

      // A root of any other type than CoordinatorLayout throws ClassCastException here, after all
      // lookups have passed.
      return new ActivityLoverCriteriaBinding((CoordinatorLayout) rootView, myToolbarTitle, toolbar,
          tvAgeFrom, tvAgeTo, tvHeightFrom, tvHeightTo, tvOtherLoverCriteria);
    }
    // Gives the message a readable id name such as "com.seldanex.android:id/tvAgeTo" instead of the
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break, so a partly found set of views is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

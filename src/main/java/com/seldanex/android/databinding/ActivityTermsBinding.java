/*
 * Wraps the activity_terms layout so callers reach its nine child views through typed final fields
 * instead of repeated lookups. Both inflate overloads end in bind, which searches under the given
 * root for every child and throws at the first absent one. Only when all nine are found does it
 * call the private constructor, so a returned instance has every field set. getRoot hands back the
 * same CoordinatorLayout that bind received.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class ActivityTermsBinding implements ViewBinding {
  /**
   * Kept private and read through getRoot; it is the view passed to bind, cast to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View detectArea;

  @NonNull
  public final ImageView ivActionBack;

  @NonNull
  public final TextView myToolbarTitle;

  @NonNull
  public final RelativeLayout privacyLayout;

  @NonNull
  public final RelativeLayout termsLayout;

  @NonNull
  public final ScrollView termsScrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPrivacyTitle;

  @NonNull
  public final TextView tvTermsTitle;

  private ActivityTermsBinding(@NonNull CoordinatorLayout rootView, @NonNull View detectArea,
      @NonNull ImageView ivActionBack, @NonNull TextView myToolbarTitle,
      @NonNull RelativeLayout privacyLayout, @NonNull RelativeLayout termsLayout,
      @NonNull ScrollView termsScrollView, @NonNull Toolbar toolbar,
      @NonNull TextView tvPrivacyTitle, @NonNull TextView tvTermsTitle) {
    this.rootView = rootView;
    this.detectArea = detectArea;
    this.ivActionBack = ivActionBack;
    this.myToolbarTitle = myToolbarTitle;
    this.privacyLayout = privacyLayout;
    this.termsLayout = termsLayout;
    this.termsScrollView = termsScrollView;
    this.toolbar = toolbar;
    this.tvPrivacyTitle = tvPrivacyTitle;
    this.tvTermsTitle = tvTermsTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent build layout params while inflate still
    // returns the inflated view itself rather than the parent, and bind needs that view. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just tried.
    // For example, if detect_area is found but ivActionBack is not, the message names ivActionBack
    // and the later seven views are never searched.
    missingId: {
      id = R.id.detect_area;
      View detectArea = ViewBindings.findChildViewById(rootView, id);
      if (detectArea == null) {
        break missingId;
      }

      id = R.id.ivActionBack;
      ImageView ivActionBack = ViewBindings.findChildViewById(rootView, id);
      if (ivActionBack == null) {
        break missingId;
      }

      id = R.id.my_toolbar_title;
      TextView myToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (myToolbarTitle == null) {
        break missingId;
      }

      id = R.id.privacy_layout;
      RelativeLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.terms_layout;
      RelativeLayout termsLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsLayout == null) {
        break missingId;
      }

      id = R.id.termsScrollView;
      ScrollView termsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (termsScrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvPrivacyTitle;
      TextView tvPrivacyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyTitle == null) {
        break missingId;
      }

      id = R.id.tvTermsTitle;
      TextView tvTermsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsTitle == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is never one of the nine
      // looked-up views. This cast throws ClassCastException if the root is not a
      // CoordinatorLayout.
      return new ActivityTermsBinding((CoordinatorLayout) rootView, detectArea, ivActionBack,
          myToolbarTitle, privacyLayout, termsLayout, termsScrollView, toolbar, tvPrivacyTitle,
          tvTermsTitle);
    }
    // The entry part of the resource name is the XML id, e.g. my_toolbar_title, not the field name
    // myToolbarTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

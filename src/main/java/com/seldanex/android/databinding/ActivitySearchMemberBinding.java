/*
 * Binds the search member screen's root layout, background image, toolbar and toolbar title into
 * one object. bind looks up three children by id and reuses the root for the public rootView
 * field, so both that field and getRoot return the same RelativeLayout. A missing child ends
 * binding with an exception naming its id.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class ActivitySearchMemberBinding implements ViewBinding {
  /**
   * Backs getRoot. The trailing underscore keeps it apart from the public rootView field, which
   * refers to the same object.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final TextView myToolbarTitle;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySearchMemberBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgView,
      @NonNull TextView myToolbarTitle, @NonNull RelativeLayout rootView2,
      @NonNull Toolbar toolbar) {
    this.rootView_ = rootView;
    this.bgView = bgView;
    this.myToolbarTitle = myToolbarTitle;
    this.rootView = rootView2;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivitySearchMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchMemberBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bgView;
      ImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.my_toolbar_title;
      TextView myToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (myToolbarTitle == null) {
        break missingId;
      }

      // The root itself fills the rootView field instead of an id lookup. The cast throws
      // ClassCastException if the root is not a RelativeLayout, but only after bgView and
      // my_toolbar_title have been found.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitySearchMemberBinding((RelativeLayout) rootView, bgView, myToolbarTitle,
          rootView2, toolbar);
    }
    // Reached only through break, with id holding whichever of bgView, my_toolbar_title or toolbar
    // was checked last and found null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the activity_chat_matched_member_list layout. inflate builds the view tree
 * from that layout and passes its root to bind. bind looks up four child views by id and wraps
 * them, together with the RelativeLayout root, in one holder with final fields, so callers read
 * fields instead of calling findViewById. If a required view is absent, bind throws a
 * NullPointerException that names the first id it could not find, so a holder is never built with
 * a missing view.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class ActivityChatMatchedMemberListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flView;

  @NonNull
  public final ImageView ivActionBack;

  @NonNull
  public final TextView myToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  private ActivityChatMatchedMemberListBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flView, @NonNull ImageView ivActionBack,
      @NonNull TextView myToolbarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.flView = flView;
    this.ivActionBack = ivActionBack;
    this.myToolbarTitle = myToolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatMatchedMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params come from the XML alone and the view is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatMatchedMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while asking not to attach lets the inflater build layout params that suit
    // the parent's type. Attaching by hand afterwards keeps root pointing at the inflated view,
    // because inflating with attach set to true would return the parent instead. A parent must be
    // given when attachToParent is true, since it is used to add the view.
    View root = inflater.inflate(R.layout.activity_chat_matched_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatMatchedMemberListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.fl_view;
      // findChildViewById searches the root's descendants, not the root itself. The checks run in
      // this order, so when several views are missing only the first one is reported, which is
      // fl_view if it is absent.
      FrameLayout flView = ViewBindings.findChildViewById(rootView, id);
      if (flView == null) {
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityChatMatchedMemberListBinding((RelativeLayout) rootView, flView,
          ivActionBack, myToolbarTitle, toolbar);
    }
    // getResourceName turns the failing id into a full name of the form package:id/entry. For
    // example, if only the toolbar lookup failed, the message ends in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

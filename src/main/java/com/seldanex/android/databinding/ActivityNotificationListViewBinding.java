/*
 * Binds the notification-list layout to typed fields. inflate builds the tree from the layout
 * resource and hands its root to bind. bind finds the container, toolbar and toolbar title below
 * the root and passes them to the private constructor. bind either returns a binding with all
 * three fields non-null or throws a NullPointerException naming the first ID it could not find.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

/**
 * A view binding class for the layout <code>activity_notification_list_view.xml</code>.
 */
public final class ActivityNotificationListViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /** The {@link FrameLayout} identified by the ID {@code container}. */
  @NonNull
  public final FrameLayout container;

  /** The {@link TextView} identified by the ID {@code my_toolbar_title}. */
  @NonNull
  public final TextView myToolbarTitle;

  /** The {@link Toolbar} identified by the ID {@code toolbar}. */
  @NonNull
  public final Toolbar toolbar;

  private ActivityNotificationListViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout container, @NonNull TextView myToolbarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.myToolbarTitle = myToolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, then attaches by hand, so a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_notification_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationListViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names the missing view; with
      // container present but toolbar absent, the message names toolbar.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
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

      // The cast requires the layout root to be a RelativeLayout, matching the return type of
      // getRoot.
      return new ActivityNotificationListViewBinding((RelativeLayout) rootView, container,
          myToolbarTitle, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

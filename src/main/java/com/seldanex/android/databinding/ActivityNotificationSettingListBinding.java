/*
 * Binds the notification settings layout, whose root is a CoordinatorLayout, to typed fields for
 * the toolbar, its title and four setting rows. inflate creates the tree from the layout resource
 * and passes the root to bind. bind finds each child by ID in a fixed order and calls the private
 * constructor only when all six are present. A missing child ends bind with a NullPointerException
 * carrying that child's resource name.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

/**
 * A view binding class for the layout <code>activity_notification_setting_list.xml</code>.
 */
public final class ActivityNotificationSettingListBinding implements ViewBinding {
  /**
   * Typed CoordinatorLayout because bind casts its argument to that class; any other root class
   * fails with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /** The {@link TextView} identified by the ID {@code my_toolbar_title}. */
  @NonNull
  public final TextView myToolbarTitle;

  /** The {@link LinearLayout} identified by the ID {@code rowNotifyBrowseRecord}. */
  @NonNull
  public final LinearLayout rowNotifyBrowseRecord;

  /** The {@link LinearLayout} identified by the ID {@code rowNotifyChat}. */
  @NonNull
  public final LinearLayout rowNotifyChat;

  /** The {@link LinearLayout} identified by the ID {@code rowNotifyOthers}. */
  @NonNull
  public final LinearLayout rowNotifyOthers;

  /** The {@link LinearLayout} identified by the ID {@code rowNotifyYN}. */
  @NonNull
  public final LinearLayout rowNotifyYN;

  /** The {@link Toolbar} identified by the ID {@code toolbar}. */
  @NonNull
  public final Toolbar toolbar;

  private ActivityNotificationSettingListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView myToolbarTitle, @NonNull LinearLayout rowNotifyBrowseRecord,
      @NonNull LinearLayout rowNotifyChat, @NonNull LinearLayout rowNotifyOthers,
      @NonNull LinearLayout rowNotifyYN, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.myToolbarTitle = myToolbarTitle;
    this.rowNotifyBrowseRecord = rowNotifyBrowseRecord;
    this.rowNotifyChat = rowNotifyChat;
    this.rowNotifyOthers = rowNotifyOthers;
    this.rowNotifyYN = rowNotifyYN;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationSettingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach, so the returned root is
    // not part of any view hierarchy yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationSettingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument to the inflater is fixed at false; when attaching is requested it
    // happens afterwards through addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_notification_setting_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationSettingListBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: any failed lookup breaks out to the code after it, where id still holds the
    // ID last tried. Because rows are checked in field order, a layout lacking both rowNotifyChat
    // and rowNotifyYN reports rowNotifyChat.
    missingId: {
      id = R.id.my_toolbar_title;
      TextView myToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (myToolbarTitle == null) {
        break missingId;
      }

      id = R.id.rowNotifyBrowseRecord;
      LinearLayout rowNotifyBrowseRecord = ViewBindings.findChildViewById(rootView, id);
      if (rowNotifyBrowseRecord == null) {
        break missingId;
      }

      id = R.id.rowNotifyChat;
      LinearLayout rowNotifyChat = ViewBindings.findChildViewById(rootView, id);
      if (rowNotifyChat == null) {
        break missingId;
      }

      id = R.id.rowNotifyOthers;
      LinearLayout rowNotifyOthers = ViewBindings.findChildViewById(rootView, id);
      if (rowNotifyOthers == null) {
        break missingId;
      }

      id = R.id.rowNotifyYN;
      LinearLayout rowNotifyYN = ViewBindings.findChildViewById(rootView, id);
      if (rowNotifyYN == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityNotificationSettingListBinding((CoordinatorLayout) rootView, myToolbarTitle,
          rowNotifyBrowseRecord, rowNotifyChat, rowNotifyOthers, rowNotifyYN, toolbar);
    }
    // getResourceName turns the numeric ID into a package:type/entry name, for example
    // com.seldanex.android:id/toolbar, which is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

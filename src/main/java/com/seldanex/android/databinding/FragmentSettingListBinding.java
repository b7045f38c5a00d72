/*
 * Binds the fragment_setting_list layout, whose root is a NestedScrollView holding six
 * LinearLayout rows and two divider views. The divider views are stored as ItemDividerBinding
 * objects. inflate creates the tree and hands its root to bind, which finds all eight ids in a
 * fixed order. bind wraps the two dividers in their own bindings and constructs the result only
 * when every lookup succeeds. When an id is absent, bind throws a NullPointerException naming it,
 * and ids later in the order are not checked.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class FragmentSettingListBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Holds the binding built from the view with id dividerUserBCChat rather than the raw view;
   * views inside the divider are reached through it.
   */
  @NonNull
  public final ItemDividerBinding dividerUserBCChat;

  @NonNull
  public final ItemDividerBinding dividerVIPRecords;

  @NonNull
  public final LinearLayout rowLogout;

  @NonNull
  public final LinearLayout rowNotification;

  @NonNull
  public final LinearLayout rowOthers;

  @NonNull
  public final LinearLayout rowReceiveEmail;

  @NonNull
  public final LinearLayout rowUserBCChat;

  @NonNull
  public final LinearLayout rowVIPRecords;

  private FragmentSettingListBinding(@NonNull NestedScrollView rootView,
      @NonNull ItemDividerBinding dividerUserBCChat,
      @NonNull ItemDividerBinding dividerVIPRecords, @NonNull LinearLayout rowLogout,
      @NonNull LinearLayout rowNotification, @NonNull LinearLayout rowOthers,
      @NonNull LinearLayout rowReceiveEmail, @NonNull LinearLayout rowUserBCChat,
      @NonNull LinearLayout rowVIPRecords) {
    this.rootView = rootView;
    this.dividerUserBCChat = dividerUserBCChat;
    this.dividerVIPRecords = dividerVIPRecords;
    this.rowLogout = rowLogout;
    this.rowNotification = rowNotification;
    this.rowOthers = rowOthers;
    this.rowReceiveEmail = rowReceiveEmail;
    this.rowUserBCChat = rowUserBCChat;
    this.rowVIPRecords = rowVIPRecords;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent and no attaching returns a root the caller must add to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the NestedScrollView root even when a parent is
    // given, so bind sees the right root; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_setting_list, parent, false);
    // A true attachToParent calls addView on parent, so a parent must be supplied in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingListBinding bind(@NonNull View rootView) {
    int id;
    // Each check that fails breaks out of this labeled block with id left at the id just tried, so
    // the error names the first missing view in this order.
    missingId: {
      id = R.id.dividerUserBCChat;
      View dividerUserBCChat = ViewBindings.findChildViewById(rootView, id);
      if (dividerUserBCChat == null) {
        break missingId;
      }
      // The divider is wrapped only after its null check passes, so ItemDividerBinding.bind never
      // receives a view that was not found.
      ItemDividerBinding binding_dividerUserBCChat = ItemDividerBinding.bind(dividerUserBCChat);

      id = R.id.dividerVIPRecords;
      View dividerVIPRecords = ViewBindings.findChildViewById(rootView, id);
      if (dividerVIPRecords == null) {
        break missingId;
      }
      // The second divider gets a separate bind call, giving a binding independent of
      // binding_dividerUserBCChat.
      ItemDividerBinding binding_dividerVIPRecords = ItemDividerBinding.bind(dividerVIPRecords);

      id = R.id.rowLogout;
      LinearLayout rowLogout = ViewBindings.findChildViewById(rootView, id);
      if (rowLogout == null) {
        break missingId;
      }

      id = R.id.rowNotification;
      LinearLayout rowNotification = ViewBindings.findChildViewById(rootView, id);
      if (rowNotification == null) {
        break missingId;
      }

      id = R.id.rowOthers;
      LinearLayout rowOthers = ViewBindings.findChildViewById(rootView, id);
      if (rowOthers == null) {
        break missingId;
      }

      id = R.id.rowReceiveEmail;
      LinearLayout rowReceiveEmail = ViewBindings.findChildViewById(rootView, id);
      if (rowReceiveEmail == null) {
        break missingId;
      }

      id = R.id.rowUserBCChat;
      LinearLayout rowUserBCChat = ViewBindings.findChildViewById(rootView, id);
      if (rowUserBCChat == null) {
        break missingId;
      }

      id = R.id.rowVIPRecords;
      LinearLayout rowVIPRecords = ViewBindings.findChildViewById(rootView, id);
      if (rowVIPRecords == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView; a different root type throws
      // ClassCastException instead of the missing-view error.
      return new FragmentSettingListBinding((NestedScrollView) rootView, binding_dividerUserBCChat,
          binding_dividerVIPRecords, rowLogout, rowNotification, rowOthers, rowReceiveEmail,
          rowUserBCChat, rowVIPRecords);
    }
    // getResourceName converts the id to its full name, e.g. com.seldanex.android:id/rowLogout
    // when that row is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

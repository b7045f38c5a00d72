/*
 * Binds the other-settings layout to typed fields, including a nested binding for a divider.
 * inflate builds the tree from the layout resource and passes the root to bind. bind resolves each
 * ID below the root in field order; it hands the divider's view to ItemDividerBinding.bind and
 * stores the resulting binding, not the view. The private constructor is called only when every
 * lookup succeeds, so all fields are non-null. Otherwise bind throws a NullPointerException naming
 * the first missing ID.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

/**
 * A view binding class for the layout <code>activity_other_setting_list.xml</code>.
 */
public final class ActivityOtherSettingListBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout; bind casts its argument to this type and getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /** The {@link NestedScrollView} identified by the ID {@code contentView}. */
  @NonNull
  public final NestedScrollView contentView;

  /** The {@link ItemDividerBinding} identified by the ID {@code dividerVIPRecords}. */
  @NonNull
  public final ItemDividerBinding dividerVIPRecords;

  /** The {@link ProgressBar} identified by the ID {@code loadingView}. */
  @NonNull
  public final ProgressBar loadingView;

  /** The {@link TextView} identified by the ID {@code my_toolbar_title}. */
  @NonNull
  public final TextView myToolbarTitle;

  /** The {@link LinearLayout} identified by the ID {@code rowChangeEmail}. */
  @NonNull
  public final LinearLayout rowChangeEmail;

  /** The {@link LinearLayout} identified by the ID {@code rowDelAcc}. */
  @NonNull
  public final LinearLayout rowDelAcc;

  /** The {@link LinearLayout} identified by the ID {@code rowVIPRecords}. */
  @NonNull
  public final LinearLayout rowVIPRecords;

  /** The {@link Toolbar} identified by the ID {@code toolbar}. */
  @NonNull
  public final Toolbar toolbar;

  /** The {@link TextView} identified by the ID {@code tvAccStatus}. */
  @NonNull
  public final TextView tvAccStatus;

  /**
   * Receives the divider already wrapped as an ItemDividerBinding rather than as a raw View.
   */
  private ActivityOtherSettingListBinding(@NonNull RelativeLayout rootView,
      @NonNull NestedScrollView contentView, @NonNull ItemDividerBinding dividerVIPRecords,
      @NonNull ProgressBar loadingView, @NonNull TextView myToolbarTitle,
      @NonNull LinearLayout rowChangeEmail, @NonNull LinearLayout rowDelAcc,
      @NonNull LinearLayout rowVIPRecords, @NonNull Toolbar toolbar, @NonNull TextView tvAccStatus) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.dividerVIPRecords = dividerVIPRecords;
    this.loadingView = loadingView;
    this.myToolbarTitle = myToolbarTitle;
    this.rowChangeEmail = rowChangeEmail;
    this.rowDelAcc = rowDelAcc;
    this.rowVIPRecords = rowVIPRecords;
    this.toolbar = toolbar;
    this.tvAccStatus = tvAccStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherSettingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherSettingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, so parent only supplies root layout
    // parameters; a true attachToParent then adds the root with addView, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_other_setting_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherSettingListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup, so a break leaves it naming the child that was not
      // found.
      id = R.id.contentView;
      NestedScrollView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.dividerVIPRecords;
      // Found as a plain View and then wrapped in the nested binding; if it is missing, id still
      // names dividerVIPRecords when the block is left.
      View dividerVIPRecords = ViewBindings.findChildViewById(rootView, id);
      if (dividerVIPRecords == null) {
        break missingId;
      }
      // The divider is bound before the remaining lookups, so this runs even when a later view
      // such as loadingView turns out to be missing.
      ItemDividerBinding binding_dividerVIPRecords = ItemDividerBinding.bind(dividerVIPRecords);

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.my_toolbar_title;
      TextView myToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (myToolbarTitle == null) {
        break missingId;
      }

      id = R.id.rowChangeEmail;
      LinearLayout rowChangeEmail = ViewBindings.findChildViewById(rootView, id);
      if (rowChangeEmail == null) {
        break missingId;
      }

      id = R.id.rowDelAcc;
      LinearLayout rowDelAcc = ViewBindings.findChildViewById(rootView, id);
      if (rowDelAcc == null) {
        break missingId;
      }

      id = R.id.rowVIPRecords;
      LinearLayout rowVIPRecords = ViewBindings.findChildViewById(rootView, id);
      if (rowVIPRecords == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAccStatus;
      TextView tvAccStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAccStatus == null) {
        break missingId;
      }

      // The nested binding is stored in place of the divider view, so callers reach the divider
      // through that binding object.
      return new ActivityOtherSettingListBinding((RelativeLayout) rootView, contentView,
          binding_dividerVIPRecords, loadingView, myToolbarTitle, rowChangeEmail, rowDelAcc,
          rowVIPRecords, toolbar, tvAccStatus);
    }
    // Reached only after a break; the message reads Missing required view with ID: followed by the
    // resource name, for example com.seldanex.android:id/tvAccStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

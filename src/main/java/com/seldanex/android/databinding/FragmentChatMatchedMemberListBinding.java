/*
 * Holds typed references to the root RelativeLayout and twelve child views of the
 * fragment_chat_matched_member_list layout, for code that needs them without its own lookups. Both
 * inflate overloads create the tree and pass it to bind. bind searches for each child by id in a
 * fixed order and builds an instance through the private constructor only when all twelve are
 * present; otherwise it throws a NullPointerException naming the first id it could not find.
 * getRoot then returns the same root view that bind received.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class FragmentChatMatchedMemberListBinding implements ViewBinding {
  /**
   * Private; callers reach the root only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from id fragment_recycler_view; matchedLogo is likewise bound from matched_logo, while
   * the other fields carry their ids unchanged.
   */
  @NonNull
  public final RecyclerView fragmentRecyclerView;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final ImageView matchedLogo;

  @NonNull
  public final RelativeLayout rlTips;

  @NonNull
  public final SwipeRefreshLayout sl;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMatchedMessage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout viewLock;

  @NonNull
  public final LinearLayout viewLockContent;

  /**
   * Reached only from bind after all twelve lookups succeed, so no field is ever null; the fields
   * are final and never reassigned.
   */
  private FragmentChatMatchedMemberListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView fragmentRecyclerView, @NonNull ImageView ivLock,
      @NonNull ImageView ivTip, @NonNull LinearLayout llBg, @NonNull ImageView matchedLogo,
      @NonNull RelativeLayout rlTips, @NonNull SwipeRefreshLayout sl, @NonNull TextView tvDesc,
      @NonNull TextView tvMatchedMessage, @NonNull TextView tvTitle,
      @NonNull RelativeLayout viewLock, @NonNull LinearLayout viewLockContent) {
    this.rootView = rootView;
    this.fragmentRecyclerView = fragmentRecyclerView;
    this.ivLock = ivLock;
    this.ivTip = ivTip;
    this.llBg = llBg;
    this.matchedLogo = matchedLogo;
    this.rlTips = rlTips;
    this.sl = sl;
    this.tvDesc = tvDesc;
    this.tvMatchedMessage = tvMatchedMessage;
    this.tvTitle = tvTitle;
    this.viewLock = viewLock;
    this.viewLockContent = viewLockContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatMatchedMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_* attributes are dropped, since the inflater
    // has no container to build layout params for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatMatchedMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the inflated layout instead of parent, while
    // parent still supplies layout params; addView below attaches it when asked, which throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_chat_matched_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatMatchedMemberListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // Each break leaves id set to the view that was absent, and only the code after the block uses
    // it. Because the order is fixed, a layout lacking both tvDesc and viewLock is reported for
    // tvDesc.
    missingId: {
      id = R.id.fragment_recycler_view;
      RecyclerView fragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecyclerView == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivTip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.llBg;
      LinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.matched_logo;
      ImageView matchedLogo = ViewBindings.findChildViewById(rootView, id);
      if (matchedLogo == null) {
        break missingId;
      }

      id = R.id.rlTips;
      RelativeLayout rlTips = ViewBindings.findChildViewById(rootView, id);
      if (rlTips == null) {
        break missingId;
      }

      id = R.id.sl;
      SwipeRefreshLayout sl = ViewBindings.findChildViewById(rootView, id);
      if (sl == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvMatchedMessage;
      TextView tvMatchedMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchedMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewLock;
      RelativeLayout viewLock = ViewBindings.findChildViewById(rootView, id);
      if (viewLock == null) {
        break missingId;
      }

      id = R.id.viewLockContent;
      LinearLayout viewLockContent = ViewBindings.findChildViewById(rootView, id);
      if (viewLockContent == null) {
        break missingId;
      }

      // Throws ClassCastException instead of returning if the root is not a RelativeLayout, even
      // though every child was found.
      return new FragmentChatMatchedMemberListBinding((RelativeLayout) rootView, fragmentRecyclerView,
          ivLock, ivTip, llBg, matchedLogo, rlTips, sl, tvDesc, tvMatchedMessage, tvTitle, viewLock,
          viewLockContent);
    }
    // getResourceName returns "package:type/entry". A missing title would be reported as "Missing
    // required view with ID: com.seldanex.android:id/tvTitle".
    String missingId = rootView.getResources().getResourceName(id);
    // The String reuses the block label's name, which Java allows because labels have their own
    // namespace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

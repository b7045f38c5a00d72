/*
 * Binds the views of the fragment_likeme_list layout to 28 typed public fields, so callers reach
 * each child without their own lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind can also be called directly on a tree that was inflated elsewhere. bind looks
 * up every required child by id in a fixed order and passes them all to the private constructor. A
 * binding never changes once built, and getRoot returns the layout's top-level RelativeLayout. A
 * missing child makes bind throw rather than return a partly filled binding.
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

/**
 * Instances come only from bind because the constructor is private, so every public field below
 * has passed a null check before it is stored.
 */
public final class FragmentLikemeListBinding implements ViewBinding {
  /**
   * bind casts the supplied view to RelativeLayout. A layout whose top element has another type
   * therefore fails with ClassCastException, not with the missing-view message.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView fragmentRecyclerView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivEmptyChatButton;

  @NonNull
  public final ImageView ivHiddenChatButton;

  @NonNull
  public final ImageView ivHiddenIcon;

  @NonNull
  public final ImageView ivHiddenPic;

  @NonNull
  public final ImageView ivHiddenPicPlaceHolder;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final RelativeLayout rlBubble;

  @NonNull
  public final RelativeLayout rlEmptyButton;

  @NonNull
  public final RelativeLayout rlEmptyIconView;

  @NonNull
  public final RelativeLayout rlEmptyView;

  @NonNull
  public final RelativeLayout rlHeartView;

  @NonNull
  public final RelativeLayout rlHiddenChatButton;

  @NonNull
  public final RelativeLayout rlHiddenIconView;

  @NonNull
  public final RelativeLayout rlHiddenView;

  @NonNull
  public final RelativeLayout rlTips;

  @NonNull
  public final SwipeRefreshLayout sl;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvEmptyAction;

  @NonNull
  public final TextView tvHiddenNum;

  @NonNull
  public final TextView tvHiddneMessage1;

  @NonNull
  public final TextView tvHiddneMessage2;

  @NonNull
  public final TextView tvLikeMeMessage;

  @NonNull
  public final RelativeLayout viewLock;

  @NonNull
  public final LinearLayout viewLockContent;

  /**
   * Stores the views exactly as bind found them. Many parameters share a type, so a swapped pair
   * at the single call in bind would still compile but would wire the wrong view to a field.
   */
  private FragmentLikemeListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView fragmentRecyclerView, @NonNull ImageView ivEmpty,
      @NonNull ImageView ivEmptyChatButton, @NonNull ImageView ivHiddenChatButton,
      @NonNull ImageView ivHiddenIcon, @NonNull ImageView ivHiddenPic,
      @NonNull ImageView ivHiddenPicPlaceHolder, @NonNull ImageView ivLock,
      @NonNull ImageView ivTip, @NonNull LinearLayout llBg, @NonNull RelativeLayout rlBubble,
      @NonNull RelativeLayout rlEmptyButton, @NonNull RelativeLayout rlEmptyIconView,
      @NonNull RelativeLayout rlEmptyView, @NonNull RelativeLayout rlHeartView,
      @NonNull RelativeLayout rlHiddenChatButton, @NonNull RelativeLayout rlHiddenIconView,
      @NonNull RelativeLayout rlHiddenView, @NonNull RelativeLayout rlTips,
      @NonNull SwipeRefreshLayout sl, @NonNull TextView tvAction, @NonNull TextView tvEmptyAction,
      @NonNull TextView tvHiddenNum, @NonNull TextView tvHiddneMessage1,
      @NonNull TextView tvHiddneMessage2, @NonNull TextView tvLikeMeMessage,
      @NonNull RelativeLayout viewLock, @NonNull LinearLayout viewLockContent) {
    this.rootView = rootView;
    this.fragmentRecyclerView = fragmentRecyclerView;
    this.ivEmpty = ivEmpty;
    this.ivEmptyChatButton = ivEmptyChatButton;
    this.ivHiddenChatButton = ivHiddenChatButton;
    this.ivHiddenIcon = ivHiddenIcon;
    this.ivHiddenPic = ivHiddenPic;
    this.ivHiddenPicPlaceHolder = ivHiddenPicPlaceHolder;
    this.ivLock = ivLock;
    this.ivTip = ivTip;
    this.llBg = llBg;
    this.rlBubble = rlBubble;
    this.rlEmptyButton = rlEmptyButton;
    this.rlEmptyIconView = rlEmptyIconView;
    this.rlEmptyView = rlEmptyView;
    this.rlHeartView = rlHeartView;
    this.rlHiddenChatButton = rlHiddenChatButton;
    this.rlHiddenIconView = rlHiddenIconView;
    this.rlHiddenView = rlHiddenView;
    this.rlTips = rlTips;
    this.sl = sl;
    this.tvAction = tvAction;
    this.tvEmptyAction = tvEmptyAction;
    this.tvHiddenNum = tvHiddenNum;
    this.tvHiddneMessage1 = tvHiddneMessage1;
    this.tvHiddneMessage2 = tvHiddneMessage2;
    this.tvLikeMeMessage = tvLikeMeMessage;
    this.viewLock = viewLock;
    this.viewLockContent = viewLockContent;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has no container to build layout params for the root. The
   * root's own layout_ attributes stay unapplied until some container adds the view.
   */
  @NonNull
  public static FragmentLikemeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentLikemeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build the root's layout params, but never attaches. When
    // attaching, LayoutInflater returns the parent instead of the inflated root, and bind needs
    // the root itself.
    View root = inflater.inflate(R.layout.fragment_likeme_list, parent, false);
    if (attachToParent) {
      // Adding the view by hand gives the same attached result while root keeps pointing at the
      // inflated layout.
      parent.addView(root);
    }
    // addView runs before bind. If attachToParent is true and a child is missing, the view is
    // already in parent when the exception leaves this method.
    return bind(root);
  }

  /**
   * Checks every required child before building anything and keeps no static state. Calling it
   * twice on the same tree yields two bindings that hold the same view objects.
   */
  @NonNull
  public static FragmentLikemeListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block is the only route to the throw below. Each failed lookup leaves the block
    // with break, while the success path leaves with return.
    missingId: {
      // The order of these checks decides which id is named when several views are absent. For
      // example, if ivLock and tvAction are both missing, id still holds R.id.ivLock when its
      // break runs.
      id = R.id.fragment_recycler_view;
      // ViewBindings.findChildViewById looks among rootView's descendants, skipping rootView
      // itself, and returns null when nothing matches. The generic result is cast to the declared
      // type, so a view with the right id but the wrong class fails here with ClassCastException
      // instead of taking the null branch.
      RecyclerView fragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecyclerView == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ivEmptyChatButton;
      ImageView ivEmptyChatButton = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyChatButton == null) {
        break missingId;
      }

      id = R.id.ivHiddenChatButton;
      ImageView ivHiddenChatButton = ViewBindings.findChildViewById(rootView, id);
      if (ivHiddenChatButton == null) {
        break missingId;
      }

      id = R.id.ivHiddenIcon;
      ImageView ivHiddenIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHiddenIcon == null) {
        break missingId;
      }

      id = R.id.ivHiddenPic;
      ImageView ivHiddenPic = ViewBindings.findChildViewById(rootView, id);
      if (ivHiddenPic == null) {
        break missingId;
      }

      id = R.id.ivHiddenPicPlaceHolder;
      ImageView ivHiddenPicPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivHiddenPicPlaceHolder == null) {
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

      id = R.id.rlBubble;
      RelativeLayout rlBubble = ViewBindings.findChildViewById(rootView, id);
      if (rlBubble == null) {
        break missingId;
      }

      id = R.id.rlEmptyButton;
      RelativeLayout rlEmptyButton = ViewBindings.findChildViewById(rootView, id);
      if (rlEmptyButton == null) {
        break missingId;
      }

      id = R.id.rlEmptyIconView;
      RelativeLayout rlEmptyIconView = ViewBindings.findChildViewById(rootView, id);
      if (rlEmptyIconView == null) {
        break missingId;
      }

      id = R.id.rlEmptyView;
      RelativeLayout rlEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (rlEmptyView == null) {
        break missingId;
      }

      id = R.id.rlHeartView;
      RelativeLayout rlHeartView = ViewBindings.findChildViewById(rootView, id);
      if (rlHeartView == null) {
        break missingId;
      }

      id = R.id.rlHiddenChatButton;
      RelativeLayout rlHiddenChatButton = ViewBindings.findChildViewById(rootView, id);
      if (rlHiddenChatButton == null) {
        break missingId;
      }

      id = R.id.rlHiddenIconView;
      RelativeLayout rlHiddenIconView = ViewBindings.findChildViewById(rootView, id);
      if (rlHiddenIconView == null) {
        break missingId;
      }

      id = R.id.rlHiddenView;
      RelativeLayout rlHiddenView = ViewBindings.findChildViewById(rootView, id);
      if (rlHiddenView == null) {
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

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvEmptyAction;
      TextView tvEmptyAction = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyAction == null) {
        break missingId;
      }

      id = R.id.tvHiddenNum;
      TextView tvHiddenNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHiddenNum == null) {
        break missingId;
      }

      id = R.id.tvHiddneMessage1;
      TextView tvHiddneMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHiddneMessage1 == null) {
        break missingId;
      }

      id = R.id.tvHiddneMessage2;
      TextView tvHiddneMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHiddneMessage2 == null) {
        break missingId;
      }

      id = R.id.tvLikeMeMessage;
      TextView tvLikeMeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeMeMessage == null) {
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

      // Reached only when all 28 lookups returned non-null. The cast of rootView is checked only
      // here, after every child was found.
      return new FragmentLikemeListBinding((RelativeLayout) rootView, fragmentRecyclerView, ivEmpty,
          ivEmptyChatButton, ivHiddenChatButton, ivHiddenIcon, ivHiddenPic, ivHiddenPicPlaceHolder,
          ivLock, ivTip, llBg, rlBubble, rlEmptyButton, rlEmptyIconView, rlEmptyView, rlHeartView,
          rlHiddenChatButton, rlHiddenIconView, rlHiddenView, rlTips, sl, tvAction, tvEmptyAction,
          tvHiddenNum, tvHiddneMessage1, tvHiddneMessage2, tvLikeMeMessage, viewLock,
          viewLockContent);
    }
    // Turns the failing id into its full resource name, for example
    // "com.seldanex.android:id/ivTip", so the message names the layout entry instead of a raw
    // integer. Only the first missing view is reported, even when several are absent. The label
    // and this local are both called missingId; Java keeps labels and variables in separate
    // namespaces, so this compiles.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

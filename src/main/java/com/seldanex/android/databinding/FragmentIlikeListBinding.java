/*
 * Resolves fourteen child views of the fragment_ilike_list layout, whose root is a RelativeLayout,
 * into typed fields. Callers either inflate the layout, optionally adding it to a parent, or pass
 * an existing root straight to bind; both routes end in bind. bind searches for the children by id
 * one after another in declaration order and throws a NullPointerException naming the first id it
 * cannot find, so a returned binding always has all fourteen fields set. The instance holds only
 * these view references and never changes after construction.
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

public final class FragmentIlikeListBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout; unlike the child fields it is not public.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView fragmentRecyclerView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final RelativeLayout rlTips;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final SwipeRefreshLayout sl;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvILikeMessage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout viewLock;

  @NonNull
  public final LinearLayout viewLockContent;

  /**
   * Private, so the only caller is bind, which has already checked each argument; the constructor
   * copies them into final fields with no checks of its own.
   */
  private FragmentIlikeListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView fragmentRecyclerView, @NonNull ImageView ivEmpty,
      @NonNull ImageView ivLock, @NonNull ImageView ivTip, @NonNull LinearLayout llBg,
      @NonNull LinearLayout llEmptyView, @NonNull RelativeLayout rlTips,
      @NonNull RelativeLayout rlTitle, @NonNull SwipeRefreshLayout sl, @NonNull TextView tvEmpty,
      @NonNull TextView tvILikeMessage, @NonNull TextView tvTitle,
      @NonNull RelativeLayout viewLock, @NonNull LinearLayout viewLockContent) {
    this.rootView = rootView;
    this.fragmentRecyclerView = fragmentRecyclerView;
    this.ivEmpty = ivEmpty;
    this.ivLock = ivLock;
    this.ivTip = ivTip;
    this.llBg = llBg;
    this.llEmptyView = llEmptyView;
    this.rlTips = rlTips;
    this.rlTitle = rlTitle;
    this.sl = sl;
    this.tvEmpty = tvEmpty;
    this.tvILikeMessage = tvILikeMessage;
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
  public static FragmentIlikeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root's XML layout attributes have no parent to
    // create layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIlikeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false; parent, when present, only provides layout params, and
    // attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_ilike_list, parent, false);
    // When true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIlikeListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each search the id is stored in id, so a break out of this block leaves it equal to
    // the id that was not found. A complete set returns from inside and never reaches the code
    // after the block.
    missingId: {
      id = R.id.fragment_recycler_view;
      // findChildViewById looks among rootView's descendants and yields null instead of throwing
      // when the id is absent, which lets each check below break out.
      RecyclerView fragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecyclerView == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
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

      id = R.id.llEmptyView;
      LinearLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.rlTips;
      RelativeLayout rlTips = ViewBindings.findChildViewById(rootView, id);
      if (rlTips == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.sl;
      SwipeRefreshLayout sl = ViewBindings.findChildViewById(rootView, id);
      if (sl == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvILikeMessage;
      TextView tvILikeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvILikeMessage == null) {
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

      // Casting to RelativeLayout can still fail with a ClassCastException if a different view
      // type is passed to bind, even after all fourteen searches succeed.
      return new FragmentIlikeListBinding((RelativeLayout) rootView, fragmentRecyclerView, ivEmpty,
          ivLock, ivTip, llBg, llEmptyView, rlTips, rlTitle, sl, tvEmpty, tvILikeMessage, tvTitle,
          viewLock, viewLockContent);
    }
    // getResourceName gives the 'package:type/entry' form; if only viewLockContent were absent,
    // the message would end in ':id/viewLockContent'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

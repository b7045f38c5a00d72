/*
 * Holds typed references to the fragment_chat_detail layout's root RelativeLayout and eight public
 * views: seven are found by id, and one, parent, is the root itself. Each inflate overload builds
 * the tree and passes it to bind, which checks the seven children in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. Only a fully bound set reaches the
 * private constructor.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentChatDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView fragmentRecyclerView;

  @NonNull
  public final LinearLayout llOption;

  /**
   * Taken from the root rather than looked up, because ViewBindings.findChildViewById searches
   * only among the root's descendants; it is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final SwipeRefreshLayout sl;

  @NonNull
  public final TextView tvNotSuitable;

  @NonNull
  public final TextView tvRemoveMsg;

  @NonNull
  public final TextView tvReportMsg;

  /**
   * Typed as plain View, so a view of any class under id viewClick satisfies the lookup.
   */
  @NonNull
  public final View viewClick;

  private FragmentChatDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView fragmentRecyclerView, @NonNull LinearLayout llOption,
      @NonNull RelativeLayout parent, @NonNull SwipeRefreshLayout sl,
      @NonNull TextView tvNotSuitable, @NonNull TextView tvRemoveMsg, @NonNull TextView tvReportMsg,
      @NonNull View viewClick) {
    this.rootView = rootView;
    this.fragmentRecyclerView = fragmentRecyclerView;
    this.llOption = llOption;
    this.parent = parent;
    this.sl = sl;
    this.tvNotSuitable = tvNotSuitable;
    this.tvRemoveMsg = tvRemoveMsg;
    this.tvReportMsg = tvReportMsg;
    this.viewClick = viewClick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root's layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the inflated layout rather than parent; the
    // addView below does the attaching, and it needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_chat_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // A failed lookup breaks out with id still set to that lookup, and only the code after the
    // block reports it. A root that is not a RelativeLayout throws ClassCastException at the
    // parent cast, after the first two lookups have succeeded.
    missingId: {
      id = R.id.fragment_recycler_view;
      RecyclerView fragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecyclerView == null) {
        break missingId;
      }

      id = R.id.llOption;
      LinearLayout llOption = ViewBindings.findChildViewById(rootView, id);
      if (llOption == null) {
        break missingId;
      }

      // The "parent" view is the root layout itself.
      RelativeLayout parent = (RelativeLayout) rootView;

      id = R.id.sl;
      SwipeRefreshLayout sl = ViewBindings.findChildViewById(rootView, id);
      if (sl == null) {
        break missingId;
      }

      id = R.id.tvNotSuitable;
      TextView tvNotSuitable = ViewBindings.findChildViewById(rootView, id);
      if (tvNotSuitable == null) {
        break missingId;
      }

      id = R.id.tvRemoveMsg;
      TextView tvRemoveMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveMsg == null) {
        break missingId;
      }

      id = R.id.tvReportMsg;
      TextView tvReportMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvReportMsg == null) {
        break missingId;
      }

      id = R.id.viewClick;
      View viewClick = ViewBindings.findChildViewById(rootView, id);
      if (viewClick == null) {
        break missingId;
      }

      // Both constructor arguments that come from rootView are the same object, already cast once
      // for parent.
      return new FragmentChatDetailBinding((RelativeLayout) rootView, fragmentRecyclerView,
          llOption, parent, sl, tvNotSuitable, tvRemoveMsg, tvReportMsg, viewClick);
    }
    // If tvReportMsg were the first missing view, id would hold R.id.tvReportMsg here and the
    // message would end in id/tvReportMsg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

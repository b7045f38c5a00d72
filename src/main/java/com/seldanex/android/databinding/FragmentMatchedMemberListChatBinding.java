/*
 * Binds the fragment_matched_member_list_chat layout's seven required children to typed fields.
 * inflate builds the tree and passes its root to bind, which checks each child by id in a fixed
 * order. Only when all seven are found does the private constructor store them. getRoot returns
 * the top-level RelativeLayout, and a missing child ends bind with a NullPointerException naming
 * that id.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class FragmentMatchedMemberListChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView fragmentRecyclerView;

  /**
   * This field and its lookup are typed RelativeLayout. The element with id llTitle must therefore
   * be a RelativeLayout, or bind fails with ClassCastException instead of the missing-view
   * message.
   */
  @NonNull
  public final RelativeLayout llTitle;

  @NonNull
  public final RelativeLayout progressLayout2;

  @NonNull
  public final RelativeLayout rlMark;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvMatchedCount;

  @NonNull
  public final TextView tvTitle;

  private FragmentMatchedMemberListChatBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView fragmentRecyclerView, @NonNull RelativeLayout llTitle,
      @NonNull RelativeLayout progressLayout2, @NonNull RelativeLayout rlMark,
      @NonNull TextView tvMark, @NonNull TextView tvMatchedCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fragmentRecyclerView = fragmentRecyclerView;
    this.llTitle = llTitle;
    this.progressLayout2 = progressLayout2;
    this.rlMark = rlMark;
    this.tvMark = tvMark;
    this.tvMatchedCount = tvMatchedCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchedMemberListChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchedMemberListChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so root is the layout's own top view. The attach below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_matched_member_list_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchedMemberListChatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fragment_recycler_view;
      RecyclerView fragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecyclerView == null) {
        break missingId;
      }

      id = R.id.llTitle;
      RelativeLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      // Looked up under R.id.progress_layout2, the one id here whose spelling differs from its
      // field.
      id = R.id.progress_layout2;
      RelativeLayout progressLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout2 == null) {
        break missingId;
      }

      id = R.id.rlMark;
      RelativeLayout rlMark = ViewBindings.findChildViewById(rootView, id);
      if (rlMark == null) {
        break missingId;
      }

      id = R.id.tvMark;
      TextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tvMatchedCount;
      TextView tvMatchedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchedCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root is cast, not looked up, so a top
      // view that is not a RelativeLayout fails here with ClassCastException.
      return new FragmentMatchedMemberListChatBinding((RelativeLayout) rootView, fragmentRecyclerView,
          llTitle, progressLayout2, rlMark, tvMark, tvMatchedCount, tvTitle);
    }
    // Only the first missing id is named, as a full resource name such as
    // "com.seldanex.android:id/tvTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the activity_yes_no layout, which has 24 required child views: two buttons, six
 * ImageViews, three TextViews, several LinearLayouts and RelativeLayouts, a RecyclerView, a
 * SwipeFlingAdapterView and a SwipeRefreshLayout. inflate builds the tree from
 * R.layout.activity_yes_no and passes its root to bind. bind looks up each view by id in the same
 * order as the fields and hands them all to the private constructor. Any absent id ends the
 * lookups and raises a NullPointerException naming it, so callers get either a fully populated
 * binding or none.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

import et.android.library.customview.tindercard.SwipeFlingAdapterView;

public final class ActivityYesNoBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is distinct from yesnoParent and emptyViewContainer, which are
   * RelativeLayouts found under it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnSearchAgain;

  @NonNull
  public final Button btnShowTutorial;

  @NonNull
  public final RelativeLayout emptyViewContainer;

  @NonNull
  public final FrameLayout flYesNo;

  /**
   * The field name is the camel-cased id fragment_recycler_view; gridviewLayout and yesnoParent
   * come from gridview_layout and yesno_parent the same way.
   */
  @NonNull
  public final RecyclerView fragmentRecyclerView;

  /**
   * The view with id frame must be a SwipeFlingAdapterView; a view of another type fails with
   * ClassCastException at its lookup, not with the missing-id exception.
   */
  @NonNull
  public final SwipeFlingAdapterView frame;

  @NonNull
  public final LinearLayout gridviewLayout;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivEmptyLogo;

  @NonNull
  public final ImageView ivReverse;

  @NonNull
  public final ImageView left;

  @NonNull
  public final TextView likedMe;

  @NonNull
  public final LinearLayout llButtonYesNo;

  @NonNull
  public final ImageView right;

  /**
   * rlButton0 to rlButton4 are five separate ids, each looked up and required on its own, so
   * removing any one of them from the layout makes bind throw.
   */
  @NonNull
  public final RelativeLayout rlButton0;

  @NonNull
  public final RelativeLayout rlButton1;

  @NonNull
  public final RelativeLayout rlButton2;

  @NonNull
  public final RelativeLayout rlButton3;

  @NonNull
  public final RelativeLayout rlButton4;

  @NonNull
  public final SwipeRefreshLayout sl;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView txtAudioBadge;

  @NonNull
  public final RelativeLayout yesnoParent;

  /**
   * The 25 parameters are positional and many share a type: eight RelativeLayouts including the
   * root, six ImageViews and three TextViews. An argument swapped at the call in bind still
   * compiles and silently binds the wrong view to a field.
   */
  private ActivityYesNoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnSearchAgain, @NonNull Button btnShowTutorial,
      @NonNull RelativeLayout emptyViewContainer, @NonNull FrameLayout flYesNo,
      @NonNull RecyclerView fragmentRecyclerView, @NonNull SwipeFlingAdapterView frame,
      @NonNull LinearLayout gridviewLayout, @NonNull ImageView ivAudio, @NonNull ImageView ivChat,
      @NonNull ImageView ivEmptyLogo, @NonNull ImageView ivReverse, @NonNull ImageView left,
      @NonNull TextView likedMe, @NonNull LinearLayout llButtonYesNo, @NonNull ImageView right,
      @NonNull RelativeLayout rlButton0, @NonNull RelativeLayout rlButton1,
      @NonNull RelativeLayout rlButton2, @NonNull RelativeLayout rlButton3,
      @NonNull RelativeLayout rlButton4, @NonNull SwipeRefreshLayout sl, @NonNull TextView tvEmpty,
      @NonNull TextView txtAudioBadge, @NonNull RelativeLayout yesnoParent) {
    this.rootView = rootView;
    this.btnSearchAgain = btnSearchAgain;
    this.btnShowTutorial = btnShowTutorial;
    this.emptyViewContainer = emptyViewContainer;
    this.flYesNo = flYesNo;
    this.fragmentRecyclerView = fragmentRecyclerView;
    this.frame = frame;
    this.gridviewLayout = gridviewLayout;
    this.ivAudio = ivAudio;
    this.ivChat = ivChat;
    this.ivEmptyLogo = ivEmptyLogo;
    this.ivReverse = ivReverse;
    this.left = left;
    this.likedMe = likedMe;
    this.llButtonYesNo = llButtonYesNo;
    this.right = right;
    this.rlButton0 = rlButton0;
    this.rlButton1 = rlButton1;
    this.rlButton2 = rlButton2;
    this.rlButton3 = rlButton3;
    this.rlButton4 = rlButton4;
    this.sl = sl;
    this.tvEmpty = tvEmpty;
    this.txtAudioBadge = txtAudioBadge;
    this.yesnoParent = yesnoParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYesNoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYesNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the inflater never attaches; the parent only feeds layout params,
    // and attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_yes_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYesNoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Lookup order is the field order, and the first failure wins: if both ivChat and tvEmpty
      // are missing, the message names only ivChat, because the block exits before tvEmpty is
      // searched.
      id = R.id.btnSearchAgain;
      AppCompatButton btnSearchAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchAgain == null) {
        break missingId;
      }

      id = R.id.btnShowTutorial;
      Button btnShowTutorial = ViewBindings.findChildViewById(rootView, id);
      if (btnShowTutorial == null) {
        break missingId;
      }

      id = R.id.emptyViewContainer;
      RelativeLayout emptyViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewContainer == null) {
        break missingId;
      }

      id = R.id.flYesNo;
      FrameLayout flYesNo = ViewBindings.findChildViewById(rootView, id);
      if (flYesNo == null) {
        break missingId;
      }

      id = R.id.fragment_recycler_view;
      RecyclerView fragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecyclerView == null) {
        break missingId;
      }

      id = R.id.frame;
      SwipeFlingAdapterView frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.gridview_layout;
      LinearLayout gridviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridviewLayout == null) {
        break missingId;
      }

      id = R.id.ivAudio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.ivChat;
      ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.ivEmptyLogo;
      ImageView ivEmptyLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyLogo == null) {
        break missingId;
      }

      id = R.id.ivReverse;
      ImageView ivReverse = ViewBindings.findChildViewById(rootView, id);
      if (ivReverse == null) {
        break missingId;
      }

      id = R.id.left;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.likedMe;
      TextView likedMe = ViewBindings.findChildViewById(rootView, id);
      if (likedMe == null) {
        break missingId;
      }

      id = R.id.llButtonYesNo;
      LinearLayout llButtonYesNo = ViewBindings.findChildViewById(rootView, id);
      if (llButtonYesNo == null) {
        break missingId;
      }

      id = R.id.right;
      ImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.rlButton0;
      RelativeLayout rlButton0 = ViewBindings.findChildViewById(rootView, id);
      if (rlButton0 == null) {
        break missingId;
      }

      id = R.id.rlButton1;
      RelativeLayout rlButton1 = ViewBindings.findChildViewById(rootView, id);
      if (rlButton1 == null) {
        break missingId;
      }

      id = R.id.rlButton2;
      RelativeLayout rlButton2 = ViewBindings.findChildViewById(rootView, id);
      if (rlButton2 == null) {
        break missingId;
      }

      id = R.id.rlButton3;
      RelativeLayout rlButton3 = ViewBindings.findChildViewById(rootView, id);
      if (rlButton3 == null) {
        break missingId;
      }

      id = R.id.rlButton4;
      RelativeLayout rlButton4 = ViewBindings.findChildViewById(rootView, id);
      if (rlButton4 == null) {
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

      id = R.id.txtAudioBadge;
      TextView txtAudioBadge = ViewBindings.findChildViewById(rootView, id);
      if (txtAudioBadge == null) {
        break missingId;
      }

      // yesno_parent is the last lookup, so reaching the constructor below means all 24 lookups
      // returned non-null views.
      id = R.id.yesno_parent;
      RelativeLayout yesnoParent = ViewBindings.findChildViewById(rootView, id);
      if (yesnoParent == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a RelativeLayout, and the argument order
      // must match the constructor exactly.
      return new ActivityYesNoBinding((RelativeLayout) rootView, btnSearchAgain, btnShowTutorial,
          emptyViewContainer, flYesNo, fragmentRecyclerView, frame, gridviewLayout, ivAudio, ivChat,
          ivEmptyLogo, ivReverse, left, likedMe, llButtonYesNo, right, rlButton0, rlButton1,
          rlButton2, rlButton3, rlButton4, sl, tvEmpty, txtAudioBadge, yesnoParent);
    }
    // Only a break reaches here, with id left at the failed lookup; getResourceName turns it into
    // the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

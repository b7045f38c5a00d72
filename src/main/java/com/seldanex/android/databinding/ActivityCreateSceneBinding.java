/*
 * Gives typed, non-null access to the views of the activity_create_scene layout, covering a
 * toolbar, a tips area and three card-and-list sections. Control runs from inflate to bind: the
 * layout is inflated, optionally attached to a parent, and then bind resolves nineteen child ids
 * in a fixed order before calling the private constructor. A failed lookup stops the sequence and
 * raises a NullPointerException naming that id, so a returned binding never holds a null view. The
 * root must be a RelativeLayout; it is both getRoot and the parentLayout field.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

/**
 *
 * This class Represent Activity Holds View For Create Scene Activity
 *
 */
public final class ActivityCreateSceneBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; parentLayout refers to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvCreateSceneEvent;

  @NonNull
  public final CardView cvCreateSceneLocation;

  @NonNull
  public final CardView cvCreateSceneTime;

  @NonNull
  public final ImageView ivActionBack;

  @NonNull
  public final ImageView ivCreateSceneTitle;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final TextView myToolbarTitle;

  /**
   * Not found by id: bind fills it by casting the root, so it is always identical to rootView.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final RecyclerView recyclerViewEvent;

  @NonNull
  public final RecyclerView recyclerViewLocation;

  @NonNull
  public final RecyclerView recyclerViewTime;

  @NonNull
  public final RelativeLayout rlButton;

  @NonNull
  public final RelativeLayout rlTips;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCreateEventTitle;

  @NonNull
  public final TextView tvCreateLocationTitle;

  @NonNull
  public final TextView tvCreateTimeTitle;

  @NonNull
  public final TextView tvTips;

  /**
   * Typed as plain View, so any view class at the viewTipsBg id satisfies the lookup.
   */
  @NonNull
  public final View viewTipsBg;

  /**
   * Private so that only bind, after checking every view for null, can create an instance.
   */
  private ActivityCreateSceneBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvCreateSceneEvent, @NonNull CardView cvCreateSceneLocation,
      @NonNull CardView cvCreateSceneTime, @NonNull ImageView ivActionBack,
      @NonNull ImageView ivCreateSceneTitle, @NonNull ImageView ivTips,
      @NonNull TextView myToolbarTitle, @NonNull RelativeLayout parentLayout,
      @NonNull RecyclerView recyclerViewEvent, @NonNull RecyclerView recyclerViewLocation,
      @NonNull RecyclerView recyclerViewTime, @NonNull RelativeLayout rlButton,
      @NonNull RelativeLayout rlTips, @NonNull ScrollView scrollView, @NonNull Toolbar toolbar,
      @NonNull TextView tvCreateEventTitle, @NonNull TextView tvCreateLocationTitle,
      @NonNull TextView tvCreateTimeTitle, @NonNull TextView tvTips, @NonNull View viewTipsBg) {
    this.rootView = rootView;
    this.cvCreateSceneEvent = cvCreateSceneEvent;
    this.cvCreateSceneLocation = cvCreateSceneLocation;
    this.cvCreateSceneTime = cvCreateSceneTime;
    this.ivActionBack = ivActionBack;
    this.ivCreateSceneTitle = ivCreateSceneTitle;
    this.ivTips = ivTips;
    this.myToolbarTitle = myToolbarTitle;
    this.parentLayout = parentLayout;
    this.recyclerViewEvent = recyclerViewEvent;
    this.recyclerViewLocation = recyclerViewLocation;
    this.recyclerViewTime = recyclerViewTime;
    this.rlButton = rlButton;
    this.rlTips = rlTips;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvCreateEventTitle = tvCreateEventTitle;
    this.tvCreateLocationTitle = tvCreateLocationTitle;
    this.tvCreateTimeTitle = tvCreateTimeTitle;
    this.tvTips = tvTips;
    this.viewTipsBg = viewTipsBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment; the root then has no parent layout
   * params.
   */
  @NonNull
  public static ActivityCreateSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is passed to bind; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.activity_create_scene, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup either succeeds or breaks out of the block, so the order of the steps decides
   * which id is reported when several are missing.
   */
  @NonNull
  public static ActivityCreateSceneBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the code after the block can name the view that was
    // missing.
    int id;
    // A break jumps past the return at the end of this block straight to the exception code.
    missingId: {
      id = R.id.cvCreateSceneEvent;
      // findChildViewById searches the children of rootView and gives null on no match; a view of
      // another class at that id fails the cast on assignment.
      CardView cvCreateSceneEvent = ViewBindings.findChildViewById(rootView, id);
      if (cvCreateSceneEvent == null) {
        break missingId;
      }

      id = R.id.cvCreateSceneLocation;
      CardView cvCreateSceneLocation = ViewBindings.findChildViewById(rootView, id);
      if (cvCreateSceneLocation == null) {
        break missingId;
      }

      id = R.id.cvCreateSceneTime;
      CardView cvCreateSceneTime = ViewBindings.findChildViewById(rootView, id);
      if (cvCreateSceneTime == null) {
        break missingId;
      }

      id = R.id.ivActionBack;
      ImageView ivActionBack = ViewBindings.findChildViewById(rootView, id);
      if (ivActionBack == null) {
        break missingId;
      }

      id = R.id.ivCreateSceneTitle;
      ImageView ivCreateSceneTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateSceneTitle == null) {
        break missingId;
      }

      id = R.id.ivTips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      // The layout id is my_toolbar_title, while the field is myToolbarTitle; the id is what is
      // searched.
      id = R.id.my_toolbar_title;
      TextView myToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (myToolbarTitle == null) {
        break missingId;
      }

      // Cast rather than looked up, so a layout whose root is not a RelativeLayout fails here with
      // ClassCastException.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.recyclerViewEvent;
      RecyclerView recyclerViewEvent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewEvent == null) {
        break missingId;
      }

      id = R.id.recyclerViewLocation;
      RecyclerView recyclerViewLocation = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLocation == null) {
        break missingId;
      }

      id = R.id.recyclerViewTime;
      RecyclerView recyclerViewTime = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTime == null) {
        break missingId;
      }

      id = R.id.rlButton;
      RelativeLayout rlButton = ViewBindings.findChildViewById(rootView, id);
      if (rlButton == null) {
        break missingId;
      }

      id = R.id.rlTips;
      RelativeLayout rlTips = ViewBindings.findChildViewById(rootView, id);
      if (rlTips == null) {
        break missingId;
      }

      // This layout uses the id scrollView, so its lookup depends on that exact id name.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The AndroidX Toolbar class from appcompat is expected at this id; a different Toolbar
      // class there fails the cast.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCreateEventTitle;
      TextView tvCreateEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateEventTitle == null) {
        break missingId;
      }

      id = R.id.tvCreateLocationTitle;
      TextView tvCreateLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateLocationTitle == null) {
        break missingId;
      }

      id = R.id.tvCreateTimeTitle;
      TextView tvCreateTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.viewTipsBg;
      View viewTipsBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTipsBg == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed; the root is passed both as rootView and as
      // parentLayout.
      return new ActivityCreateSceneBinding((RelativeLayout) rootView, cvCreateSceneEvent,
          cvCreateSceneLocation, cvCreateSceneTime, ivActionBack, ivCreateSceneTitle, ivTips,
          myToolbarTitle, parentLayout, recyclerViewEvent, recyclerViewLocation, recyclerViewTime,
          rlButton, rlTips, scrollView, toolbar, tvCreateEventTitle, tvCreateLocationTitle,
          tvCreateTimeTitle, tvTips, viewTipsBg);
    }
    // Example: if every lookup through rlButton succeeds but rlTips is absent, id is still
    // R.id.rlTips, so the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_create_story layout to typed, non-null fields, so callers reach its views
 * without their own id lookups. Either inflate overload inflates the layout and passes the root to
 * bind. bind looks up each required child by id in a fixed order, throws on the first one absent,
 * and only then calls the private constructor. The instance holds no other state and is never
 * updated, so its fields are the views that existed when bind ran. getRoot and parentLayout refer
 * to the same RelativeLayout object.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * The constructor is private, so instances come only from bind, and every field is final and set
 * exactly once.
 */
public final class ActivityCreateStoryBinding implements ViewBinding {
  /**
   * The layout's root, kept private and exposed through getRoot as ViewBinding requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvCreateSceneItem;

  @NonNull
  public final CardView cvCreateSceneLocation;

  @NonNull
  public final CardView cvCreateSceneStory;

  @NonNull
  public final CardView cvCreateSceneTime;

  @NonNull
  public final EditText etStory;

  @NonNull
  public final ImageView ivActionBack;

  @NonNull
  public final ImageView ivCreateSceneTitle;

  @NonNull
  public final LinearLayout llCreateItemTitle;

  @NonNull
  public final LinearLayout llDropDownList;

  @NonNull
  public final LinearLayout llSceneItemCatParent;

  @NonNull
  public final TextView myToolbarTitle;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root rather than by
   * searching for a child with an id.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final RecyclerView recyclerViewItem;

  @NonNull
  public final RecyclerView recyclerViewLocation;

  @NonNull
  public final RecyclerView recyclerViewTime;

  @NonNull
  public final RelativeLayout rlButton;

  /**
   * rlSceneItemCat1 through rlSceneItemCat5 are five separate required views, and bind fails if
   * any one of them is absent.
   */
  @NonNull
  public final RelativeLayout rlSceneItemCat1;

  @NonNull
  public final RelativeLayout rlSceneItemCat2;

  @NonNull
  public final RelativeLayout rlSceneItemCat3;

  @NonNull
  public final RelativeLayout rlSceneItemCat4;

  @NonNull
  public final RelativeLayout rlSceneItemCat5;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvCreateItemSubTitle;

  @NonNull
  public final TextView tvCreateItemTitle;

  @NonNull
  public final TextView tvCreateLocationTitle;

  @NonNull
  public final TextView tvCreateStoryTitle;

  @NonNull
  public final TextView tvCreateTimeTitle;

  @NonNull
  public final TextView tvStorySubTitle;

  /**
   * Only stores references, with no null checks of its own, because bind has already checked every
   * argument. Many parameters share a type, so a swapped argument would still compile but would
   * point a field at the wrong view; keep this order in step with the call in bind.
   */
  private ActivityCreateStoryBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvCreateSceneItem, @NonNull CardView cvCreateSceneLocation,
      @NonNull CardView cvCreateSceneStory, @NonNull CardView cvCreateSceneTime,
      @NonNull EditText etStory, @NonNull ImageView ivActionBack,
      @NonNull ImageView ivCreateSceneTitle, @NonNull LinearLayout llCreateItemTitle,
      @NonNull LinearLayout llDropDownList, @NonNull LinearLayout llSceneItemCatParent,
      @NonNull TextView myToolbarTitle, @NonNull RelativeLayout parentLayout,
      @NonNull RecyclerView recyclerViewItem, @NonNull RecyclerView recyclerViewLocation,
      @NonNull RecyclerView recyclerViewTime, @NonNull RelativeLayout rlButton,
      @NonNull RelativeLayout rlSceneItemCat1, @NonNull RelativeLayout rlSceneItemCat2,
      @NonNull RelativeLayout rlSceneItemCat3, @NonNull RelativeLayout rlSceneItemCat4,
      @NonNull RelativeLayout rlSceneItemCat5, @NonNull ScrollView scrollView,
      @NonNull Toolbar toolbar, @NonNull TextView tvButton, @NonNull TextView tvCreateItemSubTitle,
      @NonNull TextView tvCreateItemTitle, @NonNull TextView tvCreateLocationTitle,
      @NonNull TextView tvCreateStoryTitle, @NonNull TextView tvCreateTimeTitle,
      @NonNull TextView tvStorySubTitle) {
    this.rootView = rootView;
    this.cvCreateSceneItem = cvCreateSceneItem;
    this.cvCreateSceneLocation = cvCreateSceneLocation;
    this.cvCreateSceneStory = cvCreateSceneStory;
    this.cvCreateSceneTime = cvCreateSceneTime;
    this.etStory = etStory;
    this.ivActionBack = ivActionBack;
    this.ivCreateSceneTitle = ivCreateSceneTitle;
    this.llCreateItemTitle = llCreateItemTitle;
    this.llDropDownList = llDropDownList;
    this.llSceneItemCatParent = llSceneItemCatParent;
    this.myToolbarTitle = myToolbarTitle;
    this.parentLayout = parentLayout;
    this.recyclerViewItem = recyclerViewItem;
    this.recyclerViewLocation = recyclerViewLocation;
    this.recyclerViewTime = recyclerViewTime;
    this.rlButton = rlButton;
    this.rlSceneItemCat1 = rlSceneItemCat1;
    this.rlSceneItemCat2 = rlSceneItemCat2;
    this.rlSceneItemCat3 = rlSceneItemCat3;
    this.rlSceneItemCat4 = rlSceneItemCat4;
    this.rlSceneItemCat5 = rlSceneItemCat5;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvButton = tvButton;
    this.tvCreateItemSubTitle = tvCreateItemSubTitle;
    this.tvCreateItemTitle = tvCreateItemTitle;
    this.tvCreateLocationTitle = tvCreateLocationTitle;
    this.tvCreateStoryTitle = tvCreateStoryTitle;
    this.tvCreateTimeTitle = tvCreateTimeTitle;
    this.tvStorySubTitle = tvStorySubTitle;
  }

  /**
   * Returns the view that was inflated or passed to bind, as the ViewBinding interface requires.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityCreateStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView.
   */
  @NonNull
  public static ActivityCreateStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false as attachToRoot still lets the inflater build layout params from parent. It
    // also makes inflate return the inflated root itself rather than parent, and bind needs that
    // root as its argument.
    View root = inflater.inflate(R.layout.activity_create_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout that contains every id checked below. Otherwise a cast
   * throws ClassCastException, or a missing view throws NullPointerException naming its id
   * resource.
   */
  @NonNull
  public static ActivityCreateStoryBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each break skips the constructor call and drops to the error path after the block. Reaching
    // the return means every lookup found its view.
    missingId: {
      // findChildViewById returns null, rather than throwing, when no descendant of rootView has
      // the id, and that null is what each check tests.
      id = R.id.cvCreateSceneItem;
      CardView cvCreateSceneItem = ViewBindings.findChildViewById(rootView, id);
      if (cvCreateSceneItem == null) {
        break missingId;
      }

      id = R.id.cvCreateSceneLocation;
      CardView cvCreateSceneLocation = ViewBindings.findChildViewById(rootView, id);
      if (cvCreateSceneLocation == null) {
        break missingId;
      }

      id = R.id.cvCreateSceneStory;
      CardView cvCreateSceneStory = ViewBindings.findChildViewById(rootView, id);
      if (cvCreateSceneStory == null) {
        break missingId;
      }

      id = R.id.cvCreateSceneTime;
      CardView cvCreateSceneTime = ViewBindings.findChildViewById(rootView, id);
      if (cvCreateSceneTime == null) {
        break missingId;
      }

      id = R.id.etStory;
      EditText etStory = ViewBindings.findChildViewById(rootView, id);
      if (etStory == null) {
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

      id = R.id.llCreateItemTitle;
      LinearLayout llCreateItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (llCreateItemTitle == null) {
        break missingId;
      }

      id = R.id.llDropDownList;
      LinearLayout llDropDownList = ViewBindings.findChildViewById(rootView, id);
      if (llDropDownList == null) {
        break missingId;
      }

      id = R.id.llSceneItemCatParent;
      LinearLayout llSceneItemCatParent = ViewBindings.findChildViewById(rootView, id);
      if (llSceneItemCatParent == null) {
        break missingId;
      }

      // The resource id is spelled my_toolbar_title while the field is myToolbarTitle, so search
      // the layout for the underscored name.
      id = R.id.my_toolbar_title;
      TextView myToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (myToolbarTitle == null) {
        break missingId;
      }

      // No lookup happens here, so no id is checked. If the root is some other type, this fails
      // with ClassCastException, not with the missing-view error.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.recyclerViewItem;
      RecyclerView recyclerViewItem = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewItem == null) {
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

      id = R.id.rlSceneItemCat1;
      RelativeLayout rlSceneItemCat1 = ViewBindings.findChildViewById(rootView, id);
      if (rlSceneItemCat1 == null) {
        break missingId;
      }

      id = R.id.rlSceneItemCat2;
      RelativeLayout rlSceneItemCat2 = ViewBindings.findChildViewById(rootView, id);
      if (rlSceneItemCat2 == null) {
        break missingId;
      }

      id = R.id.rlSceneItemCat3;
      RelativeLayout rlSceneItemCat3 = ViewBindings.findChildViewById(rootView, id);
      if (rlSceneItemCat3 == null) {
        break missingId;
      }

      id = R.id.rlSceneItemCat4;
      RelativeLayout rlSceneItemCat4 = ViewBindings.findChildViewById(rootView, id);
      if (rlSceneItemCat4 == null) {
        break missingId;
      }

      id = R.id.rlSceneItemCat5;
      RelativeLayout rlSceneItemCat5 = ViewBindings.findChildViewById(rootView, id);
      if (rlSceneItemCat5 == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The field is the androidx.appcompat Toolbar. A view of an unrelated class carrying this id
      // would fail the assignment with ClassCastException.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvButton;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tvCreateItemSubTitle;
      TextView tvCreateItemSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateItemSubTitle == null) {
        break missingId;
      }

      id = R.id.tvCreateItemTitle;
      TextView tvCreateItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateItemTitle == null) {
        break missingId;
      }

      id = R.id.tvCreateLocationTitle;
      TextView tvCreateLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateLocationTitle == null) {
        break missingId;
      }

      id = R.id.tvCreateStoryTitle;
      TextView tvCreateStoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateStoryTitle == null) {
        break missingId;
      }

      id = R.id.tvCreateTimeTitle;
      TextView tvCreateTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvStorySubTitle;
      TextView tvStorySubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStorySubTitle == null) {
        break missingId;
      }

      // Casts rootView again for the private root field; this yields the same object already held
      // in parentLayout.
      return new ActivityCreateStoryBinding((RelativeLayout) rootView, cvCreateSceneItem,
          cvCreateSceneLocation, cvCreateSceneStory, cvCreateSceneTime, etStory, ivActionBack,
          ivCreateSceneTitle, llCreateItemTitle, llDropDownList, llSceneItemCatParent,
          myToolbarTitle, parentLayout, recyclerViewItem, recyclerViewLocation, recyclerViewTime,
          rlButton, rlSceneItemCat1, rlSceneItemCat2, rlSceneItemCat3, rlSceneItemCat4,
          rlSceneItemCat5, scrollView, toolbar, tvButton, tvCreateItemSubTitle, tvCreateItemTitle,
          tvCreateLocationTitle, tvCreateStoryTitle, tvCreateTimeTitle, tvStorySubTitle);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName turns
    // that numeric id into its package:type/entry name for the message. For example, if the layout
    // lacks rlSceneItemCat3, id is R.id.rlSceneItemCat3 at the break, the lookups from
    // rlSceneItemCat4 onward never run, and the message names rlSceneItemCat3.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see NullPointerException for a missing view even though nothing was dereferenced, so
    // catch that type to handle a mismatched layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

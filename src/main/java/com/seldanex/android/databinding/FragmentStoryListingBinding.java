/*
 * Binds the views of the fragment_story_listing layout to typed fields: a ViewPager2, two arrow
 * images, a content RelativeLayout, and a LinearLayout, ImageView and TextView with Empty in their
 * IDs. Both inflate methods end in bind, which looks up seven child views and throws at the first
 * missing ID. Otherwise bind returns one instance that holds every view under a RelativeLayout
 * root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.seldanex.android.R;

public final class FragmentStoryListingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivStoryArrowLeft;

  @NonNull
  public final ImageView ivStoryArrowRight;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Typed as the AndroidX ViewPager2, so the view with ID viewPager must be that class or a
   * subclass for the lookup to succeed.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so only bind calls it, and only with views that were found.
   */
  private FragmentStoryListingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivEmpty,
      @NonNull ImageView ivStoryArrowLeft, @NonNull ImageView ivStoryArrowRight,
      @NonNull LinearLayout llEmpty, @NonNull RelativeLayout rlContent, @NonNull TextView tvEmpty,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.ivStoryArrowLeft = ivStoryArrowLeft;
    this.ivStoryArrowRight = ivStoryArrowRight;
    this.llEmpty = llEmpty;
    this.rlContent = rlContent;
    this.tvEmpty = tvEmpty;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoryListingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoryListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the returned view rather than parent, which the
    // RelativeLayout cast in bind depends on.
    View root = inflater.inflate(R.layout.fragment_story_listing, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws after the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentStoryListingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so the exit path can name the missing view. If ivStoryArrowLeft
    // and viewPager are both absent, the message names ivStoryArrowLeft, which comes first.
    missingId: {
      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ivStoryArrowLeft;
      ImageView ivStoryArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivStoryArrowLeft == null) {
        break missingId;
      }

      id = R.id.ivStoryArrowRight;
      ImageView ivStoryArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivStoryArrowRight == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All seven lookups found a view; the cast throws ClassCastException if the layout root is
      // not a RelativeLayout.
      return new FragmentStoryListingBinding((RelativeLayout) rootView, ivEmpty, ivStoryArrowLeft,
          ivStoryArrowRight, llEmpty, rlContent, tvEmpty, viewPager);
    }
    // The numeric ID is turned into its resource name, for example
    // "com.seldanex.android:id/viewPager".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any instance exists, so a binding that is returned never holds a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

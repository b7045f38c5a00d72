/*
 * Binds the fragment_landing layout and keeps references to its three image views and its three
 * OutlineTextView views. Both inflate overloads inflate the layout and hand its root to bind. bind
 * looks each view up by id and either returns a binding holding all six or throws, naming the
 * first view it did not find.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.main.OutlineTextView;

public final class FragmentLandingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDesc;

  @NonNull
  public final ImageView ivLanding;

  @NonNull
  public final ImageView ivTitle;

  /**
   * bind assigns each found view to this type, so a view of another class under this id throws
   * ClassCastException at that assignment.
   */
  @NonNull
  public final OutlineTextView tvLandingDesc;

  @NonNull
  public final OutlineTextView tvLandingTitle;

  @NonNull
  public final OutlineTextView tvLandingTitleOutline;

  private FragmentLandingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDesc,
      @NonNull ImageView ivLanding, @NonNull ImageView ivTitle,
      @NonNull OutlineTextView tvLandingDesc, @NonNull OutlineTextView tvLandingTitle,
      @NonNull OutlineTextView tvLandingTitleOutline) {
    this.rootView = rootView;
    this.ivDesc = ivDesc;
    this.ivLanding = ivLanding;
    this.ivTitle = ivTitle;
    this.tvLandingDesc = tvLandingDesc;
    this.tvLandingTitle = tvLandingTitle;
    this.tvLandingTitleOutline = tvLandingTitleOutline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by addView below.
    View root = inflater.inflate(R.layout.fragment_landing, parent, false);
    // attachToParent true needs a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLandingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break jumps past the return to the throw, with id left at the failed lookup. For example,
    // if ivTitle is missing, ivDesc and ivLanding are found, id becomes R.id.ivTitle, and the
    // exception names ivTitle.
    missingId: {
      id = R.id.ivDesc;
      ImageView ivDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivDesc == null) {
        break missingId;
      }

      id = R.id.ivLanding;
      ImageView ivLanding = ViewBindings.findChildViewById(rootView, id);
      if (ivLanding == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tvLandingDesc;
      OutlineTextView tvLandingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLandingDesc == null) {
        break missingId;
      }

      id = R.id.tvLandingTitle;
      OutlineTextView tvLandingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLandingTitle == null) {
        break missingId;
      }

      id = R.id.tvLandingTitleOutline;
      OutlineTextView tvLandingTitleOutline = ViewBindings.findChildViewById(rootView, id);
      if (tvLandingTitleOutline == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentLandingBinding((RelativeLayout) rootView, ivDesc, ivLanding, ivTitle,
          tvLandingDesc, tvLandingTitle, tvLandingTitleOutline);
    }
    // Turns the numeric id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

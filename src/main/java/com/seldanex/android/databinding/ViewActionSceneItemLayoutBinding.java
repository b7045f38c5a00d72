/*
 * Gives typed access to the view_action_scene_item_layout views: an icon, a MaterialCardView and a
 * text view under a FrameLayout root. Either inflate overload ends in bind, which finds the three
 * children by id and returns a binding only when all three are present.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;
import com.google.android.material.card.MaterialCardView;

public final class ViewActionSceneItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSceneIcon;

  @NonNull
  public final MaterialCardView mcvScene;

  @NonNull
  public final TextView tvSceneText;

  private ViewActionSceneItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivSceneIcon, @NonNull MaterialCardView mcvScene,
      @NonNull TextView tvSceneText) {
    this.rootView = rootView;
    this.ivSceneIcon = ivSceneIcon;
    this.mcvScene = mcvScene;
    this.tvSceneText = tvSceneText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActionSceneItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only to get layout params for the root. It then adds the root itself
   * when attachToParent is true, which needs a non-null parent, so bind always gets the layout
   * root.
   */
  @NonNull
  public static ViewActionSceneItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_action_scene_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActionSceneItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order icon, card, text, and each sets id first, so the exception
    // below names the first of them that is absent.
    missingId: {
      id = R.id.ivSceneIcon;
      ImageView ivSceneIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneIcon == null) {
        break missingId;
      }

      id = R.id.mcvScene;
      MaterialCardView mcvScene = ViewBindings.findChildViewById(rootView, id);
      if (mcvScene == null) {
        break missingId;
      }

      id = R.id.tvSceneText;
      TextView tvSceneText = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneText == null) {
        break missingId;
      }

      // The root cast happens last, after all three children have been found.
      return new ViewActionSceneItemLayoutBinding((FrameLayout) rootView, ivSceneIcon, mcvScene,
          tvSceneText);
    }
    // Only reached through a break; the resource name of the failed id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

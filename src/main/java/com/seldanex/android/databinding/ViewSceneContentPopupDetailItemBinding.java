/*
 * Binds the view_scene_content_popup_detail_item layout, whose RelativeLayout root holds a
 * CardView, an ImageView and a TextView, to typed fields. Both inflate overloads build the tree
 * and call bind. bind finds the three children by id in order and builds the instance only when
 * all are present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class ViewSceneContentPopupDetailItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvSceneItem;

  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final TextView tvItem;

  private ViewSceneContentPopupDetailItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvSceneItem, @NonNull ImageView ivItem, @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.cvSceneItem = cvSceneItem;
    this.ivItem = ivItem;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSceneContentPopupDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSceneContentPopupDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; parent, if given, only shapes its layout
    // params. addView below attaches it and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.view_scene_content_popup_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSceneContentPopupDetailItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Order matters for the message: with ivItem and tvItem both absent, the break leaves id at
      // R.id.ivItem.
      id = R.id.cvSceneItem;
      CardView cvSceneItem = ViewBindings.findChildViewById(rootView, id);
      if (cvSceneItem == null) {
        break missingId;
      }

      id = R.id.ivItem;
      ImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.tvItem;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all three lookups, so a missing child is
      // reported before a wrong root type could throw ClassCastException.
      return new ViewSceneContentPopupDetailItemBinding((RelativeLayout) rootView, cvSceneItem,
          ivItem, tvItem);
    }
    // getResourceName gives the readable name for the message, such as
    // com.seldanex.android:id/tvItem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

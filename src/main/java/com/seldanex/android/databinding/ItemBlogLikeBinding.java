/*
 * Binds the item_blog_like layout, with a LinearLayout root and four child views, into final
 * fields. The inflate overloads inflate the layout and then defer to bind. bind looks up each
 * child by id and builds the binding only when all four are present. Otherwise it throws a
 * NullPointerException naming the first id it failed to find.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class ItemBlogLikeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivProfilePic;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvName;

  /**
   * viewLine is declared as a plain View, so any view class at R.id.viewLine is accepted.
   */
  @NonNull
  public final View viewLine;

  private ItemBlogLikeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivProfilePic,
      @NonNull TextView tvAge, @NonNull TextView tvName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivProfilePic = ivProfilePic;
    this.tvAge = tvAge;
    this.tvName = tvName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlogLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlogLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the layout root for bind. The optional
    // attach below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_blog_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlogLikeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before each lookup so that a break leaves it pointing at the missing view's
      // id.
      id = R.id.ivProfilePic;
      ImageView ivProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePic == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a different root type fails with
      // ClassCastException rather than the missing-view message.
      return new ItemBlogLikeBinding((LinearLayout) rootView, ivProfilePic, tvAge, tvName, viewLine);
    }
    // This is reached only by a break. For example, if tvName is absent, id is R.id.tvName, and
    // the exception message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

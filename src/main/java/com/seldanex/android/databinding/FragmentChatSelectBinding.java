/*
 * Gives typed access to the fragment_chat_select layout: inflate loads the layout and passes its
 * root to bind, which needs a ViewPager with id pager under that root and throws a
 * NullPointerException naming the id when it is absent.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.seldanex.android.R;

/**
 * 绑定类，用于访问 XML 布局中的视图。
 */
public final class FragmentChatSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, since bind passes the root for both constructor
   * arguments.
   */
  @NonNull
  public final LinearLayout bubbleLayoutParent;

  @NonNull
  public final ViewPager pager;

  private FragmentChatSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bubbleLayoutParent, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.bubbleLayoutParent = bubbleLayoutParent;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; attaching happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_chat_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatSelectBinding bind(@NonNull View rootView) {
    int id;
    // The cast on the next line runs first, so a root that is not a LinearLayout throws a
    // ClassCastException before the pager is looked up.
    missingId: {
      // The root view itself is the bubble layout parent.
      LinearLayout bubbleLayoutParent = (LinearLayout) rootView;

      // This is the only lookup that can fail, so on the throw path id always holds R.id.pager.
      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new FragmentChatSelectBinding(bubbleLayoutParent, bubbleLayoutParent, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inflated story-detail layout in an object that holds typed references to its
 * RelativeLayout root and every child view it needs, so callers avoid repeated id lookups. Both
 * inflate methods build the view tree and pass it to bind, and bind can also be called on a tree
 * that already exists. bind looks up every child by id and either returns a complete binding or
 * throws, so a binding never holds a null view. All fields are final and set once in the private
 * constructor.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;
import com.google.android.material.card.MaterialCardView;

public final class ActivityStoryDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(), already narrowed to RelativeLayout by the
   * cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The four Guideline fields (bottom, left, right, top) are required like the visible views, so
   * removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline bottom;

  @NonNull
  public final ImageView ivActionBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivStoryChatButtonBg;

  @NonNull
  public final ImageView ivStoryChatPhone;

  @NonNull
  public final Guideline left;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final MaterialCardView mcvPhoto;

  /**
   * Looked up under the id recycler_view rather than recyclerView, so renaming that layout id must
   * be matched in bind.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Guideline right;

  @NonNull
  public final RelativeLayout rlChatView;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Guideline top;

  @NonNull
  public final TextView tvStoryChat;

  @NonNull
  public final TextView tvStoryContent;

  @NonNull
  public final TextView tvStoryTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor only stores references.
   */
  private ActivityStoryDetailBinding(@NonNull RelativeLayout rootView, @NonNull Guideline bottom,
      @NonNull ImageView ivActionBack, @NonNull ImageView ivBg, @NonNull ImageView ivPhoto,
      @NonNull ImageView ivStoryChatButtonBg, @NonNull ImageView ivStoryChatPhone,
      @NonNull Guideline left, @NonNull LinearLayout llBottom, @NonNull MaterialCardView mcvPhoto,
      @NonNull RecyclerView recyclerView, @NonNull Guideline right,
      @NonNull RelativeLayout rlChatView, @NonNull RelativeLayout rlHeader,
      @NonNull Toolbar toolbar, @NonNull Guideline top, @NonNull TextView tvStoryChat,
      @NonNull TextView tvStoryContent, @NonNull TextView tvStoryTitle) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.ivActionBack = ivActionBack;
    this.ivBg = ivBg;
    this.ivPhoto = ivPhoto;
    this.ivStoryChatButtonBg = ivStoryChatButtonBg;
    this.ivStoryChatPhone = ivStoryChatPhone;
    this.left = left;
    this.llBottom = llBottom;
    this.mcvPhoto = mcvPhoto;
    this.recyclerView = recyclerView;
    this.right = right;
    this.rlChatView = rlChatView;
    this.rlHeader = rlHeader;
    this.toolbar = toolbar;
    this.top = top;
    this.tvStoryChat = tvStoryChat;
    this.tvStoryContent = tvStoryContent;
    this.tvStoryTitle = tvStoryTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ActivityStoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater and then calling addView separately lets the inflater use parent
   * to build the root's layout params while still returning the layout's own root rather than
   * parent; attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityStoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_story_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing the exception comes when the root is
    // already inside parent.
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById casts each result to the declared type, so a view with the
   * right id but another class fails with ClassCastException rather than returning null.
   */
  @NonNull
  public static ActivityStoryDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    // Lookups run in the order listed, so only the first missing view is reported: with ivBg and
    // toolbar both absent, bottom and ivActionBack resolve, ivBg fails, and the message names
    // ivBg.
    missingId: {
      id = R.id.bottom;
      Guideline bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.ivActionBack;
      ImageView ivActionBack = ViewBindings.findChildViewById(rootView, id);
      if (ivActionBack == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivStoryChatButtonBg;
      ImageView ivStoryChatButtonBg = ViewBindings.findChildViewById(rootView, id);
      if (ivStoryChatButtonBg == null) {
        break missingId;
      }

      id = R.id.ivStoryChatPhone;
      ImageView ivStoryChatPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivStoryChatPhone == null) {
        break missingId;
      }

      id = R.id.left;
      Guideline left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.mcvPhoto;
      MaterialCardView mcvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (mcvPhoto == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.right;
      Guideline right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.rlChatView;
      RelativeLayout rlChatView = ViewBindings.findChildViewById(rootView, id);
      if (rlChatView == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top;
      Guideline top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tvStoryChat;
      TextView tvStoryChat = ViewBindings.findChildViewById(rootView, id);
      if (tvStoryChat == null) {
        break missingId;
      }

      id = R.id.tvStoryContent;
      TextView tvStoryContent = ViewBindings.findChildViewById(rootView, id);
      if (tvStoryContent == null) {
        break missingId;
      }

      id = R.id.tvStoryTitle;
      TextView tvStoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStoryTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast comes only after all lookups succeed, so a root of another type
      // throws ClassCastException even when every child is present.
      return new ActivityStoryDetailBinding((RelativeLayout) rootView, bottom, ivActionBack, ivBg,
          ivPhoto, ivStoryChatButtonBg, ivStoryChatPhone, left, llBottom, mcvPhoto, recyclerView,
          right, rlChatView, rlHeader, toolbar, top, tvStoryChat, tvStoryContent, tvStoryTitle);
    }
    // id still holds the value set just before the failed lookup; getResourceName turns that
    // integer into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so nothing forces callers of inflate or bind to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_blog_content layout, whose root is a CardView, and exposes 28 child views as
 * final fields. Callers get an instance from one of the inflate overloads, which inflate the
 * layout and then call bind, or from bind on a root they already have. bind looks up the children
 * one by one in a fixed order and keeps the current id in a single local variable. The first
 * absent view ends the search with a NullPointerException naming that id. The private constructor
 * runs only once all 28 views are found, so the fields are never null.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class ItemBlogContentBinding implements ViewBinding {
  /**
   * Typed as CardView so that getRoot hands callers the card without a cast. bind casts the root
   * to CardView, so a layout with another root type fails there.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView belowLine;

  /**
   * Declared as a plain View, so any view class at R.id.btnLock satisfies the binding, and callers
   * must cast it themselves to reach subclass methods.
   */
  @NonNull
  public final View btnLock;

  @NonNull
  public final ImageView ivBlogLike;

  @NonNull
  public final ImageView ivBlogPhoto;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLabelBg;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivOptions;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivSticker;

  @NonNull
  public final ImageView ivblogComment;

  @NonNull
  public final LinearLayout llBlogComment;

  @NonNull
  public final LinearLayout llBlogLabelContent;

  @NonNull
  public final LinearLayout llBlogLike;

  @NonNull
  public final LinearLayout llBlogMore;

  /**
   * Declared as RelativeLayout, so the view found at R.id.llContent must be a RelativeLayout or
   * bind fails with ClassCastException when it assigns it.
   */
  @NonNull
  public final RelativeLayout llContent;

  @NonNull
  public final LinearLayout llInfos;

  @NonNull
  public final LinearLayout llReport;

  @NonNull
  public final RelativeLayout rlBlogLabel;

  @NonNull
  public final RelativeLayout rlBottomView;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvBlogComment;

  @NonNull
  public final TextView tvBlogDesc;

  @NonNull
  public final TextView tvBlogLike;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RelativeLayout viewBlogImage;

  @NonNull
  public final RelativeLayout viewContent;

  /**
   * Like btnLock, this is a plain View, so the lookup accepts any view type at R.id.viewDummy.
   */
  @NonNull
  public final View viewDummy;

  /**
   * The constructor is private, so bind is the only way to create an instance. It takes the root
   * plus 28 views, in the same order as the field declarations.
   */
  private ItemBlogContentBinding(@NonNull CardView rootView, @NonNull ImageView belowLine,
      @NonNull View btnLock, @NonNull ImageView ivBlogLike, @NonNull ImageView ivBlogPhoto,
      @NonNull ImageView ivClose, @NonNull ImageView ivLabelBg, @NonNull ImageView ivLock,
      @NonNull ImageView ivOptions, @NonNull ImageView ivProfile, @NonNull ImageView ivSticker,
      @NonNull ImageView ivblogComment, @NonNull LinearLayout llBlogComment,
      @NonNull LinearLayout llBlogLabelContent, @NonNull LinearLayout llBlogLike,
      @NonNull LinearLayout llBlogMore, @NonNull RelativeLayout llContent,
      @NonNull LinearLayout llInfos, @NonNull LinearLayout llReport,
      @NonNull RelativeLayout rlBlogLabel, @NonNull RelativeLayout rlBottomView,
      @NonNull TextView tvAge, @NonNull TextView tvBlogComment, @NonNull TextView tvBlogDesc,
      @NonNull TextView tvBlogLike, @NonNull TextView tvName, @NonNull RelativeLayout viewBlogImage,
      @NonNull RelativeLayout viewContent, @NonNull View viewDummy) {
    this.rootView = rootView;
    this.belowLine = belowLine;
    this.btnLock = btnLock;
    this.ivBlogLike = ivBlogLike;
    this.ivBlogPhoto = ivBlogPhoto;
    this.ivClose = ivClose;
    this.ivLabelBg = ivLabelBg;
    this.ivLock = ivLock;
    this.ivOptions = ivOptions;
    this.ivProfile = ivProfile;
    this.ivSticker = ivSticker;
    this.ivblogComment = ivblogComment;
    this.llBlogComment = llBlogComment;
    this.llBlogLabelContent = llBlogLabelContent;
    this.llBlogLike = llBlogLike;
    this.llBlogMore = llBlogMore;
    this.llContent = llContent;
    this.llInfos = llInfos;
    this.llReport = llReport;
    this.rlBlogLabel = rlBlogLabel;
    this.rlBottomView = rlBottomView;
    this.tvAge = tvAge;
    this.tvBlogComment = tvBlogComment;
    this.tvBlogDesc = tvBlogDesc;
    this.tvBlogLike = tvBlogLike;
    this.tvName = tvName;
    this.viewBlogImage = viewBlogImage;
    this.viewContent = viewContent;
    this.viewDummy = viewDummy;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlogContentBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload gives the root no parent layout params and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the card itself, which bind needs
    // as its root. The parent is used only to build layout params for the card.
    View root = inflater.inflate(R.layout.item_blog_content, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation. Passing attachToParent true with a null parent
      // throws at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlogContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The resource id below_line feeds the field belowLine. id is reassigned before every lookup
      // so that after a break it holds exactly the id that came back null.
      id = R.id.below_line;
      // findChildViewById is generic, and the variable's type fixes what it returns. A view of
      // another class at this id fails with ClassCastException rather than the missing-view error.
      ImageView belowLine = ViewBindings.findChildViewById(rootView, id);
      if (belowLine == null) {
        break missingId;
      }

      id = R.id.btnLock;
      View btnLock = ViewBindings.findChildViewById(rootView, id);
      if (btnLock == null) {
        break missingId;
      }

      id = R.id.ivBlogLike;
      ImageView ivBlogLike = ViewBindings.findChildViewById(rootView, id);
      if (ivBlogLike == null) {
        break missingId;
      }

      id = R.id.ivBlogPhoto;
      ImageView ivBlogPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivBlogPhoto == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivLabelBg;
      ImageView ivLabelBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelBg == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivOptions;
      ImageView ivOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivOptions == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ivSticker;
      ImageView ivSticker = ViewBindings.findChildViewById(rootView, id);
      if (ivSticker == null) {
        break missingId;
      }

      id = R.id.ivblogComment;
      ImageView ivblogComment = ViewBindings.findChildViewById(rootView, id);
      if (ivblogComment == null) {
        break missingId;
      }

      id = R.id.llBlogComment;
      LinearLayout llBlogComment = ViewBindings.findChildViewById(rootView, id);
      if (llBlogComment == null) {
        break missingId;
      }

      id = R.id.llBlogLabelContent;
      LinearLayout llBlogLabelContent = ViewBindings.findChildViewById(rootView, id);
      if (llBlogLabelContent == null) {
        break missingId;
      }

      id = R.id.llBlogLike;
      LinearLayout llBlogLike = ViewBindings.findChildViewById(rootView, id);
      if (llBlogLike == null) {
        break missingId;
      }

      id = R.id.llBlogMore;
      LinearLayout llBlogMore = ViewBindings.findChildViewById(rootView, id);
      if (llBlogMore == null) {
        break missingId;
      }

      // The local is typed RelativeLayout to match the field, which is what makes the type check
      // at this id strict.
      id = R.id.llContent;
      RelativeLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llInfos;
      LinearLayout llInfos = ViewBindings.findChildViewById(rootView, id);
      if (llInfos == null) {
        break missingId;
      }

      id = R.id.llReport;
      LinearLayout llReport = ViewBindings.findChildViewById(rootView, id);
      if (llReport == null) {
        break missingId;
      }

      id = R.id.rlBlogLabel;
      RelativeLayout rlBlogLabel = ViewBindings.findChildViewById(rootView, id);
      if (rlBlogLabel == null) {
        break missingId;
      }

      id = R.id.rlBottomView;
      RelativeLayout rlBottomView = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomView == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvBlogComment;
      TextView tvBlogComment = ViewBindings.findChildViewById(rootView, id);
      if (tvBlogComment == null) {
        break missingId;
      }

      id = R.id.tvBlogDesc;
      TextView tvBlogDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBlogDesc == null) {
        break missingId;
      }

      id = R.id.tvBlogLike;
      TextView tvBlogLike = ViewBindings.findChildViewById(rootView, id);
      if (tvBlogLike == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.viewBlogImage;
      RelativeLayout viewBlogImage = ViewBindings.findChildViewById(rootView, id);
      if (viewBlogImage == null) {
        break missingId;
      }

      id = R.id.viewContent;
      RelativeLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // This is the last of the 28 checks. Lookups run in declaration order, so if both ivLock and
      // tvName are absent, ivLock is reported because it is checked first.
      id = R.id.viewDummy;
      View viewDummy = ViewBindings.findChildViewById(rootView, id);
      if (viewDummy == null) {
        break missingId;
      }

      // This is reached only when every lookup returned a view. The arguments are matched to the
      // constructor by position, so swapping two values of the same type still compiles but binds
      // the wrong views to the fields.
      return new ItemBlogContentBinding((CardView) rootView, belowLine, btnLock, ivBlogLike,
          ivBlogPhoto, ivClose, ivLabelBg, ivLock, ivOptions, ivProfile, ivSticker, ivblogComment,
          llBlogComment, llBlogLabelContent, llBlogLike, llBlogMore, llContent, llInfos, llReport,
          rlBlogLabel, rlBottomView, tvAge, tvBlogComment, tvBlogDesc, tvBlogLike, tvName,
          viewBlogImage, viewContent, viewDummy);
    }
    // This runs only after a break. For example, if tvBlogDesc is absent, id equals
    // R.id.tvBlogDesc, and getResourceName turns it into a package:id/tvBlogDesc string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

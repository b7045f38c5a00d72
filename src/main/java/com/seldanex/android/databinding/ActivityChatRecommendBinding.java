/*
 * Binds the activity_chat_recommend layout, whose root is a CardView. inflate builds the tree and
 * hands its root to bind, which looks up thirty-six child views by id and passes them with the
 * root to a private constructor. The result exposes each view as a public final field. Guidelines
 * and the barrier are looked up and required exactly like visible views, so removing any of them
 * from the layout makes bind throw. Lookups run in field order and stop at the first absent id,
 * which the exception names.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class ActivityChatRecommendBinding implements ViewBinding {
  /**
   * The CardView root, private and returned by getRoot. It is the view passed to bind itself, not
   * one found by id.
   */
  @NonNull
  private final CardView rootView;

  /**
   * A ConstraintLayout Barrier is a View, so it is found by id like the rest and is just as
   * mandatory.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final LinearLayout btnChat;

  @NonNull
  public final ConstraintLayout clOther;

  @NonNull
  public final ConstraintLayout clTarget;

  /**
   * This field and the twenty after it are Guidelines, twenty-one in all. bind requires each one
   * even though a Guideline draws nothing and only serves to position other views.
   */
  @NonNull
  public final Guideline closeGuide;

  @NonNull
  public final Guideline closeGuide2;

  @NonNull
  public final Guideline dividerBigBottom;

  @NonNull
  public final Guideline dividerBigBottom2;

  @NonNull
  public final Guideline dividerBigLeft;

  @NonNull
  public final Guideline dividerBigRight;

  @NonNull
  public final Guideline dividerBigTop;

  @NonNull
  public final Guideline dividerBigTop2;

  @NonNull
  public final Guideline dividerInput;

  @NonNull
  public final Guideline dividerSmallBottom2;

  @NonNull
  public final Guideline dividerSmallLeft;

  @NonNull
  public final Guideline dividerSmallMiddle;

  @NonNull
  public final Guideline dividerSmallMiddle2;

  @NonNull
  public final Guideline dividerSmallMiddle3;

  @NonNull
  public final Guideline dividerSmallMiddle4;

  @NonNull
  public final Guideline dividerSmallMiddle5;

  @NonNull
  public final Guideline dividerSmallNum;

  @NonNull
  public final Guideline dividerSmallNum2;

  @NonNull
  public final Guideline dividerSmallRight;

  @NonNull
  public final Guideline dividerSmallStart;

  @NonNull
  public final Guideline dividerSmallTop2;

  @NonNull
  public final ImageView ivClose;

  /**
   * Looked up by R.id.ivMatched_1. The field name drops the underscore, so the field-to-id mapping
   * is not a plain copy of the name; the same holds for ivMatched2 and ivMatched3.
   */
  @NonNull
  public final ImageView ivMatched1;

  @NonNull
  public final ImageView ivMatched2;

  @NonNull
  public final ImageView ivMatched3;

  @NonNull
  public final ImageView ivSelfIcon;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvActionText;

  @NonNull
  public final TextView tvMatchedMessage;

  @NonNull
  public final TextView tvMoreNum;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. The argument order
   * in bind must match this parameter list exactly, because twenty-one parameters share the type
   * Guideline and a swap between them would still compile.
   */
  private ActivityChatRecommendBinding(@NonNull CardView rootView, @NonNull Barrier barrier1,
      @NonNull LinearLayout btnChat, @NonNull ConstraintLayout clOther,
      @NonNull ConstraintLayout clTarget, @NonNull Guideline closeGuide,
      @NonNull Guideline closeGuide2, @NonNull Guideline dividerBigBottom,
      @NonNull Guideline dividerBigBottom2, @NonNull Guideline dividerBigLeft,
      @NonNull Guideline dividerBigRight, @NonNull Guideline dividerBigTop,
      @NonNull Guideline dividerBigTop2, @NonNull Guideline dividerInput,
      @NonNull Guideline dividerSmallBottom2, @NonNull Guideline dividerSmallLeft,
      @NonNull Guideline dividerSmallMiddle, @NonNull Guideline dividerSmallMiddle2,
      @NonNull Guideline dividerSmallMiddle3, @NonNull Guideline dividerSmallMiddle4,
      @NonNull Guideline dividerSmallMiddle5, @NonNull Guideline dividerSmallNum,
      @NonNull Guideline dividerSmallNum2, @NonNull Guideline dividerSmallRight,
      @NonNull Guideline dividerSmallStart, @NonNull Guideline dividerSmallTop2,
      @NonNull ImageView ivClose, @NonNull ImageView ivMatched1, @NonNull ImageView ivMatched2,
      @NonNull ImageView ivMatched3, @NonNull ImageView ivSelfIcon,
      @NonNull ConstraintLayout mainContent, @NonNull RelativeLayout rlClose,
      @NonNull ScrollView scrollView, @NonNull TextView tvActionText,
      @NonNull TextView tvMatchedMessage, @NonNull TextView tvMoreNum) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.btnChat = btnChat;
    this.clOther = clOther;
    this.clTarget = clTarget;
    this.closeGuide = closeGuide;
    this.closeGuide2 = closeGuide2;
    this.dividerBigBottom = dividerBigBottom;
    this.dividerBigBottom2 = dividerBigBottom2;
    this.dividerBigLeft = dividerBigLeft;
    this.dividerBigRight = dividerBigRight;
    this.dividerBigTop = dividerBigTop;
    this.dividerBigTop2 = dividerBigTop2;
    this.dividerInput = dividerInput;
    this.dividerSmallBottom2 = dividerSmallBottom2;
    this.dividerSmallLeft = dividerSmallLeft;
    this.dividerSmallMiddle = dividerSmallMiddle;
    this.dividerSmallMiddle2 = dividerSmallMiddle2;
    this.dividerSmallMiddle3 = dividerSmallMiddle3;
    this.dividerSmallMiddle4 = dividerSmallMiddle4;
    this.dividerSmallMiddle5 = dividerSmallMiddle5;
    this.dividerSmallNum = dividerSmallNum;
    this.dividerSmallNum2 = dividerSmallNum2;
    this.dividerSmallRight = dividerSmallRight;
    this.dividerSmallStart = dividerSmallStart;
    this.dividerSmallTop2 = dividerSmallTop2;
    this.ivClose = ivClose;
    this.ivMatched1 = ivMatched1;
    this.ivMatched2 = ivMatched2;
    this.ivMatched3 = ivMatched3;
    this.ivSelfIcon = ivSelfIcon;
    this.mainContent = mainContent;
    this.rlClose = rlClose;
    this.scrollView = scrollView;
    this.tvActionText = tvActionText;
    this.tvMatchedMessage = tvMatchedMessage;
    this.tvMoreNum = tvMoreNum;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Narrows the ViewBinding return type to CardView, so callers get the root without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityChatRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent. The caller then adds getRoot to a container or sets it as
    // content itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false, so the inflater returns the
    // inflated CardView rather than the parent. Attaching by hand afterwards gives the same tree
    // as attaching on inflate. attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatRecommendBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each step records the id before its lookup, so that on a break id holds exactly the one
      // that failed. A lookup searches below rootView, so the root's own id never matches.
      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.btnChat;
      LinearLayout btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.clOther;
      ConstraintLayout clOther = ViewBindings.findChildViewById(rootView, id);
      if (clOther == null) {
        break missingId;
      }

      id = R.id.clTarget;
      ConstraintLayout clTarget = ViewBindings.findChildViewById(rootView, id);
      if (clTarget == null) {
        break missingId;
      }

      // Snake-case ids map to camel-case locals, for example close_guide to closeGuide and
      // divider_big_bottom2 to dividerBigBottom2. Renaming an id in the layout means changing the
      // R.id reference here as well.
      id = R.id.close_guide;
      Guideline closeGuide = ViewBindings.findChildViewById(rootView, id);
      if (closeGuide == null) {
        break missingId;
      }

      id = R.id.close_guide2;
      Guideline closeGuide2 = ViewBindings.findChildViewById(rootView, id);
      if (closeGuide2 == null) {
        break missingId;
      }

      id = R.id.divider_big_bottom;
      Guideline dividerBigBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBigBottom == null) {
        break missingId;
      }

      id = R.id.divider_big_bottom2;
      Guideline dividerBigBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerBigBottom2 == null) {
        break missingId;
      }

      id = R.id.divider_big_left;
      Guideline dividerBigLeft = ViewBindings.findChildViewById(rootView, id);
      if (dividerBigLeft == null) {
        break missingId;
      }

      id = R.id.divider_big_right;
      Guideline dividerBigRight = ViewBindings.findChildViewById(rootView, id);
      if (dividerBigRight == null) {
        break missingId;
      }

      id = R.id.divider_big_top;
      Guideline dividerBigTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerBigTop == null) {
        break missingId;
      }

      id = R.id.divider_big_top2;
      Guideline dividerBigTop2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerBigTop2 == null) {
        break missingId;
      }

      id = R.id.divider_input;
      Guideline dividerInput = ViewBindings.findChildViewById(rootView, id);
      if (dividerInput == null) {
        break missingId;
      }

      id = R.id.divider_small_bottom2;
      Guideline dividerSmallBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerSmallBottom2 == null) {
        break missingId;
      }

      id = R.id.divider_small_left;
      Guideline dividerSmallLeft = ViewBindings.findChildViewById(rootView, id);
      if (dividerSmallLeft == null) {
        break missingId;
      }

      id = R.id.divider_small_middle;
      Guideline dividerSmallMiddle = ViewBindings.findChildViewById(rootView, id);
      if (dividerSmallMiddle == null) {
        break missingId;
      }

      id = R.id.divider_small_middle2;
      Guideline dividerSmallMiddle2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerSmallMiddle2 == null) {
        break missingId;
      }

      id = R.id.divider_small_middle3;
      Guideline dividerSmallMiddle3 = ViewBindings.findChildViewById(rootView, id);
      if (dividerSmallMiddle3 == null) {
        break missingId;
      }

      id = R.id.divider_small_middle4;
      Guideline dividerSmallMiddle4 = ViewBindings.findChildViewById(rootView, id);
      if (dividerSmallMiddle4 == null) {
        break missingId;
      }

      id = R.id.divider_small_middle5;
      Guideline dividerSmallMiddle5 = ViewBindings.findChildViewById(rootView, id);
      if (dividerSmallMiddle5 == null) {
        break missingId;
      }

      id = R.id.divider_small_num;
      Guideline dividerSmallNum = ViewBindings.findChildViewById(rootView, id);
      if (dividerSmallNum == null) {
        break missingId;
      }

      id = R.id.divider_small_num2;
      Guideline dividerSmallNum2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerSmallNum2 == null) {
        break missingId;
      }

      id = R.id.divider_small_right;
      Guideline dividerSmallRight = ViewBindings.findChildViewById(rootView, id);
      if (dividerSmallRight == null) {
        break missingId;
      }

      id = R.id.divider_small_start;
      Guideline dividerSmallStart = ViewBindings.findChildViewById(rootView, id);
      if (dividerSmallStart == null) {
        break missingId;
      }

      id = R.id.divider_small_top2;
      Guideline dividerSmallTop2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerSmallTop2 == null) {
        break missingId;
      }

      // From here on the ids are already camel case and match the field names, except the three
      // ivMatched_ ids.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivMatched_1;
      ImageView ivMatched1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMatched1 == null) {
        break missingId;
      }

      id = R.id.ivMatched_2;
      ImageView ivMatched2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMatched2 == null) {
        break missingId;
      }

      id = R.id.ivMatched_3;
      ImageView ivMatched3 = ViewBindings.findChildViewById(rootView, id);
      if (ivMatched3 == null) {
        break missingId;
      }

      id = R.id.ivSelfIcon;
      ImageView ivSelfIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSelfIcon == null) {
        break missingId;
      }

      // Views nested inside this ConstraintLayout or the ScrollView are still found, since
      // findViewById on each child searches that child's whole subtree; only the root itself is
      // skipped.
      id = R.id.mainContent;
      ConstraintLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.rlClose;
      RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvActionText;
      TextView tvActionText = ViewBindings.findChildViewById(rootView, id);
      if (tvActionText == null) {
        break missingId;
      }

      id = R.id.tvMatchedMessage;
      TextView tvMatchedMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchedMessage == null) {
        break missingId;
      }

      id = R.id.tvMoreNum;
      TextView tvMoreNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreNum == null) {
        break missingId;
      }

      // The cast requires a CardView root. A layout whose root is another type fails here with
      // ClassCastException rather than with the missing-view error.
      return new ActivityChatRecommendBinding((CardView) rootView, barrier1, btnChat, clOther,
          clTarget, closeGuide, closeGuide2, dividerBigBottom, dividerBigBottom2, dividerBigLeft,
          dividerBigRight, dividerBigTop, dividerBigTop2, dividerInput, dividerSmallBottom2,
          dividerSmallLeft, dividerSmallMiddle, dividerSmallMiddle2, dividerSmallMiddle3,
          dividerSmallMiddle4, dividerSmallMiddle5, dividerSmallNum, dividerSmallNum2,
          dividerSmallRight, dividerSmallStart, dividerSmallTop2, ivClose, ivMatched1, ivMatched2,
          ivMatched3, ivSelfIcon, mainContent, rlClose, scrollView, tvActionText, tvMatchedMessage,
          tvMoreNum);
    }
    // Reached only through a break. For example, if tvMoreNum alone were absent, every earlier
    // lookup passes, id ends as R.id.tvMoreNum, and the message ends in id/tvMoreNum.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

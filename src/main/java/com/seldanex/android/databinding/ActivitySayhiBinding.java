/*
 * Gives typed, non-null access to the views of the activity_sayhi layout, so callers avoid
 * repeated id lookups. Both inflate overloads inflate R.layout.activity_sayhi and hand the new
 * root to bind. bind resolves each required id below that root in a fixed order and builds the
 * binding only when every lookup succeeds. Otherwise it throws an exception that names the first
 * id it could not find. After construction the instance holds no other state, so the fields stay
 * fixed for its whole life.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

import et.android.library.customview.tindercard.SwipeFlingAdapterView;

public final class ActivitySayhiBinding implements ViewBinding {
  /**
   * Holds the exact view passed to bind, cast to RelativeLayout there. Unlike the view fields it
   * is private, and it is reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnSearchAgain;

  @NonNull
  public final RelativeLayout emptyViewContainer;

  @NonNull
  public final FrameLayout flSayHi;

  /**
   * Declared as the library's SwipeFlingAdapterView, so the element with id frame must be that
   * class or a subclass. A different class fails inside bind at the typed assignment rather than
   * producing a null.
   */
  @NonNull
  public final SwipeFlingAdapterView frame;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivDating;

  @NonNull
  public final ImageView ivEmptyLogo;

  @NonNull
  public final ImageView ivSayHiBubble;

  @NonNull
  public final ImageView left;

  @NonNull
  public final LinearLayout llButtonSayHi;

  @NonNull
  public final ImageView right;

  @NonNull
  public final RelativeLayout rlButton2;

  @NonNull
  public final RelativeLayout rlButton3;

  @NonNull
  public final RelativeLayout rlButton4;

  @NonNull
  public final RelativeLayout rlButton5;

  @NonNull
  public final RelativeLayout rlChatChance;

  @NonNull
  public final RelativeLayout rlSayHiBuuble;

  /**
   * Filled from the id sayhi_parent, whose name differs from the field's. It is a descendant of
   * rootView, never rootView itself, because the lookup searches only below the root.
   */
  @NonNull
  public final RelativeLayout sayhiParent;

  /**
   * This field and tvLeft, tvRight and tvTop are Guideline instances despite their prefix, so they
   * hold no text.
   */
  @NonNull
  public final Guideline tvBottom;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvFiveChat;

  @NonNull
  public final Guideline tvLeft;

  @NonNull
  public final Guideline tvRight;

  @NonNull
  public final TextView tvSayHiBubble;

  @NonNull
  public final Guideline tvTop;

  /**
   * Private, so bind is the only caller, and it calls only after every lookup has returned
   * non-null. That is what makes each public field non-null.
   */
  private ActivitySayhiBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnSearchAgain, @NonNull RelativeLayout emptyViewContainer,
      @NonNull FrameLayout flSayHi, @NonNull SwipeFlingAdapterView frame,
      @NonNull ImageView ivChat, @NonNull ImageView ivDating, @NonNull ImageView ivEmptyLogo,
      @NonNull ImageView ivSayHiBubble, @NonNull ImageView left,
      @NonNull LinearLayout llButtonSayHi, @NonNull ImageView right,
      @NonNull RelativeLayout rlButton2, @NonNull RelativeLayout rlButton3,
      @NonNull RelativeLayout rlButton4, @NonNull RelativeLayout rlButton5,
      @NonNull RelativeLayout rlChatChance, @NonNull RelativeLayout rlSayHiBuuble,
      @NonNull RelativeLayout sayhiParent, @NonNull Guideline tvBottom, @NonNull TextView tvEmpty,
      @NonNull TextView tvFiveChat, @NonNull Guideline tvLeft, @NonNull Guideline tvRight,
      @NonNull TextView tvSayHiBubble, @NonNull Guideline tvTop) {
    this.rootView = rootView;
    this.btnSearchAgain = btnSearchAgain;
    this.emptyViewContainer = emptyViewContainer;
    this.flSayHi = flSayHi;
    this.frame = frame;
    this.ivChat = ivChat;
    this.ivDating = ivDating;
    this.ivEmptyLogo = ivEmptyLogo;
    this.ivSayHiBubble = ivSayHiBubble;
    this.left = left;
    this.llButtonSayHi = llButtonSayHi;
    this.right = right;
    this.rlButton2 = rlButton2;
    this.rlButton3 = rlButton3;
    this.rlButton4 = rlButton4;
    this.rlButton5 = rlButton5;
    this.rlChatChance = rlChatChance;
    this.rlSayHiBuuble = rlSayHiBuuble;
    this.sayhiParent = sayhiParent;
    this.tvBottom = tvBottom;
    this.tvEmpty = tvEmpty;
    this.tvFiveChat = tvFiveChat;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvSayHiBubble = tvSayHiBubble;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the stored root itself, the same object bind received.
    return rootView;
  }

  @NonNull
  public static ActivitySayhiBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the inflated root gets no layout params derived
    // from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySayhiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the inflated root itself. A given parent
    // then only supplies layout params. Attaching in a separate step keeps bind working on the
    // layout root rather than on parent.
    View root = inflater.inflate(R.layout.activity_sayhi, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySayhiBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A labeled block: every failed lookup breaks out with id still holding the id that failed.
    // Only the return at the end of the block is reached when all views are found.
    missingId: {
      id = R.id.btnSearchAgain;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, and returns the match cast to the declared type, or null.
      AppCompatButton btnSearchAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchAgain == null) {
        break missingId;
      }

      id = R.id.emptyViewContainer;
      RelativeLayout emptyViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewContainer == null) {
        break missingId;
      }

      id = R.id.flSayHi;
      FrameLayout flSayHi = ViewBindings.findChildViewById(rootView, id);
      if (flSayHi == null) {
        break missingId;
      }

      id = R.id.frame;
      SwipeFlingAdapterView frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.ivChat;
      ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.ivDating;
      ImageView ivDating = ViewBindings.findChildViewById(rootView, id);
      if (ivDating == null) {
        break missingId;
      }

      id = R.id.ivEmptyLogo;
      ImageView ivEmptyLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyLogo == null) {
        break missingId;
      }

      id = R.id.ivSayHiBubble;
      ImageView ivSayHiBubble = ViewBindings.findChildViewById(rootView, id);
      if (ivSayHiBubble == null) {
        break missingId;
      }

      id = R.id.left;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.llButtonSayHi;
      LinearLayout llButtonSayHi = ViewBindings.findChildViewById(rootView, id);
      if (llButtonSayHi == null) {
        break missingId;
      }

      id = R.id.right;
      ImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.rlButton2;
      RelativeLayout rlButton2 = ViewBindings.findChildViewById(rootView, id);
      if (rlButton2 == null) {
        break missingId;
      }

      id = R.id.rlButton3;
      RelativeLayout rlButton3 = ViewBindings.findChildViewById(rootView, id);
      if (rlButton3 == null) {
        break missingId;
      }

      id = R.id.rlButton4;
      RelativeLayout rlButton4 = ViewBindings.findChildViewById(rootView, id);
      if (rlButton4 == null) {
        break missingId;
      }

      id = R.id.rlButton5;
      RelativeLayout rlButton5 = ViewBindings.findChildViewById(rootView, id);
      if (rlButton5 == null) {
        break missingId;
      }

      id = R.id.rlChatChance;
      RelativeLayout rlChatChance = ViewBindings.findChildViewById(rootView, id);
      if (rlChatChance == null) {
        break missingId;
      }

      id = R.id.rlSayHiBuuble;
      RelativeLayout rlSayHiBuuble = ViewBindings.findChildViewById(rootView, id);
      if (rlSayHiBuuble == null) {
        break missingId;
      }

      // The resource id uses an underscore (sayhi_parent) while the field and local use
      // sayhiParent.
      id = R.id.sayhi_parent;
      RelativeLayout sayhiParent = ViewBindings.findChildViewById(rootView, id);
      if (sayhiParent == null) {
        break missingId;
      }

      id = R.id.tvBottom;
      Guideline tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvFiveChat;
      TextView tvFiveChat = ViewBindings.findChildViewById(rootView, id);
      if (tvFiveChat == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      Guideline tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvRight;
      Guideline tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvSayHiBubble;
      TextView tvSayHiBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvSayHiBubble == null) {
        break missingId;
      }

      id = R.id.tvTop;
      Guideline tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new ActivitySayhiBinding((RelativeLayout) rootView, btnSearchAgain, emptyViewContainer,
          flSayHi, frame, ivChat, ivDating, ivEmptyLogo, ivSayHiBubble, left, llButtonSayHi, right,
          rlButton2, rlButton3, rlButton4, rlButton5, rlChatChance, rlSayHiBuuble, sayhiParent,
          tvBottom, tvEmpty, tvFiveChat, tvLeft, tvRight, tvSayHiBubble, tvTop);
    }
    // Worked case: if btnSearchAgain is found but emptyViewContainer is not, the break happens
    // with id equal to R.id.emptyViewContainer, so that entry name appears in the message. Lookups
    // after the first miss never run, so only one missing view is reported per call.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise on bind's result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

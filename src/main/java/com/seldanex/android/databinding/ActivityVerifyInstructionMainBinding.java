/*
 * Binds the verification instruction screen's views to typed fields under a RelativeLayout root. A
 * caller inflates the layout with one of the inflate overloads, or supplies an inflated view to
 * bind, and receives an object whose twenty-six fields reference the layout's widgets. bind
 * resolves twenty-five of them by ID in declaration order and sets the remaining field,
 * parentLayout, to the root itself. A lookup that returns null stops the process, and the
 * resulting exception names the failing resource. Every field is final and set once in the private
 * constructor, so a binding stays tied to the view tree it was created from.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;
import com.google.android.material.card.MaterialCardView;

public final class ActivityVerifyInstructionMainBinding implements ViewBinding {
  /**
   * The same object as parentLayout; both come from the single view handed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Resolved from the aboutus_progress ID; the field name is derived from that ID, not from this
   * screen's purpose.
   */
  @NonNull
  public final ProgressBar aboutusProgress;

  @NonNull
  public final ConstraintLayout clVerfication;

  @NonNull
  public final ImageView icBibiFail;

  @NonNull
  public final ImageView icBibiLoading;

  @NonNull
  public final ImageView icBibiNormal;

  @NonNull
  public final RelativeLayout icBibiTop;

  @NonNull
  public final ImageView icBibiVerfied;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final LinearLayout imgbubble;

  @NonNull
  public final LinearLayout imgbubbleStatus;

  @NonNull
  public final ImageView imgtutorial;

  @NonNull
  public final ImageView ivActionBack;

  /**
   * Holds a LinearLayout, so showing or hiding a loading state is done by changing this
   * container's visibility rather than a dedicated progress widget.
   */
  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final MaterialCardView mCvmain;

  @NonNull
  public final TextView myToolbarTitle;

  /**
   * Unlike the other fields this one is not looked up: bind assigns the root view to it, so it
   * always equals getRoot.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final RelativeLayout ryInfo;

  @NonNull
  public final RelativeLayout ryMainContent;

  @NonNull
  public final RelativeLayout ryblueBubbleNormal;

  @NonNull
  public final RelativeLayout ryblueBubbleStatus;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBibiBubbleNormal;

  @NonNull
  public final TextView tvBibiBubbleStatus;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvReminder;

  /**
   * Parameters arrive in the same order bind resolves them, with rootView first and parentLayout
   * passed as the same root view.
   */
  private ActivityVerifyInstructionMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar aboutusProgress, @NonNull ConstraintLayout clVerfication,
      @NonNull ImageView icBibiFail, @NonNull ImageView icBibiLoading,
      @NonNull ImageView icBibiNormal, @NonNull RelativeLayout icBibiTop,
      @NonNull ImageView icBibiVerfied, @NonNull ImageView imgInfo,
      @NonNull LinearLayout imgbubble, @NonNull LinearLayout imgbubbleStatus,
      @NonNull ImageView imgtutorial, @NonNull ImageView ivActionBack,
      @NonNull LinearLayout loadingView, @NonNull MaterialCardView mCvmain,
      @NonNull TextView myToolbarTitle, @NonNull RelativeLayout parentLayout,
      @NonNull RelativeLayout ryInfo, @NonNull RelativeLayout ryMainContent,
      @NonNull RelativeLayout ryblueBubbleNormal, @NonNull RelativeLayout ryblueBubbleStatus,
      @NonNull Toolbar toolbar, @NonNull TextView tvBibiBubbleNormal,
      @NonNull TextView tvBibiBubbleStatus, @NonNull TextView tvBtn, @NonNull TextView tvDesc,
      @NonNull TextView tvReminder) {
    this.rootView = rootView;
    this.aboutusProgress = aboutusProgress;
    this.clVerfication = clVerfication;
    this.icBibiFail = icBibiFail;
    this.icBibiLoading = icBibiLoading;
    this.icBibiNormal = icBibiNormal;
    this.icBibiTop = icBibiTop;
    this.icBibiVerfied = icBibiVerfied;
    this.imgInfo = imgInfo;
    this.imgbubble = imgbubble;
    this.imgbubbleStatus = imgbubbleStatus;
    this.imgtutorial = imgtutorial;
    this.ivActionBack = ivActionBack;
    this.loadingView = loadingView;
    this.mCvmain = mCvmain;
    this.myToolbarTitle = myToolbarTitle;
    this.parentLayout = parentLayout;
    this.ryInfo = ryInfo;
    this.ryMainContent = ryMainContent;
    this.ryblueBubbleNormal = ryblueBubbleNormal;
    this.ryblueBubbleStatus = ryblueBubbleStatus;
    this.toolbar = toolbar;
    this.tvBibiBubbleNormal = tvBibiBubbleNormal;
    this.tvBibiBubbleStatus = tvBibiBubbleStatus;
    this.tvBtn = tvBtn;
    this.tvDesc = tvDesc;
    this.tvReminder = tvReminder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyInstructionMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params until it is attached
    // elsewhere, for example by setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyInstructionMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false lets LayoutInflater build layout params from the parent
    // without attaching; attachment then follows only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_verify_instruction_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so a layout missing any required ID fails during inflation
    // rather than later when a field is used.
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyInstructionMainBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below; because id
    // is updated before each search, it identifies the exact view that was not found.
    missingId: {
      id = R.id.aboutus_progress;
      // findChildViewById walks the descendants of rootView and returns null if no view carries
      // the ID; the result is cast to ProgressBar, so a different view class under this ID throws
      // ClassCastException.
      ProgressBar aboutusProgress = ViewBindings.findChildViewById(rootView, id);
      if (aboutusProgress == null) {
        break missingId;
      }

      id = R.id.clVerfication;
      // The ID is spelled clVerfication in the resources, and the lookup must use that spelling
      // exactly or it returns null and bind throws.
      ConstraintLayout clVerfication = ViewBindings.findChildViewById(rootView, id);
      if (clVerfication == null) {
        break missingId;
      }

      id = R.id.ic_bibi_fail;
      ImageView icBibiFail = ViewBindings.findChildViewById(rootView, id);
      if (icBibiFail == null) {
        break missingId;
      }

      id = R.id.ic_bibi_loading;
      ImageView icBibiLoading = ViewBindings.findChildViewById(rootView, id);
      if (icBibiLoading == null) {
        break missingId;
      }

      id = R.id.ic_bibi_normal;
      ImageView icBibiNormal = ViewBindings.findChildViewById(rootView, id);
      if (icBibiNormal == null) {
        break missingId;
      }

      id = R.id.ic_bibi_top;
      // This ID resolves to a RelativeLayout, not an image, so the top indicator is a container
      // that can hold several children.
      RelativeLayout icBibiTop = ViewBindings.findChildViewById(rootView, id);
      if (icBibiTop == null) {
        break missingId;
      }

      id = R.id.ic_bibi_verfied;
      ImageView icBibiVerfied = ViewBindings.findChildViewById(rootView, id);
      if (icBibiVerfied == null) {
        break missingId;
      }

      id = R.id.imgInfo;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.imgbubble;
      LinearLayout imgbubble = ViewBindings.findChildViewById(rootView, id);
      if (imgbubble == null) {
        break missingId;
      }

      id = R.id.imgbubbleStatus;
      LinearLayout imgbubbleStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgbubbleStatus == null) {
        break missingId;
      }

      id = R.id.imgtutorial;
      ImageView imgtutorial = ViewBindings.findChildViewById(rootView, id);
      if (imgtutorial == null) {
        break missingId;
      }

      id = R.id.ivActionBack;
      ImageView ivActionBack = ViewBindings.findChildViewById(rootView, id);
      if (ivActionBack == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.mCvmain;
      MaterialCardView mCvmain = ViewBindings.findChildViewById(rootView, id);
      if (mCvmain == null) {
        break missingId;
      }

      id = R.id.my_toolbar_title;
      TextView myToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (myToolbarTitle == null) {
        break missingId;
      }

      // Assigned directly from the root without a lookup, so this step cannot break out of the
      // block; the cast requires the root to be a RelativeLayout.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.ryInfo;
      RelativeLayout ryInfo = ViewBindings.findChildViewById(rootView, id);
      if (ryInfo == null) {
        break missingId;
      }

      id = R.id.ryMainContent;
      RelativeLayout ryMainContent = ViewBindings.findChildViewById(rootView, id);
      if (ryMainContent == null) {
        break missingId;
      }

      id = R.id.ryblueBubble_normal;
      RelativeLayout ryblueBubbleNormal = ViewBindings.findChildViewById(rootView, id);
      if (ryblueBubbleNormal == null) {
        break missingId;
      }

      // The resource name mixes cases (ryblueBubble_Status), and resource names are
      // case-sensitive, so a lookup with any other casing would return null here.
      id = R.id.ryblueBubble_Status;
      RelativeLayout ryblueBubbleStatus = ViewBindings.findChildViewById(rootView, id);
      if (ryblueBubbleStatus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBibiBubbleNormal;
      TextView tvBibiBubbleNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvBibiBubbleNormal == null) {
        break missingId;
      }

      id = R.id.tvBibiBubbleStatus;
      TextView tvBibiBubbleStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBibiBubbleStatus == null) {
        break missingId;
      }

      id = R.id.tvBtn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvReminder;
      TextView tvReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvReminder == null) {
        break missingId;
      }

      // Runs only after all twenty-five lookups succeeded; the order of arguments must match the
      // constructor's parameter order, since several neighbouring parameters share a type and a
      // swap would still compile.
      return new ActivityVerifyInstructionMainBinding((RelativeLayout) rootView, aboutusProgress,
          clVerfication, icBibiFail, icBibiLoading, icBibiNormal, icBibiTop, icBibiVerfied, imgInfo,
          imgbubble, imgbubbleStatus, imgtutorial, ivActionBack, loadingView, mCvmain,
          myToolbarTitle, parentLayout, ryInfo, ryMainContent, ryblueBubbleNormal,
          ryblueBubbleStatus, toolbar, tvBibiBubbleNormal, tvBibiBubbleStatus, tvBtn, tvDesc,
          tvReminder);
    }
    // Looked up from the same view's resources, so the name comes from the app package; only the
    // first missing ID in lookup order appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never receive a
    // binding with absent views and need no null checks on its fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

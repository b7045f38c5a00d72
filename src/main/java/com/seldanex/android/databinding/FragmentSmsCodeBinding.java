/*
 * Holds typed references to the views of the fragment_sms_code layout so callers reach them
 * without their own ID lookups. Both inflate methods end in bind, and bind can also be called
 * directly on a root that other code inflated. bind looks up twenty-six child views in a fixed
 * order and throws at the first ID it cannot find. If every lookup succeeds, it builds the one
 * instance that keeps them all in final fields. The layout root must be a RelativeLayout, since
 * bind casts it and getRoot returns it with that type.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

/**
 * Instances come only from bind through the private constructor, so each field is set once from a
 * view that was found and none is null after construction.
 */
public final class FragmentSmsCodeBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and exposed through getRoot as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout codeTvContainer;

  @NonNull
  public final EditText etCodeInput;

  @NonNull
  public final ImageView ivActionBack;

  @NonNull
  public final LinearLayout llCodeInput;

  /**
   * llLine1 to llLine4 are four separate LinearLayout references, and bind looks each one up under
   * its own ID.
   */
  @NonNull
  public final LinearLayout llLine1;

  @NonNull
  public final LinearLayout llLine2;

  @NonNull
  public final LinearLayout llLine3;

  @NonNull
  public final LinearLayout llLine4;

  @NonNull
  public final TextView myToolbarTitle;

  /**
   * The ten digit keys, rlNumPad0 through rlNumPad9, are each typed as RelativeLayout and map to
   * IDs spelled rlNumPad_0 through rlNumPad_9 in bind.
   */
  @NonNull
  public final RelativeLayout rlNumPad0;

  @NonNull
  public final RelativeLayout rlNumPad1;

  @NonNull
  public final RelativeLayout rlNumPad2;

  @NonNull
  public final RelativeLayout rlNumPad3;

  @NonNull
  public final RelativeLayout rlNumPad4;

  @NonNull
  public final RelativeLayout rlNumPad5;

  @NonNull
  public final RelativeLayout rlNumPad6;

  @NonNull
  public final RelativeLayout rlNumPad7;

  @NonNull
  public final RelativeLayout rlNumPad8;

  @NonNull
  public final RelativeLayout rlNumPad9;

  @NonNull
  public final RelativeLayout rlNumPadBack;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCounterResend;

  @NonNull
  public final RelativeLayout tvNumPadTvNumEmpty;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvSubTitle2;

  @NonNull
  public final TextView tvTopTitle;

  /**
   * Only bind calls this, passing views it has already checked for null; the argument order must
   * match the call at the end of bind.
   */
  private FragmentSmsCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout codeTvContainer, @NonNull EditText etCodeInput,
      @NonNull ImageView ivActionBack, @NonNull LinearLayout llCodeInput,
      @NonNull LinearLayout llLine1, @NonNull LinearLayout llLine2, @NonNull LinearLayout llLine3,
      @NonNull LinearLayout llLine4, @NonNull TextView myToolbarTitle,
      @NonNull RelativeLayout rlNumPad0, @NonNull RelativeLayout rlNumPad1,
      @NonNull RelativeLayout rlNumPad2, @NonNull RelativeLayout rlNumPad3,
      @NonNull RelativeLayout rlNumPad4, @NonNull RelativeLayout rlNumPad5,
      @NonNull RelativeLayout rlNumPad6, @NonNull RelativeLayout rlNumPad7,
      @NonNull RelativeLayout rlNumPad8, @NonNull RelativeLayout rlNumPad9,
      @NonNull RelativeLayout rlNumPadBack, @NonNull Toolbar toolbar,
      @NonNull TextView tvCounterResend, @NonNull RelativeLayout tvNumPadTvNumEmpty,
      @NonNull TextView tvSubTitle, @NonNull TextView tvSubTitle2, @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.codeTvContainer = codeTvContainer;
    this.etCodeInput = etCodeInput;
    this.ivActionBack = ivActionBack;
    this.llCodeInput = llCodeInput;
    this.llLine1 = llLine1;
    this.llLine2 = llLine2;
    this.llLine3 = llLine3;
    this.llLine4 = llLine4;
    this.myToolbarTitle = myToolbarTitle;
    this.rlNumPad0 = rlNumPad0;
    this.rlNumPad1 = rlNumPad1;
    this.rlNumPad2 = rlNumPad2;
    this.rlNumPad3 = rlNumPad3;
    this.rlNumPad4 = rlNumPad4;
    this.rlNumPad5 = rlNumPad5;
    this.rlNumPad6 = rlNumPad6;
    this.rlNumPad7 = rlNumPad7;
    this.rlNumPad8 = rlNumPad8;
    this.rlNumPad9 = rlNumPad9;
    this.rlNumPadBack = rlNumPadBack;
    this.toolbar = toolbar;
    this.tvCounterResend = tvCounterResend;
    this.tvNumPadTvNumEmpty = tvNumPadTvNumEmpty;
    this.tvSubTitle = tvSubTitle;
    this.tvSubTitle2 = tvSubTitle2;
    this.tvTopTitle = tvTopTitle;
  }

  /**
   * Returns the same RelativeLayout that bind received, typed narrower than View so callers need
   * no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater gives the root no layout parameters from a container and
   * attaches it nowhere, so the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentSmsCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmsCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than parent, which bind
    // needs in order to cast it to RelativeLayout. A non-null parent still lets the inflater build
    // layout parameters for that container.
    View root = inflater.inflate(R.layout.fragment_sms_code, parent, false);
    // Attaching is done here by hand, so when attachToParent is true, parent must be non-null
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Works on any root that holds every required ID under a RelativeLayout; otherwise it throws
   * instead of returning a partial binding.
   */
  @NonNull
  public static FragmentSmsCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so a break out of this block leaves it naming exactly the
    // view that was not found. The first missing view in this order decides the message: with
    // etCodeInput and toolbar both absent, the error names etCodeInput.
    missingId: {
      id = R.id.codeTvContainer;
      LinearLayout codeTvContainer = ViewBindings.findChildViewById(rootView, id);
      if (codeTvContainer == null) {
        break missingId;
      }

      id = R.id.etCodeInput;
      EditText etCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (etCodeInput == null) {
        break missingId;
      }

      id = R.id.ivActionBack;
      ImageView ivActionBack = ViewBindings.findChildViewById(rootView, id);
      if (ivActionBack == null) {
        break missingId;
      }

      id = R.id.llCodeInput;
      LinearLayout llCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (llCodeInput == null) {
        break missingId;
      }

      id = R.id.llLine1;
      LinearLayout llLine1 = ViewBindings.findChildViewById(rootView, id);
      if (llLine1 == null) {
        break missingId;
      }

      id = R.id.llLine2;
      LinearLayout llLine2 = ViewBindings.findChildViewById(rootView, id);
      if (llLine2 == null) {
        break missingId;
      }

      id = R.id.llLine3;
      LinearLayout llLine3 = ViewBindings.findChildViewById(rootView, id);
      if (llLine3 == null) {
        break missingId;
      }

      id = R.id.llLine4;
      LinearLayout llLine4 = ViewBindings.findChildViewById(rootView, id);
      if (llLine4 == null) {
        break missingId;
      }

      // The resource ID is my_toolbar_title while the field is myToolbarTitle, and the two are
      // tied only by this lookup.
      id = R.id.my_toolbar_title;
      TextView myToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (myToolbarTitle == null) {
        break missingId;
      }

      id = R.id.rlNumPad_0;
      RelativeLayout rlNumPad0 = ViewBindings.findChildViewById(rootView, id);
      if (rlNumPad0 == null) {
        break missingId;
      }

      id = R.id.rlNumPad_1;
      RelativeLayout rlNumPad1 = ViewBindings.findChildViewById(rootView, id);
      if (rlNumPad1 == null) {
        break missingId;
      }

      id = R.id.rlNumPad_2;
      RelativeLayout rlNumPad2 = ViewBindings.findChildViewById(rootView, id);
      if (rlNumPad2 == null) {
        break missingId;
      }

      id = R.id.rlNumPad_3;
      RelativeLayout rlNumPad3 = ViewBindings.findChildViewById(rootView, id);
      if (rlNumPad3 == null) {
        break missingId;
      }

      id = R.id.rlNumPad_4;
      RelativeLayout rlNumPad4 = ViewBindings.findChildViewById(rootView, id);
      if (rlNumPad4 == null) {
        break missingId;
      }

      id = R.id.rlNumPad_5;
      RelativeLayout rlNumPad5 = ViewBindings.findChildViewById(rootView, id);
      if (rlNumPad5 == null) {
        break missingId;
      }

      id = R.id.rlNumPad_6;
      RelativeLayout rlNumPad6 = ViewBindings.findChildViewById(rootView, id);
      if (rlNumPad6 == null) {
        break missingId;
      }

      id = R.id.rlNumPad_7;
      RelativeLayout rlNumPad7 = ViewBindings.findChildViewById(rootView, id);
      if (rlNumPad7 == null) {
        break missingId;
      }

      id = R.id.rlNumPad_8;
      RelativeLayout rlNumPad8 = ViewBindings.findChildViewById(rootView, id);
      if (rlNumPad8 == null) {
        break missingId;
      }

      id = R.id.rlNumPad_9;
      RelativeLayout rlNumPad9 = ViewBindings.findChildViewById(rootView, id);
      if (rlNumPad9 == null) {
        break missingId;
      }

      id = R.id.rlNumPad_back;
      RelativeLayout rlNumPadBack = ViewBindings.findChildViewById(rootView, id);
      if (rlNumPadBack == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCounterResend;
      TextView tvCounterResend = ViewBindings.findChildViewById(rootView, id);
      if (tvCounterResend == null) {
        break missingId;
      }

      // findChildViewById returns a generic type inferred from the variable, so a view of another
      // class at tvNumPad_tvNumEmpty fails with ClassCastException here rather than with the
      // missing-view error.
      id = R.id.tvNumPad_tvNumEmpty;
      RelativeLayout tvNumPadTvNumEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvNumPadTvNumEmpty == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvSubTitle2;
      TextView tvSubTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle2 == null) {
        break missingId;
      }

      id = R.id.tvTopTitle;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups found a view. The cast throws ClassCastException
      // if the layout's root is not a RelativeLayout.
      return new FragmentSmsCodeBinding((RelativeLayout) rootView, codeTvContainer, etCodeInput,
          ivActionBack, llCodeInput, llLine1, llLine2, llLine3, llLine4, myToolbarTitle, rlNumPad0,
          rlNumPad1, rlNumPad2, rlNumPad3, rlNumPad4, rlNumPad5, rlNumPad6, rlNumPad7, rlNumPad8,
          rlNumPad9, rlNumPadBack, toolbar, tvCounterResend, tvNumPadTvNumEmpty, tvSubTitle,
          tvSubTitle2, tvTopTitle);
    }
    // This is reached only when a lookup failed. getResourceName turns the numeric ID into its
    // full name, for example "com.seldanex.android:id/etCodeInput".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any instance exists, so a binding that is returned never holds a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

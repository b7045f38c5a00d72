/*
 * Connects the views of the fragment_contact_exchange layout to typed fields, so callers need no
 * lookups of their own. Both inflate overloads create the layout's root and pass it to bind. bind
 * searches for nine child views by id in a fixed order and throws a NullPointerException naming
 * the first id it cannot find. An instance is built only after every search succeeds, so each
 * public field is final and non-null, and the object keeps no other state.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class FragmentContactExchangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnSearchAgain;

  @NonNull
  public final RecyclerView fragmentRecyclerView;

  @NonNull
  public final ImageView ivTipsIcon;

  @NonNull
  public final LinearLayout progressSubmitting;

  @NonNull
  public final SwipeRefreshLayout sl;

  @NonNull
  public final RelativeLayout tipsContainer;

  @NonNull
  public final TextView tvEmptyDesc;

  @NonNull
  public final TextView tvTipsContent;

  @NonNull
  public final LinearLayout viewEmpty;

  /**
   * Private, so bind is the only way to build an instance; it stores the references unchecked
   * because bind has already rejected every null.
   */
  private FragmentContactExchangeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnSearchAgain, @NonNull RecyclerView fragmentRecyclerView,
      @NonNull ImageView ivTipsIcon, @NonNull LinearLayout progressSubmitting,
      @NonNull SwipeRefreshLayout sl, @NonNull RelativeLayout tipsContainer,
      @NonNull TextView tvEmptyDesc, @NonNull TextView tvTipsContent,
      @NonNull LinearLayout viewEmpty) {
    this.rootView = rootView;
    this.btnSearchAgain = btnSearchAgain;
    this.fragmentRecyclerView = fragmentRecyclerView;
    this.ivTipsIcon = ivTipsIcon;
    this.progressSubmitting = progressSubmitting;
    this.sl = sl;
    this.tipsContainer = tipsContainer;
    this.tvEmptyDesc = tvEmptyDesc;
    this.tvTipsContent = tvTipsContent;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static FragmentContactExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so a given parent only supplies layout params for
    // the root. Attaching is done by hand below, and bind then sees the same root in both cases.
    View root = inflater.inflate(R.layout.fragment_contact_exchange, parent, false);
    // A true flag with a null parent throws a NullPointerException on this call, so the two
    // arguments must be given together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactExchangeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every search first writes its id into id, and a null result breaks out with id still naming
    // the absent view. Success returns from inside, so the code after the block runs only on
    // failure.
    missingId: {
      id = R.id.btnSearchAgain;
      AppCompatButton btnSearchAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchAgain == null) {
        break missingId;
      }

      id = R.id.fragment_recycler_view;
      RecyclerView fragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecyclerView == null) {
        break missingId;
      }

      id = R.id.ivTipsIcon;
      ImageView ivTipsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTipsIcon == null) {
        break missingId;
      }

      id = R.id.progress_submitting;
      LinearLayout progressSubmitting = ViewBindings.findChildViewById(rootView, id);
      if (progressSubmitting == null) {
        break missingId;
      }

      id = R.id.sl;
      SwipeRefreshLayout sl = ViewBindings.findChildViewById(rootView, id);
      if (sl == null) {
        break missingId;
      }

      id = R.id.tipsContainer;
      RelativeLayout tipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipsContainer == null) {
        break missingId;
      }

      id = R.id.tvEmptyDesc;
      TextView tvEmptyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDesc == null) {
        break missingId;
      }

      id = R.id.tvTipsContent;
      TextView tvTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsContent == null) {
        break missingId;
      }

      id = R.id.viewEmpty;
      LinearLayout viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws a
      // ClassCastException here, after all nine searches have passed.
      return new FragmentContactExchangeBinding((RelativeLayout) rootView, btnSearchAgain,
          fragmentRecyclerView, ivTipsIcon, progressSubmitting, sl, tipsContainer, tvEmptyDesc,
          tvTipsContent, viewEmpty);
    }
    // getResourceName turns the numeric id into its 'package:type/entry' form, so if the button
    // search failed the message ends in ':id/btnSearchAgain'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

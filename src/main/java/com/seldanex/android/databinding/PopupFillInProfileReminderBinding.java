/*
 * Binds the popup_fill_in_profile_reminder layout: a LinearLayout root with an ImageButton, an
 * AppCompatButton, a title TextView and an inner popup_parent container. inflate creates the tree
 * and defers to bind. bind checks the children in order, reuses the root as popupBg, and builds
 * the binding only if none is missing.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class PopupFillInProfileReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final AppCompatButton btnEnterInformation;

  /**
   * This is the same object as the root returned by getRoot; it is never found by id.
   */
  @NonNull
  public final LinearLayout popupBg;

  @NonNull
  public final LinearLayout popupParent;

  @NonNull
  public final TextView tvPopUpTitle;

  private PopupFillInProfileReminderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnClose, @NonNull AppCompatButton btnEnterInformation,
      @NonNull LinearLayout popupBg, @NonNull LinearLayout popupParent,
      @NonNull TextView tvPopUpTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnEnterInformation = btnEnterInformation;
    this.popupBg = popupBg;
    this.popupParent = popupParent;
    this.tvPopUpTitle = tvPopUpTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFillInProfileReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFillInProfileReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false so bind gets the layout root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.popup_fill_in_profile_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFillInProfileReminderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnEnterInformation;
      // AppCompatButton is a Button subclass. If this id belongs to a plain Button, the assignment
      // throws ClassCastException instead of reaching the missing-view path.
      AppCompatButton btnEnterInformation = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterInformation == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is cast instead. This step
      // sits between lookups, so a missing btnClose or btnEnterInformation is reported before a
      // wrong root type is noticed.
      LinearLayout popupBg = (LinearLayout) rootView;

      id = R.id.popup_parent;
      LinearLayout popupParent = ViewBindings.findChildViewById(rootView, id);
      if (popupParent == null) {
        break missingId;
      }

      id = R.id.tvPopUpTitle;
      TextView tvPopUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopUpTitle == null) {
        break missingId;
      }

      return new PopupFillInProfileReminderBinding((LinearLayout) rootView, btnClose,
          btnEnterInformation, popupBg, popupParent, tvPopUpTitle);
    }
    // Names the first missing view; for example, tvPopUpTitle when the three earlier lookups
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

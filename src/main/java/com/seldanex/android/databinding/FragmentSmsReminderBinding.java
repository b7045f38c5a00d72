/*
 * Binds the three views of the fragment_sms_reminder layout, a button, an image and a text view,
 * to typed fields under a RelativeLayout root. inflate reads the layout and hands its root to
 * bind. bind looks the views up in order and throws, naming the first missing ID.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class FragmentSmsReminderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as AppCompatButton, so the view with ID btnSubmit must be that class or a subclass; a
   * view of any other class fails the cast in bind.
   */
  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvDesc;

  private FragmentSmsReminderBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull ImageView ivLogo, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ivLogo = ivLogo;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmsReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmsReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root. When attaching is asked for, addView does
    // it and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sms_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmsReminderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order btnSubmit, ivLogo, tvDesc decides which ID the error names when several are
    // missing.
    missingId: {
      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new FragmentSmsReminderBinding((RelativeLayout) rootView, btnSubmit, ivLogo, tvDesc);
    }
    // Reached only after a break, where id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

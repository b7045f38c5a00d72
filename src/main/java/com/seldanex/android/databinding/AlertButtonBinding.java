/*
 * Wraps the alert_button layout, whose RelativeLayout root holds one required TextView. inflate
 * builds and optionally attaches the tree, and bind either returns the binding with that text view
 * or throws a NullPointerException naming the missing id.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class AlertButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvALertButtonText;

  private AlertButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvALertButtonText) {
    this.rootView = rootView;
    this.tvALertButtonText = tvALertButtonText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params; attaching is done by addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.alert_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertButtonBinding bind(@NonNull View rootView) {
    // There is a single lookup, but it uses the same labelled-block pattern: a null result breaks
    // out with id still set for the error message.
    int id;
    missingId: {
      id = R.id.tvALertButtonText;
      TextView tvALertButtonText = ViewBindings.findChildViewById(rootView, id);
      if (tvALertButtonText == null) {
        break missingId;
      }

      // The root of alert_button must be a RelativeLayout for this cast to succeed.
      return new AlertButtonBinding((RelativeLayout) rootView, tvALertButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

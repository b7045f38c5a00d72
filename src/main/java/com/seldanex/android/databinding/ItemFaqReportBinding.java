/*
 * Binds the item_faq_report layout to a button and to its root LinearLayout. inflate builds the
 * tree and calls bind. bind looks up only the button; the second field is filled from the root
 * itself, so the button is the only view whose absence can raise the missing-view error.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class ItemFaqReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnUserComment;

  /**
   * Refers to the same object as rootView, not to a separate child.
   */
  @NonNull
  public final LinearLayout linUserComment;

  private ItemFaqReportBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnUserComment, @NonNull LinearLayout linUserComment) {
    this.rootView = rootView;
    this.btnUserComment = btnUserComment;
    this.linUserComment = linUserComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaqReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaqReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true the parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.item_faq_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqReportBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btnUserComment;
      AppCompatButton btnUserComment = ViewBindings.findChildViewById(rootView, id);
      if (btnUserComment == null) {
        break missingId;
      }

      // Taken from the root by a cast, with no id lookup, so this step cannot reach the
      // missing-view throw; a non-LinearLayout root throws ClassCastException instead.
      LinearLayout linUserComment = (LinearLayout) rootView;

      return new ItemFaqReportBinding((LinearLayout) rootView, btnUserComment, linUserComment);
    }
    // Only btnUserComment can be reported here, since it is the one id looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the activity_forgot_password layout, whose root is a
 * CoordinatorLayout. inflate builds the tree from that layout and hands it to bind, which finds
 * four required children by id in a fixed order and throws a NullPointerException naming the first
 * one absent. Only when all four are found is the binding built, with the root cast for getRoot().
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton btnForgotPassword;

  @NonNull
  public final TextView myToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText txtEmail;

  private ActivityForgotPasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton btnForgotPassword, @NonNull TextView myToolbarTitle,
      @NonNull Toolbar toolbar, @NonNull EditText txtEmail) {
    this.rootView = rootView;
    this.btnForgotPassword = btnForgotPassword;
    this.myToolbarTitle = myToolbarTitle;
    this.toolbar = toolbar;
    this.txtEmail = txtEmail;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to give layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root; the branch below does the attaching when
    // asked.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; null throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // A missing required child jumps out of the block with its id for the error below.
    int id;
    missingId: {
      // id is updated before every lookup so that a break reports the view that was missing.
      id = R.id.btnForgotPassword;
      AppCompatButton btnForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPassword == null) {
        break missingId;
      }

      id = R.id.my_toolbar_title;
      TextView myToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (myToolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      // The result is cast at this assignment: any EditText subclass passes, another class throws
      // ClassCastException instead of the null path.
      EditText txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a non-CoordinatorLayout root throws
      // ClassCastException here.
      return new ActivityForgotPasswordBinding((CoordinatorLayout) rootView, btnForgotPassword,
          myToolbarTitle, toolbar, txtEmail);
    }
    // The error names the first absent id, e.g. "Missing required view with ID:
    // com.seldanex.android:id/txtEmail".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the activity_login layout and exposes its views as typed final fields, plus one nested
 * binding for an included divider. The inflate overloads build the tree and hand the root to bind.
 * bind resolves each required id in order; for the divider it wraps the found view with
 * ItemDividerBinding.bind before continuing. If any id has no view, the constructor is never
 * reached and a NullPointerException names that id. The constructor is private, so every instance
 * comes from this checked path.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The top view of the layout, cast in bind; it is a different object from LandingRelativeLayout,
   * which is looked up below it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout LandingRelativeLayout;

  @NonNull
  public final AppCompatButton btnLogin;

  /**
   * Holds a binding object for the divider rather than a View, so callers reach the divider's own
   * fields through it.
   */
  @NonNull
  public final ItemDividerBinding dividerManualSignup;

  @NonNull
  public final EditText email;

  @NonNull
  public final LinearLayout emailLoginForm;

  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final ScrollView loginForm;

  @NonNull
  public final ProgressBar loginProgress;

  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final TextView myToolbarTitle;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView tvForgotPassword;

  /**
   * Private, so only bind can create an instance, and only after all lookups have succeeded.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout LandingRelativeLayout, @NonNull AppCompatButton btnLogin,
      @NonNull ItemDividerBinding dividerManualSignup, @NonNull EditText email,
      @NonNull LinearLayout emailLoginForm, @NonNull AppCompatButton loginButton,
      @NonNull ScrollView loginForm, @NonNull ProgressBar loginProgress, @NonNull Toolbar myToolbar,
      @NonNull TextView myToolbarTitle, @NonNull EditText password,
      @NonNull TextView tvForgotPassword) {
    this.rootView = rootView;
    this.LandingRelativeLayout = LandingRelativeLayout;
    this.btnLogin = btnLogin;
    this.dividerManualSignup = dividerManualSignup;
    this.email = email;
    this.emailLoginForm = emailLoginForm;
    this.loginButton = loginButton;
    this.loginForm = loginForm;
    this.loginProgress = loginProgress;
    this.myToolbar = myToolbar;
    this.myToolbarTitle = myToolbarTitle;
    this.password = password;
    this.tvForgotPassword = tvForgotPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the layout root; the parent argument only shapes
    // the root's layout params.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // attachToParent true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // findChildViewById skips rootView, so the RelativeLayout with id LandingRelativeLayout must
    // be a descendant, not the root. The order of the checks decides which id the error names when
    // several views are missing.
    missingId: {
      id = R.id.LandingRelativeLayout;
      RelativeLayout LandingRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (LandingRelativeLayout == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.dividerManualSignup;
      // Looked up as a plain View because the nested binding, not this lookup, gives it a typed
      // shape.
      View dividerManualSignup = ViewBindings.findChildViewById(rootView, id);
      if (dividerManualSignup == null) {
        break missingId;
      }
      // Runs before email is checked. Any exception from ItemDividerBinding.bind propagates out of
      // this method directly, without the missing-view message below.
      ItemDividerBinding binding_dividerManualSignup = ItemDividerBinding.bind(dividerManualSignup);

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_login_form;
      LinearLayout emailLoginForm = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginForm == null) {
        break missingId;
      }

      id = R.id.login_button;
      AppCompatButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_form;
      ScrollView loginForm = ViewBindings.findChildViewById(rootView, id);
      if (loginForm == null) {
        break missingId;
      }

      id = R.id.login_progress;
      ProgressBar loginProgress = ViewBindings.findChildViewById(rootView, id);
      if (loginProgress == null) {
        break missingId;
      }

      id = R.id.my_toolbar;
      Toolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.my_toolbar_title;
      TextView myToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (myToolbarTitle == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.tvForgotPassword;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      // The root is cast last. A view that has all twelve children but is not a RelativeLayout
      // throws ClassCastException here.
      return new ActivityLoginBinding((RelativeLayout) rootView, LandingRelativeLayout, btnLogin,
          binding_dividerManualSignup, email, emailLoginForm, loginButton, loginForm,
          loginProgress, myToolbar, myToolbarTitle, password, tvForgotPassword);
    }
    // Only reached via break. Converts the failing id into a name like
    // "com.seldanex.android:id/email" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only breaks from the labeled block lead here, so bind either returns a full binding or
    // throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

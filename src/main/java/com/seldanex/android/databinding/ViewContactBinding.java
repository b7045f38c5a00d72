/*
 * Wraps the view_contact layout and exposes its views as typed final fields. Either inflate
 * overload builds the view tree and passes it to bind, or callers pass an already inflated tree to
 * bind directly. bind resolves twelve ImageViews by id and hands them, together with the root, to
 * the private constructor. The root LinearLayout is used twice, as getRoot() and as
 * contactInfoContainer, so both return the same object. A view missing from the tree stops binding
 * with a NullPointerException that names its id.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class ViewContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same LinearLayout
   * that getRoot() returns.
   */
  @NonNull
  public final LinearLayout contactInfoContainer;

  /**
   * Each ImageView field holds the view bind found under the root. bind builds an instance only
   * after every lookup succeeds, so none of these fields is null.
   */
  @NonNull
  public final ImageView facebook;

  @NonNull
  public final ImageView facebookIndicator;

  @NonNull
  public final ImageView instagram;

  @NonNull
  public final ImageView instagramIndicator;

  @NonNull
  public final ImageView line;

  @NonNull
  public final ImageView lineIndicator;

  @NonNull
  public final ImageView weChat;

  @NonNull
  public final ImageView weChatIndicator;

  @NonNull
  public final ImageView weibo;

  @NonNull
  public final ImageView weiboIndicator;

  @NonNull
  public final ImageView whatsApp;

  @NonNull
  public final ImageView whatsAppIndicator;

  /**
   * Private, so bind is the only path to an instance; it stores the views exactly as bind found
   * them.
   */
  private ViewContactBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contactInfoContainer, @NonNull ImageView facebook,
      @NonNull ImageView facebookIndicator, @NonNull ImageView instagram,
      @NonNull ImageView instagramIndicator, @NonNull ImageView line,
      @NonNull ImageView lineIndicator, @NonNull ImageView weChat,
      @NonNull ImageView weChatIndicator, @NonNull ImageView weibo,
      @NonNull ImageView weiboIndicator, @NonNull ImageView whatsApp,
      @NonNull ImageView whatsAppIndicator) {
    this.rootView = rootView;
    this.contactInfoContainer = contactInfoContainer;
    this.facebook = facebook;
    this.facebookIndicator = facebookIndicator;
    this.instagram = instagram;
    this.instagramIndicator = instagramIndicator;
    this.line = line;
    this.lineIndicator = lineIndicator;
    this.weChat = weChat;
    this.weChatIndicator = weChatIndicator;
    this.weibo = weibo;
    this.weiboIndicator = weiboIndicator;
    this.whatsApp = whatsApp;
    this.whatsAppIndicator = whatsAppIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ViewContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation; a non-null parent only supplies the root's layout
    // params, and attaching is left to the next step.
    View root = inflater.inflate(R.layout.view_contact, parent, false);
    // With attachToParent true, parent must be non-null, or addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view still throws even though the root may
    // already be inside parent.
    return bind(root);
  }

  @NonNull
  public static ViewContactBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than the missing-view message.
      LinearLayout contactInfoContainer = (LinearLayout) rootView;

      // Lookups run in a fixed order and the first null wins. If both facebook and weibo are
      // absent, id still holds R.id.facebook at the break, so the message names only facebook.
      id = R.id.facebook;
      ImageView facebook = ViewBindings.findChildViewById(rootView, id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.facebookIndicator;
      ImageView facebookIndicator = ViewBindings.findChildViewById(rootView, id);
      if (facebookIndicator == null) {
        break missingId;
      }

      id = R.id.instagram;
      ImageView instagram = ViewBindings.findChildViewById(rootView, id);
      if (instagram == null) {
        break missingId;
      }

      id = R.id.instagramIndicator;
      ImageView instagramIndicator = ViewBindings.findChildViewById(rootView, id);
      if (instagramIndicator == null) {
        break missingId;
      }

      id = R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lineIndicator;
      ImageView lineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (lineIndicator == null) {
        break missingId;
      }

      id = R.id.weChat;
      ImageView weChat = ViewBindings.findChildViewById(rootView, id);
      if (weChat == null) {
        break missingId;
      }

      id = R.id.weChatIndicator;
      ImageView weChatIndicator = ViewBindings.findChildViewById(rootView, id);
      if (weChatIndicator == null) {
        break missingId;
      }

      id = R.id.weibo;
      ImageView weibo = ViewBindings.findChildViewById(rootView, id);
      if (weibo == null) {
        break missingId;
      }

      id = R.id.weiboIndicator;
      ImageView weiboIndicator = ViewBindings.findChildViewById(rootView, id);
      if (weiboIndicator == null) {
        break missingId;
      }

      id = R.id.whatsApp;
      ImageView whatsApp = ViewBindings.findChildViewById(rootView, id);
      if (whatsApp == null) {
        break missingId;
      }

      id = R.id.whatsAppIndicator;
      ImageView whatsAppIndicator = ViewBindings.findChildViewById(rootView, id);
      if (whatsAppIndicator == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views, which keeps every @NonNull field
      // non-null.
      return new ViewContactBinding((LinearLayout) rootView, contactInfoContainer, facebook,
          facebookIndicator, instagram, instagramIndicator, line, lineIndicator, weChat,
          weChatIndicator, weibo, weiboIndicator, whatsApp, whatsAppIndicator);
    }
    // Turns the numeric id into its resource name for the message, such as
    // com.seldanex.android:id/facebook.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

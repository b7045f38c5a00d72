/*
 * Gives typed, non-null access to the views of the item_chat_message_audio layout, which holds
 * playback buttons, download-progress images, a seek bar, duration and time texts, and sender
 * pictures for an audio message row. Callers either inflate the layout through one of the two
 * inflate methods, which end in bind, or pass an already inflated view straight to bind. bind
 * resolves every required child by id beneath the given root and throws at the first one it cannot
 * find. Otherwise it passes all views to the private constructor, so an instance exists only once
 * every field has been resolved. All fields are final and set once, and the class keeps no other
 * state.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class ItemChatMessageAudioBinding implements ViewBinding {
  /**
   * The view the layout was inflated to. bind casts it to LinearLayout, so the layout's top-level
   * element must be one, and it is the same object as bubbleLayoutParent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDownload;

  @NonNull
  public final ImageView btnDownloading;

  @NonNull
  public final ImageView btnPause;

  @NonNull
  public final ImageView btnPlay;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot()
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout bubbleLayoutParent;

  /**
   * Typed as RelativeLayout in spite of its name, and so is paddedLinearLayout. If the layout's
   * view with this id were of another class, the assignment in bind would throw
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout containerLinearLayout;

  @NonNull
  public final FrameLayout flSeekBarDownloading;

  @NonNull
  public final ImageView ivPhotoError;

  @NonNull
  public final ImageView ivVoiceReadTick;

  /**
   * Looked up by R.id.msg_layout_parent, and msgLayoutParent2 by R.id.msg_layout_parent_2. The
   * field names are camel-cased from the ids, so searching the layout by field name will not find
   * them.
   */
  @NonNull
  public final LinearLayout msgLayoutParent;

  @NonNull
  public final RelativeLayout msgLayoutParent2;

  @NonNull
  public final RelativeLayout paddedLinearLayout;

  @NonNull
  public final ImageView profilePicImage;

  @NonNull
  public final ImageView profilePicImageSelf;

  @NonNull
  public final RelativeLayout rlActionClick;

  @NonNull
  public final RelativeLayout rlActionRemove;

  @NonNull
  public final RelativeLayout rlIcon;

  @NonNull
  public final RelativeLayout rlSeekBar;

  @NonNull
  public final RelativeLayout rlVoice;

  @NonNull
  public final RelativeLayout ryplayAudio;

  @NonNull
  public final ImageView seekBarDownloadingBar1;

  @NonNull
  public final ImageView seekBarDownloadingBar2;

  @NonNull
  public final ImageView seekBarDownloadingBg;

  /**
   * Looked up by R.id.seekBar_lum, not by an id spelled like the field.
   */
  @NonNull
  public final SeekBar seekBarLum;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtTime;

  /**
   * Private, so bind is the only way to build an instance. It stores each argument unchanged and
   * does no checks of its own, relying on bind having already rejected missing views.
   */
  private ItemChatMessageAudioBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnDownload,
      @NonNull ImageView btnDownloading, @NonNull ImageView btnPause, @NonNull ImageView btnPlay,
      @NonNull LinearLayout bubbleLayoutParent, @NonNull RelativeLayout containerLinearLayout,
      @NonNull FrameLayout flSeekBarDownloading, @NonNull ImageView ivPhotoError,
      @NonNull ImageView ivVoiceReadTick, @NonNull LinearLayout msgLayoutParent,
      @NonNull RelativeLayout msgLayoutParent2, @NonNull RelativeLayout paddedLinearLayout,
      @NonNull ImageView profilePicImage, @NonNull ImageView profilePicImageSelf,
      @NonNull RelativeLayout rlActionClick, @NonNull RelativeLayout rlActionRemove,
      @NonNull RelativeLayout rlIcon, @NonNull RelativeLayout rlSeekBar,
      @NonNull RelativeLayout rlVoice, @NonNull RelativeLayout ryplayAudio,
      @NonNull ImageView seekBarDownloadingBar1, @NonNull ImageView seekBarDownloadingBar2,
      @NonNull ImageView seekBarDownloadingBg, @NonNull SeekBar seekBarLum, @NonNull TextView tvDate,
      @NonNull TextView txtDuration, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.btnDownloading = btnDownloading;
    this.btnPause = btnPause;
    this.btnPlay = btnPlay;
    this.bubbleLayoutParent = bubbleLayoutParent;
    this.containerLinearLayout = containerLinearLayout;
    this.flSeekBarDownloading = flSeekBarDownloading;
    this.ivPhotoError = ivPhotoError;
    this.ivVoiceReadTick = ivVoiceReadTick;
    this.msgLayoutParent = msgLayoutParent;
    this.msgLayoutParent2 = msgLayoutParent2;
    this.paddedLinearLayout = paddedLinearLayout;
    this.profilePicImage = profilePicImage;
    this.profilePicImageSelf = profilePicImageSelf;
    this.rlActionClick = rlActionClick;
    this.rlActionRemove = rlActionRemove;
    this.rlIcon = rlIcon;
    this.rlSeekBar = rlSeekBar;
    this.rlVoice = rlVoice;
    this.ryplayAudio = ryplayAudio;
    this.seekBarDownloadingBar1 = seekBarDownloadingBar1;
    this.seekBarDownloadingBar2 = seekBarDownloadingBar2;
    this.seekBarDownloadingBg = seekBarDownloadingBg;
    this.seekBarLum = seekBarLum;
    this.tvDate = tvDate;
    this.txtDuration = txtDuration;
    this.txtTime = txtTime;
  }

  /**
   * Returns the root passed to bind, which is the object that inflate adds to the parent when
   * attachToParent is true.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent supplies layout params for the root and nothing is
   * attached. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ItemChatMessageAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so parent supplies the layout params for the root,
   * and then adds the root only when attachToParent is true. parent may be null only when
   * attachToParent is false; with null and true, parent.addView throws NullPointerException.
   */
  @NonNull
  public static ItemChatMessageAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_message_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each view by id under rootView in a fixed order and returns a binding only if all are
   * found. The first missing id ends the labelled block early and becomes a NullPointerException
   * that names it. For example, if btnDownload and btnDownloading are found but btnPause is not,
   * id still holds R.id.btnPause and the message ends with its resource name, in the form
   * <package>:id/btnPause.
   */
  @NonNull
  public static ItemChatMessageAudioBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // break missingId jumps past the return to the throw below, leaving id at the lookup that
    // failed.
    missingId: {
      id = R.id.btnDownload;
      ImageView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnDownloading;
      ImageView btnDownloading = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloading == null) {
        break missingId;
      }

      id = R.id.btnPause;
      ImageView btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      // The root itself doubles as bubbleLayoutParent. This cast runs only after the four button
      // lookups succeed, so a root of another class with btnDownload missing reports the missing
      // id rather than a ClassCastException.
      LinearLayout bubbleLayoutParent = (LinearLayout) rootView;

      id = R.id.containerLinearLayout;
      RelativeLayout containerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLinearLayout == null) {
        break missingId;
      }

      id = R.id.flSeekBarDownloading;
      FrameLayout flSeekBarDownloading = ViewBindings.findChildViewById(rootView, id);
      if (flSeekBarDownloading == null) {
        break missingId;
      }

      id = R.id.ivPhotoError;
      ImageView ivPhotoError = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoError == null) {
        break missingId;
      }

      id = R.id.ivVoiceReadTick;
      ImageView ivVoiceReadTick = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceReadTick == null) {
        break missingId;
      }

      id = R.id.msg_layout_parent;
      LinearLayout msgLayoutParent = ViewBindings.findChildViewById(rootView, id);
      if (msgLayoutParent == null) {
        break missingId;
      }

      id = R.id.msg_layout_parent_2;
      RelativeLayout msgLayoutParent2 = ViewBindings.findChildViewById(rootView, id);
      if (msgLayoutParent2 == null) {
        break missingId;
      }

      id = R.id.paddedLinearLayout;
      RelativeLayout paddedLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (paddedLinearLayout == null) {
        break missingId;
      }

      id = R.id.profilePicImage;
      ImageView profilePicImage = ViewBindings.findChildViewById(rootView, id);
      if (profilePicImage == null) {
        break missingId;
      }

      id = R.id.profilePicImageSelf;
      ImageView profilePicImageSelf = ViewBindings.findChildViewById(rootView, id);
      if (profilePicImageSelf == null) {
        break missingId;
      }

      id = R.id.rlActionClick;
      RelativeLayout rlActionClick = ViewBindings.findChildViewById(rootView, id);
      if (rlActionClick == null) {
        break missingId;
      }

      id = R.id.rlActionRemove;
      RelativeLayout rlActionRemove = ViewBindings.findChildViewById(rootView, id);
      if (rlActionRemove == null) {
        break missingId;
      }

      id = R.id.rlIcon;
      RelativeLayout rlIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlIcon == null) {
        break missingId;
      }

      id = R.id.rlSeekBar;
      RelativeLayout rlSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (rlSeekBar == null) {
        break missingId;
      }

      id = R.id.rlVoice;
      RelativeLayout rlVoice = ViewBindings.findChildViewById(rootView, id);
      if (rlVoice == null) {
        break missingId;
      }

      id = R.id.ryplayAudio;
      RelativeLayout ryplayAudio = ViewBindings.findChildViewById(rootView, id);
      if (ryplayAudio == null) {
        break missingId;
      }

      id = R.id.seekBarDownloadingBar1;
      ImageView seekBarDownloadingBar1 = ViewBindings.findChildViewById(rootView, id);
      if (seekBarDownloadingBar1 == null) {
        break missingId;
      }

      id = R.id.seekBarDownloadingBar2;
      ImageView seekBarDownloadingBar2 = ViewBindings.findChildViewById(rootView, id);
      if (seekBarDownloadingBar2 == null) {
        break missingId;
      }

      id = R.id.seekBarDownloadingBg;
      ImageView seekBarDownloadingBg = ViewBindings.findChildViewById(rootView, id);
      if (seekBarDownloadingBg == null) {
        break missingId;
      }

      id = R.id.seekBar_lum;
      SeekBar seekBarLum = ViewBindings.findChildViewById(rootView, id);
      if (seekBarLum == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. rootView is cast again here and is the
      // same object as bubbleLayoutParent.
      return new ItemChatMessageAudioBinding((LinearLayout) rootView, btnDownload, btnDownloading,
          btnPause, btnPlay, bubbleLayoutParent, containerLinearLayout, flSeekBarDownloading,
          ivPhotoError, ivVoiceReadTick, msgLayoutParent, msgLayoutParent2, paddedLinearLayout,
          profilePicImage, profilePicImageSelf, rlActionClick, rlActionRemove, rlIcon, rlSeekBar,
          rlVoice, ryplayAudio, seekBarDownloadingBar1, seekBarDownloadingBar2, seekBarDownloadingBg,
          seekBarLum, tvDate, txtDuration, txtTime);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

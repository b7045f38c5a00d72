/*
 * Holds direct references to the views of the activity_self_profile layout, so calling code can
 * reach each one without its own lookups. Both inflate overloads build the view tree from that
 * layout and hand its root to bind. bind finds every required child by id, checks that each is
 * present, and passes them all to the private constructor. A failed lookup stops construction with
 * a NullPointerException naming the missing id, so a returned binding never holds a null child
 * view. getRoot returns the CoordinatorLayout that bind received.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.member.infoManage.MemberInfoRecyclerView;
import com.seldanex.android.content.activity.member.photoManage.MemberPhotoRecyclerView;
import com.google.android.material.card.MaterialCardView;

/**
 * Every reference is final and set once in the private constructor, so from outside an instance
 * can only come from bind or inflate, which do the presence checks.
 */
public final class ActivitySelfProfileBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to CoordinatorLayout; it is the top of the tree and is not
   * looked up by id, so it is the one reference bind does not null-check.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field below is filled from the lookup of the matching id in bind; a layout change
   * that removes or renames one of these ids makes bind throw instead of leaving the field null.
   */
  @NonNull
  public final Guideline bottom;

  @NonNull
  public final CardView cvBlog;

  @NonNull
  public final CardView cvNewBlogContent;

  @NonNull
  public final ImageView icNewBlogBibi;

  @NonNull
  public final ImageView ivActionBack;

  @NonNull
  public final ImageView ivActionBackOut;

  @NonNull
  public final ImageView ivActionBackOutShadow;

  @NonNull
  public final ImageView ivBlogContent;

  @NonNull
  public final ImageView ivBlogEmpty;

  @NonNull
  public final ImageView ivCopyRandomKey;

  @NonNull
  public final ImageView ivEditable;

  @NonNull
  public final ImageView ivNewBlog;

  @NonNull
  public final ImageView ivNewBlogArrow;

  @NonNull
  public final ImageView ivNewBlogEmptyBg;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivSticker;

  @NonNull
  public final RelativeLayout llParent;

  @NonNull
  public final LinearLayout llPhotoLayout;

  @NonNull
  public final LinearLayout llinfo;

  @NonNull
  public final MaterialCardView mcvNewBlog;

  @NonNull
  public final MemberInfoRecyclerView memberInfoRecyclerView;

  @NonNull
  public final MemberPhotoRecyclerView memberPhotoRecyclerView;

  @NonNull
  public final TextView myToolbarTitle;

  @NonNull
  public final NestedScrollView profileScrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlAddBlog;

  @NonNull
  public final RelativeLayout rlBlog;

  @NonNull
  public final RelativeLayout rlBlogEmpty;

  @NonNull
  public final RelativeLayout rlMask;

  @NonNull
  public final RelativeLayout rlNewBlog;

  @NonNull
  public final RelativeLayout rlNewBlogEmpty;

  @NonNull
  public final RelativeLayout rlNewBlogEmptyBubble;

  @NonNull
  public final RelativeLayout rlPhoto;

  @NonNull
  public final RelativeLayout rlPhotoContent;

  @NonNull
  public final RelativeLayout rlRandomKey;

  @NonNull
  public final RelativeLayout rlUpdateBlog;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBlogMessage;

  @NonNull
  public final TextView tvBlogTitle;

  @NonNull
  public final TextView tvMatchedMessage;

  @NonNull
  public final TextView tvNewBlog;

  @NonNull
  public final TextView tvRandomKeyContent;

  @NonNull
  public final TextView tvRandomKeyTitle;

  @NonNull
  public final LinearLayout uploadProgress;

  /**
   * Stores the references exactly as bind found them, in the order bind passes them; adding a view
   * means keeping the field, this parameter list and the call in bind aligned, because many
   * parameters share a type and a swap would still compile.
   */
  private ActivitySelfProfileBinding(@NonNull CoordinatorLayout rootView, @NonNull Guideline bottom,
      @NonNull CardView cvBlog, @NonNull CardView cvNewBlogContent, @NonNull ImageView icNewBlogBibi,
      @NonNull ImageView ivActionBack, @NonNull ImageView ivActionBackOut,
      @NonNull ImageView ivActionBackOutShadow, @NonNull ImageView ivBlogContent,
      @NonNull ImageView ivBlogEmpty, @NonNull ImageView ivCopyRandomKey,
      @NonNull ImageView ivEditable, @NonNull ImageView ivNewBlog, @NonNull ImageView ivNewBlogArrow,
      @NonNull ImageView ivNewBlogEmptyBg, @NonNull ImageView ivPhoto, @NonNull ImageView ivSticker,
      @NonNull RelativeLayout llParent, @NonNull LinearLayout llPhotoLayout,
      @NonNull LinearLayout llinfo, @NonNull MaterialCardView mcvNewBlog,
      @NonNull MemberInfoRecyclerView memberInfoRecyclerView,
      @NonNull MemberPhotoRecyclerView memberPhotoRecyclerView, @NonNull TextView myToolbarTitle,
      @NonNull NestedScrollView profileScrollView, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlAddBlog, @NonNull RelativeLayout rlBlog,
      @NonNull RelativeLayout rlBlogEmpty, @NonNull RelativeLayout rlMask,
      @NonNull RelativeLayout rlNewBlog, @NonNull RelativeLayout rlNewBlogEmpty,
      @NonNull RelativeLayout rlNewBlogEmptyBubble, @NonNull RelativeLayout rlPhoto,
      @NonNull RelativeLayout rlPhotoContent, @NonNull RelativeLayout rlRandomKey,
      @NonNull RelativeLayout rlUpdateBlog, @NonNull Toolbar toolbar,
      @NonNull TextView tvBlogMessage, @NonNull TextView tvBlogTitle,
      @NonNull TextView tvMatchedMessage, @NonNull TextView tvNewBlog,
      @NonNull TextView tvRandomKeyContent, @NonNull TextView tvRandomKeyTitle,
      @NonNull LinearLayout uploadProgress) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.cvBlog = cvBlog;
    this.cvNewBlogContent = cvNewBlogContent;
    this.icNewBlogBibi = icNewBlogBibi;
    this.ivActionBack = ivActionBack;
    this.ivActionBackOut = ivActionBackOut;
    this.ivActionBackOutShadow = ivActionBackOutShadow;
    this.ivBlogContent = ivBlogContent;
    this.ivBlogEmpty = ivBlogEmpty;
    this.ivCopyRandomKey = ivCopyRandomKey;
    this.ivEditable = ivEditable;
    this.ivNewBlog = ivNewBlog;
    this.ivNewBlogArrow = ivNewBlogArrow;
    this.ivNewBlogEmptyBg = ivNewBlogEmptyBg;
    this.ivPhoto = ivPhoto;
    this.ivSticker = ivSticker;
    this.llParent = llParent;
    this.llPhotoLayout = llPhotoLayout;
    this.llinfo = llinfo;
    this.mcvNewBlog = mcvNewBlog;
    this.memberInfoRecyclerView = memberInfoRecyclerView;
    this.memberPhotoRecyclerView = memberPhotoRecyclerView;
    this.myToolbarTitle = myToolbarTitle;
    this.profileScrollView = profileScrollView;
    this.progressBar = progressBar;
    this.rlAddBlog = rlAddBlog;
    this.rlBlog = rlBlog;
    this.rlBlogEmpty = rlBlogEmpty;
    this.rlMask = rlMask;
    this.rlNewBlog = rlNewBlog;
    this.rlNewBlogEmpty = rlNewBlogEmpty;
    this.rlNewBlogEmptyBubble = rlNewBlogEmptyBubble;
    this.rlPhoto = rlPhoto;
    this.rlPhotoContent = rlPhotoContent;
    this.rlRandomKey = rlRandomKey;
    this.rlUpdateBlog = rlUpdateBlog;
    this.toolbar = toolbar;
    this.tvBlogMessage = tvBlogMessage;
    this.tvBlogTitle = tvBlogTitle;
    this.tvMatchedMessage = tvMatchedMessage;
    this.tvNewBlog = tvNewBlog;
    this.tvRandomKeyContent = tvRandomKeyContent;
    this.tvRandomKeyTitle = tvRandomKeyTitle;
    this.uploadProgress = uploadProgress;
  }

  /**
   * Overrides ViewBinding's getRoot with the narrower CoordinatorLayout return type, so callers
   * need no cast, and returns the same instance on every call.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the layout's root is inflated without a container, so nothing is
   * attached.
   */
  @NonNull
  public static ActivitySelfProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and optionally adds it to parent; parent must be non-null when
   * attachToParent is true, because it is dereferenced directly to add the view.
   */
  @NonNull
  public static ActivitySelfProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here even when attachToParent is true makes the inflater use parent only for
    // the root's layout parameters and return the inflated root itself; with true it would return
    // parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_self_profile, parent, false);
    // Attaching separately, after inflation, keeps the value handed to bind the layout's own root
    // in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the lookups see the same tree either way.
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and returns a binding only if all are found;
   * rootView must be this layout's root, a CoordinatorLayout, or the cast at the end fails with a
   * ClassCastException.
   */
  @NonNull
  public static ActivitySelfProfileBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a failed lookup it still names that id once the block is
    // left, which is how the error message knows which view was missing.
    int id;
    // Labeled block used as an early exit: any null lookup breaks out to the throw below, and only
    // a run where every lookup succeeds reaches the return inside it.
    missingId: {
      // Example: if this lookup succeeds but the cvBlog lookup returns null, the break leaves id
      // equal to R.id.cvBlog and the message reports that name; later ids are never checked, so
      // only the first missing view is reported per call.
      id = R.id.bottom;
      Guideline bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.cvBlog;
      CardView cvBlog = ViewBindings.findChildViewById(rootView, id);
      if (cvBlog == null) {
        break missingId;
      }

      id = R.id.cvNewBlogContent;
      CardView cvNewBlogContent = ViewBindings.findChildViewById(rootView, id);
      if (cvNewBlogContent == null) {
        break missingId;
      }

      id = R.id.icNewBlogBibi;
      ImageView icNewBlogBibi = ViewBindings.findChildViewById(rootView, id);
      if (icNewBlogBibi == null) {
        break missingId;
      }

      id = R.id.ivActionBack;
      ImageView ivActionBack = ViewBindings.findChildViewById(rootView, id);
      if (ivActionBack == null) {
        break missingId;
      }

      // Ids with underscores fill camel-case fields, so ivActionBack_out fills ivActionBackOut;
      // the id as written in the layout, not the field name, is what the lookup must match.
      id = R.id.ivActionBack_out;
      ImageView ivActionBackOut = ViewBindings.findChildViewById(rootView, id);
      if (ivActionBackOut == null) {
        break missingId;
      }

      id = R.id.ivActionBack_out_shadow;
      ImageView ivActionBackOutShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivActionBackOutShadow == null) {
        break missingId;
      }

      id = R.id.ivBlogContent;
      ImageView ivBlogContent = ViewBindings.findChildViewById(rootView, id);
      if (ivBlogContent == null) {
        break missingId;
      }

      id = R.id.ivBlogEmpty;
      ImageView ivBlogEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivBlogEmpty == null) {
        break missingId;
      }

      id = R.id.ivCopyRandomKey;
      ImageView ivCopyRandomKey = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyRandomKey == null) {
        break missingId;
      }

      id = R.id.ivEditable;
      ImageView ivEditable = ViewBindings.findChildViewById(rootView, id);
      if (ivEditable == null) {
        break missingId;
      }

      id = R.id.ivNewBlog;
      ImageView ivNewBlog = ViewBindings.findChildViewById(rootView, id);
      if (ivNewBlog == null) {
        break missingId;
      }

      id = R.id.ivNewBlogArrow;
      ImageView ivNewBlogArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivNewBlogArrow == null) {
        break missingId;
      }

      id = R.id.ivNewBlogEmptyBg;
      ImageView ivNewBlogEmptyBg = ViewBindings.findChildViewById(rootView, id);
      if (ivNewBlogEmptyBg == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivSticker;
      ImageView ivSticker = ViewBindings.findChildViewById(rootView, id);
      if (ivSticker == null) {
        break missingId;
      }

      id = R.id.llParent;
      RelativeLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.llPhotoLayout;
      LinearLayout llPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (llPhotoLayout == null) {
        break missingId;
      }

      id = R.id.llinfo;
      LinearLayout llinfo = ViewBindings.findChildViewById(rootView, id);
      if (llinfo == null) {
        break missingId;
      }

      id = R.id.mcvNewBlog;
      MaterialCardView mcvNewBlog = ViewBindings.findChildViewById(rootView, id);
      if (mcvNewBlog == null) {
        break missingId;
      }

      // The view found under each id must be an instance of the declared type, here the app's own
      // RecyclerView subclasses, or the assignment fails with a ClassCastException rather than
      // returning null.
      id = R.id.memberInfoRecyclerView;
      MemberInfoRecyclerView memberInfoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (memberInfoRecyclerView == null) {
        break missingId;
      }

      id = R.id.memberPhotoRecyclerView;
      MemberPhotoRecyclerView memberPhotoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (memberPhotoRecyclerView == null) {
        break missingId;
      }

      // my_toolbar_title and toolbar are also looked up by ActivitySettingBinding; each binding
      // searches only under the root it was given, so the shared id names do not clash.
      id = R.id.my_toolbar_title;
      TextView myToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (myToolbarTitle == null) {
        break missingId;
      }

      id = R.id.profile_scroll_view;
      NestedScrollView profileScrollView = ViewBindings.findChildViewById(rootView, id);
      if (profileScrollView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rlAddBlog;
      RelativeLayout rlAddBlog = ViewBindings.findChildViewById(rootView, id);
      if (rlAddBlog == null) {
        break missingId;
      }

      id = R.id.rlBlog;
      RelativeLayout rlBlog = ViewBindings.findChildViewById(rootView, id);
      if (rlBlog == null) {
        break missingId;
      }

      id = R.id.rlBlogEmpty;
      RelativeLayout rlBlogEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlBlogEmpty == null) {
        break missingId;
      }

      id = R.id.rlMask;
      RelativeLayout rlMask = ViewBindings.findChildViewById(rootView, id);
      if (rlMask == null) {
        break missingId;
      }

      id = R.id.rlNewBlog;
      RelativeLayout rlNewBlog = ViewBindings.findChildViewById(rootView, id);
      if (rlNewBlog == null) {
        break missingId;
      }

      id = R.id.rlNewBlogEmpty;
      RelativeLayout rlNewBlogEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlNewBlogEmpty == null) {
        break missingId;
      }

      id = R.id.rlNewBlogEmptyBubble;
      RelativeLayout rlNewBlogEmptyBubble = ViewBindings.findChildViewById(rootView, id);
      if (rlNewBlogEmptyBubble == null) {
        break missingId;
      }

      // rl_photo fills rlPhoto, next to rlPhotoContent whose id has no underscore; both spellings
      // must match the layout as written.
      id = R.id.rl_photo;
      RelativeLayout rlPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rlPhoto == null) {
        break missingId;
      }

      id = R.id.rlPhotoContent;
      RelativeLayout rlPhotoContent = ViewBindings.findChildViewById(rootView, id);
      if (rlPhotoContent == null) {
        break missingId;
      }

      id = R.id.rlRandomKey;
      RelativeLayout rlRandomKey = ViewBindings.findChildViewById(rootView, id);
      if (rlRandomKey == null) {
        break missingId;
      }

      id = R.id.rlUpdateBlog;
      RelativeLayout rlUpdateBlog = ViewBindings.findChildViewById(rootView, id);
      if (rlUpdateBlog == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBlogMessage;
      TextView tvBlogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvBlogMessage == null) {
        break missingId;
      }

      id = R.id.tvBlogTitle;
      TextView tvBlogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBlogTitle == null) {
        break missingId;
      }

      id = R.id.tvMatchedMessage;
      TextView tvMatchedMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchedMessage == null) {
        break missingId;
      }

      id = R.id.tvNewBlog;
      TextView tvNewBlog = ViewBindings.findChildViewById(rootView, id);
      if (tvNewBlog == null) {
        break missingId;
      }

      id = R.id.tvRandomKeyContent;
      TextView tvRandomKeyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomKeyContent == null) {
        break missingId;
      }

      id = R.id.tvRandomKeyTitle;
      TextView tvRandomKeyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomKeyTitle == null) {
        break missingId;
      }

      // Last required lookup; getting past it means every child field has a non-null view.
      id = R.id.upload_progress;
      LinearLayout uploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgress == null) {
        break missingId;
      }

      // Argument order here must match the constructor's parameter order exactly; the root is cast
      // rather than looked up because it is the view that was passed in.
      return new ActivitySelfProfileBinding((CoordinatorLayout) rootView, bottom, cvBlog,
          cvNewBlogContent, icNewBlogBibi, ivActionBack, ivActionBackOut, ivActionBackOutShadow,
          ivBlogContent, ivBlogEmpty, ivCopyRandomKey, ivEditable, ivNewBlog, ivNewBlogArrow,
          ivNewBlogEmptyBg, ivPhoto, ivSticker, llParent, llPhotoLayout, llinfo, mcvNewBlog,
          memberInfoRecyclerView, memberPhotoRecyclerView, myToolbarTitle, profileScrollView,
          progressBar, rlAddBlog, rlBlog, rlBlogEmpty, rlMask, rlNewBlog, rlNewBlogEmpty,
          rlNewBlogEmptyBubble, rlPhoto, rlPhotoContent, rlRandomKey, rlUpdateBlog, toolbar,
          tvBlogMessage, tvBlogTitle, tvMatchedMessage, tvNewBlog, tvRandomKeyContent,
          tvRandomKeyTitle, uploadProgress);
    }
    // Reached only through a break, with id still set to the failed lookup; getResourceName turns
    // the integer id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here reports a mismatch between layout and binding at bind time, instead of a null
    // field failing later at its first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the activity_other_profile layout, so callers can reach each
 * view without repeated findViewById lookups. Callers get an instance from inflate, which builds
 * the view tree from the layout and then calls bind, or they call bind directly on a tree inflated
 * elsewhere. bind looks up 87 child views by resource id in a fixed order and stops at the first
 * id it cannot find. Only when every lookup succeeds does it pass all the views to the private
 * constructor. The resulting object holds only final references set once at construction, so it
 * reflects the tree given to bind and never changes afterwards.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.member.Blog.MemberBlogRecyclerView;
import com.seldanex.android.content.activity.member.Dating.MemberDatingRecyclerView;
import com.seldanex.android.content.activity.member.infoManage.MemberInfoRecyclerView;
import com.seldanex.android.content.activity.member.photoManage.MemberPhotoRecyclerView;

import eightbitlab.com.blurview.BlurView;

import et.android.library.customview.SelectorView.SelectorContentView;
import et.android.library.customview.pager.HorizontalPager;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class ActivityOtherProfileBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. bind casts the view it receives to CoordinatorLayout
   * before storing it here.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as the androidx ViewPager. It is a separate view with its own id from the viewPager
   * field further down, which has a different class. Code that changes one pager must pick the
   * field by id and type, not by the similar names.
   */
  @NonNull
  public final ViewPager VPMemberPhoto;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final ConstraintLayout conPhoto;

  @NonNull
  public final LinearLayout containerMemberBlogView;

  @NonNull
  public final LinearLayout containerMemberDatingView;

  @NonNull
  public final CardView cvBlog;

  @NonNull
  public final CardView cvLastLoginTime;

  @NonNull
  public final CardView cvNewBlog;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView icBibiVerfied;

  /**
   * Looked up on its own. This binding does not connect it to either pager, so any pager it should
   * follow has to be attached by the caller.
   */
  @NonNull
  public final ScrollingPagerIndicator indicator;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBlogContent;

  @NonNull
  public final ImageView ivBlogLike;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivDating;

  @NonNull
  public final ImageView ivDislike;

  @NonNull
  public final ImageView ivLabelBg;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMemberPhotoEmpty;

  @NonNull
  public final ImageView ivNewBlog;

  @NonNull
  public final ImageView ivOptions;

  @NonNull
  public final ImageView ivProfileSceneBg;

  @NonNull
  public final ImageView ivProfileSceneExcitingText;

  @NonNull
  public final ImageView ivProfileSceneNotExcitingText;

  @NonNull
  public final ImageView ivProfileScenePhone;

  @NonNull
  public final ImageView ivSayHiBubble;

  @NonNull
  public final ImageView ivSticker;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final ImageView ivblogComment;

  @NonNull
  public final LinearLayout llBlogComment;

  @NonNull
  public final LinearLayout llBlogLabelContent;

  @NonNull
  public final LinearLayout llBlogLike;

  @NonNull
  public final LinearLayout llBlogMore;

  /**
   * Despite the ll prefix this field is a CardView, as its lookup in bind declares.
   * LinearLayout-only methods such as setOrientation are therefore not available on it.
   */
  @NonNull
  public final CardView llContentInfo;

  @NonNull
  public final LinearLayout llIntro;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llOccupation;

  @NonNull
  public final LinearLayout llOption;

  @NonNull
  public final LinearLayout llProfileScene;

  @NonNull
  public final LinearLayout llProfileSceneExciting;

  @NonNull
  public final LinearLayout llProfileSceneItem1;

  @NonNull
  public final LinearLayout llProfileSceneItem2;

  @NonNull
  public final LinearLayout llProfileSceneItem3;

  @NonNull
  public final LinearLayout llProfileSceneNotExciting;

  /**
   * The four member RecyclerView fields use project classes. bind assigns each found view to that
   * exact class, so the layout must declare these ids with these classes or binding fails with a
   * ClassCastException.
   */
  @NonNull
  public final MemberBlogRecyclerView memberBlogRecyclerView;

  @NonNull
  public final MemberDatingRecyclerView memberDatingRecyclerView;

  @NonNull
  public final MemberInfoRecyclerView memberInfoRecyclerView;

  @NonNull
  public final MemberPhotoRecyclerView memberPhotoRecyclerView;

  @NonNull
  public final NestedScrollView profileScrollView;

  /**
   * A ProgressBar, separate from the uploadProgress field, which is a LinearLayout under its own
   * id.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout rlBlog;

  @NonNull
  public final RelativeLayout rlBlogLabel;

  @NonNull
  public final RelativeLayout rlChatChance;

  @NonNull
  public final RelativeLayout rlHot;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final RelativeLayout rlMask;

  @NonNull
  public final RelativeLayout rlSayHiBuuble;

  @NonNull
  public final SelectorContentView selectorView;

  @NonNull
  public final FrameLayout toolbarShadow;

  @NonNull
  public final TextView tvBlogComment;

  @NonNull
  public final TextView tvBlogLike;

  @NonNull
  public final TextView tvBlogMessage;

  /**
   * Typed as Guideline although it has the tv prefix used by the TextView fields. A Guideline is a
   * ConstraintLayout helper that is not drawn and has no text. It is moved with methods such as
   * setGuidelinePercent or setGuidelineBegin.
   */
  @NonNull
  public final Guideline tvBottom;

  @NonNull
  public final TextView tvFiveChat;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvLastLoginTime;

  /**
   * Also a Guideline, not a TextView, like tvBottom.
   */
  @NonNull
  public final Guideline tvLeft;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNewBlog;

  @NonNull
  public final TextView tvNotSuitable;

  @NonNull
  public final TextView tvOccupation;

  @NonNull
  public final TextView tvProfileSceneTitle;

  @NonNull
  public final TextView tvReportMsg;

  /**
   * Also a Guideline, not a TextView, like tvBottom.
   */
  @NonNull
  public final Guideline tvRight;

  @NonNull
  public final TextView tvSayHiBubble;

  @NonNull
  public final TextView tvTitleIntro;

  @NonNull
  public final TextView tvTitleLocation;

  @NonNull
  public final TextView tvTitleOccupation;

  /**
   * Also a Guideline, not a TextView, like tvBottom.
   */
  @NonNull
  public final Guideline tvTop;

  @NonNull
  public final TextView txtAudioBadge;

  /**
   * A LinearLayout found under the upload_progress id. It is a different view from the progressBar
   * field.
   */
  @NonNull
  public final LinearLayout uploadProgress;

  /**
   * Declared as plain View, so bind accepts any view class under this id. Without a cast, only
   * View methods such as setVisibility are available.
   */
  @NonNull
  public final View viewLocationLoading;

  @NonNull
  public final View viewOccupationLoading;

  /**
   * A HorizontalPager, not the androidx ViewPager held in VPMemberPhoto. It is the last lookup in
   * bind, so a layout missing it fails only after the other 86 views were found.
   */
  @NonNull
  public final HorizontalPager viewPager;

  /**
   * Private, so only bind can create a binding, which keeps every field non-null. The parameter
   * order matches the argument list in bind. Many neighbouring parameters share a type, such as
   * the long run of ImageView parameters, so swapping two arguments would still compile but store
   * the wrong views.
   */
  private ActivityOtherProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewPager VPMemberPhoto, @NonNull BlurView blurView,
      @NonNull ConstraintLayout conPhoto, @NonNull LinearLayout containerMemberBlogView,
      @NonNull LinearLayout containerMemberDatingView, @NonNull CardView cvBlog,
      @NonNull CardView cvLastLoginTime, @NonNull CardView cvNewBlog,
      @NonNull FrameLayout frameContainer, @NonNull ImageView icBibiVerfied,
      @NonNull ScrollingPagerIndicator indicator, @NonNull ImageView ivBack,
      @NonNull ImageView ivBlogContent, @NonNull ImageView ivBlogLike, @NonNull ImageView ivChat,
      @NonNull ImageView ivDating, @NonNull ImageView ivDislike, @NonNull ImageView ivLabelBg,
      @NonNull ImageView ivLike, @NonNull ImageView ivMemberPhotoEmpty,
      @NonNull ImageView ivNewBlog, @NonNull ImageView ivOptions, @NonNull ImageView ivProfileSceneBg,
      @NonNull ImageView ivProfileSceneExcitingText,
      @NonNull ImageView ivProfileSceneNotExcitingText, @NonNull ImageView ivProfileScenePhone,
      @NonNull ImageView ivSayHiBubble, @NonNull ImageView ivSticker, @NonNull ImageView ivVoice,
      @NonNull ImageView ivblogComment, @NonNull LinearLayout llBlogComment,
      @NonNull LinearLayout llBlogLabelContent, @NonNull LinearLayout llBlogLike,
      @NonNull LinearLayout llBlogMore, @NonNull CardView llContentInfo,
      @NonNull LinearLayout llIntro, @NonNull LinearLayout llLocation,
      @NonNull LinearLayout llOccupation, @NonNull LinearLayout llOption,
      @NonNull LinearLayout llProfileScene, @NonNull LinearLayout llProfileSceneExciting,
      @NonNull LinearLayout llProfileSceneItem1, @NonNull LinearLayout llProfileSceneItem2,
      @NonNull LinearLayout llProfileSceneItem3, @NonNull LinearLayout llProfileSceneNotExciting,
      @NonNull MemberBlogRecyclerView memberBlogRecyclerView,
      @NonNull MemberDatingRecyclerView memberDatingRecyclerView,
      @NonNull MemberInfoRecyclerView memberInfoRecyclerView,
      @NonNull MemberPhotoRecyclerView memberPhotoRecyclerView,
      @NonNull NestedScrollView profileScrollView, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout rlBlog,
      @NonNull RelativeLayout rlBlogLabel, @NonNull RelativeLayout rlChatChance,
      @NonNull RelativeLayout rlHot, @NonNull RelativeLayout rlInfo,
      @NonNull RelativeLayout rlMask, @NonNull RelativeLayout rlSayHiBuuble,
      @NonNull SelectorContentView selectorView, @NonNull FrameLayout toolbarShadow,
      @NonNull TextView tvBlogComment, @NonNull TextView tvBlogLike,
      @NonNull TextView tvBlogMessage, @NonNull Guideline tvBottom, @NonNull TextView tvFiveChat,
      @NonNull TextView tvIntro, @NonNull TextView tvLastLoginTime, @NonNull Guideline tvLeft,
      @NonNull TextView tvLocation, @NonNull TextView tvName, @NonNull TextView tvNewBlog,
      @NonNull TextView tvNotSuitable, @NonNull TextView tvOccupation,
      @NonNull TextView tvProfileSceneTitle, @NonNull TextView tvReportMsg,
      @NonNull Guideline tvRight, @NonNull TextView tvSayHiBubble, @NonNull TextView tvTitleIntro,
      @NonNull TextView tvTitleLocation, @NonNull TextView tvTitleOccupation,
      @NonNull Guideline tvTop, @NonNull TextView txtAudioBadge,
      @NonNull LinearLayout uploadProgress, @NonNull View viewLocationLoading,
      @NonNull View viewOccupationLoading, @NonNull HorizontalPager viewPager) {
    // Plain assignments only. The constructor neither checks for null nor touches the views; it
    // keeps exactly what bind passes in.
    this.rootView = rootView;
    this.VPMemberPhoto = VPMemberPhoto;
    this.blurView = blurView;
    this.conPhoto = conPhoto;
    this.containerMemberBlogView = containerMemberBlogView;
    this.containerMemberDatingView = containerMemberDatingView;
    this.cvBlog = cvBlog;
    this.cvLastLoginTime = cvLastLoginTime;
    this.cvNewBlog = cvNewBlog;
    this.frameContainer = frameContainer;
    this.icBibiVerfied = icBibiVerfied;
    this.indicator = indicator;
    this.ivBack = ivBack;
    this.ivBlogContent = ivBlogContent;
    this.ivBlogLike = ivBlogLike;
    this.ivChat = ivChat;
    this.ivDating = ivDating;
    this.ivDislike = ivDislike;
    this.ivLabelBg = ivLabelBg;
    this.ivLike = ivLike;
    this.ivMemberPhotoEmpty = ivMemberPhotoEmpty;
    this.ivNewBlog = ivNewBlog;
    this.ivOptions = ivOptions;
    this.ivProfileSceneBg = ivProfileSceneBg;
    this.ivProfileSceneExcitingText = ivProfileSceneExcitingText;
    this.ivProfileSceneNotExcitingText = ivProfileSceneNotExcitingText;
    this.ivProfileScenePhone = ivProfileScenePhone;
    this.ivSayHiBubble = ivSayHiBubble;
    this.ivSticker = ivSticker;
    this.ivVoice = ivVoice;
    this.ivblogComment = ivblogComment;
    this.llBlogComment = llBlogComment;
    this.llBlogLabelContent = llBlogLabelContent;
    this.llBlogLike = llBlogLike;
    this.llBlogMore = llBlogMore;
    this.llContentInfo = llContentInfo;
    this.llIntro = llIntro;
    this.llLocation = llLocation;
    this.llOccupation = llOccupation;
    this.llOption = llOption;
    this.llProfileScene = llProfileScene;
    this.llProfileSceneExciting = llProfileSceneExciting;
    this.llProfileSceneItem1 = llProfileSceneItem1;
    this.llProfileSceneItem2 = llProfileSceneItem2;
    this.llProfileSceneItem3 = llProfileSceneItem3;
    this.llProfileSceneNotExciting = llProfileSceneNotExciting;
    this.memberBlogRecyclerView = memberBlogRecyclerView;
    this.memberDatingRecyclerView = memberDatingRecyclerView;
    this.memberInfoRecyclerView = memberInfoRecyclerView;
    this.memberPhotoRecyclerView = memberPhotoRecyclerView;
    this.profileScrollView = profileScrollView;
    this.progressBar = progressBar;
    this.relativeLayout = relativeLayout;
    this.rlBlog = rlBlog;
    this.rlBlogLabel = rlBlogLabel;
    this.rlChatChance = rlChatChance;
    this.rlHot = rlHot;
    this.rlInfo = rlInfo;
    this.rlMask = rlMask;
    this.rlSayHiBuuble = rlSayHiBuuble;
    this.selectorView = selectorView;
    this.toolbarShadow = toolbarShadow;
    this.tvBlogComment = tvBlogComment;
    this.tvBlogLike = tvBlogLike;
    this.tvBlogMessage = tvBlogMessage;
    this.tvBottom = tvBottom;
    this.tvFiveChat = tvFiveChat;
    this.tvIntro = tvIntro;
    this.tvLastLoginTime = tvLastLoginTime;
    this.tvLeft = tvLeft;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvNewBlog = tvNewBlog;
    this.tvNotSuitable = tvNotSuitable;
    this.tvOccupation = tvOccupation;
    this.tvProfileSceneTitle = tvProfileSceneTitle;
    this.tvReportMsg = tvReportMsg;
    this.tvRight = tvRight;
    this.tvSayHiBubble = tvSayHiBubble;
    this.tvTitleIntro = tvTitleIntro;
    this.tvTitleLocation = tvTitleLocation;
    this.tvTitleOccupation = tvTitleOccupation;
    this.tvTop = tvTop;
    this.txtAudioBadge = txtAudioBadge;
    this.uploadProgress = uploadProgress;
    this.viewLocationLoading = viewLocationLoading;
    this.viewOccupationLoading = viewOccupationLoading;
    this.viewPager = viewPager;
  }

  /**
   * Returns the view bind received, already cast to CoordinatorLayout, so callers get the concrete
   * root type without another cast. Every call returns the same instance.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root comes back detached and the caller must attach it, for
   * example by passing getRoot to setContentView. With no parent, LayoutInflater cannot turn the
   * root's layout_ attributes into LayoutParams.
   */
  @NonNull
  public static ActivityOtherProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the attach step calls
   * parent.addView. With a null parent and attachToParent false, this behaves like the
   * one-argument inflate.
   */
  @NonNull
  public static ActivityOtherProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false but still passes parent, so LayoutInflater can build
    // the root's LayoutParams from it. Attaching is then done by hand, so this method gets back
    // the inflated root itself. Inflating with attachToRoot true would instead return the parent.
    View root = inflater.inflate(R.layout.activity_other_profile, parent, false);
    if (attachToParent) {
      // addView runs before bind. If bind then throws for a missing view, the inflated root stays
      // attached to parent.
      parent.addView(root);
    }
    // All id lookups happen in bind, so an inflated layout that lacks a required view throws here,
    // and the message names the missing id.
    return bind(root);
  }

  /**
   * Works on a tree inflated elsewhere, for example by setContentView with this layout id.
   * rootView must be the CoordinatorLayout root of the layout, and all 87 ids below must resolve
   * under it with their declared classes. Otherwise it throws NullPointerException for a missing
   * id, or ClassCastException for a wrong view class or root type.
   */
  @NonNull
  public static ActivityOtherProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below can name the first missing view.
    int id;
    // The labelled block lets every failed lookup jump out with break to the shared error code
    // after the block. The success path leaves only through the return at the block's end, so the
    // code after the block runs only on failure.
    missingId: {
      // Lookups follow the field order, sorted by field name with capitals first. The order only
      // affects which id is reported when several are missing. For example, if both cvBlog and
      // tvName are absent, cvBlog is reported because its lookup comes first.
      id = R.id.VPMemberPhoto;
      // findChildViewById returns null when no view under rootView carries the id. Its generic
      // result is cast to the declared type on assignment. A view with the right id but another
      // class therefore throws ClassCastException here, before the null check runs.
      ViewPager VPMemberPhoto = ViewBindings.findChildViewById(rootView, id);
      if (VPMemberPhoto == null) {
        // Leaves the block with id still holding R.id.VPMemberPhoto, so no further lookups run.
        break missingId;
      }

      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.conPhoto;
      ConstraintLayout conPhoto = ViewBindings.findChildViewById(rootView, id);
      if (conPhoto == null) {
        break missingId;
      }

      id = R.id.containerMemberBlogView;
      LinearLayout containerMemberBlogView = ViewBindings.findChildViewById(rootView, id);
      if (containerMemberBlogView == null) {
        break missingId;
      }

      id = R.id.containerMemberDatingView;
      LinearLayout containerMemberDatingView = ViewBindings.findChildViewById(rootView, id);
      if (containerMemberDatingView == null) {
        break missingId;
      }

      id = R.id.cvBlog;
      CardView cvBlog = ViewBindings.findChildViewById(rootView, id);
      if (cvBlog == null) {
        break missingId;
      }

      id = R.id.cvLastLoginTime;
      CardView cvLastLoginTime = ViewBindings.findChildViewById(rootView, id);
      if (cvLastLoginTime == null) {
        break missingId;
      }

      id = R.id.cvNewBlog;
      CardView cvNewBlog = ViewBindings.findChildViewById(rootView, id);
      if (cvNewBlog == null) {
        break missingId;
      }

      // The resource id uses underscores (frame_container) while the field is camelCase.
      // ic_bibi_verfied, profile_scroll_view, toolbar_shadow and upload_progress map to their
      // fields the same way, so search for the underscore name when tracing a field back to the
      // layout.
      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.ic_bibi_verfied;
      ImageView icBibiVerfied = ViewBindings.findChildViewById(rootView, id);
      if (icBibiVerfied == null) {
        break missingId;
      }

      id = R.id.indicator;
      ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBlogContent;
      ImageView ivBlogContent = ViewBindings.findChildViewById(rootView, id);
      if (ivBlogContent == null) {
        break missingId;
      }

      id = R.id.ivBlogLike;
      ImageView ivBlogLike = ViewBindings.findChildViewById(rootView, id);
      if (ivBlogLike == null) {
        break missingId;
      }

      id = R.id.ivChat;
      ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.ivDating;
      ImageView ivDating = ViewBindings.findChildViewById(rootView, id);
      if (ivDating == null) {
        break missingId;
      }

      id = R.id.ivDislike;
      ImageView ivDislike = ViewBindings.findChildViewById(rootView, id);
      if (ivDislike == null) {
        break missingId;
      }

      id = R.id.ivLabelBg;
      ImageView ivLabelBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelBg == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivMemberPhotoEmpty;
      ImageView ivMemberPhotoEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberPhotoEmpty == null) {
        break missingId;
      }

      id = R.id.ivNewBlog;
      ImageView ivNewBlog = ViewBindings.findChildViewById(rootView, id);
      if (ivNewBlog == null) {
        break missingId;
      }

      id = R.id.ivOptions;
      ImageView ivOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivOptions == null) {
        break missingId;
      }

      id = R.id.ivProfileSceneBg;
      ImageView ivProfileSceneBg = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileSceneBg == null) {
        break missingId;
      }

      id = R.id.ivProfileSceneExcitingText;
      ImageView ivProfileSceneExcitingText = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileSceneExcitingText == null) {
        break missingId;
      }

      id = R.id.ivProfileSceneNotExcitingText;
      ImageView ivProfileSceneNotExcitingText = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileSceneNotExcitingText == null) {
        break missingId;
      }

      id = R.id.ivProfileScenePhone;
      ImageView ivProfileScenePhone = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileScenePhone == null) {
        break missingId;
      }

      id = R.id.ivSayHiBubble;
      ImageView ivSayHiBubble = ViewBindings.findChildViewById(rootView, id);
      if (ivSayHiBubble == null) {
        break missingId;
      }

      id = R.id.ivSticker;
      ImageView ivSticker = ViewBindings.findChildViewById(rootView, id);
      if (ivSticker == null) {
        break missingId;
      }

      id = R.id.ivVoice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.ivblogComment;
      ImageView ivblogComment = ViewBindings.findChildViewById(rootView, id);
      if (ivblogComment == null) {
        break missingId;
      }

      id = R.id.llBlogComment;
      LinearLayout llBlogComment = ViewBindings.findChildViewById(rootView, id);
      if (llBlogComment == null) {
        break missingId;
      }

      id = R.id.llBlogLabelContent;
      LinearLayout llBlogLabelContent = ViewBindings.findChildViewById(rootView, id);
      if (llBlogLabelContent == null) {
        break missingId;
      }

      id = R.id.llBlogLike;
      LinearLayout llBlogLike = ViewBindings.findChildViewById(rootView, id);
      if (llBlogLike == null) {
        break missingId;
      }

      id = R.id.llBlogMore;
      LinearLayout llBlogMore = ViewBindings.findChildViewById(rootView, id);
      if (llBlogMore == null) {
        break missingId;
      }

      // Fetched as a CardView. If the layout declared a LinearLayout under this id, as the name
      // suggests, this assignment would throw ClassCastException.
      id = R.id.llContentInfo;
      CardView llContentInfo = ViewBindings.findChildViewById(rootView, id);
      if (llContentInfo == null) {
        break missingId;
      }

      id = R.id.llIntro;
      LinearLayout llIntro = ViewBindings.findChildViewById(rootView, id);
      if (llIntro == null) {
        break missingId;
      }

      id = R.id.llLocation;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.llOccupation;
      LinearLayout llOccupation = ViewBindings.findChildViewById(rootView, id);
      if (llOccupation == null) {
        break missingId;
      }

      id = R.id.llOption;
      LinearLayout llOption = ViewBindings.findChildViewById(rootView, id);
      if (llOption == null) {
        break missingId;
      }

      id = R.id.llProfileScene;
      LinearLayout llProfileScene = ViewBindings.findChildViewById(rootView, id);
      if (llProfileScene == null) {
        break missingId;
      }

      id = R.id.llProfileSceneExciting;
      LinearLayout llProfileSceneExciting = ViewBindings.findChildViewById(rootView, id);
      if (llProfileSceneExciting == null) {
        break missingId;
      }

      id = R.id.llProfileSceneItem1;
      LinearLayout llProfileSceneItem1 = ViewBindings.findChildViewById(rootView, id);
      if (llProfileSceneItem1 == null) {
        break missingId;
      }

      id = R.id.llProfileSceneItem2;
      LinearLayout llProfileSceneItem2 = ViewBindings.findChildViewById(rootView, id);
      if (llProfileSceneItem2 == null) {
        break missingId;
      }

      id = R.id.llProfileSceneItem3;
      LinearLayout llProfileSceneItem3 = ViewBindings.findChildViewById(rootView, id);
      if (llProfileSceneItem3 == null) {
        break missingId;
      }

      id = R.id.llProfileSceneNotExciting;
      LinearLayout llProfileSceneNotExciting = ViewBindings.findChildViewById(rootView, id);
      if (llProfileSceneNotExciting == null) {
        break missingId;
      }

      // The first of four project RecyclerView classes looked up in a row. The layout must use
      // these classes, or subclasses of them, under these ids, since each assignment casts to
      // them.
      id = R.id.memberBlogRecyclerView;
      MemberBlogRecyclerView memberBlogRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (memberBlogRecyclerView == null) {
        break missingId;
      }

      id = R.id.memberDatingRecyclerView;
      MemberDatingRecyclerView memberDatingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (memberDatingRecyclerView == null) {
        break missingId;
      }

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

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.rlBlog;
      RelativeLayout rlBlog = ViewBindings.findChildViewById(rootView, id);
      if (rlBlog == null) {
        break missingId;
      }

      id = R.id.rlBlogLabel;
      RelativeLayout rlBlogLabel = ViewBindings.findChildViewById(rootView, id);
      if (rlBlogLabel == null) {
        break missingId;
      }

      id = R.id.rlChatChance;
      RelativeLayout rlChatChance = ViewBindings.findChildViewById(rootView, id);
      if (rlChatChance == null) {
        break missingId;
      }

      id = R.id.rlHot;
      RelativeLayout rlHot = ViewBindings.findChildViewById(rootView, id);
      if (rlHot == null) {
        break missingId;
      }

      id = R.id.rlInfo;
      RelativeLayout rlInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.rlMask;
      RelativeLayout rlMask = ViewBindings.findChildViewById(rootView, id);
      if (rlMask == null) {
        break missingId;
      }

      id = R.id.rlSayHiBuuble;
      RelativeLayout rlSayHiBuuble = ViewBindings.findChildViewById(rootView, id);
      if (rlSayHiBuuble == null) {
        break missingId;
      }

      id = R.id.selectorView;
      SelectorContentView selectorView = ViewBindings.findChildViewById(rootView, id);
      if (selectorView == null) {
        break missingId;
      }

      id = R.id.toolbar_shadow;
      FrameLayout toolbarShadow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarShadow == null) {
        break missingId;
      }

      id = R.id.tvBlogComment;
      TextView tvBlogComment = ViewBindings.findChildViewById(rootView, id);
      if (tvBlogComment == null) {
        break missingId;
      }

      id = R.id.tvBlogLike;
      TextView tvBlogLike = ViewBindings.findChildViewById(rootView, id);
      if (tvBlogLike == null) {
        break missingId;
      }

      id = R.id.tvBlogMessage;
      TextView tvBlogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvBlogMessage == null) {
        break missingId;
      }

      // Fetched as a Guideline, as are tvLeft, tvRight and tvTop below. These four ids name
      // Guideline views in the layout, not text views.
      id = R.id.tvBottom;
      Guideline tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tvFiveChat;
      TextView tvFiveChat = ViewBindings.findChildViewById(rootView, id);
      if (tvFiveChat == null) {
        break missingId;
      }

      id = R.id.tvIntro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tvLastLoginTime;
      TextView tvLastLoginTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastLoginTime == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      Guideline tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNewBlog;
      TextView tvNewBlog = ViewBindings.findChildViewById(rootView, id);
      if (tvNewBlog == null) {
        break missingId;
      }

      id = R.id.tvNotSuitable;
      TextView tvNotSuitable = ViewBindings.findChildViewById(rootView, id);
      if (tvNotSuitable == null) {
        break missingId;
      }

      id = R.id.tvOccupation;
      TextView tvOccupation = ViewBindings.findChildViewById(rootView, id);
      if (tvOccupation == null) {
        break missingId;
      }

      id = R.id.tvProfileSceneTitle;
      TextView tvProfileSceneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileSceneTitle == null) {
        break missingId;
      }

      id = R.id.tvReportMsg;
      TextView tvReportMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvReportMsg == null) {
        break missingId;
      }

      id = R.id.tvRight;
      Guideline tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvSayHiBubble;
      TextView tvSayHiBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvSayHiBubble == null) {
        break missingId;
      }

      id = R.id.tvTitleIntro;
      TextView tvTitleIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleIntro == null) {
        break missingId;
      }

      id = R.id.tvTitleLocation;
      TextView tvTitleLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLocation == null) {
        break missingId;
      }

      id = R.id.tvTitleOccupation;
      TextView tvTitleOccupation = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleOccupation == null) {
        break missingId;
      }

      id = R.id.tvTop;
      Guideline tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.txtAudioBadge;
      TextView txtAudioBadge = ViewBindings.findChildViewById(rootView, id);
      if (txtAudioBadge == null) {
        break missingId;
      }

      id = R.id.upload_progress;
      LinearLayout uploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgress == null) {
        break missingId;
      }

      // Typed View, so any view class under this id passes; only a missing view fails this lookup.
      id = R.id.viewLocationLoading;
      View viewLocationLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLocationLoading == null) {
        break missingId;
      }

      id = R.id.viewOccupationLoading;
      View viewOccupationLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewOccupationLoading == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all 87 views were found.
      id = R.id.viewPager;
      HorizontalPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only after all child lookups succeed. A layout with a missing child
      // therefore reports the NullPointerException first, while a complete tree whose root is not
      // a CoordinatorLayout fails here with ClassCastException. The arguments must stay in the
      // constructor's parameter order.
      return new ActivityOtherProfileBinding((CoordinatorLayout) rootView, VPMemberPhoto, blurView,
          conPhoto, containerMemberBlogView, containerMemberDatingView, cvBlog, cvLastLoginTime,
          cvNewBlog, frameContainer, icBibiVerfied, indicator, ivBack, ivBlogContent, ivBlogLike,
          ivChat, ivDating, ivDislike, ivLabelBg, ivLike, ivMemberPhotoEmpty, ivNewBlog, ivOptions,
          ivProfileSceneBg, ivProfileSceneExcitingText, ivProfileSceneNotExcitingText,
          ivProfileScenePhone, ivSayHiBubble, ivSticker, ivVoice, ivblogComment, llBlogComment,
          llBlogLabelContent, llBlogLike, llBlogMore, llContentInfo, llIntro, llLocation,
          llOccupation, llOption, llProfileScene, llProfileSceneExciting, llProfileSceneItem1,
          llProfileSceneItem2, llProfileSceneItem3, llProfileSceneNotExciting, memberBlogRecyclerView,
          memberDatingRecyclerView, memberInfoRecyclerView, memberPhotoRecyclerView,
          profileScrollView, progressBar, relativeLayout, rlBlog, rlBlogLabel, rlChatChance, rlHot,
          rlInfo, rlMask, rlSayHiBuuble, selectorView, toolbarShadow, tvBlogComment, tvBlogLike,
          tvBlogMessage, tvBottom, tvFiveChat, tvIntro, tvLastLoginTime, tvLeft, tvLocation, tvName,
          tvNewBlog, tvNotSuitable, tvOccupation, tvProfileSceneTitle, tvReportMsg, tvRight,
          tvSayHiBubble, tvTitleIntro, tvTitleLocation, tvTitleOccupation, tvTop, txtAudioBadge,
          uploadProgress, viewLocationLoading, viewOccupationLoading, viewPager);
    }
    // Reached only through a break, so id holds the first lookup that returned null.
    // getResourceName turns it into the full package:type/entry form; a missing cvBlog, for
    // example, gives a name ending in id/cvBlog.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws an unchecked NullPointerException, so callers of bind and inflate need no throws
    // clause. The message carries the resolved resource name rather than the raw number, so the
    // failing view is easy to find in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

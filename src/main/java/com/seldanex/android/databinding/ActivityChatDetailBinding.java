/*
 * Binds the views of the activity_chat_detail layout to typed, final fields so callers can use
 * them without doing their own id lookups. The inflate methods turn the layout resource into a
 * view tree and then pass its root to bind. bind finds each required view by id below that root
 * and checks it for null, in the order the fields are declared. If every view is found, bind hands
 * them to the private constructor. If one is missing, bind stops at the first missing id and
 * throws an exception that names that id, so a caller never receives a partly filled binding.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;
import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * Instances come only from bind, because the constructor is private. Every public field of any
 * instance therefore holds a view that was found, and that view comes from the one tree bind was
 * given. The fields are final, so a new binding is needed whenever the layout is inflated again.
 */
public final class ActivityChatDetailBinding implements ViewBinding {
  /**
   * This is the root of the inflated tree, and getRoot returns it. It is the same object as the
   * public field parent, since bind casts the root once for each of them.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The field keeps the capital letter of its id, R.id.AddMsgBar, because bind looks it up under
   * that exact name.
   */
  @NonNull
  public final LinearLayoutCompat AddMsgBar;

  /**
   * Some field names differ in spelling from their ids. This one is looked up as R.id.app_bar, so
   * if an id is renamed in the layout, the R.id reference in bind must be renamed too, not the
   * field.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView bgBottom;

  @NonNull
  public final ImageView bgTop;

  @NonNull
  public final LinearLayout chatMsgMain;

  @NonNull
  public final RelativeLayout contactUsLayout;

  @NonNull
  public final MaterialCardView cvOptions;

  @NonNull
  public final CardView cvTipBg;

  @NonNull
  public final CardView cvTips;

  /**
   * This is the only EditText in the binding. If the layout declares a view of another class under
   * etChatInput, bind fails with a ClassCastException, not the missing-view exception.
   */
  @NonNull
  public final EditText etChatInput;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivActionBack;

  @NonNull
  public final ImageView ivBin;

  @NonNull
  public final ImageView ivBlock;

  @NonNull
  public final ImageView ivChatOrCameraBtn;

  @NonNull
  public final ImageView ivExcitingTips;

  @NonNull
  public final ImageView ivExport;

  @NonNull
  public final ImageView ivKeyboard;

  @NonNull
  public final ImageView ivMatchedTips;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final ImageView ivSticker;

  @NonNull
  public final ImageView ivSuperMessage;

  @NonNull
  public final RelativeLayout layoutPurchaseSticker;

  @NonNull
  public final LinearLayout layoutPurchaseStickerButton;

  @NonNull
  public final RelativeLayout layoutSticker;

  @NonNull
  public final LinearLayout layoutStickerCategoryLine;

  @NonNull
  public final RelativeLayout layoutStickerTemp;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final LinearLayout llSceneItem1;

  @NonNull
  public final LinearLayout llSceneItem2;

  @NonNull
  public final MaterialCardView mcvScene;

  @NonNull
  public final RelativeLayout msgMain;

  @NonNull
  public final TextView myToolbarTitle;

  /**
   * No lookup produces this field. bind fills it by casting rootView, so it is the same object as
   * getRoot() and can never be reported as missing.
   */
  @NonNull
  public final CoordinatorLayout parent;

  @NonNull
  public final ImageView profilePicImage;

  @NonNull
  public final RelativeLayout rlInput;

  @NonNull
  public final RelativeLayout rlInputBox;

  @NonNull
  public final RelativeLayout rlOption1;

  @NonNull
  public final RelativeLayout rlOption2;

  @NonNull
  public final RelativeLayout rlOption3;

  @NonNull
  public final RelativeLayout rlOptionButton;

  @NonNull
  public final RelativeLayout rlRecording;

  @NonNull
  public final RelativeLayout rlTipsContent;

  @NonNull
  public final RelativeLayout rlTipsText;

  /**
   * bind only attaches the four RecyclerView fields. This class sets no adapter and no layout
   * manager on them, so the caller has to set both before any items appear.
   */
  @NonNull
  public final RecyclerView scrollviewStickerCategory;

  @NonNull
  public final RecyclerView scrollviewStickerCategoryTemp;

  @NonNull
  public final RecyclerView scrollviewStickerContent;

  @NonNull
  public final RecyclerView scrollviewStickerValue;

  /**
   * The type comes from the imported maskableframelayout library. The view in the layout must be
   * of that class, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final MaskableFrameLayout stickerFrame;

  @NonNull
  public final RelativeLayout tipsLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarShadow;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvPurchaseSticker;

  @NonNull
  public final TextView tvSceneTitle;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView txtRecordCancel;

  /**
   * This field and viewOptionLine2 are typed as plain View, so a view of any class under those ids
   * satisfies bind.
   */
  @NonNull
  public final View viewOptionLine1;

  @NonNull
  public final View viewOptionLine2;

  /**
   * The arguments are positional, and many of them share a type, for example the ImageViews from
   * ivActionBack through ivSuperMessage. If two arguments of the same type are swapped here or at
   * the call in bind, the code still compiles, but the fields point at the wrong views.
   */
  private ActivityChatDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayoutCompat AddMsgBar, @NonNull AppBarLayout appBar,
      @NonNull ImageView bgBottom, @NonNull ImageView bgTop, @NonNull LinearLayout chatMsgMain,
      @NonNull RelativeLayout contactUsLayout, @NonNull MaterialCardView cvOptions,
      @NonNull CardView cvTipBg, @NonNull CardView cvTips, @NonNull EditText etChatInput,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivActionBack,
      @NonNull ImageView ivBin, @NonNull ImageView ivBlock, @NonNull ImageView ivChatOrCameraBtn,
      @NonNull ImageView ivExcitingTips, @NonNull ImageView ivExport, @NonNull ImageView ivKeyboard,
      @NonNull ImageView ivMatchedTips, @NonNull ImageView ivMic, @NonNull ImageView ivSticker,
      @NonNull ImageView ivSuperMessage, @NonNull RelativeLayout layoutPurchaseSticker,
      @NonNull LinearLayout layoutPurchaseStickerButton, @NonNull RelativeLayout layoutSticker,
      @NonNull LinearLayout layoutStickerCategoryLine, @NonNull RelativeLayout layoutStickerTemp,
      @NonNull LinearLayout ll1, @NonNull LinearLayout ll2, @NonNull LinearLayout ll3,
      @NonNull LinearLayout llSceneItem1, @NonNull LinearLayout llSceneItem2,
      @NonNull MaterialCardView mcvScene, @NonNull RelativeLayout msgMain,
      @NonNull TextView myToolbarTitle, @NonNull CoordinatorLayout parent,
      @NonNull ImageView profilePicImage, @NonNull RelativeLayout rlInput,
      @NonNull RelativeLayout rlInputBox, @NonNull RelativeLayout rlOption1,
      @NonNull RelativeLayout rlOption2, @NonNull RelativeLayout rlOption3,
      @NonNull RelativeLayout rlOptionButton, @NonNull RelativeLayout rlRecording,
      @NonNull RelativeLayout rlTipsContent, @NonNull RelativeLayout rlTipsText,
      @NonNull RecyclerView scrollviewStickerCategory,
      @NonNull RecyclerView scrollviewStickerCategoryTemp,
      @NonNull RecyclerView scrollviewStickerContent,
      @NonNull RecyclerView scrollviewStickerValue, @NonNull MaskableFrameLayout stickerFrame,
      @NonNull RelativeLayout tipsLayout, @NonNull Toolbar toolbar,
      @NonNull FrameLayout toolbarShadow, @NonNull TextView tvAge, @NonNull TextView tvCountDown,
      @NonNull TextView tvHot, @NonNull TextView tvPurchaseSticker, @NonNull TextView tvSceneTitle,
      @NonNull TextView tvTips, @NonNull TextView txtRecordCancel, @NonNull View viewOptionLine1,
      @NonNull View viewOptionLine2) {
    // The constructor only stores references. It checks nothing, because bind has already ruled
    // out null for every lookup before it calls the constructor.
    this.rootView = rootView;
    this.AddMsgBar = AddMsgBar;
    this.appBar = appBar;
    this.bgBottom = bgBottom;
    this.bgTop = bgTop;
    this.chatMsgMain = chatMsgMain;
    this.contactUsLayout = contactUsLayout;
    this.cvOptions = cvOptions;
    this.cvTipBg = cvTipBg;
    this.cvTips = cvTips;
    this.etChatInput = etChatInput;
    this.fragmentContainer = fragmentContainer;
    this.ivActionBack = ivActionBack;
    this.ivBin = ivBin;
    this.ivBlock = ivBlock;
    this.ivChatOrCameraBtn = ivChatOrCameraBtn;
    this.ivExcitingTips = ivExcitingTips;
    this.ivExport = ivExport;
    this.ivKeyboard = ivKeyboard;
    this.ivMatchedTips = ivMatchedTips;
    this.ivMic = ivMic;
    this.ivSticker = ivSticker;
    this.ivSuperMessage = ivSuperMessage;
    this.layoutPurchaseSticker = layoutPurchaseSticker;
    this.layoutPurchaseStickerButton = layoutPurchaseStickerButton;
    this.layoutSticker = layoutSticker;
    this.layoutStickerCategoryLine = layoutStickerCategoryLine;
    this.layoutStickerTemp = layoutStickerTemp;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.llSceneItem1 = llSceneItem1;
    this.llSceneItem2 = llSceneItem2;
    this.mcvScene = mcvScene;
    this.msgMain = msgMain;
    this.myToolbarTitle = myToolbarTitle;
    this.parent = parent;
    this.profilePicImage = profilePicImage;
    this.rlInput = rlInput;
    this.rlInputBox = rlInputBox;
    this.rlOption1 = rlOption1;
    this.rlOption2 = rlOption2;
    this.rlOption3 = rlOption3;
    this.rlOptionButton = rlOptionButton;
    this.rlRecording = rlRecording;
    this.rlTipsContent = rlTipsContent;
    this.rlTipsText = rlTipsText;
    this.scrollviewStickerCategory = scrollviewStickerCategory;
    this.scrollviewStickerCategoryTemp = scrollviewStickerCategoryTemp;
    this.scrollviewStickerContent = scrollviewStickerContent;
    this.scrollviewStickerValue = scrollviewStickerValue;
    this.stickerFrame = stickerFrame;
    this.tipsLayout = tipsLayout;
    this.toolbar = toolbar;
    this.toolbarShadow = toolbarShadow;
    this.tvAge = tvAge;
    this.tvCountDown = tvCountDown;
    this.tvHot = tvHot;
    this.tvPurchaseSticker = tvPurchaseSticker;
    this.tvSceneTitle = tvSceneTitle;
    this.tvTips = tvTips;
    this.txtRecordCancel = txtRecordCancel;
    this.viewOptionLine1 = viewOptionLine1;
    this.viewOptionLine2 = viewOptionLine2;
  }

  /**
   * This returns the CoordinatorLayout that bind cast, so callers such as an activity can pass it
   * straight to setContentView.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * This overload inflates with no parent and no attaching. The returned tree keeps no layout
   * params from a container until someone adds it to one.
   */
  @NonNull
  public static ActivityChatDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Callers may pass a null parent only when attachToParent is false.
   */
  @NonNull
  public static ActivityChatDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false. If it were true, inflate would return the
    // parent instead of the layout's own root, and bind would then search and cast the wrong view.
    // The parent is still passed so the root gets layout params that suit it.
    View root = inflater.inflate(R.layout.activity_chat_detail, parent, false);
    // Attaching is done by hand after inflating. If attachToParent is true and parent is null,
    // this reaches parent.addView on null and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root goes to bind whether or not it was attached, so both paths produce the same checks
    // and the same exception when a view is missing.
    return bind(root);
  }

  /**
   * The given view must be a CoordinatorLayout, or the cast at the end of the lookups throws a
   * ClassCastException. If any lookup returns null, that is reported first, through the
   * missing-view exception below, because every lookup runs before that cast.
   */
  @NonNull
  public static ActivityChatDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The labelled block lets any failed lookup jump past the return to the shared throw. The
    // local variable id still holds the id of the lookup that failed.
    missingId: {
      // Each step assigns id before the lookup. A later break therefore names exactly this view
      // and not the one before it.
      id = R.id.AddMsgBar;
      // findChildViewById is generic, and the result type comes from this declaration. A view
      // found under the id but of a different class throws a ClassCastException at this
      // assignment, before the null check runs.
      LinearLayoutCompat AddMsgBar = ViewBindings.findChildViewById(rootView, id);
      if (AddMsgBar == null) {
        break missingId;
      }

      // In the layout this id is written in snake_case, and the local variable takes the camelCase
      // form.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bg_bottom;
      ImageView bgBottom = ViewBindings.findChildViewById(rootView, id);
      if (bgBottom == null) {
        break missingId;
      }

      id = R.id.bg_top;
      ImageView bgTop = ViewBindings.findChildViewById(rootView, id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.chatMsgMain;
      LinearLayout chatMsgMain = ViewBindings.findChildViewById(rootView, id);
      if (chatMsgMain == null) {
        break missingId;
      }

      id = R.id.contact_us_layout;
      RelativeLayout contactUsLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactUsLayout == null) {
        break missingId;
      }

      // cvOptions and mcvScene are required to be MaterialCardView, while cvTipBg and cvTips only
      // need to be CardView.
      id = R.id.cvOptions;
      MaterialCardView cvOptions = ViewBindings.findChildViewById(rootView, id);
      if (cvOptions == null) {
        break missingId;
      }

      id = R.id.cvTipBg;
      CardView cvTipBg = ViewBindings.findChildViewById(rootView, id);
      if (cvTipBg == null) {
        break missingId;
      }

      id = R.id.cvTips;
      CardView cvTips = ViewBindings.findChildViewById(rootView, id);
      if (cvTips == null) {
        break missingId;
      }

      // A null here means no view below rootView carries R.id.etChatInput. The break then reports
      // that id, and the lookups after it never run.
      id = R.id.etChatInput;
      EditText etChatInput = ViewBindings.findChildViewById(rootView, id);
      if (etChatInput == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ivActionBack;
      ImageView ivActionBack = ViewBindings.findChildViewById(rootView, id);
      if (ivActionBack == null) {
        break missingId;
      }

      id = R.id.ivBin;
      ImageView ivBin = ViewBindings.findChildViewById(rootView, id);
      if (ivBin == null) {
        break missingId;
      }

      id = R.id.ivBlock;
      ImageView ivBlock = ViewBindings.findChildViewById(rootView, id);
      if (ivBlock == null) {
        break missingId;
      }

      id = R.id.ivChatOrCameraBtn;
      ImageView ivChatOrCameraBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivChatOrCameraBtn == null) {
        break missingId;
      }

      id = R.id.ivExcitingTips;
      ImageView ivExcitingTips = ViewBindings.findChildViewById(rootView, id);
      if (ivExcitingTips == null) {
        break missingId;
      }

      id = R.id.ivExport;
      ImageView ivExport = ViewBindings.findChildViewById(rootView, id);
      if (ivExport == null) {
        break missingId;
      }

      id = R.id.ivKeyboard;
      ImageView ivKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyboard == null) {
        break missingId;
      }

      id = R.id.ivMatchedTips;
      ImageView ivMatchedTips = ViewBindings.findChildViewById(rootView, id);
      if (ivMatchedTips == null) {
        break missingId;
      }

      id = R.id.ivMic;
      ImageView ivMic = ViewBindings.findChildViewById(rootView, id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.ivSticker;
      ImageView ivSticker = ViewBindings.findChildViewById(rootView, id);
      if (ivSticker == null) {
        break missingId;
      }

      id = R.id.ivSuperMessage;
      ImageView ivSuperMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivSuperMessage == null) {
        break missingId;
      }

      // The mixed case of layout_PurchaseSticker becomes layoutPurchaseSticker. Only the separator
      // is dropped.
      id = R.id.layout_PurchaseSticker;
      RelativeLayout layoutPurchaseSticker = ViewBindings.findChildViewById(rootView, id);
      if (layoutPurchaseSticker == null) {
        break missingId;
      }

      id = R.id.layout_PurchaseStickerButton;
      LinearLayout layoutPurchaseStickerButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutPurchaseStickerButton == null) {
        break missingId;
      }

      id = R.id.layout_sticker;
      RelativeLayout layoutSticker = ViewBindings.findChildViewById(rootView, id);
      if (layoutSticker == null) {
        break missingId;
      }

      id = R.id.layout_sticker_category_line;
      LinearLayout layoutStickerCategoryLine = ViewBindings.findChildViewById(rootView, id);
      if (layoutStickerCategoryLine == null) {
        break missingId;
      }

      id = R.id.layout_sticker_temp;
      RelativeLayout layoutStickerTemp = ViewBindings.findChildViewById(rootView, id);
      if (layoutStickerTemp == null) {
        break missingId;
      }

      // ll1, ll2 and ll3 are three separate ids. Each one must exist on its own, and any of them
      // can be the one the exception names.
      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll3;
      LinearLayout ll3 = ViewBindings.findChildViewById(rootView, id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.llSceneItem1;
      LinearLayout llSceneItem1 = ViewBindings.findChildViewById(rootView, id);
      if (llSceneItem1 == null) {
        break missingId;
      }

      id = R.id.llSceneItem2;
      LinearLayout llSceneItem2 = ViewBindings.findChildViewById(rootView, id);
      if (llSceneItem2 == null) {
        break missingId;
      }

      id = R.id.mcvScene;
      MaterialCardView mcvScene = ViewBindings.findChildViewById(rootView, id);
      if (mcvScene == null) {
        break missingId;
      }

      id = R.id.msgMain;
      RelativeLayout msgMain = ViewBindings.findChildViewById(rootView, id);
      if (msgMain == null) {
        break missingId;
      }

      id = R.id.my_toolbar_title;
      TextView myToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (myToolbarTitle == null) {
        break missingId;
      }

      // This step has no lookup and does not change id. If a later lookup breaks, id still names
      // that later view, so the cast here can never appear in the message.
      CoordinatorLayout parent = (CoordinatorLayout) rootView;

      // The lookups continue, still in declaration order.
      id = R.id.profilePicImage;
      ImageView profilePicImage = ViewBindings.findChildViewById(rootView, id);
      if (profilePicImage == null) {
        break missingId;
      }

      id = R.id.rlInput;
      RelativeLayout rlInput = ViewBindings.findChildViewById(rootView, id);
      if (rlInput == null) {
        break missingId;
      }

      id = R.id.rlInputBox;
      RelativeLayout rlInputBox = ViewBindings.findChildViewById(rootView, id);
      if (rlInputBox == null) {
        break missingId;
      }

      id = R.id.rlOption1;
      RelativeLayout rlOption1 = ViewBindings.findChildViewById(rootView, id);
      if (rlOption1 == null) {
        break missingId;
      }

      id = R.id.rlOption2;
      RelativeLayout rlOption2 = ViewBindings.findChildViewById(rootView, id);
      if (rlOption2 == null) {
        break missingId;
      }

      id = R.id.rlOption3;
      RelativeLayout rlOption3 = ViewBindings.findChildViewById(rootView, id);
      if (rlOption3 == null) {
        break missingId;
      }

      id = R.id.rlOptionButton;
      RelativeLayout rlOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (rlOptionButton == null) {
        break missingId;
      }

      id = R.id.rlRecording;
      RelativeLayout rlRecording = ViewBindings.findChildViewById(rootView, id);
      if (rlRecording == null) {
        break missingId;
      }

      id = R.id.rlTipsContent;
      RelativeLayout rlTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (rlTipsContent == null) {
        break missingId;
      }

      id = R.id.rlTipsText;
      RelativeLayout rlTipsText = ViewBindings.findChildViewById(rootView, id);
      if (rlTipsText == null) {
        break missingId;
      }

      // The four RecyclerView ids all use the scrollview_ prefix, and each must name a
      // RecyclerView, whatever the prefix suggests.
      id = R.id.scrollview_sticker_category;
      RecyclerView scrollviewStickerCategory = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewStickerCategory == null) {
        break missingId;
      }

      id = R.id.scrollview_sticker_category_temp;
      RecyclerView scrollviewStickerCategoryTemp = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewStickerCategoryTemp == null) {
        break missingId;
      }

      id = R.id.scrollview_sticker_content;
      RecyclerView scrollviewStickerContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewStickerContent == null) {
        break missingId;
      }

      id = R.id.scrollview_sticker_value;
      RecyclerView scrollviewStickerValue = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewStickerValue == null) {
        break missingId;
      }

      // A sticker_frame view of any other class fails with a ClassCastException, not with the
      // missing-view message.
      id = R.id.sticker_frame;
      MaskableFrameLayout stickerFrame = ViewBindings.findChildViewById(rootView, id);
      if (stickerFrame == null) {
        break missingId;
      }

      id = R.id.tips_layout;
      RelativeLayout tipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsLayout == null) {
        break missingId;
      }

      // The field type is the androidx.appcompat Toolbar, so a platform Toolbar under this id
      // causes a ClassCastException at this assignment.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_shadow;
      FrameLayout toolbarShadow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarShadow == null) {
        break missingId;
      }

      // The TextView lookups from tvAge to txtRecordCancel follow the same pattern: the first one
      // whose id is absent decides the message.
      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tvHot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tvPurchaseSticker;
      TextView tvPurchaseSticker = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseSticker == null) {
        break missingId;
      }

      id = R.id.tvSceneTitle;
      TextView tvSceneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneTitle == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.txt_record_cancel;
      TextView txtRecordCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtRecordCancel == null) {
        break missingId;
      }

      // Because the declared type is View, this lookup and the next one can fail only by returning
      // null, never by a cast.
      id = R.id.viewOptionLine1;
      View viewOptionLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewOptionLine1 == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means every required id was found.
      id = R.id.viewOptionLine2;
      View viewOptionLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewOptionLine2 == null) {
        break missingId;
      }

      // rootView is cast to CoordinatorLayout again for the private root field. Together with
      // parent, that gives two references to the same object. The argument order must match the
      // constructor exactly.
      return new ActivityChatDetailBinding((CoordinatorLayout) rootView, AddMsgBar, appBar, bgBottom,
          bgTop, chatMsgMain, contactUsLayout, cvOptions, cvTipBg, cvTips, etChatInput,
          fragmentContainer, ivActionBack, ivBin, ivBlock, ivChatOrCameraBtn, ivExcitingTips,
          ivExport, ivKeyboard, ivMatchedTips, ivMic, ivSticker, ivSuperMessage,
          layoutPurchaseSticker, layoutPurchaseStickerButton, layoutSticker,
          layoutStickerCategoryLine, layoutStickerTemp, ll1, ll2, ll3, llSceneItem1, llSceneItem2,
          mcvScene, msgMain, myToolbarTitle, parent, profilePicImage, rlInput, rlInputBox,
          rlOption1, rlOption2, rlOption3, rlOptionButton, rlRecording, rlTipsContent, rlTipsText,
          scrollviewStickerCategory, scrollviewStickerCategoryTemp, scrollviewStickerContent,
          scrollviewStickerValue, stickerFrame, tipsLayout, toolbar, toolbarShadow, tvAge,
          tvCountDown, tvHot, tvPurchaseSticker, tvSceneTitle, tvTips, txtRecordCancel,
          viewOptionLine1, viewOptionLine2);
    }
    // This line is reached only by a break, so id holds the first missing view's id.
    // getResourceName turns that number into text of the form package:type/entry, so a missing
    // tvAge shows up as an id/tvAge entry, not as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException with the resource name appended after the
    // fixed prefix. inflate does not catch it either, so it reaches the caller of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

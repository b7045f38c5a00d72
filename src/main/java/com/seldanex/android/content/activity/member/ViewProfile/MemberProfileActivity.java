/*
 * Shows another member's profile and the actions a viewer can take on it: like, chat, voice
 * message, dating invite or join, dislike, and report. onCreate first fills the screen from static
 * caches keyed by member key, then asks GroupedApiRequest for the full profile.
 * didGroupedApiRequestGetMemberProfileFinished merges the answer into
 * memberInfoHandler.memberData, refreshes the caches and calls the reloadData_* methods.
 * memberData is the one Member object that almost every method reads and changes, and when a
 * cached entry exists it is the same instance the cache holds. Leaving with
 * finishFragmentOrActivity returns RESULT_OK; finishWithResult returns result code 2 with the like
 * and block flags.
 */
package com.seldanex.android.content.activity.member.ViewProfile;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.blog.BlogDetailViewActivity;
import com.seldanex.android.content.activity.blog.BlogListingFragment;
import com.seldanex.android.content.activity.blog.blogreply.outer.BlogReplyListActivity;
import com.seldanex.android.content.activity.bottomview.MainContentActivity;
import com.seldanex.android.content.activity.chat.ChatDetailActivity;
import com.seldanex.android.content.activity.imageBrowser.ImageBrowserActivity;
import com.seldanex.android.content.activity.likeme.LikeMeListFragment;
import com.seldanex.android.content.activity.managephoto.MemberPhotoFragment;
import com.seldanex.android.content.activity.member.Blog.MemberBlogHandler;
import com.seldanex.android.content.activity.member.Blog.MemberBlogRecyclerView;
import com.seldanex.android.content.activity.member.Component.edit.TypeSelectionActivity;
import com.seldanex.android.content.activity.member.Dating.MemberDatingHandler;
import com.seldanex.android.content.activity.member.Dating.MemberDatingRecyclerView;
import com.seldanex.android.content.activity.member.infoManage.MemberInfoHandler;
import com.seldanex.android.content.activity.member.infoManage.MemberInfoRecyclerView;
import com.seldanex.android.content.activity.member.photoManage.MemberPhotoHandler;
import com.seldanex.android.content.activity.member.photoManage.MemberPhotoRecyclerView;
import com.seldanex.android.content.activity.payment.PaymentPlanActivity;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.ActivityResultHelper;
import com.seldanex.android.content.helper.AnimationHelper;
import com.seldanex.android.content.helper.AudioHelper;
import com.seldanex.android.content.helper.BlogHelper;
import com.seldanex.android.content.helper.CheckViewDatingRightHelper;
import com.seldanex.android.content.helper.DatingEventHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.helper.PopupOrRedirectHelper;
import com.seldanex.android.content.helper.SayHiHelper;
import com.seldanex.android.content.module.Blog;
import com.seldanex.android.content.module.BlogReply;
import com.seldanex.android.content.module.DatingEvent;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.content.module.Notice;
import com.seldanex.android.content.module.Photo;
import com.seldanex.android.content.module.PopupOrRedirectData;
import com.seldanex.android.request.DataLoader;
import com.seldanex.android.request.DatingEventRequest;
import com.seldanex.android.request.GroupedApiRequest;
import com.seldanex.android.request.PhotoRequest;
import com.seldanex.android.request.ReportUserRequest;

import eightbitlab.com.blurview.BlurView;

import et.android.library.connection.ETConnection;
import et.android.library.customview.SelectorView.SelectorContentView;
import et.android.library.customview.pager.HorizontalPager;
import et.android.library.helper.Notification.NotificationCenter;
import et.android.library.helper.Pixel.AppPixel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Receives callbacks from the profile, report, dating and photo requests, from the SayHi, Blog and
 * DatingEvent helper singletons, and from NotificationCenter. The helpers and NotificationCenter
 * keep a reference to this activity until onDestroy removes it.
 */
public class MemberProfileActivity extends AppCompatActivity implements GroupedApiRequest.Delegate, SayHiHelper.SayHiHelperDelegate, ReportUserRequest.Delegate,
        DatingEventRequest.Delegate, PhotoRequest.Delegate, NotificationCenter.Notifiable, BlogHelper.Delegate, DatingEventHelper.DatingEventHelperDelegate {

    /**
     * Request codes passed to startActivityForResult. onActivityResult branches on them, so each
     * value must stay unique within this screen, including the literals 1002 and 1020 that
     * onActivityResult also tests.
     */
    private static final int RequestCode_ChatDetail = 100;
    private static final int RequestCdoe_BlockUser = 101;
    private static final int RequestCode_ChatDetailSuperLike = 102;
    public static final int RequestCode_MemberBlogReply = 1;
    public static final int RequestCode_CreateDating = 1000;
    public static final int RequestCode_ImageBrowser = 1001;
    /**
     * Read from the "comeFrom" extra, so it is null when the extra is missing. Every comparison is
     * guarded with TextUtils.isEmpty and made case-insensitively against "ChatDetailActivity",
     * "sayhi" or "yesno".
     */
    public String comeFrom = "";
    private String Frompath;


    /**
     * Key of the viewed member, read from the "userKey" extra. It indexes the four static caches
     * and is sent with reports and returned in every result intent.
     */
    private String mMemberKey;
    /**
     * Set only when the caller passes "randomKey", otherwise null. It is the argument of the
     * profile request and is stamped onto the latest dating event so later join requests can use
     * it.
     */
    private String mRandomKey;

    /**
     * Bubble that scaleAnimation pops up when SayHiHelper reports a queued super like.
     */
    private RelativeLayout rlSayHiBuuble;

    private ReportUserRequest mReportUserRequest;

    // Views
    private ImageView ivMemberPhotoEmpty;
    private TextView tvName;
    private TextView tvLocation;
    private View viewLocationLoading;
    private TextView tvOccupation;
    private View viewOccupationLoading;
    private TextView tvIntro;
    private ImageView ivBack;
    private ImageView ivOption;
    private LinearLayout llOptions;
    private TextView tvNotSuitable;
    private TextView tvReportUser;
    private NestedScrollView profile_scroll_view;

    private TextView tvLastLoginTime;

    private ImageView ivVoice;
    private TextView txtAudioBadge;
    private ImageView ivLike;
    private ImageView ivChat;
    private ImageView ivDating;
    private ImageView ivDislike;
    private View mProgressView;

    private LinearLayout llLocation;
    private LinearLayout llOccupation;
    private LinearLayout llIntro;

    private RelativeLayout rlHot;

    private CardView cvBlog;
    private ImageView ivBlogContent;
    private TextView tvBlogMessage;
    private TextView tvBlogLike;
    private TextView tvBlogComment;
    private LinearLayout llBlogMore;
    private ImageView ivBlogLike;
    private LinearLayout llBlogLike;
    private LinearLayout llBlogComment;
    private LinearLayout llBlogLabelContent;
    private ImageView ivLabelBg;
    private RelativeLayout rlBlogLabel;
    private ImageView ivBlogSticker;
    private ImageView ivBibiVerfied;
    private CardView cvLastLoginTime;

    private CardView cvNewBlog;
    private TextView tvNewBlog;

    /**
     * Raw Member from the last successful profile response, stored alongside the merged
     * memberData.
     */
    private Member memberView;
    private String viewChatMsg;

    private ImageView ivProfileSceneExcitingText;
    private LinearLayout llProfileSceneExciting;
    private TextView tvProfileSceneTitle;
    private LinearLayout llProfileSceneItem1;
    private LinearLayout llProfileSceneItem2;
    private LinearLayout llProfileSceneItem3;
    private LinearLayout llProfileScene;
    private ImageView ivProfileScenePhone;
    private ImageView ivProfileSceneBg;
    private LinearLayout llProfileSceneNotExciting;
    private ImageView ivProfileSceneNotExcitingText;

    // blur view
    private RelativeLayout rlChatChanceEffect;
    private ValueAnimator colorAnimation;
    private BlurView blurView;
    private TextView tvFiveChat;

    /**
     * Block-chat alert text and chat message taken from the profile response.
     */
    private String blockChatAlert;
    private String superLikeMsgsend;
    private String superLikeTypesend;

    /**
     * Set when a like is accepted with right status 1. finishFragmentOrActivity then adds
     * "isLiked" to the result so the caller can update its list.
     */
    private boolean isLikeClicked;
    private boolean isSuperLikeClicked;

    /**
     * While non-null, back navigation removes the fragment in frame_container instead of closing
     * the screen.
     */
    private BlogListingFragment blogListingFragment;

    // Pager View
    private MemberBlogHandler memberBlogHandler;
    private MemberDatingHandler memberDatingHandler;
    private MemberInfoHandler memberInfoHandler;
    private MemberPhotoHandler memberPhotoHandler;

    private MemberBlogRecyclerView memberBlogRecyclerView;
    private MemberDatingRecyclerView memberDatingRecyclerView;
    private MemberInfoRecyclerView memberInfoRecyclerView;
    private MemberPhotoRecyclerView memberPhotoRecyclerView;

    private ImagePagerAdapter mAdapter;
    private ScrollingPagerIndicator mIndicator;
    private SelectorContentView selectorView;
    private HorizontalPager realViewSwitcher;

    private ViewPager mPager;

    /**
     * reportAlert is non-null while the report-success alert is open, and onBackPressed checks it
     * first. appAlertView is cleared by its dismiss listener, so at most one inactive-account
     * alert exists at a time.
     */
    private AppAlertView reportAlert;
    private AppAlertView appAlertView;
    private AppAlertView alertBlockChat;

    // Request
    private DatingEventRequest mDatingEventRequest;
    private PhotoRequest mPhotoRequest;
    private GroupedApiRequest mGroupedApiRequest;

    /**
     * Process-wide caches shared by every instance of this screen and filled by list screens
     * before they open it. LinkedHashMap keeps insertion order. Only tmpData has removal helpers;
     * the blog, dating and scene maps keep growing until the process ends.
     */
    private static Map<String, Member> tmpData = new LinkedHashMap<>();
    private static Map<String, Blog> tmpBlogData = new LinkedHashMap<>();
    private static Map<String, DatingEvent> tmpDatingData = new LinkedHashMap<>();
    private static Map<String, Member> tmpSceneData = new LinkedHashMap<>();

    /**
     * Becomes true once the server profile arrives. Photo taps and photo likes are ignored until
     * then, because the preloaded Photo objects carry only a URL and an approval status.
     */
    private boolean isProfileLoaded = false;
    private boolean canUsePhotoLike;

    /**
     * Builds a partial Member from a notice. It is stored only when the key is not cached yet, so
     * a fuller profile cached earlier is never replaced by these few fields.
     */
    public static void setTempMemberData(Notice notice) {
        Member p = new Member();
        p.mPkey = notice.mUserPKey;
        p.mName = notice.mName;
        p.mAge = notice.mAge;
        p.mPhoto = notice.mPhoto;
        p.mGender = notice.mGender;
        if (!tmpData.containsKey(notice.mUserPKey)) {
            setTempMemberData(p);
        }
    }

    /**
     * Stores the blog under pKey and replaces any earlier blog for that key. reloadData_Blog looks
     * it up with mMemberKey, so pKey must be the same key the screen is opened with.
     */
    public static void setTempMemberData(Blog blog, String pKey) {
        Member p = new Member();
        p.mPkey = pKey;
        p.mName = blog.mName;
        p.mAge = blog.mAge;
        p.mPhoto = blog.mPhoto;
        p.mGender = blog.mGender;
        p.mRandomKey = blog.mRandomKey;
        tmpBlogData.put(pKey, blog);
    }

    /**
     * Keyed by the event's userPkey and overwrites the previous entry. onCreate reads it, so a
     * reopened profile shows the last known dating event before the server answers.
     */
    public static void setTempDatingData(DatingEvent datingEvent) {
        tmpDatingData.put(datingEvent.userPkey, datingEvent);
    }

    /**
     * Copies only the key, the scene fields and the audio flag into a fresh Member. The cached
     * entry has no name or age and is meant only for scene lookups.
     */
    public static void setTempSceneData(Member scene) {
        Member p = new Member();
        p.mPkey = scene.mPkey;
        p.scenePkey = scene.scenePkey;
        p.sceneTime = scene.sceneTime;
        p.sceneLocation = scene.sceneLocation;
        p.sceneItems = scene.sceneItems;
        p.timeImage = scene.timeImage;
        p.locationImage = scene.locationImage;
        p.itemsImage = scene.itemsImage;
        p.receiveExcitingAudio = scene.receiveExcitingAudio;

        tmpSceneData.put(p.mPkey, p);
    }

    /**
     * Same rule as the Notice overload: stores a partial Member only when the key is new. It
     * writes to the map directly and sets no gender.
     */
    public static void setTempMemberData(BlogReply blog) {
        Member p = new Member();
        p.mPkey = blog.mUserPkey;
        p.mName = blog.mName;
        p.mAge = blog.mAge;
        p.mPhoto = blog.mPhoto;
        p.mRandomKey = blog.mRandomKey;
        if (!tmpData.containsKey(blog.mUserPkey)) {
            tmpData.put(blog.mUserPkey, p);
        }
    }

    /**
     * A cached entry is replaced only when the new Member has a non-empty mHeight. Example: key
     * "A" is cached with a height after a profile load, then a list screen passes a Member without
     * a height; the cached one stays. Unknown keys are always stored.
     */
    public static void setTempMemberData(Member p) {
        if (tmpData.containsKey(p.mPkey)) {
            if (!TextUtils.isEmpty(p.mHeight)) {
                tmpData.put(p.mPkey, p);
            }
        } else {
            tmpData.put(p.mPkey, p);
        }
    }

    /**
     * Returns a new empty Member instead of null on a miss. The screen can therefore bind fields
     * at once; name, age and photo checks decide what becomes visible.
     */
    public static Member getTempMemberData(String userPkey) {
        if (tmpData.containsKey(userPkey)) {
            return tmpData.get(userPkey);
        } else {
            return new Member();
        }
    }

    /**
     * On a miss it returns a new Blog. reloadData_Blog shows the card only when the blog has both
     * a non-empty mPkey and content.
     */
    public static Blog getTempBlogData(String userPkey) {
        if (tmpBlogData.containsKey(userPkey)) {
            return tmpBlogData.get(userPkey);
        }
        return new Blog();
    }

    /**
     * Returns null on a miss, unlike the member and blog getters, so callers have to null-check.
     */
    public static Member getTempSceneData(String userPkey) {
        if (tmpSceneData.containsKey(userPkey)) {
            return tmpSceneData.get(userPkey);
        }
        return null;
    }

    /**
     * Returns null when no dating event is cached. onCreate checks this before handing the event
     * to MemberDatingHandler.
     */
    public static DatingEvent getTempDatingData(String userPkey) {
        if (tmpDatingData.containsKey(userPkey)) {
            return tmpDatingData.get(userPkey);
        } else {
            return null;
        }
    }

    public static void removeTempMemberData(String userPkey) {
        if (tmpData.containsKey(userPkey)) {
            tmpData.remove(userPkey);
        }
    }

    /**
     * Empties only the member cache; the blog, dating and scene maps keep their entries.
     */
    public static void clearTempMemberData() {
        tmpData.clear();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On KitKat the status bar is made translucent. Lollipop and later clear that flag and
        // instead lay the content out under a transparent status bar drawn by the window, so the
        // top photo reaches the screen edge.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_other_profile);

        AudioHelper audioHelper = new AudioHelper(this);
        // Temporary audio path obtained from AudioHelper when the screen starts.
        Frompath = audioHelper.tempStoreAudioPath(this);

        Intent intent = getIntent();
        // Extras from the caller. mMemberKey has to be read here, before
        // getTempMemberData(mMemberKey) seeds the info handler further down.
        comeFrom = intent.getStringExtra("comeFrom");
        mMemberKey = intent.getStringExtra("userKey");
        if (intent.hasExtra("randomKey")) {
            mRandomKey = intent.getStringExtra("randomKey");
        }

        ivMemberPhotoEmpty = (ImageView) findViewById(R.id.ivMemberPhotoEmpty);

        tvName = (TextView) findViewById(R.id.tvName);
        tvLocation = (TextView) findViewById(R.id.tvLocation);
        viewLocationLoading = findViewById(R.id.viewLocationLoading);
        tvOccupation = (TextView) findViewById(R.id.tvOccupation);
        viewOccupationLoading = findViewById(R.id.viewOccupationLoading);

        tvIntro = (TextView) findViewById(R.id.tvIntro);

        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivOption = (ImageView) findViewById(R.id.ivOptions);

        txtAudioBadge = (TextView) findViewById(R.id.txtAudioBadge);
        ivVoice = (ImageView) findViewById(R.id.ivVoice);
        ivLike = (ImageView) findViewById(R.id.ivLike);
        ivChat = (ImageView) findViewById(R.id.ivChat);
        ivDating = (ImageView) findViewById(R.id.ivDating);
        ivDislike = (ImageView) findViewById(R.id.ivDislike);

        mProgressView = findViewById(R.id.upload_progress);

        llLocation = (LinearLayout) findViewById(R.id.llLocation);
        llOccupation = (LinearLayout) findViewById(R.id.llOccupation);
        llIntro = (LinearLayout) findViewById(R.id.llIntro);

        realViewSwitcher = (HorizontalPager) findViewById(R.id.viewPager);

        llOptions = (LinearLayout) findViewById(R.id.llOption);
        tvNotSuitable = (TextView) findViewById(R.id.tvNotSuitable);
        tvReportUser = (TextView) findViewById(R.id.tvReportMsg);
        profile_scroll_view = (NestedScrollView) findViewById(R.id.profile_scroll_view);
        mIndicator = (ScrollingPagerIndicator) findViewById(R.id.indicator);
        cvBlog = (CardView) findViewById(R.id.cvBlog);
        ivBlogContent = (ImageView) findViewById(R.id.ivBlogContent);
        tvBlogMessage = (TextView) findViewById(R.id.tvBlogMessage);
        tvBlogLike = (TextView) findViewById(R.id.tvBlogLike);
        tvBlogComment = (TextView) findViewById(R.id.tvBlogComment);
        llBlogMore = (LinearLayout) findViewById(R.id.llBlogMore);
        ivBlogLike = (ImageView) findViewById(R.id.ivBlogLike);
        llBlogLike = (LinearLayout) findViewById(R.id.llBlogLike);
        llBlogComment = (LinearLayout) findViewById(R.id.llBlogComment);
        llBlogLabelContent = (LinearLayout) findViewById(R.id.llBlogLabelContent);
        ivLabelBg = (ImageView) findViewById(R.id.ivLabelBg);
        rlBlogLabel = (RelativeLayout) findViewById(R.id.rlBlogLabel);
        ivBlogSticker = (ImageView) findViewById(R.id.ivSticker);
        ivBibiVerfied = (ImageView) findViewById(R.id.ic_bibi_verfied);
        cvNewBlog = (CardView) findViewById(R.id.cvNewBlog);
        cvNewBlog.setOnClickListener(view -> gotoBlogReply());
        tvNewBlog = (TextView) findViewById(R.id.tvNewBlog);

        ivProfileSceneExcitingText = (ImageView) findViewById(R.id.ivProfileSceneExcitingText);
        llProfileSceneExciting = (LinearLayout) findViewById(R.id.llProfileSceneExciting);
        tvProfileSceneTitle = (TextView) findViewById(R.id.tvProfileSceneTitle);
        llProfileSceneItem1 = (LinearLayout) findViewById(R.id.llProfileSceneItem1);
        llProfileSceneItem2 = (LinearLayout) findViewById(R.id.llProfileSceneItem2);
        llProfileSceneItem3 = (LinearLayout) findViewById(R.id.llProfileSceneItem3);
        ivProfileScenePhone = (ImageView) findViewById(R.id.ivProfileScenePhone);
        llProfileScene = (LinearLayout) findViewById(R.id.llProfileScene);
        ivProfileSceneBg = (ImageView) findViewById(R.id.ivProfileSceneBg);
        ivProfileSceneNotExcitingText = (ImageView) findViewById(R.id.ivProfileSceneNotExcitingText);
        llProfileSceneNotExciting = (LinearLayout) findViewById(R.id.llProfileSceneNotExciting);
        rlHot = (RelativeLayout) findViewById(R.id.rlHot);
        rlSayHiBuuble = (RelativeLayout) findViewById(R.id.rlSayHiBuuble);
        tvLastLoginTime = (TextView) findViewById(R.id.tvLastLoginTime);
        cvLastLoginTime = (CardView) findViewById(R.id.cvLastLoginTime);
        tvFiveChat = (TextView) findViewById(R.id.tvFiveChat);
        rlChatChanceEffect = (RelativeLayout) findViewById(R.id.rlChatChance);
        // Turns off touch scrolling on the HorizontalPager; in this class the pager changes screen
        // through setCurrentScreen in setTabView.
        realViewSwitcher.disableTouchScroll = true;

        blurView = (BlurView) findViewById(R.id.blurView);

        float radius = 20f;

        View decorView = getWindow().getDecorView();

        // Root view to blur from
        ViewGroup rootView = (ViewGroup) decorView.findViewById(android.R.id.content);

        // Drawn at the beginning of each blurred frame
        Drawable windowBackground = decorView.getBackground();

        // The blur samples the activity's content root with a 20 radius. A fixed transformation
        // matrix is declared because the blur view is not moved or scaled.
        blurView.setupWith(rootView)
                .setFrameClearDrawable(windowBackground)
                .setBlurRadius(radius)
                .setHasFixedTransformationMatrix(true);

        final int colorWithAlpha = getResources().getColor(R.color.member_profile_chat_shadow_with_alpha);
        final int color = getResources().getColor(R.color.member_profile_chat_shadow);

        // Animates the ARGB value from the semi-transparent shadow color to the solid one over 700
        // ms and back, without end, so the chat-chance shadow pulses. The shadow color setter
        // exists only from API 28, so on older devices the animator runs with no visible effect.
        // onDestroy cancels it.
        colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorWithAlpha, color);
        colorAnimation.setDuration(700); // milliseconds
        colorAnimation.setRepeatCount(ValueAnimator.INFINITE);
        colorAnimation.setRepeatMode(ValueAnimator.REVERSE);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    rlChatChanceEffect.setOutlineAmbientShadowColor((Integer) animator.getAnimatedValue());
                }
            }

        });
        colorAnimation.start();

        // The chat-chance box appears only when the global chat button title is non-empty.
        // reloadData_Info hides it first and then applies the same test again.
        if (!TextUtils.isEmpty(AppGlobal.chatButtonTitle)) {
            rlChatChanceEffect.setVisibility(View.VISIBLE);
            tvFiveChat.setText(AppGlobal.chatButtonTitle);
        } else {
            rlChatChanceEffect.setVisibility(View.GONE);
        }

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            rlChatChanceEffect.setOutlineAmbientShadowColor(ContextCompat.getColor(this, R.color.member_profile_chat_shadow));
        }

        // Read once. The same value goes to the photo list, the pager fragments and
        // ImageBrowserActivity, so the like control matches everywhere on this screen.
        canUsePhotoLike = AppGlobal.getCanUsePhotoLike(this);

        ivMemberPhotoEmpty.setImageDrawable(ContextCompat.getDrawable(this, GeneralHelper.getEmptyRectProfileResInv()));
        // Any scroll hides the option layer. showOptions returns at once when it is already
        // hidden, so this costs little on repeated scroll events.
        profile_scroll_view.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                showOptions(false);
            }
        });


        ivOption.setOnClickListener(view -> showOptionAlert());

        tvNotSuitable.setOnClickListener(view -> notSuitable());

        tvReportUser.setOnClickListener(view -> intentToReport());

        ivBack.setOnClickListener(view -> finishFragmentOrActivity());

        // Tints the voice icon while it is pressed and clears it on release or cancel. mutate()
        // keeps the tint off other views that share the same drawable, and returning false lets
        // the click listener fire as well.
        ivVoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent arg1) {
                final int action = arg1.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        ivVoice.getDrawable().mutate().setColorFilter(ContextCompat.getColor(MemberProfileActivity.this, R.color.button_clicked_effect), PorterDuff.Mode.SRC_ATOP);
                        ivVoice.invalidate();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        ivVoice.getDrawable().clearColorFilter();
                        ivVoice.invalidate();
                        break;
                    default:
                        break;
                }
                return false;
            }

        });

        ivVoice.setOnClickListener(view -> VoiceButtonPressed());

        // Without an earlier chat, the like goes to SayHiHelper. Right status 1 tints the button
        // and marks sayHiBefore and isLikeClicked; status 2 or 3 clears the tint. CLICK_LIKE is
        // posted and addSayHi runs for every status. With an earlier chat and an active account,
        // the button opens the chat or the payment popup. With an earlier chat and an inactive
        // account it does nothing.
        ivLike.setOnClickListener(view -> {
            showOptions(false);

            if (memberInfoHandler.memberData.sayHiBefore) {
                return;
            }

            if (memberInfoHandler.memberData != null && !memberInfoHandler.memberData.chatBefore) {

                int status = SayHiHelper.getSharedHelper(this).getRightStatus();

                if (status == 1) {
                    ivLike.getDrawable().mutate().setColorFilter(ContextCompat.getColor(this, R.color.button_clicked_effect), PorterDuff.Mode.SRC_ATOP);
                    ivLike.invalidate();
                    ivLike.setOnTouchListener(null);

                    isLikeClicked = true;
                    // Setting sayHiBefore here makes the early return above block a second like.
                    // SayHiHelperAddSayHiFail sets it back to false.
                    memberInfoHandler.memberData.sayHiBefore = true;

                } else if (status == 3 || status == 2) {
                    ivLike.getDrawable().clearColorFilter();
                    ivLike.invalidate();
                    isLikeClicked = false;
                }

                NotificationCenter.singelton().postNotification(null, NotificationCenter.NotificationID.CLICK_LIKE, memberInfoHandler.memberData.mPkey);
                SayHiHelper.getSharedHelper(this).addSayHi(memberInfoHandler.memberData, true, false, false);
            } else if (memberInfoHandler.memberData.chatBefore && AppGlobal.mMember().mAccActive) {
                if (memberInfoHandler.memberData.canViewChat) {
                    // When the screen was opened from a chat, finishing returns to that chat
                    // instead of stacking a second ChatDetailActivity on top.
                    if (!TextUtils.isEmpty(comeFrom) && comeFrom.equalsIgnoreCase("ChatDetailActivity")) {
                        finishFragmentOrActivity();
                    } else {
                        Intent intent1 = new Intent(this, ChatDetailActivity.class);
                        intent1.putExtra("randomKey", memberInfoHandler.memberData.mRandomKey);
                        intent1.putExtra("memberKey", memberInfoHandler.memberData.mPkey);
                        intent1.putExtra("memberPhoto", memberInfoHandler.memberData.mPhoto);
                        intent1.putExtra("memberName", memberInfoHandler.memberData.mName);
                        intent1.putExtra("memberAge", memberInfoHandler.memberData.mAge);
                        intent1.putExtra("memberHot", memberInfoHandler.memberData.isHot);
                        intent1.putExtra("memberLocation", memberInfoHandler.memberData.mLocation);
                        intent1.putExtra("memberIndustry", memberInfoHandler.memberData.mIndustry);
                        intent1.putExtra("isBlocked", memberInfoHandler.memberData.mIsBlocked);
                        intent1.putExtra("receiveExcitingAudio", memberInfoHandler.memberData.receiveExcitingAudio);
                        intent1.putExtra("comefrom", "MemberProfileActivity");
                        // The chat result comes back under RequestCode_ChatDetailSuperLike, and
                        // onActivityResult closes this screen if the chat reports the member as
                        // blocked.
                        startActivityForResult(intent1, RequestCode_ChatDetailSuperLike);
                    }
                } else { // can not view chat, need to show vip prompt page
                    if (memberInfoHandler.memberData.isHot) {
                        showVipPromptView(4);
                    } else {
                        showVipPromptView(4);
                    }
                }
            }
        });

        ivChat.setOnClickListener(view -> {
            showOptions(false);

            // When the screen was opened from the say-hi list after a hi was already sent, the
            // chat button does nothing.
            if (!TextUtils.isEmpty(comeFrom) && comeFrom.equalsIgnoreCase("sayhi") && memberInfoHandler.memberData.sayHiBefore) {
                return;
            }

            if (AppGlobal.mMember().mAccActive) {

                if (memberInfoHandler.memberData.canViewChat){

                    if (!TextUtils.isEmpty(comeFrom) && comeFrom.equalsIgnoreCase("ChatDetailActivity")) {

                        finishFragmentOrActivity();

                    } else {

                        Intent intent1 = new Intent(this, ChatDetailActivity.class);
                        intent1.putExtra("randomKey", memberInfoHandler.memberData.mRandomKey);
                        intent1.putExtra("memberKey", memberInfoHandler.memberData.mPkey);
                        // The photo URL passed to the chat has its "_s1." marker replaced by
                        // "_s2."; the preload code below applies the reverse swap.
                        intent1.putExtra("memberPhoto", memberInfoHandler.memberData.mPhoto.replace("_s1.", "_s2."));
                        intent1.putExtra("memberName", memberInfoHandler.memberData.mName);
                        intent1.putExtra("memberAge", memberInfoHandler.memberData.mAge);
                        intent1.putExtra("memberHot", memberInfoHandler.memberData.isHot);
                        intent1.putExtra("memberLocation", memberInfoHandler.memberData.mLocation);
                        intent1.putExtra("memberIndustry", memberInfoHandler.memberData.mIndustry);
                        intent1.putExtra("isBlocked", memberInfoHandler.memberData.mIsBlocked);
                        intent1.putExtra("receiveExcitingAudio", memberInfoHandler.memberData.receiveExcitingAudio);
                        intent1.putExtra("comefrom", "MemberProfileActivity");
                        startActivityForResult(intent1, RequestCode_ChatDetailSuperLike);
                    }
                } else { // can not view chat, need to show vip prompt page
                    if (memberInfoHandler.memberData.isHot) {
                        showVipPromptView(4);
                    } else {
                        showVipPromptView(4);
                    }
                }



            } else { // Account Inactive
                // The field guard and the dismiss listener that clears it together stop a second
                // tap from opening a second alert on top of the first.
                if (appAlertView == null) {
                    appAlertView = new AppAlertView(this);
                    appAlertView.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
                    appAlertView.addMessage(getResources().getString(R.string.account_block_msg));
                    appAlertView.addButton(getResources().getString(R.string.general_confirm), null);
                    appAlertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            appAlertView = null;
                        }
                    });
                    appAlertView.show();
                }
            }
        });


        // An existing event not yet joined closes this screen and shows the event on the main
        // screen through the static MainContentActivity reference. Before that, the member's
        // photo, age, name and last-login text are copied onto the event. A joined event makes the
        // tap do nothing. With no event at all, DatingEventHelper starts an invitation for this
        // member. finish() only schedules the close, so the lines after it still run.
        ivDating.setOnClickListener(view -> {
            showOptions(false);
            if (memberDatingHandler.getDatingEvent() != null) {
                if (!memberDatingHandler.getDatingEvent().isJoinedRecord) {
                    finish();

                    // Close the chat too when opened from ChatDetailActivity
                    if (!TextUtils.isEmpty(comeFrom) && comeFrom.equalsIgnoreCase("ChatDetailActivity")) {
                        NotificationCenter.singelton().postNotification(null, NotificationCenter.NotificationID.Close_Chat, null);
                    }
                    DatingEvent datingEventSelected = memberDatingHandler.getDatingEvent();
                    datingEventSelected.photo = memberInfoHandler.memberData.mPhoto;
                    datingEventSelected.age = memberInfoHandler.memberData.mAge;
                    datingEventSelected.name = memberInfoHandler.memberData.mName;
                    datingEventSelected.lastLoginText = memberInfoHandler.memberData.lastLoginText;
                    MainContentActivity.sMainContentActivity.showDatingItem(datingEventSelected);
                }

            } else {
                // No dating event yet, ask which dating event(s) to invite to
                DatingEventHelper.SharedHelper(this).reqeuestDatingInvite(memberInfoHandler.memberData.mPhoto, memberInfoHandler.memberData.mPkey);
            }

        });

        // Sends a say-hi with the first flag false, and only when no hi was sent yet.
        // reloadData_Info shows this button only for the "yesno" and "sayhi" origins.
        ivDislike.setOnClickListener(view -> {
            showOptions(false);
            if (memberInfoHandler.memberData != null) {
                if (!memberInfoHandler.memberData.sayHiBefore) {
                    SayHiHelper.getSharedHelper(this).addSayHi(memberInfoHandler.memberData, false, false, false);
                }
            }
        });


        memberPhotoHandler = new MemberPhotoHandler(this);
        // Both reload callbacks end in reloadMemberPhoto, which refreshes the grid and rebuilds
        // the top photo pager from photoDatas.
        memberPhotoHandler.delegate = new MemberPhotoHandler.MemberPhotoHandlerDelegate() {
            @Override
            public void showViewProgress(boolean showProgress) {
            }

            @Override
            public void reloadMemberPhoto() {
                memberPhotoRecyclerView.reloadData(false);
                reloadData_Photo();
            }

            @Override
            public void reloadRecyclerView() {
                reloadMemberPhoto();
            }

            @Override
            public void uploadPhotoFinished() {
            }
        };

        // Photo
        memberPhotoRecyclerView = (MemberPhotoRecyclerView) findViewById(R.id.memberPhotoRecyclerView);
        memberPhotoRecyclerView.showUploadPhoto = false;
        memberPhotoRecyclerView.canUsePhotoLike = canUsePhotoLike;
        // The grid and the handler share one list object, so filling memberPhotoHandler.photoDatas
        // later only needs a reloadData call on the grid.
        memberPhotoRecyclerView.photoDatas = memberPhotoHandler.photoDatas;
        memberPhotoRecyclerView.placeholderImage = R.drawable.image_placeholder;
        memberPhotoRecyclerView.onItemClickListener = new MemberPhotoRecyclerView.OnItemClickListener() {
            @Override
            public void onUploadPhotoClicked(View view) {
                memberPhotoHandler.uploadPhoto(view);
            }

            @Override
            public void onItemPhotoClicked(View view, Photo photo) {

                if (isProfileLoaded) {
                    showOptions(false);
                    // The position sent to the image browser is the photo's index in the shared
                    // list, so the browser opens on the tapped photo within the same ordering.
                    int position = memberPhotoHandler.photoDatas.indexOf(photo);
                    Intent intent = new Intent(MemberProfileActivity.this, ImageBrowserActivity.class);
                    intent.putParcelableArrayListExtra("photoUrlArrayList", memberPhotoHandler.photoDatas);
                    intent.putExtra("position", position);
                    intent.putExtra("showLike", canUsePhotoLike);
                    intent.putExtra("member", memberInfoHandler.memberData);
                    startActivityForResult(intent, RequestCode_ImageBrowser);
                }
            }

            @Override
            public void onItemLikeClicked(Photo photo, int position) {

                // Optimistic like: the count and flag change before the request is sent.
                // didPhotoRequest_Error with PhotoRequestType_AddLike undoes both at the same
                // position. mUserLiked blocks a second increment for the same photo.
                if (!photo.mUserLiked && isProfileLoaded) {
                    photo.mLikeNum++;
                    photo.mUserLiked = true;
                    int index = position;
                    mPhotoRequest.addPhotoLike(photo.mPkey, index);
                    memberPhotoRecyclerView.reloadData(false);
                }

            }
        };

        // Profile info
        memberInfoHandler = new MemberInfoHandler(this);
        // On a cache hit this is the cached Member itself, so later changes to memberData, such as
        // sayHiBefore, are seen by other screens reading the cache without another put.
        memberInfoHandler.memberData = getTempMemberData(mMemberKey);
        memberInfoHandler.strNotDisclosed = getResources().getString(R.string.profile_not_enter);

        memberInfoRecyclerView = (MemberInfoRecyclerView) findViewById(R.id.memberInfoRecyclerView);
        if (AppGlobal.mMember().isMale()) {
            memberInfoRecyclerView.title = getResources().getString(R.string.profile_about_her);
        } else {
            memberInfoRecyclerView.title = getResources().getString(R.string.profile_about_him);
        }
        // The edit and display data are the same object, so setProfileInfo on memberData followed
        // by reloadData is enough to refresh the info list. The first reload passes whether the
        // star sign field is already filled.
        memberInfoRecyclerView.editData = memberInfoHandler.memberData;
        memberInfoRecyclerView.displayData = memberInfoHandler.memberData;
        memberInfoRecyclerView.setListingType(MemberInfoRecyclerView.kProfileListingType_ViewProfile);
        memberInfoRecyclerView.reloadData(!TextUtils.isEmpty(memberInfoRecyclerView.displayData.mStar));

        // Blog
        memberBlogHandler = new MemberBlogHandler(this);
        memberBlogRecyclerView = (MemberBlogRecyclerView) findViewById(R.id.memberBlogRecyclerView);
        memberBlogRecyclerView.blogDatas = memberBlogHandler.getBlogDatas();
        memberBlogRecyclerView.onItemClickListener = new MemberBlogRecyclerView.OnItemClickListener() {
            @Override
            public void onItemBlogLikeClicked(View view, Blog blog) {
                // Optimistic like, only for another member's visible blog that is not liked yet.
                // The flag and count change before BlogHelper sends the request, and
                // likedBlog(false) undoes them on memberBlogHandler.getBlog().
                if (!blog.isSelfBlog() && !blog.mIsHide) {
                    if (!blog.isLiked()) {
                        blog.setLiked(true);
                        blog.mLikeNum++;
                        memberBlogRecyclerView.reloadData(false);
                        BlogHelper.getSharedHelper(MemberProfileActivity.this).likeBlog(blog);
                    }
                }
            }

            @Override
            public void onItemBlogPhotoClicked(View view, Blog blog) {

                // A hidden blog is treated like the lock icon and opens the payment popup instead
                // of the detail view.
                if (blog.mIsHide) {
                    onItemBlogLockClicked(view, blog);
                } else {

                    // The detail view gets a one-item list at position 0, so paging inside it
                    // stays on this blog.
                    ArrayList<Blog> blogs = new ArrayList<>();
                    blogs.add(blog);
                    int position = 0;
                    Intent intent = new Intent(MemberProfileActivity.this, BlogDetailViewActivity.class);
                    intent.putParcelableArrayListExtra("content", blogs);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemBlogLockClicked(View view, Blog blog) {
                Intent intent = new Intent(MemberProfileActivity.this, PaymentPlanActivity.class);
                intent.putExtra("isPopup", true);
                intent.putExtra("comeFrom", 13);
                MemberProfileActivity.this.startActivity(intent);
                AnimationHelper.intentDialogAnimation(MemberProfileActivity.this);
            }
        };
        memberBlogRecyclerView.reloadData(true);

        // Both helpers are singletons that keep this activity as a delegate until onDestroy
        // removes it.
        BlogHelper.getSharedHelper(this).addDelegate(this);
        DatingEventHelper.SharedHelper(this).addDelegate(this);


        // Dating
        memberDatingHandler = new MemberDatingHandler(this);
        // Shows the cached dating event at once; the profile response later replaces or clears it.
        if (getTempDatingData(mMemberKey) != null) {
            memberDatingHandler.setDatingEvent(getTempDatingData(mMemberKey));
        }

        memberDatingRecyclerView = (MemberDatingRecyclerView) findViewById(R.id.memberDatingRecyclerView);
        memberDatingRecyclerView.datingDatas = memberDatingHandler.getDatingDatas();
        memberDatingRecyclerView.onItemClickListener = new MemberDatingRecyclerView.OnItemClickListener() {
            @Override
            public void onItemDatingJoinClicked(View view, DatingEvent datingEvent) {
                // A blurred event means the viewer lacks the right to see it, so the right-check
                // alert appears instead of a join. A joined event goes to the chat, or closes this
                // screen when it was opened from a chat. Otherwise the before-join request is
                // sent.
                if (datingEvent.isBlur) {

                    // Go payment intro view
                    CheckViewDatingRightHelper.getSharedHelper(MemberProfileActivity.this).showAlertMessage(false);

                } else {
                    if (datingEvent.isJoinedRecord) {
                        if (!TextUtils.isEmpty(comeFrom) && comeFrom.equalsIgnoreCase("ChatDetailActivity"))
                            finish();
                        else {
                            Intent intent = new Intent(MemberProfileActivity.this, ChatDetailActivity.class);
                            intent.putExtra("memberKey", datingEvent.userPkey);
                            intent.putExtra("memberPhoto", datingEvent.photo);
                            intent.putExtra("memberName", datingEvent.name);
                            intent.putExtra("memberAge", datingEvent.age);
                            intent.putExtra("memberLocation", datingEvent.location);
                            intent.putExtra("randomKey", mRandomKey);
                            startActivityForResult(intent, 0);
                        }
                    } else {
                        // isJoinedRecordTemp marks a join already in progress so repeated taps
                        // send one request. didBeforeJoinEvent and both error handlers clear it.
                        if (!datingEvent.isJoinedRecordTemp) {
                            datingEvent.isJoinedRecordTemp = true;
                            mDatingEventRequest.requestBeforeJoinEvent(datingEvent.userPkey, datingEvent.datingPkey, datingEvent.mRandomKey);
                        }
                    }
                }
            }
        };
        memberDatingRecyclerView.reloadData(true);

        // Preloaded member photos
        List<String> photoURLs = new ArrayList<>();
        // Optional list of photo URL strings from the caller, cast without a check. Each becomes a
        // placeholder Photo with approval status "1" and its "_s2" marker swapped to "_s1", so the
        // pager shows images before the server answers.
        Serializable preloadPhotoUrlList = getIntent().getSerializableExtra("preloadPhotoUrlList");
        if (preloadPhotoUrlList != null) {
            photoURLs = (List<String>) preloadPhotoUrlList;
        }
        List<Photo> photos = new ArrayList<>();
        for (String photoURL : photoURLs) {
            Photo p = new Photo();
            p.mPhotoURL = photoURL;
            p.mApprovalStatus = "1";
            p.mPhotoURL = p.mPhotoURL.replace("_s2", "_s1");
            photos.add(p);
        }
        // With no preloaded list, the cached member's S2 photo is used, or else the "profilePhoto"
        // extra. If both are empty, the empty-photo image stays visible.
        if (photos.size() == 0) {
            String profilePhotoURL = memberInfoHandler.memberData.getPhotoS2();
            if (profilePhotoURL.isEmpty()) {
                profilePhotoURL = getIntent().getStringExtra("profilePhoto");
            }
            if (!TextUtils.isEmpty(profilePhotoURL)) {
                Photo p = new Photo();
                p.mPhotoURL = profilePhotoURL;
                p.mApprovalStatus = "1";
                p.mPhotoURL = p.mPhotoURL.replace("_s2", "_s1");
                photos.add(p);
            }
        }
        memberPhotoHandler.photoDatas.addAll(photos);
        memberPhotoRecyclerView.reloadData(true);

        // Last Time Data
        if (!TextUtils.isEmpty(memberInfoHandler.memberData.lastLoginText)) {
            tvLastLoginTime.setText(getResources().getString(R.string.member_last_login_text, memberInfoHandler.memberData.lastLoginText));
        } else {
            cvLastLoginTime.setVisibility(View.GONE);
        }

        // With isRequestServer false, reloadData_Info fills the text but keeps the action buttons
        // hidden unless the cached member has an education level, which it treats as a fully
        // loaded profile.
        reloadData_Info(false);
        reloadData_Photo();
        // The blog card needs a cached member or a cached blog for this key; otherwise it waits
        // for the server response.
        if (tmpData.containsKey(mMemberKey) || tmpBlogData.containsKey(mMemberKey)) {
            reloadData_Blog();
        }

        if (tmpData.containsKey(mMemberKey)) {
            reloadData_Scene();
        }

        selectorView = (SelectorContentView) findViewById(R.id.selectorView);


        NotificationCenter.singelton().addObserver(NotificationCenter.NotificationID.IMAGE_LIKE_ADDED, this);
        NotificationCenter.singelton().addObserver(NotificationCenter.NotificationID.BLOG_LIKE_ADDED, this);

        SayHiHelper.getSharedHelper(this).addDelegate(this);

        // Request
        mGroupedApiRequest = new GroupedApiRequest(this);
        mGroupedApiRequest.mDelegate = this;
        // The profile is fetched by random key, not member key. The result arrives in
        // didGroupedApiRequestGetMemberProfileFinished or didGroupedApiRequestError.
        mGroupedApiRequest.doGetMemberProfile(mRandomKey);

        mReportUserRequest = new ReportUserRequest(this);
        mReportUserRequest.mDelegate = this;

        mDatingEventRequest = new DatingEventRequest(this);
        mDatingEventRequest.mDelegate = this;

        mPhotoRequest = new PhotoRequest(this);
        mPhotoRequest.mDelegate = this;

        //scroll up to top
        Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                profile_scroll_view.scrollTo(0, 0);
            }
        };
        handler.postDelayed(r, 100);
        // Like every observer added in onCreate, this one is removed by the single
        // removeObserver(this) call in onDestroy.
        NotificationCenter.singelton().addObserver(NotificationCenter.NotificationID.SAY_HI_ADDED_NEW_MSG, this);
    }

    /**
     * Payment popup with the fixed origin code 25. The overload below takes the origin code from
     * the caller.
     */
    public void showVipPromptView() {
        Intent intent = new Intent(this, PaymentPlanActivity.class);
        intent.putExtra("isPopup", true);
        intent.putExtra("comeFrom", 25);
        startActivity(intent);
        AnimationHelper.intentDialogAnimation(this);
    }

    public void showVipPromptView(int comeFrom) {
        Intent intent = new Intent(this, PaymentPlanActivity.class);
        intent.putExtra("isPopup", true);
        intent.putExtra("comeFrom", comeFrom);
        startActivity(intent);
        AnimationHelper.intentDialogAnimation(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // SayHiHelper is told on each resume that this screen is current, and the chat right is
        // checked again, because the viewer may have bought rights on another screen in between.
        super.onResume();
        AppPixel.setScreenName(this, "MemberProfileActivity");
        SayHiHelper.getSharedHelper(this).setCurrentActivity(this);
        SayHiHelper.getSharedHelper(this).checkChatRight();
    }

    @Override
    protected void onDestroy() {
        // Detaches this activity from every singleton it registered with. It also cancels the
        // endless shadow animator and dismisses any alert SayHiHelper still holds for it.
        super.onDestroy();
        NotificationCenter.singelton().removeObserver(this);
        SayHiHelper.getSharedHelper(this).removeDelegate(this);
        BlogHelper.getSharedHelper(this).removeDelegate(this);
        DatingEventHelper.SharedHelper(this).removeDelegate(this);
        if (colorAnimation != null) {
            colorAnimation.cancel();
        }
        if (SayHiHelper.getSharedHelper(this).myalertview != null) {
            SayHiHelper.getSharedHelper(this).myalertview.dismiss();
            SayHiHelper.getSharedHelper(this).myalertview = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only RESULT_OK answers are acted on by request code. Every result, including cancelled
        // ones, is still forwarded to the photo and info handlers at the end.
        super.onActivityResult(requestCode, resultCode, intent);

        if (resultCode == RESULT_OK) {
            if (requestCode == RequestCdoe_BlockUser) {

                // The chosen reason arrives as "typeKey". An empty or missing key sends no report.
                String unBlock = "";
                if (intent.hasExtra("typeKey")) {
                    unBlock = intent.getStringExtra("typeKey");
                }
                if (!unBlock.isEmpty()) {
                    mReportUserRequest.addReportUser(mMemberKey, unBlock);
                }
            } else if (requestCode == RequestCode_MemberBlogReply) {

                // Copies the reply count, like count and like flag back from the reply screen, but
                // only when the returned blogPkey matches the current blog, then redraws the blog
                // card.
                if (memberBlogHandler.getBlog() != null) {
                    Blog blog = memberBlogHandler.getBlog();

                    if (intent != null && intent.hasExtra("blogPkey")) {
                        String blogPkey = intent.getStringExtra("blogPkey");
                        String isLiked = intent.getStringExtra("isLiked");
                        int likeNum = intent.getIntExtra("likeNum", 0);
                        String replyNum = intent.getStringExtra("replyNum");

                        if (blog.mPkey.equals(blogPkey)) {
                            blog.mReplyNum = replyNum;
                            blog.mLikeNum = likeNum;
                            blog.mUserLiked = isLiked;

                            reloadData_Blog();
                        }
                    }
                }

            } else if (requestCode == RequestCode_ChatDetailSuperLike) {
                // The chat screen may block the member. A true flag closes this screen with result
                // code 2 so the caller can drop the member.
                if (intent.hasExtra("isBlocked")) {
                    memberInfoHandler.memberData.mIsBlocked = intent.getBooleanExtra("isBlocked", false);
                    if (memberInfoHandler.memberData.mIsBlocked) {
                        finishWithResult();
                    }
                }

            } else if (requestCode == RequestCode_ChatDetail) {
                finishFragmentOrActivity();
            } else if (requestCode == RequestCode_ImageBrowser) {
                if (intent.hasExtra("isBlocked")
                        && intent.getBooleanExtra("isBlocked",false)) {
                    memberInfoHandler.memberData.mIsBlocked = intent.getBooleanExtra("isBlocked", false);
                    finishWithResult();
                }
            } else if (requestCode == 1002) {
                if (!TextUtils.isEmpty(comeFrom) && (comeFrom.equalsIgnoreCase("yesno") || comeFrom.equalsIgnoreCase("sayhi"))) {
                    finishWithResult();
                }
            } else if (requestCode == 1020) {
                reloadData_Info(true);
            }
        }
        // Forwarded without a resultCode filter, so the handlers must ignore codes that are not
        // theirs.
        memberPhotoHandler.onActivityResult(requestCode, resultCode, intent);
        memberInfoHandler.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {

        // Back is handled in priority order: an open block-chat alert opens the payment popup and
        // closes; an open report alert closes and the screen finishes with result code 2;
        // otherwise the normal exit runs.
        if (alertBlockChat != null) {
            showVipPromptView();
            alertBlockChat.dismiss();
            alertBlockChat = null;
        } else if (reportAlert != null) {
            reportAlert.dismiss();
            reportAlert = null;
            finishWithResult();
        } else {
            finishFragmentOrActivity();
        }
    }

    /**
     * With the blog list fragment showing, back removes it and stays on the profile. Otherwise the
     * screen finishes with RESULT_OK, the member key, the unread count from
     * refreshUnreadSuperLikeMsg and, after a like, "isLiked" set to true.
     */
    public void finishFragmentOrActivity() {

        if (blogListingFragment != null) {
            // Get a support FragmentManager
            FragmentManager fragmentManager = getSupportFragmentManager();

            // Commit remove for fragment
            fragmentManager.beginTransaction()
                    .remove(getSupportFragmentManager().findFragmentById(R.id.frame_container))
                    .commit();

            // Change visibility of fragment container
            findViewById(R.id.frame_container).setVisibility(View.GONE);
            // Cleared so the next back press takes the finishing branch.
            blogListingFragment = null;
            reloadData_Blog();
        } else {

            Intent intent = new Intent();
            if (isLikeClicked || isSuperLikeClicked) {
                intent.putExtra("isLiked", true);
                intent.putExtra("memberKey", mMemberKey);
            } else {
                intent.putExtra("memberKey", mMemberKey);
            }

            memberBlogHandler.getBlog();

            intent.putExtra("unreadcount", unReadcount);

            setResult(RESULT_OK, intent);
            finish();
        }

    }


    /**
     * The blog object is handed over through the static BlogReplyListActivity.setBlog, with only
     * keys in the intent. The reply screen answers under RequestCode_MemberBlogReply.
     */
    private void gotoBlogReply() {

        if (memberBlogHandler.getBlog() != null) {

            Blog blog = memberBlogHandler.getBlog();

            if (blog != null) {
                BlogReplyListActivity.setBlog(blog);
                Intent intent = new Intent(MemberProfileActivity.this, BlogReplyListActivity.class);
                intent.putExtra("blogPkey", blog.mPkey);
                intent.putExtra("targetMemberKey", blog.mRandomKey);
                intent.putExtra("comeFrom", "blogNotice");
                startActivityForResult(intent, RequestCode_MemberBlogReply);
            }
        }
    }

    /**
     * Options sheet whose two buttons lead to the same actions as the inline "not suitable" and
     * "report" texts.
     */
    private void showOptionAlert() {

        new AppAlertView(this)
                .setTitle(R.string.yes_no_check_right_alert_title)
                .addButton(R.string.chat_options_not_suitable, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notSuitable();
                    }
                })
                .addButton(R.string.chat_options_report_user, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intentToReport();
                    }
                })
                .show();
    }

    /**
     * Rebuilds the tab selector from scratch. The info and photo tabs are always added first, then
     * blog and dating when asked, and their containers are made visible. The pager is then set to
     * its current screen again so it matches the new tabs.
     */
    private void setTabView(boolean showBlogTab, boolean showDatingTab) {
        selectorView.removeAllItem();

        selectorView.addItem(memberInfoRecyclerView.title);
        selectorView.addItem(getResources().getString(R.string.general_photo));

        if (showBlogTab) {
            findViewById(R.id.containerMemberBlogView).setVisibility(View.VISIBLE);
            selectorView.addItem(getResources().getString(R.string.tab_blog));
        }

        if (showDatingTab) {
            findViewById(R.id.containerMemberDatingView).setVisibility(View.VISIBLE);
            selectorView.addItem(getResources().getString(R.string.tab_dating));
        }

        selectorView.reloadView();

        realViewSwitcher.invalidate();
        realViewSwitcher.setCurrentScreen(realViewSwitcher.getCurrentScreen(), true);
    }

    private void showProgress(final boolean show) {
        // The fade length is the platform's short animation time, and visibility is set both
        // before the fade and when it ends.
        final int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        mProgressView.animate().setDuration(shortAnimTime).alpha(
                show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Remembers the target state so repeated calls with the same value do not restart the fade.
     */
    private boolean isOptionShow = false;

    /**
     * Only the alpha of the option layer changes, over 333 ms; its visibility is left as is.
     */
    public void showOptions(boolean show) {

        if (show == isOptionShow) {
            return;
        }
        isOptionShow = show;

        if (show) {

            llOptions.animate()
                    .alpha(1)
                    .setDuration(333)
                    .start();

        } else {

            llOptions.animate()
                    .alpha(0)
                    .setDuration(333)
                    .start();
        }
    }

    private void VoiceButtonPressed() {

        // Uses the same gates as the chat button but checks canSendAudio; without that right it
        // opens the payment popup with the default origin code.
        if (!TextUtils.isEmpty(comeFrom) && comeFrom.equalsIgnoreCase("sayhi") && memberInfoHandler.memberData.sayHiBefore) {
            return;
        }

        if (AppGlobal.mMember().mAccActive) {

            if (memberInfoHandler.memberData.canSendAudio){

                // From a chat it finishes with result code 2, unlike the chat button, which uses
                // the RESULT_OK exit.
                if (!TextUtils.isEmpty(comeFrom) && comeFrom.equalsIgnoreCase("ChatDetailActivity")) {

                    finishWithResult();

                } else {

                    Intent intent = new Intent(this, ChatDetailActivity.class);
                    intent.putExtra("randomKey", memberInfoHandler.memberData.mRandomKey);
                    intent.putExtra("memberKey", memberInfoHandler.memberData.mPkey);
                    intent.putExtra("memberPhoto", memberInfoHandler.memberData.mPhoto.replace("_s1.", "_s2."));
                    intent.putExtra("memberName", memberInfoHandler.memberData.mName);
                    intent.putExtra("memberAge", memberInfoHandler.memberData.mAge);
                    intent.putExtra("memberHot", memberInfoHandler.memberData.isHot);
                    intent.putExtra("memberLocation", memberInfoHandler.memberData.mLocation);
                    intent.putExtra("memberIndustry", memberInfoHandler.memberData.mIndustry);
                    intent.putExtra("isBlocked", memberInfoHandler.memberData.mIsBlocked);
                    intent.putExtra("receiveExcitingAudio", memberInfoHandler.memberData.receiveExcitingAudio);
                    intent.putExtra("comefrom", "MemberProfileActivity");
                    startActivityForResult(intent, RequestCode_ChatDetailSuperLike);
                }
                // Runs whether the chat was opened or the screen closed. The hidden message count
                // is reset, written back to the cache, and CLEAR_CHAT is posted for this member.
                memberInfoHandler.memberData.hiddenMessageCount = 0;
                setTempMemberData(memberInfoHandler.memberData);

                // Clear chat
                NotificationCenter.singelton().postNotification(null, NotificationCenter.NotificationID.CLEAR_CHAT, memberInfoHandler.memberData.mPkey);
            } else {
                showVipPromptView();
            }

        } else {
            if (appAlertView == null) {
                appAlertView = new AppAlertView(this);
                appAlertView.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
                appAlertView.addMessage(getResources().getString(R.string.account_block_msg));
                appAlertView.addButton(getResources().getString(R.string.general_confirm), null);
                appAlertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        appAlertView = null;
                    }
                });
                appAlertView.show();
            }
        }
    }


    /**
     * On confirm the report goes out with reason "999" and the member is marked blocked locally
     * before the server answers. didReportUserRequest_AddFinished treats "999" as removal from the
     * list and closes the screen.
     */
    private void notSuitable() {
        showOptions(false);

        AppAlertView alertview = new AppAlertView(this);
        alertview.setTitle(getResources().getString(R.string.member_profile_alert_title_notsuitable));
        alertview.addMessage(getResources().getString(R.string.member_profile_alert_msg_notsuitable));
        alertview.addButton(getResources().getString(R.string.general_confirm), view -> {
            mReportUserRequest.addReportUser(mMemberKey, "999");
            memberInfoHandler.memberData.mIsBlocked = true;
        });
        alertview.addButton(getResources().getString(R.string.general_cancel), null);
        alertview.show();
    }

    public void reportUser(String reason) {
        showOptions(false);

        mReportUserRequest.addReportUser(mMemberKey, reason);
    }

    /**
     * Opens the reason picker through ActivityResultHelper, so its answer goes to the callback
     * below rather than to this activity's onActivityResult. The type name passed is
     * "reportuserreason".
     */
    public void intentToReport() {
        showOptions(false);

        Intent intent = new Intent(this, TypeSelectionActivity.class);
        intent.putExtra("typeName", "reportUserReason".toLowerCase());
        intent.putExtra("typeTitle", getResources().getString(R.string.member_profile_block_reason));

        ActivityResultHelper.init(this).startForResult(
                intent,
                0,
                new ActivityResultHelper.Callback() {
                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        if (resultCode == RESULT_OK) {

                            String reason = "";
                            if (data.hasExtra("typeKey")) {
                                reason = data.getStringExtra("typeKey");
                            }

                            // Empty or missing reasons are dropped; any other key is sent by
                            // reportUser.
                            if (!TextUtils.isEmpty(reason)) {
                                reportUser(reason);
                            }
                        }
                    }
                }
        );
    }


    /**
     * Result code 2 is not RESULT_OK, so callers can tell this exit, which carries the like and
     * block flags, from the normal RESULT_OK exit.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("memberKey", mMemberKey);
        intent.putExtra("randomKey", mRandomKey);
        intent.putExtra("isLiked", memberInfoHandler.memberData.mIsLiked);
        intent.putExtra("isBlocked", memberInfoHandler.memberData.mIsBlocked);
        setResult(2, intent);
        finish();
    }

    @Override

    public void onNotification(NotificationCenter.Notification notify) {

        // The info is the liked photo's key. Only the first matching photo is updated, and the
        // grid is redrawn even when no photo matched.
        if (notify.getId() == NotificationCenter.NotificationID.IMAGE_LIKE_ADDED) {

            if (notify.getInfo() instanceof String) {

                if (memberPhotoHandler.photoDatas != null) {

                    String likeId = (String) notify.getInfo();
                    if (!TextUtils.isEmpty(likeId)) {

                        for (Photo photo : memberPhotoHandler.photoDatas) {
                            if (photo.mPkey.equals(likeId)) {
                                photo.setLikeAndChangeNum(true);
                                break;
                            }
                        }
                    }


                    if (memberPhotoRecyclerView != null) {
                        memberPhotoRecyclerView.reloadData(false);
                    }
                }
            }
        } else if (notify.getId() == NotificationCenter.NotificationID.BLOG_LIKE_ADDED) {
            // Same handling for blogs: the first blog whose key matches gets its like set and
            // count changed, then the blog list is redrawn.
            if (notify.getInfo() instanceof String) {
                if (memberBlogHandler.getBlogDatas() != null) {
                    String blogId = (String) notify.getInfo();
                    if (!TextUtils.isEmpty(blogId)) {
                        for (Blog blog : memberBlogHandler.getBlogDatas()) {
                            if (blog.mPkey.equals(blogId)) {
                                blog.setLikeAndChangeNum(true);
                                break;
                            }
                        }
                    }

                    if (memberBlogRecyclerView != null) {
                        memberBlogRecyclerView.reloadData(false);
                    }
                }
            }
        } else if (notify.getId() == NotificationCenter.NotificationID.SAY_HI_ADDED_NEW_MSG) {
            // From the say-hi list, a new message closes the screen. Otherwise the member is
            // marked as chatted and greeted and the info refreshed with isRequestServer false, so
            // the buttons return only if the cached entry has an education level.
            if (!TextUtils.isEmpty(comeFrom) && comeFrom.equalsIgnoreCase("sayhi")){
                finishWithResult();
            } else {
                memberInfoHandler.memberData.chatBefore = true;
                memberInfoHandler.memberData.sayHiBefore = true;
                reloadData_Info(false);
            }

        }
    }

    ///////////
    // Reload information
    ///////////

    private void reloadData_Info(boolean isRequestServer) {
        // Text fields are updated on every call; then all action buttons are hidden and shown
        // again only when isRequestServer is true or the cached member looks complete. The name is
        // selected after two seconds, since a TextView runs marquee scrolling only while selected.
        tvName.setText(memberInfoHandler.memberData.getMemberProfileFormattedNameAndAge(this, false));
        tvName.postDelayed(() -> tvName.setSelected(true), 2000);

        // An empty industry keeps the loading animation running in place of the text and does not
        // hide the occupation row.
        if (memberInfoHandler.memberData.mIndustry != null && !memberInfoHandler.memberData.mIndustry.isEmpty()) {
            viewOccupationLoading.clearAnimation();
            viewOccupationLoading.setVisibility(View.GONE);
            llOccupation.setVisibility(View.VISIBLE);
            tvOccupation.setText(memberInfoHandler.memberData.mIndustry);
        } else {
            tvOccupation.setText("");
            viewOccupationLoading.setVisibility(View.VISIBLE);
            viewOccupationLoading.startAnimation(AnimationUtils.loadAnimation(this, R.anim.profile_loading));
        }

        if (memberInfoHandler.memberData.mDisplayInfo != null && !memberInfoHandler.memberData.mDisplayInfo.isEmpty()) {
            viewLocationLoading.clearAnimation();
            viewLocationLoading.setVisibility(View.GONE);
            llLocation.setVisibility(View.VISIBLE);
            tvLocation.setVisibility(View.VISIBLE);
            tvLocation.setText(memberInfoHandler.memberData.mDisplayInfo);
        } else {
            // An empty location hides its text only after a server load; before that, the
            // placeholder stays.
            if (isRequestServer) {
                tvLocation.setVisibility(View.GONE);
            }
        }

        if (memberInfoHandler.memberData.mInfo != null && !memberInfoHandler.memberData.mInfo.isEmpty()) {
            llIntro.setVisibility(View.VISIBLE);
            tvIntro.setText(memberInfoHandler.memberData.mInfo);
        } else {
            llIntro.setVisibility(View.GONE);
        }

        // Every action button and the chat-chance box start hidden so an early return below leaves
        // none visible for a partial profile.
        ivVoice.setVisibility(View.GONE);
        txtAudioBadge.setVisibility(View.GONE);
        ivLike.setVisibility(View.GONE);
        ivChat.setVisibility(View.GONE);
        ivDislike.setVisibility(View.GONE);
        ivDating.setVisibility(View.GONE);

        rlChatChanceEffect.setVisibility(View.GONE);

        // Only the cache-based first pass can stop here. A cached member with an empty education
        // level counts as not loaded.
        if (!isRequestServer) {
            if (getTempMemberData(mMemberKey) != null) {
                if (TextUtils.isEmpty(getTempMemberData(mMemberKey).mEducationLevel)) {
                    return;
                }
            }
        }

        // The info block and the photo pager are shown only when name, age and location text are
        // all non-empty. Nothing here hides them again.
        if (!TextUtils.isEmpty(memberInfoHandler.memberData.mName) &&
                !TextUtils.isEmpty(memberInfoHandler.memberData.mAge) &&
                !TextUtils.isEmpty(memberInfoHandler.memberData.mDisplayInfo)
        ) {
            findViewById(R.id.llContentInfo).setVisibility(View.VISIBLE);
            realViewSwitcher.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(memberInfoHandler.memberData.lastLoginText)) {
            tvLastLoginTime.setText(getResources().getString(R.string.member_last_login_text, memberInfoHandler.memberData.lastLoginText));
            cvLastLoginTime.setVisibility(View.VISIBLE);
        } else {
            cvLastLoginTime.setVisibility(View.GONE);
        }

        // Dislike is shown only for the "yesno" and "sayhi" origins; a null or empty origin hides
        // it.
        ivDislike.setVisibility(TextUtils.isEmpty(comeFrom) ? View.GONE : (comeFrom.equalsIgnoreCase("yesno") || comeFrom.equalsIgnoreCase("sayhi")) ? View.VISIBLE : View.GONE);

        // A joined dating event tints the dating button. This method never clears that tint.
        if ((memberDatingHandler.getDatingEvent() != null) && (memberDatingHandler.getDatingEvent().isJoinedRecord)) {
            ivDating.getDrawable().mutate().setColorFilter(ContextCompat.getColor(this, R.color.button_clicked_effect), PorterDuff.Mode.SRC_ATOP);
            ivDating.invalidate();
        }

        ivVoice.setVisibility(View.VISIBLE);
        ivChat.setVisibility(View.VISIBLE);
        ivLike.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(AppGlobal.chatButtonTitle)) {
            rlChatChanceEffect.setVisibility(View.VISIBLE);
        } else {
            rlChatChanceEffect.setVisibility(View.GONE);
        }

        // If member has said hi, filled button with color
        if ((memberInfoHandler.memberData.sayHiBefore) || (memberInfoHandler.memberData.chatBefore)) {
            ivLike.getDrawable().mutate().setColorFilter(ContextCompat.getColor(this, R.color.button_clicked_effect), PorterDuff.Mode.SRC_ATOP);
            ivLike.invalidate();
        }

        // The chat icon switches to the free variant when the profile flags free chat.
        if (memberInfoHandler.memberData.showFreeChatIcon) {
            ivChat.setImageDrawable(getResources().getDrawable(R.drawable.ic_card_chat_free));
        } else {
            ivChat.setImageDrawable(getResources().getDrawable(R.drawable.ic_card_chat));
        }

        rlHot.setVisibility(memberInfoHandler.memberData.isHot ? View.VISIBLE : View.INVISIBLE);
        // Must run after ivVoice is made visible above, because the badge is shown only while the
        // voice button is visible.
        refreshUnreadSuperLikeMsg(memberInfoHandler.memberData.hiddenMessageCount);

        // Without the right to see the last login time, tapping the card opens the payment popup
        // with origin code 29.
        if (!memberInfoHandler.memberData.canViewLastLogin) {
            cvLastLoginTime.setOnClickListener((view) -> {
                showVipPromptView(29);
            });
        }
    }

    private void reloadData_Photo() {

        // The empty-photo image shows only while the photo list is empty.
        if (memberPhotoHandler.photoDatas.size() > 0) {
            ivMemberPhotoEmpty.setVisibility(View.GONE);
        } else {
            ivMemberPhotoEmpty.setVisibility(View.VISIBLE);
        }


        // The adapter gets a copy, so changes to photoDatas reach the pager only on the next call,
        // which builds a new adapter.
        ArrayList<Photo> data = new ArrayList<>(memberPhotoHandler.photoDatas);

        mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), data, canUsePhotoLike);
        mPager = (ViewPager) findViewById(R.id.VPMemberPhoto);
        mPager.setAdapter(mAdapter);
        // Keeps two pages on each side of the current one alive.
        mPager.setOffscreenPageLimit(2);
        mIndicator = (ScrollingPagerIndicator) findViewById(R.id.indicator);

        // 重置时重新对齐
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cvLastLoginTime.getLayoutParams();
        // Both anchoring rules are removed before one is added back, so repeated reloads never
        // leave the card with both.
        layoutParams.removeRule(RelativeLayout.ABOVE);
        layoutParams.removeRule(RelativeLayout.ALIGN_BOTTOM);

        // With two or more photos the indicator is attached and the last-login card sits above it
        // with a 4sdp bottom margin. With one or none, the indicator is hidden and the card is
        // aligned to the photo container's bottom with a 24sdp margin. Example: 3 photos place the
        // card above the indicator.
        if (data.size() > 1) {
            mIndicator.setVisibility(View.VISIBLE);
            mIndicator.attachToPager(mPager);
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.indicator);
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, (int) getResources().getDimension(R.dimen._4sdp));
        } else {
            mIndicator.setVisibility(View.INVISIBLE);
            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.conPhoto);
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, (int) getResources().getDimension(R.dimen._24sdp));
        }

        cvLastLoginTime.setLayoutParams(layoutParams);
    }

    /**
     * Pages the top photos, one MemberPhotoFragment per photo. Each fragment also gets the full
     * list, the like flag and memberData as they are when the page is created.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<Photo> photos;
        private boolean canUsePhotoLike;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<Photo> photos, boolean canUsePhotoLike) {
            super(fm);
            this.photos = photos;
            this.canUsePhotoLike = canUsePhotoLike;
        }

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Builds the fragment from the activity's current memberData, not from a copy taken
            // when the adapter was built.
            return MemberPhotoFragment.newInstance(position, photos.get(position), photos, canUsePhotoLike, memberInfoHandler.memberData);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }
    }

    /**
     * Shortens a numeric string. Example: "2500000" gives 2.5, above 1, so "2.5M"; "1500" gives
     * "1.5k"; "1000" gives 1.0, not above 1, so "1000". Exactly "1000000" falls through to
     * "1000.0k". Non-numbers and null log an error and return "0". String.format uses the default
     * locale, so the decimal separator can be a comma.
     */
    private String conventNum(String num) {

        String numS = "";

        try {
            long value = Long.parseLong(num);
            float n = value;
            n = n / 1000000F;
            if (Math.abs(n) > 1) {
                numS = String.format("%.1f", n) + "M";
            } else {

                n = value;
                n = n / 1000F;
                if (Math.abs(n) > 1) {
                    numS = String.format("%.1f", n) + "k";
                } else {
                    numS = String.valueOf(value);
                }
            }

        } catch (Exception nfe) {
            Log.e("Member Profile", num + " is not a number");
            numS = "0";
        }

        return numS;
    }

    private void reloadData_Blog() {
        // Reads the blog from the static cache by mMemberKey rather than from memberBlogHandler,
        // so the blog must have been cached under that key to show.
        Blog blog = getTempBlogData(mMemberKey);
        if (blog != null) {
            if (!TextUtils.isEmpty(blog.mPkey)) {
                if (!TextUtils.isEmpty(blog.mBlogContent)) {
                    cvNewBlog.setVisibility(View.VISIBLE);
                    tvNewBlog.setText(blog.mBlogContent);
                } else {
                    cvNewBlog.setVisibility(View.GONE);
                }
            } else {
                cvNewBlog.setVisibility(View.GONE);
            }
        } else {
            cvNewBlog.setVisibility(View.GONE);
        }
    }

    /**
     * The scene block starts hidden and is shown again at once, because getTempMemberData never
     * returns null. The exciting-audio flag picks the purple or white style, and the title follows
     * the viewer's own gender: a male viewer gets the female text.
     */
    private void reloadData_Scene() {

        llProfileScene.setVisibility(View.GONE);

        if (getTempMemberData(memberInfoHandler.memberData.mPkey) == null) {
            return;
        }

        llProfileScene.setVisibility(View.VISIBLE);

        if (memberInfoHandler.memberData.receiveExcitingAudio) {
            ivProfileSceneBg.setImageDrawable(getResources().getDrawable(R.drawable.bg_profile_scene_purple));

            llProfileSceneExciting.setVisibility(View.VISIBLE);
            llProfileSceneNotExciting.setVisibility(View.GONE);

            tvProfileSceneTitle.setTextColor(getResources().getColor(R.color.white_color));
            ivProfileScenePhone.setImageDrawable(getResources().getDrawable(R.drawable.ic_scene_phone_heart));

            if (AppGlobal.mMember().isMale()) {
                tvProfileSceneTitle.setText(getResources().getString(R.string.profile_scene_desc_female));
            } else {
                tvProfileSceneTitle.setText(getResources().getString(R.string.profile_scene_desc_male));
            }

        } else {
            ivProfileSceneBg.setImageDrawable(getResources().getDrawable(R.drawable.bg_profile_scene_white));

            llProfileSceneExciting.setVisibility(View.GONE);
            llProfileSceneNotExciting.setVisibility(View.VISIBLE);


            tvProfileSceneTitle.setTextColor(getResources().getColor(R.color.profile_scene_desc_color));
            ivProfileScenePhone.setImageDrawable(getResources().getDrawable(R.drawable.ic_scene_phone));

            if (AppGlobal.mMember().isMale()) {
                tvProfileSceneTitle.setText(getResources().getString(R.string.profile_scene_desc_non_exciting_female));
            } else {
                tvProfileSceneTitle.setText(getResources().getString(R.string.profile_scene_desc_non_exciting_male));
            }
        }

        // When the language_name resource is "tc", ignoring case, the "_tc" text images are used;
        // any other value uses the "_sc" images.
        if ("tc".equalsIgnoreCase(getResources().getString(R.string.language_name))) {
            ivProfileSceneExcitingText.setImageDrawable(getResources().getDrawable(R.drawable.ic_profile_exciting_audio_text_tc));
            ivProfileSceneNotExcitingText.setImageDrawable(getResources().getDrawable(R.drawable.ic_profile_scene_not_exciting_text_tc));
        } else {
            ivProfileSceneExcitingText.setImageDrawable(getResources().getDrawable(R.drawable.ic_profile_exciting_audio_text_sc));
            ivProfileSceneNotExcitingText.setImageDrawable(getResources().getDrawable(R.drawable.ic_profile_scene_not_exciting_text_sc));
        }

        // Tapping the phone image follows the same path as the voice button, including all of its
        // right checks.
        ivProfileScenePhone.setOnClickListener(view -> VoiceButtonPressed());
    }

    @Override
    public void didGroupedApiRequestGetMemberProfileFinished(String message, Member member, Member profile, Blog blog, ArrayList<Photo> photos, Member contactInfo, DatingEvent latestDating, boolean CanuseBlock, String blockChatalert, Member scene) {

        // A null member means the profile could not be loaded; the alert closes the screen on
        // confirm.
        if (member == null) {
            AppGlobal.showAlertConfirmOnly(this, message, (view) -> finish());

        } else {
            isProfileLoaded = true;
            memberView = member;
            blockChatAlert = blockChatalert;
            viewChatMsg = message;

            // Replaces the placeholder photos with the server list in the shared list, then
            // redraws the grid; the pager is rebuilt by reloadData_Photo at the end.
            memberPhotoHandler.photoDatas.clear();
            memberPhotoHandler.photoDatas.addAll(photos);
            memberPhotoRecyclerView.reloadData(false);

            // The like flags can only go from false to true in this merge. Example: the viewer
            // liked earlier, so the old value is true; the server sends false; the flag stays
            // true. A server true is kept as is.
            boolean oldLiked = memberInfoHandler.memberData.mIsLiked;
            boolean oldSuperLiked = memberInfoHandler.memberData.mIsSuperLiked;

            memberInfoHandler.memberData.setProfileInfo(member, 2);

            // If list set to false, reset to previous status
            if (oldLiked && !memberInfoHandler.memberData.mIsLiked) {
                memberInfoHandler.memberData.mIsLiked = oldLiked;
            }
            if (oldSuperLiked && !memberInfoHandler.memberData.mIsSuperLiked) {
                memberInfoHandler.memberData.mIsSuperLiked = oldSuperLiked;
            }

            memberInfoRecyclerView.reloadData(true);

            // After the merge, memberData replaces the cached entry when it has a height or the
            // key is new; it may already be the cached object itself.
            setTempMemberData(memberInfoHandler.memberData);

            memberBlogHandler.setBlog(blog);
            if (blog != null) {
                // The blog is cached under member.mPkey while reloadData_Blog reads it under
                // mMemberKey, so the card shows only when these two keys are equal.
                setTempMemberData(blog, member.mPkey);
            }
            memberBlogRecyclerView.reloadData(false);

            if (latestDating != null) {
                // The random key and member key are stamped onto the event before it is cached and
                // shown, because join requests and the chat intent read them from the event.
                latestDating.mRandomKey = mRandomKey;
                latestDating.userPkey = member.mPkey;
                memberDatingHandler.setDatingEvent(latestDating);
                memberDatingRecyclerView.reloadData(false);

                setTempDatingData(latestDating);

            } else {
                memberDatingHandler.clearDatingEvent();
                memberDatingRecyclerView.reloadData(false);
            }

            // The verification flag is a Boolean. Null leaves the badge as it is, and only true or
            // false change it.
            if (memberInfoHandler.memberData.photoVerificationConfirmed != null) {
                if (memberInfoHandler.memberData.photoVerificationConfirmed) {
                    ivBibiVerfied.setVisibility(View.VISIBLE);
                } else {
                    ivBibiVerfied.setVisibility(View.GONE);
                }
            }

            if (scene != null) {
                // The exciting-audio flag is copied from the member before caching, so the cached
                // scene matches the profile. Only the three image fields are copied into
                // memberData.
                scene.receiveExcitingAudio = member.receiveExcitingAudio;
                setTempSceneData(scene);

                memberInfoHandler.memberData.timeImage = scene.timeImage;
                memberInfoHandler.memberData.locationImage = scene.locationImage;
                memberInfoHandler.memberData.itemsImage = scene.itemsImage;
            }

            // isRequestServer is true here, so the action buttons appear even when the profile has
            // no education level.
            reloadData_Info(true);
            reloadData_Photo();
            reloadData_Blog();
            reloadData_Scene();
        }
    }

    @Override
    public void didGroupedApiRequestError(GroupedApiRequest request, int requestType, String message, ETConnection.ConnectionErrorType connectionErrorType, int errorTypeCode) {

        // When GeneralHelper.isForceReLogin returns true, no alert is shown here.
        if (GeneralHelper.isForceReLogin(this, connectionErrorType, errorTypeCode)) {
            return;
        }

        // Only GroupedApiRequestType_GetMemberProfile shows an alert, which closes the screen on
        // confirm. Other errors are dropped.
        if (requestType == GroupedApiRequest.GroupedApiRequestType_GetMemberProfile) {
            message = AppGlobal.showErrorMeesageWithType(this, message, connectionErrorType, this, request, requestType, errorTypeCode);
            AppGlobal.showAlertConfirmOnly(this, message, (view) -> finish());
        }
    }

    /////////////////
    // Alert about say hi
    ///////////////

    @Override
    public void SayHiHelperAddSayHiFinished(String randomKey) {
        // Callbacks for other members are ignored. The key passed in is compared with
        // memberData.mPkey case-insensitively.
        if (!randomKey.equalsIgnoreCase(memberInfoHandler.memberData.mPkey)) {
            return;
        }

        // After a successful say-hi, the screen redraws once and then closes with result code 2.
        reloadData_Info(true);

        finishWithResult();
    }


    @Override
    public void SayHiHelperAddSayHiFail(String randomKey) {
        // Undoes the optimistic sayHiBefore set by the like click, so the like button accepts taps
        // again.
        memberInfoHandler.memberData.sayHiBefore = false;

        reloadData_Info(true);
    }

    @Override
    public void SayHiHelperAddSayHiInQuene(boolean superlike, Member superlikedmember) {
        // Only super likes pop the bubble; ordinary queued hi's change nothing here.
        if (superlike) {
            scaleAnimation(rlSayHiBuuble);
        }
    }

    private void scaleAnimation(View view) {
        // Grows the view from nothing to full size over 500 ms around its bottom centre. It
        // becomes visible when the animation starts and is hidden again 500 ms after it ends,
        // about one second in all.
        Animation anim = new ScaleAnimation(
                0f, 1f, // Start and end values for the X axis scaling
                0f, 1f, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 1f); // Pivot point of Y scaling
        anim.setDuration(500);
        anim.setRepeatCount(0);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Handler handler = new Handler();
                Runnable r = new Runnable() {
                    public void run() {
                        view.setVisibility(View.INVISIBLE);
                    }
                };
                handler.postDelayed(r, 500);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        view.startAnimation(anim);
    }


    @Override
    public void didReportUserRequest_AddFinished(String message, String reason) {

        // Reason "999" is the not-suitable path and removes the member from lists before closing.
        // Both paths add the member to LikeMeListFragment.likedMembers.
        boolean isDeletedFromList = reason.length() > 0 ? reason.equalsIgnoreCase("999") : false;
        LikeMeListFragment.likedMembers.add(memberInfoHandler.memberData);

        if (isDeletedFromList) {
            NotificationCenter.singelton().postNotification(null, NotificationCenter.NotificationID.REPORT_USER, memberInfoHandler.memberData);
            NotificationCenter.singelton().postNotification(null, NotificationCenter.NotificationID.REMOVE_ITEM, mMemberKey);
            finishWithResult();
        } else {
            // Other reasons mark the member blocked and show one alert. Confirm or close finishes
            // with result code 2, and onBackPressed handles the alert while it is open.
            memberInfoHandler.memberData.mIsBlocked = true;

            // Falls back to the local success text when the server message is null or blank.
            String msg = (message == null || message.trim().isEmpty()) ?
                    getResources().getString(R.string.member_profile_report_user_success_msg) : message;

            // The notifications and alert are made only for the first success while no report
            // alert is open.
            if (reportAlert == null) {
                NotificationCenter.singelton().postNotification(null, NotificationCenter.NotificationID.REPORT_USER, memberInfoHandler.memberData);
                NotificationCenter.singelton().postNotification(null, NotificationCenter.NotificationID.REMOVE_ITEM, mMemberKey);


                reportAlert = new AppAlertView(this)
                        .setTitle(R.string.Activity_Msg_Alert_Title)
                        .addMessage(msg)
                        .addButton(R.string.general_confirm, (view) -> {
                            finishWithResult();
                        })
                        .addCloseButtonClickListener((view) -> {
                            finishWithResult();
                        }).setCanFocusable(false);
                reportAlert.show();
            }
        }

    }

    @Override
    public void didReportUserRequest_RemoveFinished(String message) {
        memberInfoHandler.memberData.mIsBlocked = false;
    }

    @Override
    public void didReportUserRequest_Error(ReportUserRequest request, int requestType, String message, ETConnection.ConnectionErrorType connectionErrorType, int errorTypeCode) {

        if (GeneralHelper.isForceReLogin(this, connectionErrorType, errorTypeCode)) {
            return;
        }

        // The error alert has no callback, so the screen stays open after a failed report.
        AppGlobal.showAlertConfirmOnly(MemberProfileActivity.this, AppGlobal.showErrorMeesageWithType(this, message, connectionErrorType, this, request, requestType, errorTypeCode), null);

    }

    //////////////////
    // Handler for Dating Request
    /////////////////

    @Override
    public void didDatingClickNo(DatingEventRequest request, String datingPkey, boolean exceedMaxJoinDatingChance) {
        // Acts only when the join limit was exceeded, by updating the "YesNoListing_Default" data
        // with no event.
        if (exceedMaxJoinDatingChance) {
            DataLoader.SharedLoader(this).updateIsJoin("YesNoListing_Default", null);
        }
    }

    @Override
    public void didJoinDatingEvent(DatingEventRequest request, String datingPkey, boolean exceedMaxJoinDatingChance) {

        // Marks the current event joined and updates the yes/no listing with it. The three chat
        // and dating listings are flagged to reload, and the main screen refreshes chat data at
        // once.
        DatingEvent datingEventSelected = memberDatingHandler.getDatingEvent();
        if (datingEventSelected != null) {
            datingEventSelected.isJoinedRecord = true;
        }
        memberDatingRecyclerView.reloadData(false);

        if (datingEventSelected != null) {
            DataLoader.SharedLoader(this).updateIsJoin("YesNoListing_Default", datingEventSelected);
        }

        if (exceedMaxJoinDatingChance) {
            DataLoader.SharedLoader(this).updateIsJoin("YesNoListing_Default", null);
        }

        DataLoader.SharedLoader(this).getDataWithKey("ChatListing_AllMember").mReloadNow = true;
        DataLoader.SharedLoader(this).getDataWithKey("ChatListing_DatingMember").mReloadNow = true;
        DataLoader.SharedLoader(this).getDataWithKey("DatingEvent_JoinedListing").mReloadNow = true;
        MainContentActivity.UpdateChatDataImmediately();

        // The join alert appears once per install. The "ShowDatingAlert" key in the "bibi"
        // preferences defaults to true and is set to false after the first showing; apply() writes
        // it in the background.
        SharedPreferences settings = getSharedPreferences("bibi", Context.MODE_PRIVATE);
        boolean showDatingAlert = settings.getBoolean("ShowDatingAlert", true);
        if (showDatingAlert) {
            AppAlertView alert = new AppAlertView(this);
            alert.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
            alert.addMessage(getResources().getString(R.string.dating_joinevent_alert));
            alert.addButton(R.string.general_confirm, null);
            alert.show();

            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("ShowDatingAlert", false);
            editor.apply();
        }
    }

    @Override
    public void didDatingEventError(DatingEventRequest request, int requestType, String message, ETConnection.ConnectionErrorType connectionErrorType, int errorTypeCode,
                                    PopupOrRedirectData popupOrRedirectData, int position, HashMap<String, Object> otherData) {

        // The list is redrawn first so any pending state on the items is shown again.
        memberDatingRecyclerView.reloadData(false);

        // The plain error alert is a fallback, shown only when PopupOrRedirectHelper returns false
        // and the message is non-empty. The processing callback redraws the list with the
        // processing flag.
        if (!PopupOrRedirectHelper.show(this,
                popupOrRedirectData,
                new ActivityResultHelper.Callback() {
                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent data) {

                    }

                    @Override
                    public void onActivityResult_Processing(boolean isProcessing) {
                        memberDatingRecyclerView.reloadData(isProcessing);
                    }
                })) {
            if (message != null && !message.isEmpty()) {
                AppGlobal.showAlertConfirmOnly(this, AppGlobal.showErrorMeesageWithType(this, message, connectionErrorType, this, request, requestType, errorTypeCode), null);
            }
        }
    }

    @Override
    public void didBeforeJoinEvent(DatingEventRequest request, String datingPkey, String randomKey,
                                   boolean exceedMaxJoinDatingChance, DatingEvent.DatingBeforeJoinInfo info) {
        // The join-limit update runs first, then the pending flag is cleared so the user can
        // choose again. The join UI from runJoinEvent gets the current event.
        didDatingClickNo(request, datingPkey, exceedMaxJoinDatingChance);
        info.datingEvent = memberDatingHandler.getDatingEvent();
        if (info.datingEvent != null) {
            info.datingEvent.isJoinedRecordTemp = false;
            info.runJoinEvent(this, new DatingEvent.DatingBeforeJoinInfo.OnRunBeforeJoin() {
                @Override
                public void didClickJoinButton(DatingEvent.DatingBeforeJoinInfo info) {
                    // Marks the join as pending again for the template-save and join requests;
                    // cancel leaves the flag false.
                    info.datingEvent.isJoinedRecordTemp = true;
                    // The picked template message is saved first; didEditTemplateMsg then joins.
                    mDatingEventRequest.requestEditTemplateMsg(info.templateKey, info.messageTemplate);
                }

                @Override
                public void didClickCancelButton(DatingEvent.DatingBeforeJoinInfo info) {
                }
            });
        }
    }

    @Override
    public void didEditTemplateMsg(DatingEventRequest request, String successMsg) {
        DatingEvent datingEvent = memberDatingHandler.getDatingEvent();
        // No current event means nothing to join. Otherwise the join uses the random key stamped
        // on the event when the profile loaded.
        if (datingEvent == null) return;
        mDatingEventRequest.requestJoinDatingEvent(datingEvent.mRandomKey, datingEvent.datingPkey);
    }

    @Override
    public void didDatingEventError(DatingEventRequest request, int requestType, String message, ETConnection.ConnectionErrorType connectionErrorType, int errorTypeCode,
                                    PopupOrRedirectData popupOrRedirectData, String datingPkey, boolean exceedMaxJoinDatingChance,
                                    int position, HashMap<String, Object> otherData) {

        // Runs the general error handling first. kRequestType_BeforeJoinEvent also applies the
        // join-limit update, and kRequestType_JoinEvent undoes the joined flag. The pending flag is
        // always cleared.
        didDatingEventError(request, requestType, message, connectionErrorType, errorTypeCode, popupOrRedirectData, position, otherData);
        if (requestType == DatingEventRequest.kRequestType_BeforeJoinEvent) {
            didDatingClickNo(request, null, exceedMaxJoinDatingChance);
        }

        DatingEvent datingEventSelected = memberDatingHandler.getDatingEvent();
        if (datingEventSelected != null) {
            if (requestType == DatingEventRequest.kRequestType_JoinEvent) {
                datingEventSelected.isJoinedRecord = false;
            }
            datingEventSelected.isJoinedRecordTemp = false;
        }
        memberDatingRecyclerView.reloadData(false);
    }

    @Override
    public void didPhotoRequest_AddLikeFinished(String message, String photoPkey) {

        // The like count was already raised when the user tapped. Here only a non-empty server
        // message is shown.
        if (!TextUtils.isEmpty(message)) {
            AppAlertView alert = new AppAlertView(this);
            alert.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
            alert.addMessage(message);
            alert.addButton(R.string.general_confirm, null);
            alert.show();
        }
    }

    @Override
    public void didPhotoRequest_Error(PhotoRequest request, int requestType, String message,
                                      ETConnection.ConnectionErrorType connectionErrorType, int errorTypeCode,
                                      PopupOrRedirectData popupOrRedirectData, int position, String photoPkey) {

        if (GeneralHelper.isForceReLogin(this, connectionErrorType, errorTypeCode)) {
            return;
        }

        if (requestType == PhotoRequest.PhotoRequestType_AddLike) {
            // The position comes back from the request. It is checked against the current list
            // size because the profile load replaces the list, and an out-of-range index would
            // throw.
            if (position >= 0 && position < memberPhotoHandler.photoDatas.size()) {
                Photo photo = memberPhotoHandler.photoDatas.get(position);
                photo.mUserLiked = false;
                photo.mLikeNum -= 1; // api error, decrease count
                memberPhotoRecyclerView.reloadData(false);
            }
        }

        // As with the dating errors, the plain alert is shown only when no popup or redirect was
        // shown and there is a message.
        if (!PopupOrRedirectHelper.show(this,
                popupOrRedirectData,
                true,
                new ActivityResultHelper.Callback() {
                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    }
                })) {

            if (message != null && !message.isEmpty()) {
                AppGlobal.showAlertConfirmOnly(this, AppGlobal.showErrorMeesageWithType(this, message, connectionErrorType, this, request, requestType, errorTypeCode), null);
            }
        }
    }

    @Override
    public void likedBlog(boolean success, String blogPkey) {
        // Undoes the optimistic blog like only if the current blog is still marked liked, so the
        // count cannot drop twice.
        if (!success) {
            Blog blog = memberBlogHandler.getBlog();
            if (blog != null) {
                if (blog.isLiked()) {
                    blog.setLiked(false);
                    blog.mLikeNum -= 1;
                    reloadData_Blog();
                }
            }
        }
    }

    @Override
    public void didDatingInvited(String userPkey) {

    }

    @Override
    public void didDeleteDatingEvent(DatingEventRequest request, String key) {

    }

    @Override
    public void didEditDatingEvent(DatingEventRequest request) {

    }

    /**
     * Last unread count passed to refreshUnreadSuperLikeMsg; it is returned as "unreadcount" on
     * the RESULT_OK exit.
     */
    private int unReadcount;

    /**
     * The badge shows only for a positive count while the voice button is visible. The icon
     * follows the member's exciting-audio flag.
     */
    public void refreshUnreadSuperLikeMsg(int unReadcount) {
        this.unReadcount = unReadcount;

        if (unReadcount > 0) {
            txtAudioBadge.setText(String.valueOf(unReadcount));
            txtAudioBadge.setVisibility(ivVoice.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        } else {
            txtAudioBadge.setVisibility(View.GONE);
        }

        if (memberInfoHandler.memberData.receiveExcitingAudio) {
            ivVoice.setImageDrawable(getResources().getDrawable(R.drawable.ic_record_normal));
        } else {
            ivVoice.setImageDrawable(getResources().getDrawable(R.drawable.ic_record));
        }
    }

    @Override
    public Resources getResources() {
        // Every getResources call in this class passes through here. A font scale other than 1.0,
        // for example a system setting of 1.3, is reset to 1.0 in the shared configuration, so the
        // fixed-size profile layout does not grow with the system font size.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != (float) 1.0) {
            config.fontScale = 1.0f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }
}

/*
 * Runs the app's main screen: a bottom navigation bar over a view pager of fragments from
 * MainContentAdapter, a toolbar with search, read-all and add-blog action views, and a left drawer
 * with profile shortcuts and the first three entries of the browse-record listing. onCreate wires
 * the views, request delegates, drawer and tabs, then picks the first page from the account's
 * default tab, an intent "page" extra, the saved grid-view setting and, 200 ms later, any pending
 * notification action. Tab taps and the static helpers all end in gotoFragmentByPosition or
 * gotoFragmentWithIndex, which keep mCurrentFragment and mCurrentTabPos in step with the pager.
 * The static sMainContentActivity field, set in onCreate, lets other screens switch pages, set
 * badges or forward chat updates, and each static helper does nothing while it is null. DataLoader
 * and BadgeReloadHelper callbacks, registered in onResume and removed in onPause, refresh the
 * drawer header and the tab badges.
 */
package com.seldanex.android.content.activity.bottomview;

import android.animation.Animator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DimenRes;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;
import com.seldanex.android.R;
import com.seldanex.android.RemoteNotification.InAppNotificationHelper;
import com.seldanex.android.content.activity.base.BaseFragment;
import com.seldanex.android.content.activity.blog.BlogFirstTabViewContainerFragment;
import com.seldanex.android.content.activity.browserecord.BrowserRecordListActivity;
import com.seldanex.android.content.activity.browserecord.BrowserRecordListFragment;
import com.seldanex.android.content.activity.chat.ChatDetailActivity;
import com.seldanex.android.content.activity.chat.ChatMemberListFragment;
import com.seldanex.android.content.activity.chat.ChatSelectFragment;
import com.seldanex.android.content.activity.contactInfo.ContactInfoFragment;
import com.seldanex.android.content.activity.dating.DatingListingViewFragment;
import com.seldanex.android.content.activity.emergencyContact.EmergencyContactActivity;
import com.seldanex.android.content.activity.freevip.ShareCommentActivity;
import com.seldanex.android.content.activity.likeme.LikeMeListFragment;
import com.seldanex.android.content.activity.main.AboutUsActivity;
import com.seldanex.android.content.activity.managephoto.UploadPhotoActivity;
import com.seldanex.android.content.activity.member.ViewProfile.MemberProfileActivity;
import com.seldanex.android.content.activity.member.ViewProfile.SelfProfileActivity;
import com.seldanex.android.content.activity.payment.PaymentPlanActivity;
import com.seldanex.android.content.activity.photoVerification.PhotoVerificationActivity;
import com.seldanex.android.content.activity.sayhi.SayHiFragment;
import com.seldanex.android.content.activity.sayhihistory.SayHiHistoryListingMainFragment;
import com.seldanex.android.content.activity.scene.SceneMainListingFragment;
import com.seldanex.android.content.activity.search.SearchMemberActivity;
import com.seldanex.android.content.activity.search.SearchMemberActivityFragment;
import com.seldanex.android.content.activity.setting.SettingsActivity;
import com.seldanex.android.content.activity.story.StoryListingFragment;
import com.seldanex.android.content.activity.userbcchat.UserBCChatActivity;
import com.seldanex.android.content.activity.yesno.YesNoFragment;
import com.seldanex.android.content.dialog.BaseDialog;
import com.seldanex.android.content.global.AppBuildInType;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.global.AppNotificationSetting;
import com.seldanex.android.content.helper.AccountHelper;
import com.seldanex.android.content.helper.AnimationHelper;
import com.seldanex.android.content.helper.BadgeReloadHelper;
import com.seldanex.android.content.helper.BlogHelper;
import com.seldanex.android.content.helper.DeepLinkHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.helper.MessageNoticeHelper;
import com.seldanex.android.content.helper.SayHiHelper;
import com.seldanex.android.content.helper.WebPromptHelper;
import com.seldanex.android.content.helper.YesNoHelper;
import com.seldanex.android.content.module.Blog;
import com.seldanex.android.content.module.DataObject;
import com.seldanex.android.content.module.DatingEvent;
import com.seldanex.android.content.module.DrawerItem;
import com.seldanex.android.content.module.FreeVip;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.content.module.PhoneCountryCode;
import com.seldanex.android.content.module.Summary;
import com.seldanex.android.content.module.UserBCChat;
import com.seldanex.android.request.AccountRequest;
import com.seldanex.android.request.BlogRequest;
import com.seldanex.android.request.DataLoader;
import com.seldanex.android.request.EmergencyContactRequest;
import com.seldanex.android.request.MemberRequest;
import com.seldanex.android.request.PhotoVerificationRequest;
import com.seldanex.android.request.SMSVerifyInfo;
import com.seldanex.android.request.UserBCChatRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import et.android.library.connection.ETConnection;
import et.android.library.connection.authorization.TokenHelper;
import et.android.library.connection.authorization.TokenInfo;
import et.android.library.helper.Pixel.AppPixel;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main Activity in this application
 *
 */
public class MainContentActivity
        extends AppCompatActivity
        implements
        PhotoVerificationRequest.Delegate,
        AccountRequest.Delegate,
        MemberRequest.Delegate,
        UserBCChatRequest.Delegate,
        EmergencyContactRequest.Delegate,
        BadgeReloadHelper.BadgeReloadHelperDelegate, DataLoader.DataLoaderDelegate{

    /**
     * Three drawer browse-record slots, each made of a container, an unread circle, a photo and an
     * unread icon. onCreate packs each group into the matching array below, so
     * setSideMenuHeaderBrowseRecord can fill slot j from listing entry j with a single index.
     */
    private ConstraintLayout viewBrowserRecordItem1, viewBrowserRecordItem2, viewBrowserRecordItem3;
    private ConstraintLayout[] viewBrowserRecordItemArr;
    private View viewBrowserRecordNewCircle1, viewBrowserRecordNewCircle2, viewBrowserRecordNewCircle3;
    private View[] viewBrowserRecordNewCircleArr;
    private ImageView ivBrowserRecordPhoto1, ivBrowserRecordPhoto2, ivBrowserRecordPhoto3;
    private ImageView[] ivBrowserRecordPhotoArr;
    private ImageView ivBrowseRecordNewIcon1, ivBrowseRecordNewIcon2, ivBrowseRecordNewIcon3;
    private ImageView[] ivBrowserRecordNewIconArr;

    private CardView photoCardView;
    private LinearLayout llVIPSection;
    private LinearLayout viewBrowseRecord;
    private RelativeLayout rlHeaderPhoto;
    private TextView tvVipExpireDate, tvNavDrawerCount, tvHeaderName;
    private ImageView ivHeaderPhoto;
    private Toolbar myToolbar;
    private TextView tvBrowseRecordCount;

    public View getViewDisableAction()
    {
        return viewDisableAction;
    }
    private View viewDisableAction;
    /**
     * Set to the newest instance in onCreate. The static helpers below reach the activity's pager,
     * adapter and bottom bar through it and return without doing anything while it is null.
     */
    public static MainContentActivity sMainContentActivity;
    private Menu mMenu;
    private ImageView ivLikemePhotoPlaceholder;

    /**
     * Top bar related
     */
    private final int Toolbar_Normal = 1000;
    /**
     * toolBarType starts at 0, and setToolBarWithDrawer sets it to Toolbar_Normal. initMenuItem
     * swaps back to the drawer toolbar only when it reads Toolbar_Back.
     */
    private final int Toolbar_Back = 1001;
    private int toolBarType = 0;

    //check if the view is active used to control view operation
    private boolean isActiveView = true;

    /**
     * Of these counters only blogLikeUnreadCount is written here: updateBadge copies it from
     * BadgeReloadHelper on every badge update.
     */
    int totalMatchedCount = 0;
    int matchedUnReadCount = 0;
    int likeMeUnreadCount = 0;
    int blogLikeUnreadCount = 0;

    //reference to the account request
    AccountRequest mAccountRequest;
    /**
     * Each request is created in onCreate. All except the blog request get this activity as
     * mDelegate, so their results come back through the did... callbacks near the end of the
     * class.
     */
    MemberRequest mMemberRequest;
    UserBCChatRequest mUserBCChatRequest;
    EmergencyContactRequest mEmergencyContachRequest;
    BlogRequest mBlogRequest;
    PhotoVerificationRequest photoVerificationRequest;
    /**
     * Armed by a back press that shows the close-app toast and cleared by a handler 2000 ms later.
     * A second press while it is set opens the home screen and leaves this activity in place.
     */
    private boolean doubleBackToExitPressedOnce = false;
    /**
     * Copied into the member's email by didAccountRequest_ResendEmailConfirmationFinished when it
     * is non-empty and a valid token arrives, then reset to "".
     */
    private String newEmail = "";


    //constant for the inner activities
    public static final int RequestCode_BuyPoint = 100;
    /**
     * Request codes for startActivityForResult. onActivityResult matches the search, chat and
     * self-profile-photo codes, and the chat code is also forwarded to the current fragment.
     */
    public static final int RequestCode_SearchMember = 101;
    public static final int RequestCode_Chat = 102;
    public static final int RequestCode_SelfProfilePhoto = 103;

    //control needed variables and constants for tab bar
    private ArrayList<AHBottomNavigationItem> mBottomNavigationItems = new ArrayList<>();
    /**
     * Public so the static helpers and other screens can set badges and selection on it. setTabBar
     * fills it with five or six tabs.
     */
    public AHBottomNavigation mBottomNavigation;

    /**
     * Used both as view pager indexes and as bottom navigation positions. For example gotoLikeme
     * opens pager index 6, and onCreate compares default_tab against these values. The negative
     * values are passed to setSelectedTab and matched in setScreenName and onBackPressed.
     */
    public static final int Function_Type_SayHi = 0;
    public static final int Function_Type_SayHiHistory = 1;
    public static final int Function_Type_Story = 2;
    public static final int Function_Type_Scene = 3;
    public static final int Function_Type_Chat = 4;
    public static final int Function_Type_Matched = 5;
    public static final int Function_Type_LikeMe = 6;
    public static final int Function_Type_Dating = 7;
    public static final int Function_Type_YesNo = 8;
    public static final int Function_Type_YesNoGrid = 9;
    public static final int Function_Type_Blog = -1;
    public static final int Function_Type_Browser = -2;
    public static final int Function_Type_ILike = -3;

    /**
     * Starts at 2 and becomes 1 when onNewIntent receives a finishedPayment extra equal to "true".
     */
    private int UserBCChatComeFrom = 2;
    /**
     * Position of the page last chosen through gotoFragmentByPosition, switchFragment,
     * setBottomTab or gotoLikeme. onBackPressed, returnToYesNoFromLikeMe and setScreenName in
     * onResume branch on it.
     */
    private int mCurrentTabPos = 0;
    /**
     * Zero until the toolbar's global-layout listener records its height. That listener stays
     * attached, so the value follows the toolbar on every layout pass. A later
     * setToolBarWithDrawer call uses it as the pager's top margin.
     */
    public int originalToolBarHeight;

    /**
     * Set once at the end of onCreate from AppGlobal.getIsUseGridView. While it is
     * MATCH_TYPE_GRID, a tap on the SayHi tab opens pager index Function_Type_YesNoGrid instead.
     */
    private int currentMatchType = 0;
    private final int MATCH_TYPE_YESNO = 100;
    private final int MATCH_TYPE_GRID = 101;

    /**
     * Entry point for other screens: changeFunction switches the tab and records the badge refresh
     * type for the chosen function.
     */
    public static void setSelectedFunction(int function) {
        if (sMainContentActivity != null) {
            sMainContentActivity.changeFunction(function);
        }
    }

    /**
     * Passing true as the second argument asks AHBottomNavigation to invoke the
     * OnTabSelectedListener installed in setTabBar, and that listener performs the actual page
     * switch.
     */
    private static void setSelectedTab(int function) {
        if (sMainContentActivity != null) {
            if (sMainContentActivity.mBottomNavigation != null) {
                sMainContentActivity.mBottomNavigation.setCurrentItem(function, true);
            }
        }
    }

    /**
     * Writes the count as the badge text on the tab at position. Zero or a negative count writes
     * "", which clears the badge. Example: unread 3 shows "3", and unread 0 removes the badge.
     */
    public static void setBottomNavigationUnreadNum(int position, int unread) {
        if (sMainContentActivity != null) {
            if (sMainContentActivity.mBottomNavigation != null) {
                if (unread > 0) {
                    sMainContentActivity.mBottomNavigation.setNotification(String.valueOf(unread), position);
                } else {
                    sMainContentActivity.mBottomNavigation.setNotification("", position);
                }
            }
        }
    }

    /**
     * Both calls animate. Restoring slides the bar back in, and hiding slides it out, without
     * changing the selected tab.
     */
    public static void showOrHideBottomNavigation(boolean show) {
        if (sMainContentActivity != null) {
            if (sMainContentActivity.mBottomNavigation != null) {
                if (show) {
                    sMainContentActivity.mBottomNavigation.restoreBottomNavigation(true);
                } else {
                    sMainContentActivity.mBottomNavigation.hideBottomNavigation(true);
                }
            }
        }
    }

    /**
     * First switches to the dating page unless it is already current. Then, only if the adapter's
     * current fragment is the dating listing, moves its inner pager to currentView and opens the
     * create options, or the search options when showCreate is false and showSearch is true.
     * showCreate takes priority over showSearch.
     */
    public static void showDatingView(int currentView, boolean showCreate, boolean showSearch) {
        if (sMainContentActivity != null) {
            if (sMainContentActivity.mCurrentFragment.getClass() != DatingListingViewFragment.class) {
                setSelectedFunction(Function_Type_Dating);
            }
            if (sMainContentActivity.mAdapter.getCurrentFragment().getClass() == DatingListingViewFragment.class) {
                DatingListingViewFragment datingFragment = (DatingListingViewFragment) sMainContentActivity.mAdapter.getCurrentFragment();
                datingFragment.mViewPager.setCurrentItem(currentView);
                if (showCreate) {
                    datingFragment.requestCreateOption();
                } else if (showSearch) {
                    datingFragment.requestSearchOption();
                }
            }
        }
    }

    /**
     * Queued on the calling thread's looper. When it runs, and no ChatSelectFragment is current,
     * it scans the adapter's fragments for one, selects that index through setSelectedFunction and
     * moves the chat fragment's inner pager to chatType. onCreate uses chatType 0 and 1 for the
     * two chat notification actions.
     */
    public static void showChatView(int chatType) {
        new Handler().post(() -> {
            if (sMainContentActivity != null) {
                if (sMainContentActivity.mCurrentFragment.getClass() != ChatSelectFragment.class) {
                    for (int i = 0; i < sMainContentActivity.mAdapter.fragments.size(); i++) {
                        BaseFragment fragment = (BaseFragment) sMainContentActivity.mAdapter.fragments.get(i);
                        if (fragment instanceof ChatSelectFragment) {
                            setSelectedFunction(i);
                            ((ChatSelectFragment) fragment).mViewPager.setCurrentItem(chatType);
                        }
                    }
                }
            }
        });
    }

    /**
     * Marks the data of every ChatSelectFragment in the adapter as read. It then asks
     * BadgeReloadHelper to reload all unread counts and refreshes the chat tab badge. The adapter
     * and its fragment list must both exist, or nothing happens.
     */
    public static void readAllChatData() {
        if (sMainContentActivity != null) {
            if (sMainContentActivity.mAdapter != null && sMainContentActivity.mAdapter.fragments != null) {
                for (Fragment fragment : sMainContentActivity.mAdapter.fragments) {
                    if (fragment.getClass() == ChatSelectFragment.class) {
                        ChatSelectFragment chatSelectFragment = (ChatSelectFragment) fragment;
                        chatSelectFragment.readAllData();
                    }
                }
                BadgeReloadHelper.SharedHelper(sMainContentActivity).getAllUnreadCount();
                sMainContentActivity.updateBadge(BadgeReloadHelper.BadgeType_Chat);
            }
        }
    }

    /**
     * Forwards a chat member update to every ChatSelectFragment held by the adapter, whether or
     * not it is the visible page.
     */
    public static void UpdateChatMember(Intent intent, String type, String from) {
        if (sMainContentActivity != null) {
            if (sMainContentActivity.mAdapter != null && sMainContentActivity.mAdapter.fragments != null) {
                for (Fragment fragment : sMainContentActivity.mAdapter.fragments) {
                    if (fragment.getClass() == ChatSelectFragment.class) {
                        ChatSelectFragment chatSelectFragment = (ChatSelectFragment) fragment;
                        chatSelectFragment.UpdateChatMember(intent, type, from);
                    }
                }
            }
        }
    }

    /**
     * Acts only when the chat page is the current fragment. Otherwise the update is dropped rather
     * than queued.
     */
    public static void UpdateChatDataImmediately() {
        if (sMainContentActivity != null) {
            if (sMainContentActivity.mCurrentFragment != null && sMainContentActivity.mCurrentFragment.getClass() == ChatSelectFragment.class) {
                ChatSelectFragment chatSelectFragment = (ChatSelectFragment) sMainContentActivity.mCurrentFragment;
                chatSelectFragment.UpdateChatDataImmediately();
            }
        }
    }

    /**
     * Refreshes the dating listing only while it is the current fragment. Any subclass of
     * DatingListingViewFragment also qualifies because of the instanceof check.
     */
    public static void UpdateDatingListingImmediately() {
        if (sMainContentActivity != null) {
            if (sMainContentActivity.mCurrentFragment != null && sMainContentActivity.mCurrentFragment instanceof DatingListingViewFragment) {
                DatingListingViewFragment fragment = (DatingListingViewFragment) sMainContentActivity.mCurrentFragment;
                if (fragment != null) {
                    fragment.refresh();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Published before anything else, so static helpers called during setup already find this
        // instance.
        sMainContentActivity = this;

        // With no logged-in user key the account helper logs out. This method then carries on and
        // builds the screen anyway.
        if (AppGlobal.LoginUserPkey == null || AppGlobal.LoginUserPkey.length() == 0)
        {
            AccountHelper.SharedHelper(this).doLogout(this);
        }

        setContentView(R.layout.activity_main_content);
        // Must run right after setContentView. The browse-record arrays built further down copy
        // the fields it fills, so building them earlier would store nulls.
        findViewById();

        // Sets AppGlobal.recordPerPage from the screen height before any listing fragment is
        // created.
        setRecordPerPage();

        //Click the imgBack will go back to the previous selection
        ivActionBack.setOnClickListener(new View.OnClickListener() {
            // The back arrow hides the current page and clears the YesNo current view. It then
            // reloads unread counts and, only when the LikeMe page is showing, returns to the
            // SayHi page.
            @Override
            public void onClick(View v) {
                if(mCurrentFragment != null) {
                    mCurrentFragment.willBeHidden();
                }

                YesNoHelper.getSharedHelper(MainContentActivity.this).currentView = "";
                BadgeReloadHelper.SharedHelper().getAllUnreadCount();
                returnToYesNoFromLikeMe();
            }
        });

        //get the signup flag
        if(getIntent().hasExtra("signup")) {
            if(getIntent().getBooleanExtra("signup", false)) {
                // Stores isSingup in the MyApp preferences only when the signup extra is true. A
                // false extra leaves any earlier stored value untouched.
                SharedPreferences.Editor editor = getSharedPreferences("MyApp", MODE_PRIVATE).edit();
                editor.putBoolean("isSingup", true);
                editor.apply();
            }
        }

        //create layout inflater for future inflating
        layoutInflater = LayoutInflater.from(this);

        //initialize the member request delegate
        mMemberRequest = new MemberRequest(this);
        mMemberRequest.mDelegate = this;

        //initialize the account request delegate
        mAccountRequest = new AccountRequest(this);
        mAccountRequest.mDelegate = this;

        //initialize chat request
        mUserBCChatRequest = new UserBCChatRequest(this);
        mUserBCChatRequest.mDelegate = this;

        //initialize the emergency contact request
        mEmergencyContachRequest = new EmergencyContactRequest(this);
        mEmergencyContachRequest .mDelegate = this;

        //initialize blog request
        mBlogRequest = new BlogRequest(this);

        // Groups the slot views so index j in every array is the same slot.
        // setSideMenuHeaderBrowseRecord relies on all four arrays having length 3.
        viewBrowserRecordItemArr = new ConstraintLayout[]{viewBrowserRecordItem1, viewBrowserRecordItem2, viewBrowserRecordItem3};
        ivBrowserRecordPhotoArr = new ImageView[]{ivBrowserRecordPhoto1, ivBrowserRecordPhoto2, ivBrowserRecordPhoto3};
        viewBrowserRecordNewCircleArr = new View[]{viewBrowserRecordNewCircle1, viewBrowserRecordNewCircle2, viewBrowserRecordNewCircle3};
        ivBrowserRecordNewIconArr = new ImageView[]{ivBrowseRecordNewIcon1,ivBrowseRecordNewIcon2, ivBrowseRecordNewIcon3};
        // Runs before setTabBar creates mViewPager. This works because originalToolBarHeight is
        // still 0 here, so the branch that reads the pager's layout params is skipped.
        setToolBarWithDrawer();
        setSideMenu();

        //set up tabbars
        setTabBar();

        //get all unread info
        BadgeReloadHelper.SharedHelper().getAllUnreadCount();

        MessageNoticeHelper.getSharedHelper(this).start(false);
        // default_tab is checked against mBottomNavigationItems.size(), which is five or six. A
        // smaller value selects that tab, with negatives clamped to tab 0, and calls
        // willBeDisplayed on the current fragment, or on the fragment at that index when none
        // exists. Otherwise only Function_Type_LikeMe opens a page. Example: with five tabs,
        // default_tab 6 skips the first branch and goes to gotoLikeme, while default_tab 8 selects
        // nothing here.
        int defaultTab = AccountHelper.SharedHelper(this).default_tab;
        if(defaultTab < mBottomNavigationItems.size()) {
            setSelectedTab(Math.max(defaultTab, 0));

            if(defaultTab < 0) {
                //Use default Fragment
                defaultTab = 0;
            }
            // The adapter may not have a current fragment yet this early, so the fragment at the
            // clamped default index is used instead.
            BaseFragment fragment = mAdapter.getCurrentFragment();
            if (fragment == null) {
                fragment = (BaseFragment) mAdapter.getItem(defaultTab);
            }
            fragment.willBeDisplayed();

        }
        else if(defaultTab == Function_Type_LikeMe) {
          gotoLikeme();
        }


        // Runs 200 ms after onCreate, once layout and menu creation have had a chance to happen.
        // It acts on AppGlobal.notificationAction, compared case-insensitively. After the page
        // switch, a notification chat key opens the chat detail for a result. The notification
        // flags are cleared only when an action was present.
        mViewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(AppGlobal.notificationAction)) {
                    if (AppGlobal.notificationAction.equalsIgnoreCase("Search")) {
                        // Goes through onOptionsItemSelected, so the search screen opens for a
                        // result exactly as a toolbar tap would.
                        onOptionsItemSelected(mSearchMenuItem);
                    } else if (AppGlobal.notificationAction.equalsIgnoreCase("YesNo")) {
                        gotoFragmentByPosition(Function_Type_YesNo);
                    } else if (AppGlobal.notificationAction.equalsIgnoreCase("SideMenu")) {
                        mDrawerLayout.openDrawer(GravityCompat.START);
                    } else if(AppGlobal.notificationAction.equalsIgnoreCase("Chat?ShowType=3")) {
                        showChatView(0);
                    } else if(AppGlobal.notificationAction.equalsIgnoreCase("Chat?ShowType=7")) {
                        showChatView(1);
                    } else if (AppGlobal.notificationAction.equalsIgnoreCase("Photo")) {
                        //intent jump to edit my self profile
                        MemberProfileActivity.setTempMemberData(AppGlobal.mMember());
                        // mMember is handed over through setTempMemberData before the intent
                        // starts. type 1 is the same extra the drawer's photo entry sends.
                        Intent intent = new Intent(MainContentActivity.this, SelfProfileActivity.class);
                        intent.putExtra("randomKey", AppGlobal.mMember().mRandomKey);
                        intent.putExtra("userKey", AppGlobal.mMember().mPkey);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    } else if (AppGlobal.notificationAction.equalsIgnoreCase("Blog")) {
                        setSelectedTab(Function_Type_Blog);
                    } else if (AppGlobal.notificationAction.equalsIgnoreCase("Dating")) {
                        gotoFragmentByPosition(Function_Type_Dating);
                    } else if(AppGlobal.notificationAction.equalsIgnoreCase("BrowseRecord")) {
                        setSelectedTab(Function_Type_Browser);
                    } else if(AppGlobal.notificationAction.equalsIgnoreCase("LikedMe")){
                        gotoLikeme();
                    } else if(AppGlobal.notificationAction.equalsIgnoreCase("Notice")){
                        setSelectedTab(Function_Type_Blog);
                        // Moves the blog container's inner pager to page 2 only when the tab
                        // switch has already made that container the current fragment.
                        if(mCurrentFragment instanceof BlogFirstTabViewContainerFragment){
                            BlogFirstTabViewContainerFragment viewContainerFragment = (BlogFirstTabViewContainerFragment) mCurrentFragment;
                            if(viewContainerFragment.getViewPager() != null){
                                viewContainerFragment.getViewPager().setCurrentItem(2);
                            }
                        }
                    }
                    else if(AppGlobal.notificationAction.equalsIgnoreCase("Scene")){
                        setSelectedTab(Function_Type_Scene);
                    }

                    // Checked only inside the non-empty action block, so a chat key without an
                    // action is left for a later launch.
                    if (!TextUtils.isEmpty(AppGlobal.notificationChatRandomKey)) {
                        Intent intent = new Intent(MainContentActivity.this, ChatDetailActivity.class);
                        intent.putExtra("randomKey", AppGlobal.notificationChatRandomKey);
                        intent.putExtra("memberKey", AppGlobal.notificationChatPkey);
                        intent.putExtra("comefrom", "notification");
                        startActivityForResult(intent, RequestCode_Chat);
                    }
                    AppGlobal.clearNotificationFlag();
                }
            }
        }, 200);

        // An explicit page extra overrides the default tab chosen above. Function_Type_YesNo is
        // used only when the extra is present but not an int.
        if(getIntent() != null && getIntent().hasExtra("page")) {
            setSelectedTab(getIntent().getIntExtra("page", Function_Type_YesNo));
        }

        // Grid mode jumps the pager straight to the grid page without touching the bottom bar or
        // mCurrentTabPos. The mode is remembered so later SayHi tab taps also land on the grid.
        if(AppGlobal.getIsUseGridView(this)) {
            currentMatchType = MATCH_TYPE_GRID;
            gotoFragmentWithIndex(Function_Type_YesNoGrid);
        }
        else {
            currentMatchType = MATCH_TYPE_YESNO;
        }
    }

    /**
     * on create Setting menu item based on the current tab
     * @param menu menu
     * @return boolean
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main_top_bar, menu);
        // Kept so initMenuItem can look up the action items whenever invalidateOptionsMenu causes
        // the menu to be rebuilt.
        mMenu = menu;

        // Rebuilds the action views and their visibility for the page that is current at the time
        // of this call.
        initMenuItem(mCurrentTabPos);

        new Handler().post(new Runnable() {
            @Override
            public void run() {
            }
        });

        return true;
    }

    //SearchMemberActivityFragment
    private SearchMemberActivityFragment searchMemberActivityFragment;
    /**
     * Adds a fresh search fragment into R.id.fragment each time it is called. The delegate is set
     * right after commit(), which only schedules the transaction. On save it refreshes the current
     * page and closes every drawer.
     */
    public void initSearchView(){
        //init fragment
        searchMemberActivityFragment = new SearchMemberActivityFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fragment, searchMemberActivityFragment);
        fragmentTransaction.commit();
        searchMemberActivityFragment.delegate = new SearchMemberActivityFragment.SearchMemberActivityFragmentDelegate() {
            @Override
            public void didSearchMemberActivityFragmentSave(SearchMemberActivityFragment searchMemberActivityFragment) {
                //refresh current fragment
                mCurrentFragment.refresh();
                mDrawerLayout.closeDrawers();
            }
        };
    }

    //Current Fragment
    public BaseFragment mCurrentFragment;

    /**
     * Shows the pager, hides the container that switchFragment uses, and jumps without animation
     * to index. It then makes the adapter's fragment at index current, calls willBeDisplayed and
     * reports the screen name. It leaves mCurrentTabPos and the bottom bar alone, and
     * gotoFragmentByPosition adds those.
     */
    public void gotoFragmentWithIndex(int index)
    {
        mViewPager.setVisibility(View.VISIBLE);
        findViewById(R.id.fragment_container).setVisibility(View.GONE);

        mViewPager.setCurrentItem(index, false);
        mCurrentFragment = (BaseFragment) mAdapter.getItem(index);
        mCurrentFragment.willBeDisplayed();

        setScreenName(index);
    }

    /**
     * Acts only when the LikeMe page is current, and then performs a full switch to the SayHi
     * page, bar included.
     */
    public void returnToYesNoFromLikeMe()
    {
        if(mCurrentTabPos == MainContentActivity.Function_Type_LikeMe) {
            gotoFragmentByPosition(MainContentActivity.Function_Type_SayHi);
        }
    }

    public void gotoMatchPageForChat() {
        // setCurrentItem with one argument also fires the tab listener, so this performs a full
        // page switch to SayHi.
        mBottomNavigation.setCurrentItem(MainContentActivity.Function_Type_SayHi);
    }

    public void setBottomTab(int tabPosition) {
        // mCurrentTabPos is stored before the bar moves, so the tab listener and later back
        // presses already see the new position.
        mCurrentTabPos = tabPosition;
        mBottomNavigation.setCurrentItem(tabPosition);
    }

    /**
     * Shows a fragment outside the pager. It hides the pager, replaces the content of
     * fragment_container, and records fragment and tabPosition as current. invalidateOptionsMenu
     * makes the system call onCreateOptionsMenu again, which reruns initMenuItem for the new page.
     */
    public void switchFragment(BaseFragment fragment, int tabPosition)
    {
        mViewPager.setVisibility(View.GONE);
        findViewById(R.id.fragment_container).setVisibility(View.VISIBLE);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
        setScreenName(tabPosition);

        mCurrentFragment = fragment;
        mCurrentTabPos = tabPosition;
        invalidateOptionsMenu();
    }

    //Go to the likeme page
    public void gotoLikeme() {
        // Remembers the pager page that was showing before the jump to the LikeMe page.
        previousFragmentIndex = mViewPager.getCurrentItem();
        mCurrentTabPos = MainContentActivity.Function_Type_LikeMe;
        gotoFragmentWithIndex(mCurrentTabPos);
    }

    //Set response to the menu selection on the top bar
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The action views route their taps here from initMenuItem. The read-all cast depends on
        // initMenuItem hiding that item on the YesNo, Scene, Story and SayHi pages and showing it
        // on the chat page only when canShowReadAllButton allows.
        switch (item.getItemId()) {
            case R.id.action_search:
                Intent intent = new Intent(this, SearchMemberActivity.class);
                startActivityForResult(intent, RequestCode_SearchMember);

                return true;

            case R.id.action_readall:
                ChatSelectFragment viewFragment = (ChatSelectFragment) mCurrentFragment;
                viewFragment.readAllMsg();

                return true;

            case R.id.action_add_blog: {
                BlogHelper.getSharedHelper(this).openCreateView(0);
                return true;
            }

        }
        return super.onOptionsItemSelected(item);
    }

    public Toolbar toolBarWithBack;
    private TextView mTvTitle;
    private ImageView ivActionBack;
    public TabLayout mTabLayout;
    private DrawerLayout mDrawerLayout;
    private NavigationView mNavigationView;

    private LeftMenuRecyclerView leftMenuRecyclerView;
    private ArrayList<DrawerItem> drawerItemArrayList;
    private PopupWindow pw;
    private LayoutInflater layoutInflater;

    private NavigationView mNavigationView_Search;

    //Find the view by id
    private void findViewById() {

        mTvTitle = findViewById(R.id.my_toolbar_title);
        myToolbar = findViewById(R.id.my_toolbar);
        toolBarWithBack = findViewById(R.id.toolbarWithback);
        ivActionBack = findViewById(R.id.ivActionBack);

        tvNavDrawerCount = findViewById(R.id.tvNavDrawerCount);
        mTabLayout = findViewById(R.id.tab_layout);

        mDrawerLayout = findViewById(R.id.drawer_layout);
        mNavigationView = findViewById(R.id.nav_view);

        viewDisableAction = findViewById(R.id.viewDisableAction);

        leftMenuRecyclerView = findViewById(R.id.leftMenuRecyclerView);

        //header info
        tvHeaderName = findViewById(R.id.tvNavHeaderName);
        ivHeaderPhoto = findViewById(R.id.ivNavHeaderIcon);

        rlHeaderPhoto = findViewById(R.id.rl_photo);
        llVIPSection = findViewById(R.id.llVIPSection);
        tvVipExpireDate = findViewById(R.id.tvVipExpireDate);
        ivTitleNewIcon = findViewById(R.id.ivTitleNewIcon);

        viewBrowseRecord = findViewById(R.id.viewBrowseRecord);
        photoCardView = findViewById(R.id.photo_card_view);

        viewBrowserRecordItem1 = findViewById(R.id.browseRecord1);
        viewBrowserRecordItem2 = findViewById(R.id.browseRecord2);
        viewBrowserRecordItem3 = findViewById(R.id.browseRecord3);

        ivBrowserRecordPhoto1 = findViewById(R.id.ivBrowseRecordPhoto1);
        ivBrowserRecordPhoto2 = findViewById(R.id.ivBrowseRecordPhoto2);
        ivBrowserRecordPhoto3 = findViewById(R.id.ivBrowseRecordPhoto3);

        viewBrowserRecordNewCircle1 = findViewById(R.id.viewNewCircle1);
        viewBrowserRecordNewCircle2 = findViewById(R.id.viewNewCircle2);
        viewBrowserRecordNewCircle3 = findViewById(R.id.viewNewCircle3);

        ivBrowseRecordNewIcon1 = findViewById(R.id.ivNewIcon1);
        ivBrowseRecordNewIcon2 = findViewById(R.id.ivNewIcon2);
        ivBrowseRecordNewIcon3 = findViewById(R.id.ivNewIcon3);

        tvBrowseRecordCount = findViewById(R.id.tvBrowseRecordCount);

    }

    public DrawerLayout getmDrawerLayout() {
        return mDrawerLayout;
    }

    //Set tool bar with drawer
    private void setToolBarWithDrawer() {
        // Set a Toolbar to replace the ActionBar.
        setSupportActionBar(myToolbar);
        if (originalToolBarHeight == 0) {
            // The first call only records the toolbar height. The listener is not removed, so
            // later layouts keep updating it.
            myToolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    originalToolBarHeight = myToolbar.getHeight();
                }
            });
        } else {
            // On a later call, which initMenuItem makes when leaving the back toolbar, the pager's
            // top margin is set to the recorded toolbar height.
            CoordinatorLayout.LayoutParams params_2 = (CoordinatorLayout.LayoutParams) mViewPager.getLayoutParams();
            params_2.setMargins(0, originalToolBarHeight, 0, 0);
            mViewPager.setLayoutParams(params_2);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolBarType = Toolbar_Normal;

        // The ActionBarDrawerToggle doubles as the drawer listener. On open it takes the
        // browse-record data if the loader has finished loading it, and then passes the records to
        // BadgeReloadHelper to update their unread flags. mDataDict is replaced only by a loaded
        // object, so a reload still in progress keeps the previous records.
        mDrawerLayout.addDrawerListener(new ActionBarDrawerToggle(this, mDrawerLayout, myToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
                /**
                 * Called when a drawer has settled in a completely closed state.
                 */
                @Override
                public void onDrawerClosed(View view) {
                    super.onDrawerClosed(view);
                }
                /**
                     * Called when a drawer has settled in a completely open state.
                     */
                @Override
                public void onDrawerOpened(View drawerView) {
                    super.onDrawerOpened(drawerView);
                    DataObject dataTemp = DataLoader.SharedLoader(MainContentActivity.this).getDataWithKey(mDataKey);
                    if (dataTemp != null && dataTemp.mIsLoaded == true) {
                        mDataDict = dataTemp;
                    }
                    if(mDataDict != null && mDataDict.mListingData.size() > 0)
                    {
                        BadgeReloadHelper.SharedHelper().updateBrowseRecordUnreadFlag(mDataDict.mListingData, 3, true);
                    }
                }
            });
        // The custom ivMenu button opens the drawer directly, next to the toggle's own hamburger
        // handling.
        findViewById(R.id.ivMenu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDrawerLayout.openDrawer(GravityCompat.START);
            }
        });
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    public void setFullScreen(boolean isFullScreen) {
        setFullScreen(isFullScreen, false);
    }

    /**
     * Full screen removes the pager's top margin and sets its elevation to -1. Otherwise the top
     * margin becomes _36sdp. Left, right and bottom margins are kept as they are. The second flag
     * hides or shows myToolbar separately from the margin.
     */
    public void setFullScreen(boolean isFullScreen, boolean isHiddenMyToolbar) {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mViewPager.getLayoutParams();
        if (isFullScreen) {
            params.setMargins(params.leftMargin, 0, params.rightMargin, params.bottomMargin);
            mViewPager.setElevation(-1);
        } else {
            params.setMargins(params.leftMargin, getDimension(R.dimen._36sdp), params.rightMargin, params.bottomMargin);
        }
        mViewPager.setLayoutParams(params);
        myToolbar.setVisibility(isHiddenMyToolbar ? View.GONE : View.VISIBLE);
    }

    /**
     * Truncates the float dimension to whole pixels. Example: 20.6 px becomes 20.
     */
    private int getDimension(@DimenRes int dimen) {
        return (int) getResources().getDimension(dimen);
    }

    private TextView mSearchMenuItemBadge, mReadAllMenuItemBadge, mAddBlogMenuItemBadge, mLikeMeMenuItemBadge;
    private View mSearchMenuItemView, mReadAllMenuItemView, mAddBlogMenuItemView, mLikeMeMenuItemView;
    private MenuItem mSearchMenuItem, mReadAllMenuItem, mAddBlogMenuItem, mLikeMeMenuItem;
    private ImageView mSearchMenuItemIcon, mReadAllMenuItemIcon, mAddBlogMenuItemIcon, mLikeMeMenuItemIcon;
    private FloatingActionButton mFloatingActionButton;

    private ImageView ivLikemePhoto;
    private boolean enableSearch = false;
    private String mDataKey = "MemberListing_MenuRecord";
    private DataObject mDataDict;
    private ImageView ivTitleNewIcon;
    private boolean isRefreshingBrowseRecord, isRefreshingChat, isRefreshingMatched;
    /**
     * Looks up the three action views from the inflated menu, hides each badge, sets the icon and
     * its padding, and routes a tap on the custom view to onOptionsItemSelected, because an action
     * view replaces the item's own click handling. The second half then sets item visibility by
     * the type of the adapter's current fragment.
     */
    private void initMenuItem(int position) {
        if (mMenu != null && !isDestroyed()) {
            mSearchMenuItem = mMenu.findItem(R.id.action_search);
            mSearchMenuItemView = MenuItemCompat.getActionView(mSearchMenuItem);
            mSearchMenuItemBadge = mSearchMenuItemView.findViewById(R.id.txtBadge);
            mSearchMenuItemBadge.setVisibility(View.GONE);
            mSearchMenuItemIcon = mSearchMenuItemView.findViewById(R.id.ivIcon);
            mSearchMenuItemIcon.setImageDrawable(AppCompatResources.getDrawable(this,R.drawable.ic_search));
            // A 20sdp square icon with top 8sdp, right 16sdp and bottom 10sdp padding. Passing 0
            // for left keeps the icon's own left padding (see updateMenuItemImageParams).
            updateMenuItemImageParams(mSearchMenuItemIcon, getDimension(R.dimen._20sdp), getDimension(R.dimen._20sdp),
                    0, getDimension(R.dimen._8sdp), getDimension(R.dimen._16sdp), getDimension(R.dimen._10sdp));
            mSearchMenuItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onOptionsItemSelected(mSearchMenuItem);
                }
            });
            // The search item is hidden on every menu build. The notification action in onCreate
            // can still open search through onOptionsItemSelected.
            mSearchMenuItem.setVisible(false);

            mReadAllMenuItem = mMenu.findItem(R.id.action_readall);
            mReadAllMenuItemView = MenuItemCompat.getActionView(mReadAllMenuItem);
            mReadAllMenuItemBadge = mReadAllMenuItemView.findViewById(R.id.txtBadge);
            mReadAllMenuItemBadge.setVisibility(View.GONE);
            mReadAllMenuItemIcon = mReadAllMenuItemView.findViewById(R.id.ivIcon);
            mReadAllMenuItemIcon.setImageDrawable(AppCompatResources.getDrawable(this,R.drawable.ic_readall));
            updateMenuItemImageParams(mReadAllMenuItemIcon, getDimension(R.dimen._20sdp), getDimension(R.dimen._20sdp),
                    0, 0, getDimension(R.dimen._16sdp), 0);
            mReadAllMenuItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onOptionsItemSelected(mReadAllMenuItem);
                }
            });

            mAddBlogMenuItem = mMenu.findItem(R.id.action_add_blog);
            mAddBlogMenuItemView = MenuItemCompat.getActionView(mAddBlogMenuItem);
            mAddBlogMenuItemBadge = mAddBlogMenuItemView.findViewById(R.id.txtBadge);
            mAddBlogMenuItemBadge.setVisibility(View.GONE);
            mAddBlogMenuItemIcon = mAddBlogMenuItemView.findViewById(R.id.ivIcon);
            mAddBlogMenuItemIcon.setImageDrawable(AppCompatResources.getDrawable(this,R.drawable.ic_add_blog));
            updateMenuItemImageParams(mAddBlogMenuItemIcon, getDimension(R.dimen._19sdp), getDimension(R.dimen._19sdp) ,
                    0, getDimension(R.dimen._8sdp), getDimension(R.dimen._16sdp), getDimension(R.dimen._10sdp));
            mAddBlogMenuItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onOptionsItemSelected(mAddBlogMenuItem);
                }
            });
        }
        DataLoader.SharedLoader(this).getDataWithKey("YesNoListing_LikeMe");
        // The branches check the adapter's current fragment, not mCurrentFragment. Pages of other
        // types keep whatever visibility the menu XML or earlier builds gave them.
        BaseFragment fragment = mAdapter.getCurrentFragment();
        if (fragment instanceof YesNoFragment) {
            mReadAllMenuItem.setVisible(false);
            mAddBlogMenuItem.setVisible(false);
            // Coming back from the back toolbar to the YesNo page restores the drawer toolbar.
            // setToolBarWithDrawer then applies the recorded toolbar height as the pager margin
            // and resets toolBarType to Toolbar_Normal.
            if(toolBarType == Toolbar_Back)
            {
                myToolbar.setVisibility(View.VISIBLE);
                toolBarWithBack.setVisibility(View.GONE);
                setToolBarWithDrawer();
            }

        }
        else if (fragment instanceof SceneMainListingFragment || fragment instanceof StoryListingFragment || fragment instanceof SayHiFragment || fragment instanceof SayHiHistoryListingMainFragment) {
            mReadAllMenuItem.setVisible(false);
            mAddBlogMenuItem.setVisible(false);
        } else if (fragment instanceof ChatSelectFragment) {
            mSearchMenuItem.setVisible(false);
            mAddBlogMenuItem.setVisible(false);
            mReadAllMenuItem.setVisible(canShowReadAllButton());
            if(toolBarType == Toolbar_Back)
            {
                myToolbar.setVisibility(View.VISIBLE);
                toolBarWithBack.setVisibility(View.GONE);
                setToolBarWithDrawer();
            }
            // The manual flag is cleared once it has been read for a chat menu build, so a manual
            // read-all button lasts for a single rebuild.
            isManuallyShowReadAll = false;
        }
    }

    public boolean isManuallyShowReadAll;
    /**
     * && binds tighter than ||, so the result is (showReadAllBtn && unread > 0) ||
     * isManuallyShowReadAll. Example: a listing that allows the button but has 0 unread chats
     * gives false unless the manual flag is set. A missing listing counts as not allowed.
     */
    private boolean canShowReadAllButton() {
        DataObject chatListingData = DataLoader.SharedLoader(this).getDataWithKey("ChatListing_AllMember");
        boolean showReadAllBtn = false;
        if(chatListingData != null) {
            showReadAllBtn = chatListingData.showReadAllBtn;
        }
        return (showReadAllBtn && BadgeReloadHelper.SharedHelper().mChatUnreadCount > 0 || isManuallyShowReadAll);
    }

    /**
     * Resizes the icon only when both width and height are positive, then pads its FrameLayout
     * parent. A 0 padding argument falls back to the icon's own padding on that side, not the
     * parent's. Both casts require the icon to sit directly inside a FrameLayout.
     */
    private void updateMenuItemImageParams(ImageView iv, int width, int height, int paddingLeft, int PaddingTop, int paddingRight, int paddingBottom) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iv.getLayoutParams();
        if (width > 0 && height > 0) {
            params.width = width;
            params.height = height;
            iv.setLayoutParams(params);
        }
        ((FrameLayout) iv.getParent()).setPadding(paddingLeft == 0 ? iv.getPaddingLeft() : paddingLeft, PaddingTop == 0 ? iv.getPaddingTop() : PaddingTop, paddingRight == 0 ? iv.getPaddingRight() : paddingRight, paddingBottom == 0 ? iv.getPaddingBottom() : paddingBottom);
    }

    private void changeMenuItem() {
        if (mMenu == null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    changeMenuItem();
                }
            }, 100);
        }
    }

    //Set side menu
    private void setSideMenu() {
        // The id in each DrawerItem, not its list position, selects the action in the click
        // listener below. The order shown is 1, 2, 6, 3, then 5 only when linkup_showInSideMenu is
        // set, then 4, then 7 only with a non-empty store comment title.
        drawerItemArrayList = new ArrayList<>();
        drawerItemArrayList.add(new DrawerItem(1, 0, this.getResources().getString(R.string.side_menu_edit_profile)));
        drawerItemArrayList.add(new DrawerItem(2, 0, this.getResources().getString(R.string.side_menu_photo_manage)));
        drawerItemArrayList.add(new DrawerItem(6, 0, this.getResources().getString(R.string.activity_photo_verification_title)));
        drawerItemArrayList.add(new DrawerItem(3, 0, this.getResources().getString(R.string.side_menu_setting)));
        if(AccountHelper.SharedHelper(this).linkup_showInSideMenu){
            drawerItemArrayList.add(new DrawerItem(5, R.drawable.ic_side_link, this.getResources().getString(R.string.side_menu_linkup_acc)));
        }

        drawerItemArrayList.add(new DrawerItem(4, 0, this.getResources().getString(R.string.side_menu_question)));
        if(!TextUtils.isEmpty(AppGlobal.storeCommentInSideMenuTitle)) {
            drawerItemArrayList.add(new DrawerItem(7, 0, AppGlobal.storeCommentInSideMenuTitle));
        }
        leftMenuRecyclerView.setDrawerItems(drawerItemArrayList);
        // Most entries close the drawer before starting their screen. Entry 2 starts
        // SelfProfileActivity for a result, so onActivityResult can refresh the header photo and
        // the blog photos afterwards.
        leftMenuRecyclerView.onItemClickListener = (view, item) -> {
            switch (item.id) {
                case 1:
                    // The member is handed to the profile screen through setTempMemberData,
                    // alongside the randomKey and userKey extras that identify it.
                    MemberProfileActivity.setTempMemberData(AppGlobal.mMember());
                    Intent intent = new Intent(MainContentActivity.this, SelfProfileActivity.class);
                    intent.putExtra("randomKey", AppGlobal.mMember().mRandomKey);
                    intent.putExtra("userKey", AppGlobal.mMember().mPkey);
                    mDrawerLayout.closeDrawer(GravityCompat.START);
                    startActivity(intent);
                    break;
                case 2:
                    MemberProfileActivity.setTempMemberData(AppGlobal.mMember());
                    Intent intent1 = new Intent(MainContentActivity.this, SelfProfileActivity.class);
                    intent1.putExtra("randomKey", AppGlobal.mMember().mRandomKey);
                    intent1.putExtra("type", 1);
                    intent1.putExtra("userKey", AppGlobal.mMember().mPkey);
                    mDrawerLayout.closeDrawer(GravityCompat.START);
                    startActivityForResult(intent1, RequestCode_SelfProfilePhoto);
                    break;
                case 3:
                    Intent settingsIntent = new Intent(MainContentActivity.this, SettingsActivity.class);
                    mDrawerLayout.closeDrawer(GravityCompat.START);
                    startActivity(settingsIntent);
                    break;
                case 4:
                    Intent intent2 = new Intent(MainContentActivity.this, AboutUsActivity.class);
                    mDrawerLayout.closeDrawer(GravityCompat.START);
                    startActivity(intent2);
                    break;
                case 5:{
                    //linkup
                    AccountHelper helper = AccountHelper.SharedHelper(this);
                    GeneralHelper.showLinkupAcc(this, helper.linkup_header,
                            helper.linkup_content, helper.linkup_image, helper.linkup_signInMethod, helper.linkup_lockPopup);
                    mDrawerLayout.closeDrawer(GravityCompat.START);
                    break;
                }
                case 6:{
                    Intent intentPhotoVerification = new Intent(MainContentActivity.this, PhotoVerificationActivity.class);
                    mDrawerLayout.closeDrawer(GravityCompat.START);
                    startActivity(intentPhotoVerification);
                    // Applies the dialog-style transition right after startActivity, as the
                    // payment plan entry also does.
                    AnimationHelper.intentDialogAnimation(this);
                    break;
                }
                case 7:{
                    Intent shareCommentIntent = new Intent(MainContentActivity.this, ShareCommentActivity.class);
                    startActivity(shareCommentIntent);
                    break;
                }
                case -1:
                    Intent intent3 = new Intent(MainContentActivity.this, UploadPhotoActivity.class);
                    intent3.putExtra("isReload",true);
                    mDrawerLayout.closeDrawer(GravityCompat.START);
                    startActivity(intent3);
                    break;
                case 0:
                    Intent intent0 = new Intent(MainContentActivity.this, PaymentPlanActivity.class);
                    mDrawerLayout.closeDrawer(GravityCompat.START);
                    startActivity(intent0);
                    AnimationHelper.intentDialogAnimation(this);
                    break;
            }
        };
        leftMenuRecyclerView.reloadData();
    }

    //Set up the side menu header info
    private void setSideMenuHeaderInfo() {
        //check null point exception
        if(AppGlobal.mMember() == null) {
            return;
        }
        tvHeaderName.setText(AppGlobal.mMember().getFormattedNameAndAge(this));
        ivHeaderPhoto.setOnClickListener(view -> {
            MemberProfileActivity.setTempMemberData(AppGlobal.mMember());
            Intent intent = new Intent(MainContentActivity.this, SelfProfileActivity.class);
            intent.putExtra("randomKey", AppGlobal.mMember().mRandomKey);
            intent.putExtra("userKey", AppGlobal.mMember().mPkey);
            mDrawerLayout.closeDrawer(GravityCompat.START);
            startActivity(intent);
        });
        RequestBuilder<Drawable> normalUrl;
        String imgUrl = AppGlobal.mMember().getPhotoS2();
        if (imgUrl.startsWith("http")) {
            normalUrl = Glide.with(MainContentActivity.this).load(AppGlobal.getPhotoUrl(AppGlobal.mMember().getPhotoS2())).circleCrop();
        } else {
            normalUrl = Glide.with(MainContentActivity.this).load(imgUrl).circleCrop();
        }
        int emptyProfileRes = GeneralHelper.getEmptyCircleProfileResInv();
        normalUrl.placeholder(emptyProfileRes)
                .error(emptyProfileRes)
                .into(ivHeaderPhoto);
        // 5 dp converted to pixels with rounding (see dpToPx).
        photoCardView.setElevation(dpToPx(5));
        llVIPSection.setVisibility(View.VISIBLE);
        llVIPSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainContentActivity.this, PaymentPlanActivity.class);
                mDrawerLayout.closeDrawer(GravityCompat.START);
                startActivity(intent);
                AnimationHelper.intentDialogAnimation(MainContentActivity.this);
            }
        });
        CardView cardView = findViewById(R.id.llVipInfo);
        // Turns the VIP card into a pill by setting its corner radius to half its height. The
        // listener stays attached until a layout reports a height above 0, since a 0 height would
        // give radius 0. Example: height 45 px gives radius 22 through integer division.
        cardView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                cardView.setRadius(cardView.getHeight()/2);
                if (cardView.getHeight() > 0) {
                    cardView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * Called after mDataDict has been assigned. It wires both click targets and then, for a loaded
     * or last-page listing, shows how many records are beyond the three slots and fills the slots.
     * The title's new icon is hidden in every case.
     */
    private void setSideMenuHeaderBrowseRecord()  {
        viewBrowseRecord.setOnClickListener(new OpenBrowseRecordListener(this));
        tvBrowseRecordCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full browse-record list only when records are loaded and at least one
                // exists, closing the drawer after the new screen starts.
                if (mDataDict.mIsLoaded && mDataDict.mListingData.size() > 0) {
                    Member object = (Member) mDataDict.mListingData.get(0);
                    Intent toBrowseRecordList = new Intent(MainContentActivity.this, BrowserRecordListActivity.class);
                    startActivity(toBrowseRecordList);
                    mDrawerLayout.closeDrawer(GravityCompat.START);
                }
            }
        });
        if (mDataDict.mIsLoaded || mDataDict.mIsLastPage) {
            // The total comes from the listing as a string. The three shown slots are subtracted
            // and the result is floored at 0. Example: a total of 10 shows "+7", and a total of 2
            // gives 0, so the text is cleared.
            int cnt = Integer.parseInt(mDataDict.mTotal) - 3;
            if (cnt < 0) {
                cnt = 0;
            }
            if (cnt > 0) {
                tvBrowseRecordCount.setText("+" + cnt);
            } else {
                tvBrowseRecordCount.setText("");
            }

            // Hides the slots with no matching record. Example: one record hides slots at index 1
            // and 2.
            int i = mDataDict.mListingData.size();
            while (i < viewBrowserRecordItemArr.length) {
                viewBrowserRecordItemArr[i].setVisibility(View.GONE);
                i++;
            }
            // Each loaded record shows its photo in its slot, with the new marks while it is unread.
            for (int j = 0; j < mDataDict.mListingData.size() && j < viewBrowserRecordItemArr.length; j++) {
                Member member = (Member) mDataDict.mListingData.get(j);
                viewBrowserRecordItemArr[j].setVisibility(View.VISIBLE);
                Glide.with(this).load(AppGlobal.getPhotoUrl(member.mPhoto)).circleCrop().placeholder(GeneralHelper.getEmptyCircleProfileResInv()).error(GeneralHelper.getEmptyCircleProfileResInv()).into(ivBrowserRecordPhotoArr[j]);
                viewBrowserRecordNewCircleArr[j].setVisibility(member.mIsUnreadRecord ? View.VISIBLE : View.GONE);
                ivBrowserRecordNewIconArr[j].setVisibility(member.mIsUnreadRecord ? View.VISIBLE : View.GONE);
            }
        }
        ivTitleNewIcon.setVisibility(View.GONE);
    }

    //Declare tab bar here
    private AHBottomNavigationViewPager mViewPager;
    public MainContentAdapter mAdapter;

    /**
     * Both overloads add to mBottomNavigationItems and the bar together, so the list size equals
     * the tab count that onCreate compares default_tab against.
     */
    private void addTab(int title, int icon, int color, int selectedIcon) {
        AHBottomNavigationItem item = new AHBottomNavigationItem(title, icon, color, selectedIcon);
        mBottomNavigationItems.add(item);
        mBottomNavigation.addItem(item);
    }

    private void addTab(String title, Drawable icon, int color) {
        AHBottomNavigationItem item = new AHBottomNavigationItem(title, icon, color);
        mBottomNavigationItems.add(item);
        mBottomNavigation.addItem(item);
    }

    /**
     * Reports an analytics screen name through AppPixel. Positions 2, 3 and 9 report different
     * names depending on isShowMemberListing, and positions 5, 6 and 7 match no case and report
     * nothing.
     */
    public void setScreenName(int posistion) {
        switch (posistion) {
            case Function_Type_SayHi:
                AppPixel.setScreenName(this, "MainContentActivity - SayHi");
                break;
            case Function_Type_SayHiHistory:
                AppPixel.setScreenName(this, "MainContentActivity - SayHiHistory");
                break;
            case Function_Type_Story:
                if(AccountHelper.SharedHelper(this).isShowMemberListing) {
                    AppPixel.setScreenName(this, "MainContentActivity - Story");
                }
                else {
                    AppPixel.setScreenName(this, "MainContentActivity - Scene");
                }
                break;
            case Function_Type_Scene:
                if(AccountHelper.SharedHelper(this).isShowMemberListing) {
                    AppPixel.setScreenName(this, "MainContentActivity - Scene");
                }
                else {
                    AppPixel.setScreenName(this, "MainContentActivity - ChatListing");
                }
                break;
            case Function_Type_Chat:
                AppPixel.setScreenName(this, "MainContentActivity - ChatListing");
                break;
            case Function_Type_YesNo:
                AppPixel.setScreenName(this, "MainContentActivity - YesNo");
                break;
            case Function_Type_YesNoGrid:
                if(AccountHelper.SharedHelper(this).isShowMemberListing) {
                    AppPixel.setScreenName(this, "MainContentActivity - YesNoGrid");
                }
                else {
                    AppPixel.setScreenName(this, "MainContentActivity - Story");
                }
                break;
            case Function_Type_ILike:
                AppPixel.setScreenName(this, "MainContentActivity - ILike");
                break;
            case Function_Type_Browser:
                AppPixel.setScreenName(this, "MainContentActivity - Browser");
                break;
            case Function_Type_Blog:
                AppPixel.setScreenName(this, "MainContentActivity - Blog");
                break;
        }
    }

    /**
     * Reloads whatever key mDataKey holds at the time.
     */
    public void refreshBrowseRecordData() {
        // Clears the cache entry before requesting the member listing again. didDataLoadFininsh
        // then updates the drawer when the finished key matches mDataKey.
        DataLoader.SharedLoader(this).clearDataWithKey(mDataKey);
        DataLoader.SharedLoader(this).requestMemberListingWithKey(mDataKey);
    }

    public void refreshChatData() {
        // Reloads the chat listing under its own key. mDataKey keeps pointing at the side menu data.
        String chatKey = "ChatListing_AllMember";
        DataLoader.SharedLoader(this).clearDataWithKey(chatKey);
        DataLoader.SharedLoader(this).getDataWithKey(chatKey);
        // Also sets the static isManualRefresh flag on ChatMemberListFragment after the request
        // has started.
        DataLoader.SharedLoader(this).requestChatListing(chatKey);
        ChatMemberListFragment.isManualRefresh = true;
    }

    public void refreshMatchedData() {
        // Reloads the matched-user key through the same chat listing request the chat data uses.
        String matchedKey = "YesNoMatchedUser";
        DataLoader.SharedLoader(this).clearDataWithKey(matchedKey);
        DataLoader.SharedLoader(this).getDataWithKey(matchedKey);
        DataLoader.SharedLoader(this).requestChatListing(matchedKey);
    }

    /**
     * Only the chat function (Function_Type_Chat) marks badge reloads as "listingPage". Every other
     * value marks "otherPage".
     */
    public void changeFunction(int function) {
        // The tab is switched before the refresh type is stored, so the page switch itself runs
        // with the previous value.
        setSelectedTab(function);
        if (function == Function_Type_Chat) {
            AppBuildInType.RefreshType_BadgeReload = "listingPage";
        } else {
            AppBuildInType.RefreshType_BadgeReload = "otherPage";
        }
    }

    /**
     * Sets up the bar style, the adapter and pager, and the default fragment. It queues the login
     * web prompt, adds five or six tabs and installs the tab listener that performs every
     * bar-driven page switch.
     */
    private void setTabBar() {
        mBottomNavigation = findViewById(R.id.bottom_navigation);
        mBottomNavigation.setDefaultBackgroundResource(R.color.white_color);
        mBottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_HIDE);
        mBottomNavigation.setForceTint(false);
        mBottomNavigation.setColored(false);
        mBottomNavigation.setNotificationBackgroundColorResource(R.color.badge_bg);
        mBottomNavigation.setNotificationTextColor(ContextCompat.getColor(this, R.color.navigation_bar_noti_text));


        mAdapter = new MainContentAdapter(getSupportFragmentManager());

        mViewPager = findViewById(R.id.view_pager);
        // Keeps up to five pages on each side of the current one alive, so nearby fragments keep
        // their state when the user moves between pages.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setAdapter(mAdapter);

        mFloatingActionButton = findViewById(R.id.floating_action_button);
        //set default fragment
        mCurrentFragment = mAdapter.getCurrentFragment();
        if(mCurrentFragment == null) {
            mCurrentFragment = (BaseFragment) mAdapter.getItem(0);
        }
        mCurrentTabPos = 0;

        // The login web prompt appears 200 ms later, and only when the activity was not opened
        // with a page extra.
        if(getIntent() == null || !getIntent().hasExtra("page")) {
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    WebPromptHelper.setActivityContext(MainContentActivity.this);
                    WebPromptHelper.showPromptViewWithAction(WebPromptHelper.WebPromptAction_Login);
                }
            },200);
        }

        // Overwrites the 0 just set with the bar's current item, which is read before any tab has
        // been added.
        mCurrentTabPos = mBottomNavigation.getCurrentItem();
        addTab(0, R.drawable.ic_tab_sayhi, R.color.color_tab, R.drawable.ic_tab_sayhi_selected);
        // The optional listing tab sits at position 1, so when it is present every later tab is
        // one position further right.
        if(AccountHelper.SharedHelper(this).isShowMemberListing) {
            addTab(0, R.drawable.ic_tab_listing, R.color.color_tab, R.drawable.ic_tab_listing_selected);
        }
        addTab(0, R.drawable.ic_tab_sayhi_history, R.color.color_tab, R.drawable.ic_tab_sayhi_history_selected);
        addTab(0, R.drawable.ic_tab_dating, R.color.color_tab, R.drawable.ic_tab_dating_selected);
        addTab(0, R.drawable.ic_tab_scene, R.color.color_tab, R.drawable.ic_tab_scene_selected);
        addTab(0, R.drawable.ic_tab_chat, R.color.color_tab, R.drawable.ic_tab_chat_selected);

        mBottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                // Records the page showing before this tap. The comparisons below, and
                // gotoLikeme's back navigation, use it.
                previousFragmentIndex = mViewPager.getCurrentItem();
                // Leaving the chat page resets the hidden new-member count on the first received
                // chat member, so that count starts from zero on the next visit.
                if(previousFragmentIndex == Function_Type_Chat && previousFragmentIndex != position) {
                    DataObject dataObject = DataLoader.SharedLoader(MainContentActivity.this).getDataWithKey("ChatListing_AllMember");
                    if(dataObject.mChatReceivedData != null && dataObject.mChatReceivedData.size() > 0) {
                        Member member = (Member) dataObject.mChatReceivedData.get(0);
                        if(member != null && member.hiddenNewMemberCount > 0) {
                            member.hiddenNewMemberCount = 0;
                        }
                    }
                }
                // Returning early when the pager already shows position is what stops
                // gotoFragmentByPosition's own setSelectedTab call from switching pages a second
                // time.
                if (previousFragmentIndex == position) {
                    return true;
                } else if (wasSelected && !isFirstTimeTabSelected) {
                    if(mCurrentFragment != null) {
                        mCurrentFragment.goToTop();
                    }
                    isFirstTimeTabSelected = false;
                    return true;
                }
                // The outgoing page is told it is hidden before the switch, and YesNoHelper's
                // current view is cleared. The branches below then set it again for the ILike and
                // YesNo pages.
                if(mCurrentFragment != null) {
                    YesNoHelper.getSharedHelper(MainContentActivity.this).currentView = "";
                    mCurrentFragment.willBeHidden();
                }
                mTabLayout.setVisibility(View.GONE);
                // Example: tapping tab 0 while in grid mode opens pager index 9, the grid page.
                if(position == Function_Type_SayHi && currentMatchType == MATCH_TYPE_GRID) {
                    position = Function_Type_YesNoGrid;
                }
                gotoFragmentByPosition(position);
                if((position == Function_Type_ILike)) {
                    YesNoHelper.getSharedHelper(MainContentActivity.this).currentView = "ilike";
                }
                else if(position == MainContentActivity.Function_Type_YesNo) {
                    YesNoHelper.getSharedHelper(MainContentActivity.this).currentView = "yesno";
                }
                // The SayHi history page always opens on its received list when reached by a tap.
                if(position == Function_Type_SayHiHistory) {
                    SayHiHistoryListingMainFragment sayHiHistoryListingMainFragment = (SayHiHistoryListingMainFragment) mAdapter.getItem(position);
                    if (sayHiHistoryListingMainFragment != null) {
                        sayHiHistoryListingMainFragment.gotoReceived();
                    }
                }
                // Show scale animation on floating action mFloatingActionButton
                if (mCurrentFragment.mFloatingButtonAction != null) {
                    mFloatingActionButton.setVisibility(View.VISIBLE);
                    mFloatingActionButton.setAlpha(0.0f);
                    mFloatingActionButton.setScaleX(0.0f);
                    mFloatingActionButton.setScaleY(0.0f);
                    mFloatingActionButton.setOnClickListener(mCurrentFragment.mFloatingButtonAction);
                    mFloatingActionButton.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f)
                            .setDuration(300).setInterpolator(new OvershootInterpolator())
                            .setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // After the grow-in finishes, the button's animator switches
                                    // to LinearOutSlowInInterpolator for later animations.
                                    mFloatingActionButton.animate().setInterpolator(new LinearOutSlowInInterpolator()).start();
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            }).start();
                } else if (mFloatingActionButton.getVisibility() == View.VISIBLE) {
                    mFloatingActionButton.animate().alpha(0.0f).scaleX(0.0f).scaleY(0.0f)
                            .setDuration(300).setInterpolator(new LinearOutSlowInInterpolator())
                            .setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // Set GONE both when the shrink ends and when it is cancelled,
                                    // so an interrupted hide still leaves the button hidden.
                                    mFloatingActionButton.setVisibility(View.GONE);
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {
                                    mFloatingActionButton.setVisibility(View.GONE);
                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            }).start();
                }

                return true;
            }
        });

        loadNavHeader(mNavigationView);
    }

    /**
     * Full page switch: the pager page and mCurrentFragment first, then mCurrentTabPos, a menu
     * rebuild and the bottom tab last. The tab listener then sees the pager already on position
     * and returns at once.
     */
    public void gotoFragmentByPosition(int position) {
        //get the selected position
        gotoFragmentWithIndex(position);
        mCurrentTabPos = position;
        invalidateOptionsMenu();
        setToolbar(position);
        setSelectedTab(position);
    }


    /**
     * Shows the given dating event in the story listing
     * @param datingEvent
     */
    public void showDatingItem(DatingEvent datingEvent) {
        //First goto the first fragment
        if(AccountHelper.SharedHelper(this).isShowMemberListing) {
            gotoFragmentByPosition(Function_Type_Story);
        }
        else {
            gotoFragmentByPosition(Function_Type_SayHiHistory);
        }

        if(mCurrentFragment instanceof StoryListingFragment) {
            StoryListingFragment fragment = (StoryListingFragment) mCurrentFragment;
            if(fragment != null) {
                fragment.showItem(datingEvent);
            }
        }
    }

    /**
     * Retries every 500 ms until mCurrentFragment is set. It then forwards currentIndex only when
     * the current fragment's class is exactly YesNoFragment. A subclass or another page drops the
     * request without retrying.
     */
    public void changeYesNoListType(int currentIndex) {
        int count = 0;
        BaseFragment fragment = mCurrentFragment;
        YesNoFragment yesNoFragment = fragment instanceof YesNoFragment ? (YesNoFragment) fragment : null;
        if (fragment != null) {
            count = 1;
        }
        if(count == 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    changeYesNoListType(currentIndex);
                }
            }, 500);
        } else {
            if(fragment.getClass() == YesNoFragment.class) {
                yesNoFragment.changeShowingType(currentIndex);
            }
        }
    }

    private boolean isFirstTimeTabSelected = true;
    /**
     * Written by gotoLikeme and by the tab listener, which compares it with the tapped position.
     */
    private int previousFragmentIndex = 0;
    /**
     * Estimates how many 101 dp rows fit on screen: screen height minus the status bar, the action
     * bar, 48 dp, 56 dp and the navigation bar, divided by 101 dp and rounded up. Example at
     * density 1: 800 − 24 − 56 − 48 − 56 − 48 = 568, and 568 / 101 = 5.6, so recordPerPage becomes
     * 6. When no height is left, the previous value is kept.
     */
    private void setRecordPerPage() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        // Reads the theme's action bar size and recycles the TypedArray right after, as
        // obtainStyledAttributes requires.
        TypedArray styledAttributes = getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        int actionBarHeight = (int) styledAttributes.getDimension(0, 0);
        styledAttributes.recycle();
        int statusBarHeight = 0;
        // getIdentifier returns 0 when the platform has no such dimen, and the status bar height
        // then stays 0. The navigation bar lookup below works the same way.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        //navigation bar height
        int navigationBarHeight = 0;
        int resourceNavigationIdTemp = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceNavigationIdTemp > 0) {
            navigationBarHeight = getResources().getDimensionPixelSize(resourceNavigationIdTemp);
        }

        float availableHeight = (float) height - (float) statusBarHeight - (float) actionBarHeight - (float) GeneralHelper.convertDp2Px(this, 48) - (float) GeneralHelper.convertDp2Px(this, 56) - (float) navigationBarHeight;
        int itemMiniProfile = GeneralHelper.convertDp2Px(this, 101);
        if (availableHeight > 0) {
            AppGlobal.recordPerPage = (int) Math.ceil(availableHeight / itemMiniProfile);
        }
    }

    //Handles the back key
    @Override
    public void onBackPressed() {
        // Any exception thrown while handling back is logged, and the key press then has no
        // effect.
        try {
            // Order of checks: an open drawer closes first, and an armed exit flag goes to the
            // home screen. Otherwise the current page may dismiss its own alert, and on the
            // LikeMe, browser and YesNo pages a dismissed alert opens the VIP plan prompt. The
            // LikeMe page never arms the exit flag; it returns to SayHi instead.
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else if (doubleBackToExitPressedOnce) {
                // Starts the launcher's home screen, so this activity stays in the back stack
                // instead of finishing.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            } else {
                if(mCurrentTabPos == MainContentActivity.Function_Type_LikeMe) { //likeMe
                    if (mCurrentFragment instanceof LikeMeListFragment) {
                        LikeMeListFragment likeMeListFragment = (LikeMeListFragment) mCurrentFragment;
                        // appAlertView takes precedence: dismissing it opens the VIP prompt. Only
                        // when it is absent does an error alert get dismissed, and then the user
                        // returns to the SayHi page.
                        if (likeMeListFragment != null && (likeMeListFragment.appAlertView != null || likeMeListFragment.errorAppAlertView != null)) {
                            if (likeMeListFragment.appAlertView != null) {
                                likeMeListFragment.appAlertView.dismiss();
                                likeMeListFragment.appAlertView = null;
                                showVipPromptView();
                            } else if (likeMeListFragment.errorAppAlertView != null) {
                                likeMeListFragment.errorAppAlertView.dismiss();
                                returnToYesNoFromLikeMe();
                            }
                        } else {
                            returnToYesNoFromLikeMe();
                        }
                    }
                } else if(mCurrentTabPos == MainContentActivity.Function_Type_Browser) {
                    BrowserRecordListFragment browserRecordListFragment = mCurrentFragment instanceof BrowserRecordListFragment ? (BrowserRecordListFragment) mCurrentFragment : null;
                    if (browserRecordListFragment != null && browserRecordListFragment.appAlertView != null) {
                        browserRecordListFragment.appAlertView.dismiss();
                        browserRecordListFragment.appAlertView = null;
                        showVipPromptView();
                    } else {
                        doubleBackToExitPressedOnce = true;
                        Toast.makeText(this, getResources().getString(R.string.Alert_Message_Close_App), Toast.LENGTH_SHORT).show();
                    }
                } else if(mCurrentTabPos == MainContentActivity.Function_Type_Chat) {
                    ChatSelectFragment chatSelectFragment = mCurrentFragment instanceof ChatSelectFragment ? (ChatSelectFragment) mCurrentFragment : null;
                    if(chatSelectFragment != null && chatSelectFragment.chatMemberListAllMsg != null && chatSelectFragment.chatMemberListAllMsg.readAllAlert != null){
                        chatSelectFragment.chatMemberListAllMsg.readAllAlert.dismiss();
                        chatSelectFragment.chatMemberListAllMsg.readAllAlert = null;
                    } else {
                        doubleBackToExitPressedOnce = true;
                        Toast.makeText(this, getResources().getString(R.string.Alert_Message_Close_App), Toast.LENGTH_SHORT).show();
                    }
                }
                else if(mCurrentTabPos == MainContentActivity.Function_Type_YesNo || mCurrentTabPos == MainContentActivity.Function_Type_YesNoGrid) {
                    //check if the popup is shown
                    YesNoFragment yesnoFragment = mCurrentFragment instanceof YesNoFragment ? (YesNoFragment) mCurrentFragment : null;
                    if(yesnoFragment != null && yesnoFragment.appAlertView != null) {
                        yesnoFragment.appAlertView.dismiss();
                        yesnoFragment.appAlertView = null;
                        showVipPromptView();
                    }
                    else {
                        doubleBackToExitPressedOnce = true;
                        Toast.makeText(this, getResources().getString(R.string.Alert_Message_Close_App),Toast.LENGTH_SHORT).show();
                    }
                }
                else { //other view
                    doubleBackToExitPressedOnce = true;
                    Toast.makeText(this, getResources().getString(R.string.Alert_Message_Close_App), Toast.LENGTH_SHORT).show();
                }
                // Posted whenever neither the drawer nor the home screen handled the press, so an
                // armed flag expires 2000 ms after the press that armed it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;
                    }
                }, 2000);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Opens the payment plan screen as a popup with comeFrom 4, using the same dialog transition
     * as the drawer entries.
     */
    public void showVipPromptView() {
        Intent intent = new Intent(MainContentActivity.this, PaymentPlanActivity.class);
        intent.putExtra("isPopup", true);
        intent.putExtra("comeFrom", 4);
        startActivity(intent);
        AnimationHelper.intentDialogAnimation(this);
    }

    private void loadNavHeader(NavigationView navigationView) {
        setNavHeaderInformation();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent.hasExtra("finishedPayment")) {
            // The extra is trimmed and lowercased before comparing, so " TRUE " also counts. It is
            // removed from the intent once handled.
            if(intent.getStringExtra("finishedPayment")!= null && intent.getStringExtra("finishedPayment").trim().toLowerCase().equals("true")) {
                intent.removeExtra("finishedPayment");
                UserBCChatComeFrom = 1;
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if(AppGlobal.mMember() != null) {
            // setSideMenuHeaderInfo below rewrites this text with getFormattedNameAndAge whenever
            // a member exists.
            tvHeaderName.setText(AppGlobal.mMember().mName + ", " + AppGlobal.mMember().mAge);
        }
        InAppNotificationHelper.removeIgnoreAll();
        isActiveView = true;
        // Re-registers this activity with the YesNo and SayHi helpers and the data loader on every
        // resume, since onPause removes the loader delegate.
        YesNoHelper.getSharedHelper(this).setCurrentActivity(this);
        YesNoHelper.getSharedHelper(this).checkYesNoRight(true);
        SayHiHelper.getSharedHelper(this).setCurrentActivity(this);
        SayHiHelper.getSharedHelper(this).checkChatRight();
        DataLoader.SharedLoader(this).addDelegate(this);
        setSideMenuHeaderInfo();
        setNavHeaderInformation();
        setScreenName(mCurrentTabPos);
        // Posted to the decor view, so the deep link, daily promote and badge work run after
        // onResume returns. BadgeReloadHelper registration happens there too, before the unread
        // counts are requested.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                int deepLinkFunc = DeepLinkHelper.SharedHelper(MainContentActivity.this).startDeepLinkAction(MainContentActivity.this);
                // A non-zero deep-link function selects that tab 333 ms later through the tab
                // listener.
                if(deepLinkFunc != 0) {
                    new Handler().postDelayed(()->setSelectedTab(deepLinkFunc),333);
                }
                // The static flag is consumed once, turning into a single daily-promote request
                // whose reply arrives in didMemberRequest_ShowDailyPromoteFinished.
                if (AccountHelper.sShowDailyPromote) {
                    AccountHelper.sShowDailyPromote = false;
                    mMemberRequest.showDailyPromote();
                }

                checkDailyPromote();

                BadgeReloadHelper.SharedHelper().addDelegate(MainContentActivity.this);
                BadgeReloadHelper.SharedHelper().getAllUnreadCount();
            }
        });
    }
    /**
     * Replays a stored daily-promote JSON object through
     * didMemberRequest_ShowDailyPromoteFinished, with absent fields defaulting to 0, "" or false
     * and no member list. That callback replaces the stored value with an empty JSONObject, so a
     * second check passes only defaults.
     */
    public void checkDailyPromote() {
        try {
            Object val = AppBuildInType.SharedBuildType().getValue(AccountHelper.Type_showDailyPromote);
            if(val instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) val;
                int showPopUpType = jsonObject.optInt("showPopUpType", 0);
                String header = jsonObject.optString("header", "");
                String notice = jsonObject.optString("content", "");
                String title = jsonObject.optString("title", "");
                String desc = jsonObject.optString("desc", "");
                String submitText = jsonObject.optString("button", "");
                String invitationImage = jsonObject.optString("image", "");
                String iconURL = jsonObject.optString("icon", "");
                String signInMethod = jsonObject.optString("signInMethod", "");
                int enableSetting = jsonObject.optInt("enableSetting", 0);
                String content1 = jsonObject.optString("content1", "");
                String content2 = jsonObject.optString("content2", "");
                jsonObject.optString("submitText", "");
                boolean lockPopup = jsonObject.optBoolean("lockPopup", false);
                JSONArray listArray = jsonObject.optJSONArray("list");
                JSONArray actionsArray = jsonObject.optJSONArray("actions");
                ArrayList<Summary> summaryArrayList = new ArrayList<>();
                // Each list element must be a JSON object. Any other element makes getJSONObject
                // throw, and the catch below then skips the popup.
                if(listArray != null) {
                    for (int j = 0; j < listArray.length(); ++j) {
                        JSONObject jsonObject1 = listArray.getJSONObject(j);
                        summaryArrayList.add(new Summary(jsonObject1));
                    }
                }

                didMemberRequest_ShowDailyPromoteFinished(showPopUpType, null, header, notice, invitationImage,
                        lockPopup, iconURL, submitText, signInMethod, enableSetting, title, desc, summaryArrayList,
                        content1, content2, actionsArray, new FreeVip(jsonObject));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters from both helpers, so badge and data callbacks stop while another screen is
        // in front.
        isActiveView = false;
        BadgeReloadHelper.SharedHelper().removeDelegate(this);
        DataLoader.SharedLoader(this).removeDelegate(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DataLoader.SharedLoader(this).removeDelegate(this);
    }

    private void setToolbar(int pos) {

    }

    @Override
    public void didAccountRequest_Error(AccountRequest request, int requestType, String message, ETConnection.ConnectionErrorType errorType, int connectionResponseCode) {

    }

    @Override
    public void didDataLoadFail(String key) {

    }

    @Override
    public void didDataLoadFininsh(String key) {
        // Reacts to two keys. The LikeMe listing rebuilds the menu items. The drawer's
        // browse-record key refreshes the header and slots only while the drawer is closed; while
        // it is open, onDrawerOpened picks the data up instead.
        if(key == "YesNoListing_LikeMe") {
            initMenuItem(mCurrentTabPos);
        }
        if(!key.equalsIgnoreCase(mDataKey)) {
            return;
        }
        if(!mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDataDict = DataLoader.SharedLoader(this).getDataWithKey(mDataKey);
            setSideMenuHeaderInfo();
            setSideMenuHeaderBrowseRecord();
        }
    }


    @Override
    public void didDataLoadRefresh(String key) {
        // The loader cleared the browse records for new ones; the side menu header asks again.
        if(key.equalsIgnoreCase(mDataKey)) {
            refreshBrowseRecordData();
        }
    }

    @Override
    public void didMemberRequest_ShowDailyPromoteFinished(int showPopupType, ArrayList<Member> memberList4Invite, String title2, String notice, String invitationImage, boolean lockPopUp, String iconURL, String submitText, String signInMethod, int enableSetting, String title3, String desc, ArrayList<Summary> summaryArrayList, String content1, String content2, JSONArray actions, FreeVip freeVip) {
        // Overwrites the stored promote with an empty object before anything else. A stored popup
        // is therefore consumed even when a dialog is already showing and nothing is displayed.
        AppBuildInType.SharedBuildType().addType(AccountHelper.Type_showDailyPromote, new JSONObject());
        if (BaseDialog.isDialogShown()) {
            return;
        }
        // Each popup type is passed to its helper, using only the fields that helper needs. A type
        // without a case shows nothing.
        switch (showPopupType) {
            case AppBuildInType.POPUP_UPLOAD_PHOTO_REMINDER: {
                YesNoHelper.getSharedHelper(this).showPopUpWithType(this, AppBuildInType.POPUP_UPLOAD_PHOTO_REMINDER);
                break;
            }
            case AppBuildInType.POPUP_FILLIN_PROFILE_REMINDER: {
                GeneralHelper.showContactFillInPopUp(this);
                break;
            }
            case AppBuildInType.POPUP_EMAIL_CONFIRMATION_REMINDER: {
                GeneralHelper.showEmailConfirmationPopIp(this);
                break;
            }
            case AppBuildInType.POPUP_USERBCCHAT: {
                mUserBCChatRequest.fillContentPopUp(String.valueOf(UserBCChat.FROM_DAILY_PROMOTE));
                break;
            }
            case AppBuildInType.POPUP_GET_COUPON: {
                GeneralHelper.showGetCouponPopUp(this, title2, notice, iconURL, submitText);
                break;
            }
            case AppBuildInType.POPUP_LINKUP_ACC: {
                GeneralHelper.showLinkupAcc(this, title2, notice, invitationImage, signInMethod, lockPopUp);
                break;
            }
            case AppBuildInType.POPUP_EnableNotification: {
                AppNotificationSetting.showEnableNotificationAlert();
                break;
            }
            case AppBuildInType.POPUP_EmergencyContact: {
                mEmergencyContachRequest.fillEmergencyContact(false);
                break;
            }
            case AppBuildInType.POPUP_Summary: {
                GeneralHelper.showSummary(this, title2, title3, desc, summaryArrayList);
                break;
            }
            case AppBuildInType.POPUP_PHOTO_VERIFICATION: {
                GeneralHelper.showPhotoVerification(this,title2, iconURL, content1, content2, submitText );
                break;
            }
            case AppBuildInType.POPUP_RATING: {
                GeneralHelper.showRating(this, title2, notice, iconURL, actions);
                break;
            }
            case AppBuildInType.POPUP_FREE_VIP: {
                GeneralHelper.showFreeVip(this, freeVip);
                break;
            }
        }
    }

    @Override
    public void didMemberRequest_Error(MemberRequest request, int requestType, String message, ETConnection.ConnectionErrorType errorType, int connectionResponseCode) {
        // Lets GeneralHelper decide from the error type and response code whether the user must
        // log in again.
        GeneralHelper.isForceReLogin(this, errorType, connectionResponseCode);
    }

    @Override
    public void didAccountRequest_ResendEmailConfirmationFinished(String message, TokenInfo tokenInfo) {
        // The toast is shown in every case. Only a token with a non-empty access token updates the
        // email (when newEmail is set), selects and saves the token, saves the profile and clears
        // newEmail.
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();

        //if sucessed update the email and token
        if (tokenInfo != null && tokenInfo.mAccessToken.isEmpty() == false) {

            //update email
            if (!newEmail.isEmpty()) {
                AppGlobal.mMember().mEmail = newEmail;
            }

            //update token information
            AppGlobal.mMember().mTokenInfo = tokenInfo;
            TokenHelper.setSelected_TokenInfo(tokenInfo);
            TokenHelper.SaveSelectedToken(getApplicationContext());

            //save information
            Member.SaveProfile(getApplicationContext(), AppGlobal.mMember());

            //clear up the email
            newEmail = "";
        }
    }
    @Override
    public void didUserBCChatRequest_FillContentPopUpFinished(UserBCChat userBCChat, boolean notShowSelectMessage, boolean showPopUp) {
        // Opens the chat popup only when asked and not already shown. customMessage and
        // templateKey become "" when missing or equal to the literal "null", while a missing
        // approvalStatus is sent as the string "null". Example: a template key "null" is sent as
        // "".
        if(showPopUp && !UserBCChatActivity.isActivityShown) {
            Intent intent = new Intent(this, UserBCChatActivity.class);
            intent.putExtra("comeFrom", String.valueOf(UserBCChat.FROM_DAILY_PROMOTE));
            intent.putExtra("notShowSelectMessage",String.valueOf(notShowSelectMessage));
            String customMessage = (userBCChat == null || userBCChat.mCustomMessage == null || userBCChat.mCustomMessage.equals("null")) ? "":userBCChat.mCustomMessage;
            intent.putExtra("customMessage", customMessage);
            String templateKey = (userBCChat == null || userBCChat.mTemplateKey == null || userBCChat.mTemplateKey.equals("null")) ? "": userBCChat.mTemplateKey;
            intent.putExtra("templateKey", templateKey);
            String approvalStatus = (userBCChat == null || userBCChat.mApprovalStatus == null) ? "null": userBCChat.mApprovalStatus;
            intent.putExtra("approvalStatus", approvalStatus);
            intent.putExtra("isAllowPopUpClose", false);
            startActivity(intent);
            overridePendingTransition(R.anim.top_to_bottom,R.anim.bottom_to_top);
        }
    }

    @Override
    public void didUserBCChatRequest_Error(UserBCChatRequest request, int requestType, String message, int redirectActionType, int showPopupType, ETConnection.ConnectionErrorType errorType, int connectionResponseCode, Map<String, Object> redirectInfo, SMSVerifyInfo smsVerifyInfo) {
        GeneralHelper.isForceReLogin(this, errorType, connectionResponseCode);
    }

    @Override
    public void didEmergencyContactRequest_Error(EmergencyContactRequest request, int requestType, String message, ETConnection.ConnectionErrorType errorType, int connectionResponseCode) {

    }

    @Override
    public void didReceiveNewMessage(int type) {

    }

    public void updateBadge() {
        updateBadge(0);
    }

    public void updateBadge(int type) {
        // Rebuilding the menu below reruns initMenuItem, so the read-all item reflects the latest
        // unread chat count.
        blogLikeUnreadCount = BadgeReloadHelper.SharedHelper().mBlogLikeNoticeUnreadCount;

        invalidateOptionsMenu();
        // Type BadgeType_Chat refreshes the chat tab and type BadgeType_SayHi the SayHi history
        // tab. " " shows a badge without a number, and "" clears it.
        if(type == BadgeReloadHelper.BadgeType_Chat) {
            if(BadgeReloadHelper.SharedHelper().mChatUnreadCount>0) {
                mBottomNavigation.setNotification(" ", Function_Type_Chat);
            }
            else {
                mBottomNavigation.setNotification("", Function_Type_Chat);
            }
        }
        if(type == BadgeReloadHelper.BadgeType_SayHi) {
            int sayHiUnreadCount = BadgeReloadHelper.SharedHelper().mSayHiUnreadCount;
            mBottomNavigation.setNotification(sayHiUnreadCount > 0 ? " ": "", Function_Type_SayHiHistory);
        }

        // The three refresh flags are cleared 5000 ms after each badge update.
        new Handler().postDelayed(()->{
            isRefreshingBrowseRecord = false;
            isRefreshingChat = false;
            isRefreshingMatched = false;
        },5000);
    }

    @Override
    public void didBadgeReloaded(int type) {
        // BadgeReloadHelper calls this after reloading a count. The type decides which tab badge
        // updateBadge redraws.
        updateBadge(type);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The checks below are independent ifs, so one result can be forwarded to a fragment by
        // more than one of them.
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK) {
            if(requestCode == RequestCode_SearchMember) {
                // The search cleared the cached listings; the page reloads with the new criteria.
                mAdapter.getCurrentFragment().refresh();
            }
            else if (requestCode == ChatMemberListFragment.RequestCode_ChatDetail){
                // The fragment at pager index Function_Type_Chat is cast to ChatSelectFragment,
                // and the result goes to its all-messages list.
                ChatSelectFragment chatSelectFragment = (ChatSelectFragment) mAdapter.getItem(MainContentActivity.Function_Type_Chat);
                if(chatSelectFragment != null) {
                    ChatMemberListFragment allChatFragment = chatSelectFragment.chatMemberListAllMsg;
                    if (allChatFragment != null) {
                        allChatFragment.onActivityResult(requestCode, resultCode, data);
                    }
                }
            }
        }

        // RESULT_OK is -1, so request 1002 reaches the YesNo page on OK or on result code 2.
        if((resultCode == 2 || resultCode == -1) && requestCode == 1002) {
            if(mCurrentFragment != null && mCurrentFragment instanceof YesNoFragment) {
                mCurrentFragment.onActivityResult(requestCode, resultCode, data);
            }
        }

        if(requestCode == 1020) {
            if(mCurrentFragment != null) {
                mCurrentFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        if(requestCode == 200 || requestCode == RequestCode_Chat) {
            if(mCurrentFragment != null) {
                mCurrentFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        // A current ContactInfoFragment receives every result, whatever the request code.
        if(mAdapter.getCurrentFragment()!=null &&mAdapter.getCurrentFragment().getClass()== ContactInfoFragment.class){
            mAdapter.getCurrentFragment().onActivityResult(requestCode,resultCode,data);
        }
        // After the self-profile photo screen, the header is redrawn and the member's new photo is
        // copied onto each cached blog in the user's own public listing.
        if(requestCode == RequestCode_SelfProfilePhoto) {
            //refresh the side menu header
            setSideMenuHeaderInfo();
            //update blog head
            DataObject dataObject = DataLoader.SharedLoader(this).getDataWithKey("BlogListing_MySelfPublic");
            if(dataObject != null && dataObject.mListingData != null) {
                for(int i = 0; i < dataObject.mListingData.size(); ++i) {
                    Blog blog = (Blog) dataObject.mListingData.get(i);
                    if(blog != null) {
                        blog.mPhoto = AppGlobal.mMember().mPhoto;
                    }
                }
            }
        }
    }


    public void setNavHeaderInformation() {
    }

    public void intentToSearchView() {
        startActivityForResult(new Intent(this, SearchMemberActivity.class), RequestCode_SearchMember);
    }


    @Override
    public void didEmergencyContactRequest_GetContactFinished(int showPopupType, String email, String phone, String country, ArrayList<PhoneCountryCode> countryCodeList) {
        // The country value is sent both as userCountry and as userCountryCode, together with the
        // full country code list.
        Intent intent = new Intent(MainContentActivity.this, EmergencyContactActivity.class);
        intent.putExtra("countryCodeList", countryCodeList);
        intent.putExtra("userEmail", email);
        intent.putExtra("userPhone", phone);
        intent.putExtra("userCountry", country);
        intent.putExtra("userCountryCode", country);
        MainContentActivity.this.startActivity(intent);
    }

    /**
     * Adds 0.5 before truncating, which rounds to the nearest pixel. Example: 5 dp at density 2.75
     * is 13.75 + 0.5 = 14.25, giving 14.
     */
    public int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}

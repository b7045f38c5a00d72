/*
 * Displays another member's profile and handles the actions taken on it. initVar reads the member
 * key from the launching intent and paints the basic data cached in the static tmpData map. It
 * then asks GroupedApiRequest for the full profile, and
 * didGroupedApiRequestGetMemberProfileFinished swaps the loading view for the content and fills
 * the fields, the photo pager and the contact icons. Like, chat, report and block go through
 * YesNoHelper, ChatDetailActivity, TypeSelectionActivity and ReportUserRequest. Their results come
 * back through delegate callbacks that update mMember and the like icons. Contact requests go
 * through ContactInfoRequest, with the isRequesting flag keeping one request in flight, and a
 * redirect can lead to SMS phone verification.
 */
package com.seldanex.android.content.activity.member.oldFiles;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.seldanex.android.R;
import com.seldanex.android.content.ViewModule.ContactMethod;
import com.seldanex.android.content.activity.Quota.PopupOrRedirectHelper;
import com.seldanex.android.content.activity.Quota.PurchaseQuotaPopupData;
import com.seldanex.android.content.activity.chat.ChatDetailActivity;
import com.seldanex.android.content.activity.managephoto.MemberPhotoFragment;
import com.seldanex.android.content.activity.member.Component.edit.TypeSelectionActivity;
import com.seldanex.android.content.activity.payment.PaymentPlanActivity;
import com.seldanex.android.content.activity.sms.SmsBasicActivity;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.AnimationHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.helper.YesNoHelper;
import com.seldanex.android.content.module.Blog;
import com.seldanex.android.content.module.DatingEvent;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.content.module.Notice;
import com.seldanex.android.content.module.PhoneCountryCode;
import com.seldanex.android.content.module.Photo;
import com.seldanex.android.content.module.UserBCChat;
import com.seldanex.android.request.AccountRequest;
import com.seldanex.android.request.ContactInfoRequest;
import com.seldanex.android.request.DataLoader;
import com.seldanex.android.request.GroupedApiRequest;
import com.seldanex.android.request.MemberRequest;
import com.seldanex.android.request.PhoneVerificationRequest;
import com.seldanex.android.request.ReportUserRequest;
import com.seldanex.android.request.SMSVerifyInfo;
import com.seldanex.android.request.UserBCChatRequest;
import com.seldanex.android.request.YesNoRequest;
import com.bumptech.glide.Glide;

import et.android.library.connection.ETConnection;
import et.android.library.connection.authorization.TokenHelper;
import et.android.library.connection.authorization.TokenInfo;
import et.android.library.helper.Pixel.AppPixel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.json.JSONObject;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class MemberProfileActivityTemp extends AppCompatActivity implements MemberRequest.MemberEditDelegate, MemberRequest.UpdateMemberDetailDelegate, ReportUserRequest.Delegate, YesNoRequest.Delegate, UserBCChatRequest.Delegate, AccountRequest.Delegate, YesNoHelper.YesNoHelperDelegate, GroupedApiRequest.Delegate, ContactInfoRequest.Delegate, PhoneVerificationRequest.Delegate {

    /**
     * Selects the own-profile branches in initMemberPhoto, in onCreate's profile checks and in the
     * profile callback; onCreate sets it to false.
     */
    private boolean isMyProfile = false;
    /**
     * Working copy of the viewed member. initVar creates it only when the intent carries userKey.
     * setProfileInfo fills it, and the report, chat and like callbacks update its block and like
     * flags.
     */
    private Member mMember;
    /**
     * Request code for the report-reason picker started from the options dialog; onActivityResult
     * compares against it to send the report.
     */
    int update_block = 5;
    private String mMemberKey;
    /**
     * Taken from the launching intent. It is passed to the profile load and to every contact
     * request, and stays null when the intent has no randomKey.
     */
    private String mRandomKey;
    /**
     * True when the intent extra "signup" is true. It changes back-key handling, hides the up
     * arrow, skips the photo pager and shows fill-in prompts for empty fields.
     */
    private boolean isSignup;
    /**
     * Set by the first back press in signup mode, so the second press leaves to the home screen.
     */
    private boolean _canExitApp = false;
    private Intent intent;
    private ArrayList<Photo> arPhotos;
    private ArrayList<String> urls;
    /**
     * Keeps a second contact tap from starting another request; both contact callbacks clear it.
     */
    private boolean isRequesting = false;
    /**
     * Never null after initVar; the value "ContactInfoFragment" makes myFinish return contact
     * statuses to the caller.
     */
    private String comeFrom = "";
    /**
     * Row index of the caller's list, handed back by myFinish; -1 when the intent has none.
     */
    private int position;
    public FrameLayout rlBlog;
    private ImageView fab_like, fab_chat,ivBlogArrow;
    public TextView dialogBlog;
    private ViewPager mPager;
    private ScrollingPagerIndicator mIndicator;
    private ImagePagerAdapter mAdapter;
    private LinearLayout progressSubmittingLayout;
    private PopupWindow pw;
    /**
     * Empty by default; onActivityResult raises an error alert for unknown request codes only when
     * it is not empty.
     */
    private String updatingTypeName = "";
    private MemberRequest mUpdateMemberRequest;
    private GroupedApiRequest mGroupedApiRequest;
    private ReportUserRequest mReportUserRequest;
    private YesNoRequest mYesNoRequest;
    private UserBCChatRequest mUserBCChatRequest;
    private AccountRequest mAccountRequest;
    private ContactInfoRequest mContactInfoRequest;
    /**
     * Request code for ChatDetailActivity, whose result can carry an updated isBlocked flag.
     */
    private static final int RequestCode_ChatDetail = 100 ;
    private MenuItem mMenuActionLike;
    private MenuItem mMenuActionChat;
    private Menu mMenu;
    private MenuItem mMenuActionOption;
    /**
     * Placeholder for empty fields. It starts as the loading text and switches to the not-entered
     * text when the full profile arrives. Field values equal to it are also treated as empty, so a
     * placeholder is never shown as real data.
     */
    private String strNotDisclosed = "";
    private String strPlsFillIn = "";
    private boolean showChatRecommendPopup = false;
    /**
     * Email applied to the global member when a resend-confirmation call succeeds with a token;
     * cleared afterwards.
     */
    private String newEmail = "";
    /**
     * Comes from the profile response; when false, the options dialog offers only Report.
     */
    private boolean canUseBlock;
    private boolean canUsePhotoLike;


    private String mTitle = "";
    private boolean hvBlog = false;

    //Contact Info
    private LinearLayout contactInfoContainer;
    private ArrayList<ContactMethod> contactMethods;
    private ImageView ivArrowLeft, ivArrowRight;
    private HorizontalScrollView contactMethodScrollContainer;
    /**
     * Last contact data shown in the row. It is updated after a contact request, and myFinish
     * reads it to build the result.
     */
    private Member mContactInfo;
    //cache
    private static Map<String, Member> tmpData = new LinkedHashMap<>();

    /**
     * Copies key, name, age, photo and gender from a notice into a new Member and caches it under
     * the notice's user key.
     */
    public static void setTempMemberData(Notice data){
        Member tmpMember = new Member();
        tmpMember.mPkey = data.mUserPKey;
        tmpMember.mName = data.mName;
        tmpMember.mAge = data.mAge;
        tmpMember.mPhoto = data.mPhoto;
        tmpMember.mGender = data.mGender;
        setTempMemberData(tmpMember);
    }

    /**
     * Same five-field copy as the Notice overload, taking the data from a blog entry.
     */
    public static void setTempMemberData(Blog data){
        Member tmpMember = new Member();
        tmpMember.mPkey = data.mUserPKey;
        tmpMember.mName = data.mName;
        tmpMember.mAge = data.mAge;
        tmpMember.mPhoto = data.mPhoto;
        tmpMember.mGender = data.mGender;
        setTempMemberData(tmpMember);
    }

    public static void setTempMemberData(Member data){
        // LinkedHashMap accepts a null key, so a member without a key is still stored, under null.
        tmpData.put(data.mPkey, data);
    }

    /**
     * Returns a new empty Member rather than null when nothing is cached, so callers always
     * receive an object, though its fields may be unset.
     */
    public static Member getTempMemberData(String memberPkey){
        if (tmpData.containsKey(memberPkey)){
            return tmpData.get(memberPkey);
        } else {
            return new Member();
        }
    }

    /**
     * Drops the cached entry for this key; a key that is not cached leaves the map unchanged.
     */
    public static void removeTempMemberData(String memberPkey){
        if (tmpData.containsKey(memberPkey)){
            tmpData.remove(memberPkey);
        }
    }

    /**
     * Empties the cache shared by all instances, including entries for screens that are still
     * open.
     */
    public static void clearTempMemberData(){
        tmpData.clear();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         setContentView(R.layout.activity_member_profile);

        // Toolbar
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        findViewById();
        initVar();
        setupAppBar();
        setupListener();

        // The helper is shared, so this registration is what routes like results back here;
        // onDestroy removes it.
        YesNoHelper.getSharedHelper(MemberProfileActivityTemp.this).addDelegate(MemberProfileActivityTemp.this);

        isMyProfile=false;
        fab_like.setVisibility(View.VISIBLE);
        fab_chat.setVisibility(View.VISIBLE);

        //显示Loadingview
        final View profileLoadingView = findViewById(R.id.profileLoadingView);
        profileLoadingView.setVisibility(View.VISIBLE);

        final View profileContentView = findViewById(R.id.profileContentView);
        profileContentView.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_member_profile, menu);
        mMenuActionLike = menu.getItem(0);
        mMenuActionChat = menu.getItem(1);
        mMenuActionOption = menu.getItem(2);

        mMenu = menu;
        mMenuActionChat.setVisible(false);
        mMenuActionLike.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // hasInvalidField always returns false, so the up arrow always leads to myFinish.
            case android.R.id.home:
                if (!hasInvalidField()) {
                    myFinish();
                }
                return true;

            case R.id.action_chat:
                // Passes the member's display data to the chat screen. Its result can update
                // mMember.mIsBlocked through onActivityResult.
                Intent mIntent_ChatDetail_Message = new Intent(MemberProfileActivityTemp.this, ChatDetailActivity.class);
                mIntent_ChatDetail_Message.putExtra("randomKey", mMember.mRandomKey);
                mIntent_ChatDetail_Message.putExtra("memberKey", mMember.mPkey);
                mIntent_ChatDetail_Message.putExtra("memberPhoto", mMember.mPhoto);
                mIntent_ChatDetail_Message.putExtra("memberName", mMember.mName);
                mIntent_ChatDetail_Message.putExtra("memberAge", mMember.mAge);
                mIntent_ChatDetail_Message.putExtra("memberLocation", mMember.mLocation);
                mIntent_ChatDetail_Message.putExtra("memberIndustry", mMember.mIndustry);
                mIntent_ChatDetail_Message.putExtra("isBlocked", mMember.mIsBlocked);
                startActivityForResult(mIntent_ChatDetail_Message, RequestCode_ChatDetail);

                return true;

            case R.id.action_like:
                // Skips a member already liked. The outcome arrives in YesNoHelperAddYesNoFinished
                // or YesNoHelperAddYesNoFail, which update the icons.
                if (mMember != null && !mMember.mIsLiked) {
                    YesNoHelper.getSharedHelper(MemberProfileActivityTemp.this).addYesNo(mMember, true, false);
                }
                return true;

            case R.id.action_options:
                // The second entry's label follows the current block state: Block for an unblocked
                // member, Unblock otherwise.
                String strBlock = getResources().getString(R.string.member_profile_option_block);

                if (mMember != null && mMember.mIsBlocked) {
                    strBlock = getResources().getString(R.string.member_profile_option_unblock);
                }

                String[] items;

                // Without block rights the list has one entry, so the click handler's index 1 case
                // cannot occur.
                if (canUseBlock) {
                    items = new String[]{getResources().getString(R.string.member_profile_option_report), strBlock};
                }
                else{
                    items = new String[]{getResources().getString(R.string.member_profile_option_report)};
                }

                final AlertDialog.Builder builderList = new AlertDialog.Builder(MemberProfileActivityTemp.this, R.style.CustomDialog);

                builderList.setTitle("");
                builderList.setItems(items, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int item) {
                        // Report: pick a reason first
                        if (item == 0) {
                            // The report reason is picked first; its key comes back as typeKey in
                            // onActivityResult under the update_block code.
                            Intent intentTypeSelection = new Intent(MemberProfileActivityTemp.this, TypeSelectionActivity.class);
                            intentTypeSelection.putExtra("typeName", "reportUserReason".toLowerCase());
                            intentTypeSelection.putExtra("typeTitle",  getResources().getString(R.string.member_profile_block_reason));
                            startActivityForResult(intentTypeSelection, update_block);
                        }

                        //Block/Unblock
                        if (item == 1) {
                            blockUser();
                        }
                    }

                });

                builderList.setNegativeButton(getResources().getString(R.string.general_cancel), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builderList.show();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            boolean showError = false;
            if (requestCode == RequestCode_ChatDetail) {
                if (data.hasExtra("isBlocked")) {
                    mMember.mIsBlocked = data.getBooleanExtra("isBlocked", false);
                }
            } else {
                String typeKey = "";
                if (data.hasExtra("typeKey")) {
                   typeKey = data.getStringExtra("typeKey");
                }
                if (requestCode == update_block) {
                    //ReportUserRequest
                    if (!typeKey.isEmpty()) {
                        mReportUserRequest.addReportUser(mMemberKey, typeKey);
                    }

                } else {
                    if (!updatingTypeName.isEmpty()) {
                        showError = true;
                    }
                }
                if (showError) {
                    AppAlertView alertView = new AppAlertView(MemberProfileActivityTemp.this);

                    alertView.setTitle(R.string.Activity_Msg_Alert_Title)
                            .addMessage(R.string.Connection_Fail_Message_TryLater)
                            .addButton(R.string.general_confirm, null)
                            .show();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "MemberProfileActivityTemp");
        YesNoHelper.getSharedHelper(MemberProfileActivityTemp.this).setCurrentActivity(this);
        YesNoHelper.getSharedHelper(MemberProfileActivityTemp.this).checkYesNoRight();

        if (mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        YesNoHelper.getSharedHelper(MemberProfileActivityTemp.this).removeDelegate(MemberProfileActivityTemp.this);
        removeTempMemberData(mMemberKey);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (hasInvalidField()) {
            return false;
        }

        if (isSignup) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (_canExitApp == true) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_HOME);
                            startActivity(intent);
                        } catch (Exception e) {
                            System.exit(0);
                        }

                    } else {
                        _canExitApp = true;
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.Alert_Message_Close_App), Toast.LENGTH_SHORT).show();
                    }
                    return false;

                default:
                    return super.onKeyDown(keyCode, event);
            }
        }

        myFinish();
        return false;
    }

    /**
     * Reads the intent extras and creates the request objects. It starts the profile load and then
     * paints whatever basic data is cached for the member key.
     */
    private void initVar() {
        intent = getIntent();
        isSignup = intent.hasExtra("signup") && intent.getBooleanExtra("signup", false);
        comeFrom = intent.getStringExtra("comeFrom");
        position =  intent.getIntExtra("position", -1);
        canUsePhotoLike = AppGlobal.getCanUsePhotoLike(this);

        if (comeFrom == null) comeFrom = "";

        // All request objects and mMember exist only when userKey is present; later code calls
        // them without null checks.
        if (intent.hasExtra("userKey") && intent.getStringExtra("userKey") != null) {

            mMember = new Member();
            mMemberKey = intent.getStringExtra("userKey");
            if (intent.hasExtra("randomKey")) {
                mRandomKey = intent.getStringExtra("randomKey");
            }

            mUpdateMemberRequest = new MemberRequest(this);
            mUpdateMemberRequest.mUpdateDelegate = this;

            mGroupedApiRequest = new GroupedApiRequest(this);
            mGroupedApiRequest.mDelegate = this;
            // The profile load starts before the other requests are set up; its result or error
            // arrives through the grouped-request callbacks.
            mGroupedApiRequest.doGetMemberProfile(mRandomKey);

            mReportUserRequest = new ReportUserRequest(this);
            mReportUserRequest.mDelegate = this;

            mYesNoRequest = new YesNoRequest(this);
            mYesNoRequest.mDelegate = this;

            mUserBCChatRequest = new UserBCChatRequest(this);
            mUserBCChatRequest.mDelegate = this;

            mAccountRequest = new AccountRequest(this);
            mAccountRequest.mDelegate = this;

            mContactInfoRequest = new ContactInfoRequest(this);
            mContactInfoRequest.mDelegate = this;
        }

        strNotDisclosed = getResources().getString(R.string.profile_not_disclosed_loading);
        strPlsFillIn =  getResources().getString(R.string.profile_fill_in);

        // Show the cached basic data while the full profile is loading
        ArrayList<String> photoURLArray = new ArrayList<>();
        Member memberInfo = getTempMemberData(mMemberKey);
        ArrayList<Photo> arMemberPhoto = new ArrayList<>();
        Photo mPhoto = new Photo();
        mPhoto.mPkey = "0";
        mPhoto.mPhotoURL = memberInfo.mPhoto.replace("_s2.","_s1.");
        mPhoto.mApprovalStatus = "1";
        mPhoto.mMainPhoto = true;
        mPhoto.mCreatedDate = null;
        arMemberPhoto.add(mPhoto);
        // getTempMemberData never returns null, so this branch always runs and paints cached data.
        if (memberInfo != null) {
            photoURLArray.add(memberInfo.mPhoto);
            initMemberProfile(memberInfo,null,arMemberPhoto);
        }

        TextView toolbarTitle = findViewById(R.id.my_toolbar_title);
        // The title uses the cached name through getNameNoBlank; the full profile does not change
        // it later.
        toolbarTitle.setText(getResources().getString(R.string.member_profile_toolbar_title, memberInfo.getNameNoBlank(this)));
    }

    /**
     * Caches the views used by the other methods; it must run after setContentView.
     */
    private void findViewById() {
        dialogBlog = findViewById(R.id.dialog_bottom);
        rlBlog = findViewById(R.id.rl_blog);
        ivBlogArrow = findViewById(R.id.ivBlogArrow);
        mIndicator = findViewById(R.id.indicator);
        fab_chat = findViewById(R.id.iv_chat);
        fab_like = findViewById(R.id.iv_like);
        contactInfoContainer = findViewById(R.id.contactInfoContainer);
        contactMethodScrollContainer = findViewById(R.id.contactMethodScrollContainer);
        progressSubmittingLayout = findViewById(R.id.progress_submitting);
        ivArrowLeft = findViewById(R.id.ivArrowLeft);
        ivArrowRight = findViewById(R.id.ivArrowRight);
    }

    /**
     * Liked shows the selected icons and disables the menu item, so a member cannot be liked
     * twice. Not liked restores both icons and re-enables the item. The null checks matter because
     * initVar calls this during onCreate, before the menu exists.
     */
    public void setMenuItemLiked(boolean isLiked) {
        if (isLiked) {
            if (mMenuActionLike != null) {
                mMenuActionLike.setIcon(AppCompatResources
                        .getDrawable(MemberProfileActivityTemp.this, R.drawable.ic_like_action_bar_selected));
                mMenuActionLike.setEnabled(false);
            }
            if (fab_like != null) {
                fab_like.setImageDrawable(getResources().getDrawable(R.drawable.ic_like_white_selected));
            }
        } else {
            if (mMenuActionLike != null) {
                mMenuActionLike.setIcon(AppCompatResources
                        .getDrawable(MemberProfileActivityTemp.this, R.drawable.ic_like_action_bar));
                mMenuActionLike.setEnabled(true);
            }
            if (fab_like != null) {
                fab_like.setImageDrawable(getResources().getDrawable(R.drawable.ic_like_white));
            }
        }
    }

    /**
     * Both branches ask for confirmation first. Unblock calls removeReportUser, and block calls
     * addReportUser with reason "0". The outcome updates mMember.mIsBlocked in the report
     * callbacks.
     */
    private void blockUser() {
        if (mMember.mIsBlocked) {//unblock
            new AppAlertView(MemberProfileActivityTemp.this)
                    .setTitle(R.string.chat_unblock_user_title)
                    .addMessage(R.string.chat_unblock_user_msg)
                    .addButton(R.string.general_cancel, null)
                    .addButton(R.string.general_confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mReportUserRequest.removeReportUser(mMember.mPkey);
                        }
                    })
                    .show();
        } else {//block
            new AppAlertView(MemberProfileActivityTemp.this)
                    .setTitle(R.string.chat_block_user_title)
                    .addMessage(R.string.chat_block_user_msg)
                    .addButton(R.string.general_cancel, null)
                    .addButton(R.string.general_confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mReportUserRequest.addReportUser(mMember.mPkey, "0");
                        }
                    })
                    .show();
        }
    }

    /**
     * Always reports no invalid field, so back and up navigation are never blocked by it.
     */
    private boolean hasInvalidField() {
        return false;
    }

    /**
     * The built-in title is hidden because the layout has its own title view. The up arrow is
     * omitted in signup mode, where back handling is custom.
     */
    private void setupAppBar() {
        getWindowManager().getDefaultDisplay();

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);

        if (!isSignup) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * On API 23 and above, the arrows track the scroll position with a 30-pixel margin. For
     * example, with a 900 px row in a 600 px container the maximum scroll is 300. At scrollX 20
     * the left arrow hides and the right shows; at 280 the right arrow hides, since 280 >= 270.
     * Older versions keep both arrows visible.
     */
    private void setupListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            contactMethodScrollContainer.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    int maxScrollX = contactMethodScrollContainer.getChildAt(0).getMeasuredWidth() - contactMethodScrollContainer.getMeasuredWidth();
                    if (scrollX <= 30) {
                        ivArrowLeft.setVisibility(View.GONE);
                    } else {
                        ivArrowLeft.setVisibility(View.VISIBLE);
                    }
                    if (scrollX >= maxScrollX - 30) {
                        ivArrowRight.setVisibility(View.GONE);
                    } else {
                        ivArrowRight.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            ivArrowLeft.setVisibility(View.VISIBLE);
            ivArrowRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the contact row from scratch, so calling it again after a status change does not
     * duplicate icons. Each type gets a square icon. Middle items get 5 dp margins on all sides,
     * while the first and last get only top and bottom margins; with three types, only index 1 has
     * side margins.
     */
    private void initMemberContact(Member contactInfo) {
        mContactInfo = contactInfo;
        contactInfoContainer.removeAllViews();
        for (int i = 0; i < contactInfo.getArDisplayContactInArr().length; i++) {
            final String contactType = contactInfo.getArDisplayContactInArr()[i];

            // Add contact info view
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.contact_icon_profile_size), (int) getResources().getDimension(R.dimen.contact_icon_profile_size));
            if (i > 0 && i < contactInfo.getArDisplayContactInArr().length - 1) {
                params.setMargins(GeneralHelper.convertDp2Px(this, 5), GeneralHelper.convertDp2Px(this, 5), GeneralHelper.convertDp2Px(this, 5), GeneralHelper.convertDp2Px(this, 5));
            } else {
                params.setMargins(0, GeneralHelper.convertDp2Px(this, 5), 0, GeneralHelper.convertDp2Px(this, 5));
            }

            View view = LayoutInflater.from(this).inflate(R.layout.item_view_contact, null);
            contactInfoContainer.addView(view, params);

            HashMap<String, String> contactDataMap = contactInfo.getContactDataMap();
            // The icon drawable is looked up by the name "ic_<type>_square"; getIdentifier returns
            // 0 when none exists, and the icon is then left without an image.
            int id = getResources().getIdentifier("ic_" + contactType.toLowerCase() + "_square", "drawable", getPackageName());
            final ImageView ivContactIcon = view.findViewById(R.id.ivContactIcon);
            ImageView ivContactIndicator = view.findViewById(R.id.ivContactIndicator);

            if (id > 0) {
                Glide.with(this).load(id).transform(new RoundedCornersTransformation(GeneralHelper.convertDp2Px(this, 10), 0)).into(ivContactIcon);
            }
            // A type missing from the status map is treated as "1", the plain clickable state.
            String contactStatus = contactDataMap.get(contactType);
            if (contactStatus == null) {
                contactStatus = "1";
            }
            // "1" is plain with no indicator, "2" is dimmed with no indicator, "3" is dimmed with
            // the indicator, and any other value is plain with the indicator.
            switch (contactStatus) {
                case "1":
                    ivContactIcon.setColorFilter(null);
                    ivContactIndicator.setVisibility(View.GONE);
                    break;
                case "2":
                    ivContactIcon.setColorFilter(ContextCompat.getColor(this, R.color.photo_semi_dark_mask), PorterDuff.Mode.SRC_ATOP);
                    ivContactIndicator.setVisibility(View.GONE);
                    break;
                case "3":
                    ivContactIcon.setColorFilter(ContextCompat.getColor(this, R.color.photo_semi_dark_mask), PorterDuff.Mode.SRC_ATOP);
                    ivContactIndicator.setVisibility(View.VISIBLE);
                    break;
                default:
                    ivContactIcon.setColorFilter(null);
                    ivContactIndicator.setVisibility(View.VISIBLE);
            }

            final String fContactStatus = contactStatus;
            // Status "2" is the only non-clickable state;
            // didContactInfoRequest_AskForContactFinishe sets it after a successful request.
            if (fContactStatus.equals("2")) {
                ivContactIcon.setOnClickListener(null);
            } else {
                ivContactIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isRequesting) {
                            isRequesting = true;
                            // Position 0 is always sent here; isRequesting stays true until a
                            // contact callback clears it.
                            requestContact(contactType, mRandomKey, 0);
                        }
                    }
                });
            }
        }

        // Wait until the contact row is measured, then hide the right arrow if nothing overflows
        Handler handler = new Handler();
        // Checks every 200 ms until the row has a measured width, then hides the right arrow if
        // the row fits without scrolling. This covers API levels where the scroll listener is not
        // set or never fires.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (contactMethodScrollContainer.getChildAt(0).getMeasuredWidth() <= 0) {
                    handler.postDelayed(this, 200);
                } else {
                    if (contactMethodScrollContainer.getChildAt(0).getMeasuredWidth() <= contactMethodScrollContainer.getMeasuredWidth()) {
                        ivArrowRight.setVisibility(View.GONE);
                    }
                }
            }
        }, 200);

    }

    /**
     * Runs twice per load: once from initVar with cached data, and again with the server profile.
     * It returns early once the fragment manager is destroyed, which happens when the server reply
     * arrives after the screen has closed.
     */
    private void initMemberProfile(Member profileView, Member profileEdit, ArrayList<Photo> arPhoto) {
        if (getSupportFragmentManager().isDestroyed()) return;

        mMember.setProfileInfo(profileView, Member.SET_PROFILE_ACTION_VIEW_PROFILE);

        mTitle = "";
        // A blank name shows the blank-name text instead.
        if (GeneralHelper.isValidString(profileView.mName)) {
            mTitle =  profileView.mName ;
        }
        else{
            mTitle = getResources().getString(R.string.member_profile_name_blank) ;
        }
        ((TextView) findViewById(R.id.tvNameAndAge)).setText(mTitle);

        LinearLayout layoutLocation = findViewById(R.id.layoutLocation);
        // The location row is shown only for a non-blank value that is not the placeholder.
        layoutLocation.setVisibility(profileView.mLocation != null && !profileView.mLocation.trim().isEmpty() && !profileView.mLocation.trim().equals(strNotDisclosed) ? View.VISIBLE : View.GONE);


        TextView tvAge = findViewById(R.id.tvAge);

        if (profileView.mAge != null) {
            tvAge.setVisibility(View.VISIBLE);
            String strFormat = getResources().getString(R.string.general_x_age);
            tvAge.setText(String.format(strFormat, profileView.mAge));
        } else {
            tvAge.setVisibility(View.GONE);
        }

        ((TextView) findViewById(R.id.tvLocation)).setText(profileView.mLocation != null && !profileView.mLocation.trim().isEmpty() && !profileView.mLocation.trim().equals(strNotDisclosed) ? profileView.mLocation.trim() : isSignup ? strPlsFillIn : strNotDisclosed);
        ((TextView) findViewById(R.id.tvOccupation)).setText(profileView.mIndustry != null && !profileView.mIndustry.trim().isEmpty() && !profileView.mIndustry.trim().equals(strNotDisclosed) ? profileView.mIndustry.trim() : isSignup ? strPlsFillIn : strNotDisclosed);
        ((TextView) findViewById(R.id.tvEducation)).setText(profileView.mEducationLevel != null && !profileView.mEducationLevel.trim().isEmpty() && !profileView.mEducationLevel.trim().equals(strNotDisclosed) ? profileView.mEducationLevel.trim() : isSignup ? strPlsFillIn : strNotDisclosed);
        ((TextView) findViewById(R.id.tvHeight)).setText(profileView.mHeight != null && !profileView.mHeight.trim().isEmpty() && !profileView.mHeight.trim().equals(strNotDisclosed) ? profileView.mHeight.trim() : isSignup ? strPlsFillIn : strNotDisclosed);
        ((TextView) findViewById(R.id.tvPersonality)).setText(profileView.mPersonality != null && !profileView.mPersonality.trim().isEmpty() && !profileView.mPersonality.trim().equals(strNotDisclosed) ? profileView.mPersonality.trim() : isSignup ? strPlsFillIn : strNotDisclosed);
        ((TextView) findViewById(R.id.tvStar)).setText(profileView.mStar != null && !profileView.mStar.trim().isEmpty() && !profileView.mStar.trim().equals(strNotDisclosed) ? profileView.mStar.trim() : isSignup ? strPlsFillIn : strNotDisclosed);
        ((TextView) findViewById(R.id.tvBloodType)).setText(profileView.mBloodType != null && !profileView.mBloodType.trim().isEmpty() && !profileView.mBloodType.trim().equals(strNotDisclosed) ? profileView.mBloodType.trim() : isSignup ? strPlsFillIn : strNotDisclosed);
        ((TextView) findViewById(R.id.tvSmoke)).setText(profileView.mSmoke != null && !profileView.mSmoke.trim().isEmpty() && !profileView.mSmoke.trim().equals(strNotDisclosed) ? profileView.mSmoke.trim() : isSignup ? strPlsFillIn : strNotDisclosed);
        ((TextView) findViewById(R.id.tvReligion)).setText(profileView.mReligion != null && !profileView.mReligion.trim().isEmpty() && !profileView.mReligion.trim().equals(strNotDisclosed) ? profileView.mReligion.trim() : isSignup ? strPlsFillIn : strNotDisclosed);
        ((TextView) findViewById(R.id.tvInterest)).setText(profileView.mInterest != null && !profileView.mInterest.trim().isEmpty() && !profileView.mInterest.trim().equals(strNotDisclosed) ? profileView.mInterest.trim() : isSignup ? strPlsFillIn : strNotDisclosed);
        ((TextView) findViewById(R.id.tvRelationship)).setText(profileView.mRelationship != null && !profileView.mRelationship.trim().isEmpty() && !profileView.mRelationship.trim().equals(strNotDisclosed) ? profileView.mRelationship.trim() : isSignup ? strPlsFillIn : strNotDisclosed);

        // Gender is reduced to two values. A match with the localized female string, or with
        // "female" after trimming and ignoring case, gives "female"; any other value gives "male".
        // A null gender leaves mMember unchanged.
        if (profileView.mGender != null) {
            if (profileView.mGender.equals(getResources().getString(R.string.general_female))
                    || profileView.mGender.trim().toLowerCase().equals("female")) {
                mMember.mGender = "female";
            } else {
                mMember.mGender = "male";
            }
        }

        if (!isSignup){
            initMemberPhoto(arPhoto);
        }

        // The like icons follow the server's liked flag on each fill.
        if(!isMyProfile) {
            setMenuItemLiked(profileView.mIsLiked);
        }
    }

    /**
     * An empty list first gets a fixed placeholder photo. Photos with approval status "0" are then
     * dropped, while a null status is kept. For statuses "1", "0" and null, the pager gets 2 pages
     * and the indicator shows. The URL list is built in step with the kept photos.
     */
    private void initMemberPhoto(ArrayList<Photo> arPhoto) {
        // Ensure at least one photo is displayed
        if (arPhoto.size() == 0) {
            if (arPhoto == null) {
                arPhoto = new ArrayList<Photo>();
            }

            Photo mPhoto = new Photo();
            mPhoto.mPkey = "11526";
            mPhoto.mPhotoURL = "/MemberImages/Profile/965000/964448/8a183171-4e1f-4fb0-91a8-8e89f.jpg";
            mPhoto.mApprovalStatus = "1";
            mPhoto.mMainPhoto = false;
            mPhoto.mCreatedDate = null;
            arPhoto.add(mPhoto);
        }
        this.arPhotos = arPhoto;

        if (arPhoto != null && arPhoto.size() > 0) {
            ArrayList<Photo> arPhotoTemp = new ArrayList<>();
            urls = new ArrayList<>();
            // Skip photos whose approval status is "0"
            for (int i = 0; i < arPhoto.size(); i++) {
                if (arPhoto.get(i).mApprovalStatus != null && arPhoto.get(i).mApprovalStatus.equals("0")) {
                    continue;
                }
                arPhotoTemp.add(arPhoto.get(i));
                urls.add(arPhoto.get(i).mPhotoURL);

            }
            // arPhotos and arPhotoTemp are now the same list, so a placeholder added below counts
            // toward the adapter size, giving one page.
            arPhotos = arPhotoTemp;

            if (arPhotoTemp.size() == 0) {
                Photo mPhoto = new Photo();
                mPhoto.mPkey = "11526";
                mPhoto.mPhotoURL = "/MemberImages/Profile/965000/964448/8a183171-4e1f-4fb0-91a8-8e89f.jpg";
                mPhoto.mApprovalStatus = "1";
                mPhoto.mMainPhoto = false;
                mPhoto.mCreatedDate = null;
                arPhotos.add(mPhoto);
            }
            // Each call builds a new adapter, so the second fill replaces the cached-data pages.
            mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), arPhotoTemp.size());
            mPager = findViewById(R.id.VPMemberPhoto);
            mPager.setAdapter(mAdapter);
            // Keeps two pages on each side of the current one alive to make swiping smoother.
            mPager.setOffscreenPageLimit(2);
            mPager.setAlpha(0.9f);


            mIndicator = findViewById(R.id.indicator);
            // INVISIBLE rather than GONE keeps the layout space of the indicator for a single
            // page.
            if (arPhotoTemp.size() > 1) {
                mIndicator.setVisibility(View.VISIBLE);
                mIndicator.attachToPager(mPager);
            } else {
                mIndicator.setVisibility(View.INVISIBLE);
            }
        }


        // The member's photo becomes the first shown photo, which is what the chat screen later
        // receives.
        if (arPhotos.size() > 0) {
            mMember.mPhoto = arPhotos.get(0).mPhotoURL;
        } else {
            mMember.mPhoto = "";
        }

        // For one's own profile, the main photo, with "_s2." rewritten to "_s1.", or an empty
        // string when no photo is main, is saved to the global member.
        if (isMyProfile) {
            boolean gotMainPhoto = false;

            for (int i = 0; i < arPhoto.size(); i++) {
                if (arPhoto.get(i).mMainPhoto == true) {
                    AppGlobal.mMember().mPhoto = arPhoto.get(i).mPhotoURL.replace("_s2.", "_s1.");
                    Member.SaveProfile(this, AppGlobal.mMember());
                    gotMainPhoto = true;
                    break;
                }
            }

            if (!gotMainPhoto) {
                AppGlobal.mMember().mPhoto = "";
                Member.SaveProfile(this, AppGlobal.mMember());
            }
        } else {
            // Both floating buttons reuse the menu handlers, so taps behave like the hidden menu
            // items.
            fab_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MemberProfileActivityTemp.this.onOptionsItemSelected(mMenuActionChat);
                }
            });

            fab_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MemberProfileActivityTemp.this.onOptionsItemSelected(mMenuActionLike);
                }
            });

        }
    }

    /**
     * Looks up the system status bar dimension by name and returns 0 when it is not found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    //add request contact
    private void requestContact(String contactType, String randomKey, int position) {
        showProgress();
        mContactInfoRequest.requestContact(contactType, randomKey, position);
    }

    private void showProgress() {
        // Fades in over 200 ms; hideProgress reverses it with the same duration.
        AnimationHelper.animateFadeIn(progressSubmittingLayout, 200);
    }

    private void hideProgress() {
        AnimationHelper.animateFadeOut(progressSubmittingLayout, 200);
    }

    /**
     * When opened from ContactInfoFragment with contact data loaded, the result carries the list
     * position plus one extra per contact type holding its status; a map {A: "2"} becomes extra A
     * = "2". The finish call then runs any shared-element return transition.
     */
    private void myFinish() {
        if (comeFrom.equals("ContactInfoFragment") && mContactInfo != null) {
            Intent intent = new Intent();
            intent.putExtra("position", position);

            Map<String, String> mapData = mContactInfo.getContactDataMap();
            for (String keyStr : mapData.keySet()) {
                intent.putExtra(keyStr, mapData.get(keyStr));
            }

            setResult(RESULT_OK, intent);
        }

        supportFinishAfterTransition();
    }

    /**
     * Redirect 3 hides the progress view and sends the user to phone verification.
     * Otherwise, the contact is marked status "2", which makes its icon non-clickable. The cached
     * chat listing is also cleared, so it reloads.
     */
    @Override
    public void didContactInfoRequest_AskForContactFinishe(String message, String mContactName, int option, int redirect, int showPopUpType, ArrayList<PhoneCountryCode> countryCodeArrayList, String mUserCountry, String desc, String mProvider, PurchaseQuotaPopupData popupdata, String iconURL) {
        if(redirect == 3){
            isRequesting = false;
            hideProgress();
            intentToSMS(countryCodeArrayList, mUserCountry, desc, mProvider, iconURL);
        } else {
            isRequesting = false;
            hideProgress();

            String contact_exchange_request_success = getResources().getString(R.string.contact_exchange_request_success);
            // A non-empty server message replaces the default success text.
            if (!TextUtils.isEmpty( message)) {
                contact_exchange_request_success = message;
            }
            AppAlertView alertView = new AppAlertView(MemberProfileActivityTemp.this);
            alertView.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
            alertView.addMessage(contact_exchange_request_success);
            alertView.addButton(getResources().getString(R.string.general_confirm), null);
            alertView.show();

            // The requested type is set to "2" and the row rebuilt, so its icon turns dimmed and
            // unclickable.
            mContactInfo.updateContactStatusWWithType(mContactName, "2");
            initMemberContact(mContactInfo);

            // Clearing the cached chat listing makes it load fresh the next time it is shown.
            DataLoader.SharedLoader(MemberProfileActivityTemp.this).clearDataWithKey("ChatListing_AllMember");
        }

    }

    @Override
    public void didContactInfoRequest_Error(ContactInfoRequest request, int requestType, String message, ETConnection.ConnectionErrorType errorType, int responseCode, int redirectAction, int showPopUpType, String contactName, int rejectOther, int status, String contact, boolean needVerifyPhone, ArrayList<PhoneCountryCode> countryCodeArrayList, String mUserCountry, String desc, String mProvider, Map<String, Object> moreInfo, String iconURL) {
        isRequesting = false;
        hideProgress();

        if (!GeneralHelper.isForceReLogin(this, errorType, responseCode)) {
            if (PopupOrRedirectHelper.show(MemberProfileActivityTemp.this, redirectAction, showPopUpType, moreInfo, null)) {
                return;
            }
            if (redirectAction == 1) {
                Intent mIntent = new Intent(MemberProfileActivityTemp.this, PaymentPlanActivity.class);
                mIntent.putExtra("isPopup", true);
                mIntent.putExtra("comeFrom", 3);
                MemberProfileActivityTemp.this.startActivity(mIntent);
                AnimationHelper.intentDialogAnimation(MemberProfileActivityTemp.this);

            } else if (redirectAction == 3){
                intentToSMS(countryCodeArrayList, mUserCountry, desc, mProvider, iconURL);
            } else {
                message = AppGlobal.showErrorMeesageWithType(MemberProfileActivityTemp.this, message, errorType, MemberProfileActivityTemp.this, request, requestType, responseCode);
                AppGlobal.showAlertConfirmOnly(MemberProfileActivityTemp.this, message, null);
            }
        }
    }

    @Override
    public void didReportUserRequest_AddFinished(String message, String status) {
        mMember.mIsBlocked = true;

        String strMsg = message;
        if (strMsg == null || strMsg.trim().isEmpty()) {
            strMsg = getResources().getString(R.string.member_profile_report_user_success_msg);
        }

        AppAlertView alertView = new AppAlertView(MemberProfileActivityTemp.this);

        alertView.setTitle(R.string.Activity_Msg_Alert_Title)
                .addMessage(strMsg)
                .addButton(R.string.general_confirm, null)
                .show();
    }

    @Override
    public void didReportUserRequest_RemoveFinished(String message) {
        mMember.mIsBlocked = false;
    }

    @Override
    public void didReportUserRequest_Error(ReportUserRequest request, int requestType, String message, ETConnection.ConnectionErrorType errorType, int responseCode) {
        if (!GeneralHelper.isForceReLogin(this, errorType, responseCode)) {
            message = AppGlobal.showErrorMeesageWithType(MemberProfileActivityTemp.this, message, errorType, MemberProfileActivityTemp.this, request, requestType, responseCode);
            AppGlobal.showAlertConfirmOnly(MemberProfileActivityTemp.this, message, null);
        }

    }

    @Override
    public void didUserBCChatRequest_Error(UserBCChatRequest request, int requestType, String message, int redirectAction, int showPopUpType, ETConnection.ConnectionErrorType errorType, int responseCode, Map<String, Object> moreInfo, SMSVerifyInfo smsVerifyInfo) {
        if (!GeneralHelper.isForceReLogin(this, errorType, responseCode)) {
            message = AppGlobal.showErrorMeesageWithType(MemberProfileActivityTemp.this, message, errorType, MemberProfileActivityTemp.this, request, requestType, responseCode);
            AppGlobal.showAlertConfirmOnly(MemberProfileActivityTemp.this, message, null);
        }
    }

    @Override
    public void didUserBCChatRequest_GetTemplatesFinished(UserBCChat.Templates templates) {

    }

    @Override
    public void didUserBCChatRequest_SendNoRecordBCMsgFinished(String message) {

    }

    @Override
    public void didUserBCChatRequest_FillContentPopUpFinished(UserBCChat userBCChat, boolean notDisturb, boolean success) {

    }

    @Override
    public void didUserBCChatRequest_UpdateDetailFinished(String msg) {

    }

    @Override
    public void didUserBCChatRequest_GetSettingFinished(UserBCChat setting) {

    }

    @Override
    public void didAccountRequest_ResendEmailConfirmationFinished(String pMessage, TokenInfo pTokenInfo) {
        Toast.makeText(getApplicationContext(), pMessage, Toast.LENGTH_SHORT).show();

        if (pTokenInfo != null && !pTokenInfo.mAccessToken.isEmpty()) {
            if (!newEmail.isEmpty()) {
                AppGlobal.mMember().mEmail = newEmail;
            }
            AppGlobal.mMember().mTokenInfo = pTokenInfo;
            TokenHelper.setSelected_TokenInfo(pTokenInfo);
            TokenHelper.SaveSelectedToken(getApplicationContext());
            Member.SaveProfile(getApplicationContext(), AppGlobal.mMember());
            newEmail = "";
        }
    }

    /**
     * The remaining account callbacks take no action on this screen; only resend-confirmation and
     * errors are handled.
     */
    @Override
    public void didAccountRequest_ChangeEmailFinished(String pMessage, TokenInfo pTokenInfo, boolean isNewEmailExistWhenUserFillInNewEmail) {

    }

    @Override
    public void didAccountRequest_ChangePasswordFinished(String pMessage) {

    }

    @Override
    public void didAccountRequest_ForgetPasswordFinished(String pMessage) {

    }

    @Override
    public void didAccountRequest_LoginFinished(TokenInfo pTokenInfo) {

    }

    @Override
    public void didAccountRequest_RemoveAccFinished(String message) {

    }

    @Override
    public void didAccountRequest_ResetPasswordFinished(String pMessage, TokenInfo pTokenInfo) {

    }

    @Override
    public void didAccountRequest_SignUpFinished(String pMessage) {

    }

    @Override
    public void didAccountRequest_UpdateLoginRecordFinished(Member pProfile, String pMessage, boolean canEarnDailyPromote, int showPopUpType) {

    }

    @Override
    public void didAccountRequest_Error(AccountRequest request, int requestType, String message, ETConnection.ConnectionErrorType errorType, int responseCode) {
        if (!GeneralHelper.isForceReLogin(this, errorType, responseCode)) {
            message = AppGlobal.showErrorMeesageWithType(MemberProfileActivityTemp.this, message, errorType, MemberProfileActivityTemp.this, request, requestType, responseCode);
            AppGlobal.showAlertConfirmOnly(MemberProfileActivityTemp.this, message, null);
        }
    }

    @Override
    public void didYesNoRequest_GetListFinished(YesNoRequest request, ArrayList<Member> arMember, ArrayList<DatingEvent> arDating, int datingDisplayFrequencyInYesNo, String message, boolean canShowProfile, String blockChatAlert) {

    }

    @Override
    public void didYesNoRequest_GetUnreadMatchedUserListFinished(int totalUnreadMatchedRecord, ArrayList<Member> arMember, boolean canChatWithUnreadMatchedUser) {

    }

    @Override
    public void didYesNoRequest_UnreadCountFinished(int totalMatchedCount, int unreadLikeMeCount, int unreadMatchedCount, int totalUnreadCount) {

    }

    @Override
    public void didYesNoRequest_Error(YesNoRequest request, int requestType, String message, int redirectAction, int showPopUpType, ETConnection.ConnectionErrorType errorType, int responseCode, Map<String, Object> moreInfo, JSONObject pMUser) {

    }

    @Override
    public void didGroupedApiRequestGetMemberProfileFinished(String strMessage, Member profileView, Member profileEdit, Blog blog, ArrayList<Photo> arPhoto, Member contactInfo, DatingEvent event, boolean canUseBlock, String blockChatAlert, Member openedUserProfile) {
        if (profileView == null || (isMyProfile && profileEdit == null)) {
            AppGlobal.showAlertConfirmOnly(MemberProfileActivityTemp.this, strMessage, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MemberProfileActivityTemp.this.finish();
                }
            });
        } else {
            this.canUseBlock = canUseBlock;

            //隐藏Loadingview
            final View profileLoadingView = findViewById(R.id.profileLoadingView);
            profileLoadingView.setVisibility(View.GONE);
            final View rlProfileLoadingView = findViewById(R.id.rlProfileLoadingView);
            rlProfileLoadingView.setVisibility(View.GONE);

            //显示ContentView
            final View profileContentView = findViewById(R.id.profileContentView);
            profileContentView.setVisibility(View.VISIBLE);

            // The placeholder must change before initMemberProfile, so empty fields show the
            // not-entered text rather than the loading text.
            strNotDisclosed = getResources().getString(R.string.profile_not_enter);
            initMemberProfile(profileView, profileEdit, arPhoto);
            initMemberContact(contactInfo);
        }
    }

    @Override
    public void didMemberRequest_GetMemberDetailFinished (Member member, int pType){

    }

    @Override
    public void didMemberRequest_UpdateMemberDetailFinished (){

    }

    @Override
    public void didMemberRequest_UpdateMemberDetail_Error (MemberRequest pMemRequest,
    int pRequestType, String pMessage, ETConnection.ConnectionErrorType
                                                     pErrorType,int pResponseCode){

    }

    @Override
    public void didGroupedApiRequestReopenFinished (boolean canAutoLogin, String strMsg, JSONObject
        oUser){

    }


    @Override
    public void didGroupedApiRequestError (GroupedApiRequest pGroupedApiRequest,
    int pRequestType, String pMessage, ETConnection.ConnectionErrorType
                                                   pErrorType,int pResponseCode){
        if (!GeneralHelper.isForceReLogin(this, pErrorType, pResponseCode)) {
            // Only the member profile request closes the screen on error
            if (pRequestType == GroupedApiRequest.GroupedApiRequestType_GetMemberProfile) {
                pMessage = AppGlobal.showErrorMeesageWithType(MemberProfileActivityTemp.this, pMessage, pErrorType, MemberProfileActivityTemp.this, pGroupedApiRequest, pRequestType, pResponseCode);
                AppGlobal.showAlertConfirmOnly(MemberProfileActivityTemp.this, pMessage, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MemberProfileActivityTemp.this.finish();
                    }
                });
            }
        }
    }

    @Override
    public void didGroupedApiRequestCheckAutoLogin(String pMessage, TokenInfo pTokenInfo) {

    }

    @Override
    public void didMemberRequest_Error(MemberRequest request, int requestType, String message, ETConnection.ConnectionErrorType errorType, int responseCode) {
        if (!GeneralHelper.isForceReLogin(this, errorType, responseCode)){
            message = AppGlobal.showErrorMeesageWithType(MemberProfileActivityTemp.this, message, errorType, MemberProfileActivityTemp.this, request, requestType, responseCode);
            AppGlobal.showAlertConfirmOnly(MemberProfileActivityTemp.this, message, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MemberProfileActivityTemp.this.finish();
                }
            });
        }
    }

    @Override
    public void YesNoHelperAddYesNoFinished(Boolean isMatched, String targetMemberKey, Boolean isSuperLike, String matchedKey) {
        // The helper is shared across screens, so results for other members are ignored; the keys
        // are compared ignoring case.
        if(!targetMemberKey.equalsIgnoreCase(mMember.mPkey)){
            return;
        }

        // Any success, matched or not, shows the member as liked and disables the like item.
        if (isMatched) {
            mMember.mIsLiked = true;
        } else {
            mMember.mIsLiked = true;
        }
        setMenuItemLiked(mMember.mIsLiked);
    }

    @Override
    public void YesNoHelperAddYesNoFail(String memberKey) {
        if (memberKey != null && !memberKey.equalsIgnoreCase(mMember.mPkey)) {
            return;
        }
        mMember.mIsLiked = false;
        setMenuItemLiked(mMember.mIsLiked);
    }

    @Override
    public void YesNoHelperAddYesNo(String memberKey) {

    }

    /**
     * The page count is fixed at construction and getItem indexes arPhotos, so arPhotos must hold
     * at least that many photos. The state adapter releases off-screen fragments and keeps their
     * saved state.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        private final int mSize;

        public ImagePagerAdapter(FragmentManager fm, int pSize) {
            super(fm);
            mSize = pSize;
        }

        @Override
        public int getCount() {
            return mSize;
        }

        @Override
        public Fragment getItem(int position) {

            // Each page receives its index and the full list.
            return MemberPhotoFragment.newInstance(position, arPhotos.get(position), arPhotos, true, null);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }
    }

    /**
     * Opens SMS phone verification with the server-supplied country codes, user country,
     * description, provider and icon URL. It is started without a request code, so no result
     * returns here.
     */
    private void intentToSMS(ArrayList<PhoneCountryCode> countryCodeArrayList, String userCoutry, String desc, String resourceID,
                             String iconURL) {
        Intent intent = new Intent(this, SmsBasicActivity.class);
        intent.putParcelableArrayListExtra("countryCodeArrayList", countryCodeArrayList);
        intent.putExtra("userCountry", userCoutry);
        intent.putExtra("desc", desc);
        intent.putExtra("iconURLL", iconURL);
        intent.putExtra("function","VerifyPhone");
        intent.putExtra("provider",resourceID);
        startActivity(intent);
    }

    @Override
    public void didPhoneVerificationRequest_VerifyCodeFinished(boolean success, int redirectAction, String message) {
        hideProgress();
        if (!TextUtils.isEmpty( message)) {
            new AppAlertView(MemberProfileActivityTemp.this)
                    .setTitle(success?R.string.sms_code_verify_success_title:R.string.Activity_Msg_Alert_Title)
                    .addMessage(message)
                    .addButton(R.string.general_confirm, null)
                    .show();
        }
    }

    @Override
    public void didPhoneVerificationRequest_Error(PhoneVerificationRequest request, int requestType, String message, ETConnection.ConnectionErrorType errorType, int responseCode) {
        hideProgress();
        if (!GeneralHelper.isForceReLogin(this, errorType, responseCode)) {
            message = AppGlobal.showErrorMeesageWithType(MemberProfileActivityTemp.this, message, errorType, MemberProfileActivityTemp.this, request, requestType, responseCode);
            AppGlobal.showAlertConfirmOnly(MemberProfileActivityTemp.this, message, null);
        }
    }
}

/*
 * Shows the inner replies under one blog reply and lets the user post a new one. The reply key
 * comes from the "blogReplyPkey" intent extra and is turned into mDataKey, the key of an entry in
 * the shared DataLoader cache. Pages are requested through DataLoader, and each finished load
 * arrives in didDataLoadFininsh, which copies the cached entry into mBlogReplyData for the
 * adapter. Posting goes through BlogRequest, but sendMessage first checks the permission fields
 * saved by the latest didBlogRequest_checkBlogReplyRight call. onResume registers this activity as
 * a DataLoader delegate, and onDestroy clears the cache entry and removes the delegate.
 */
package com.seldanex.android.content.activity.blog.blogreply.inner;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.base.RecyclerViewScrollListener;
import com.seldanex.android.content.activity.member.ViewProfile.MemberProfileActivity;
import com.seldanex.android.content.activity.payment.PaymentPlanActivity;
import com.seldanex.android.content.activity.sms.SmsBasicActivity;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.ActivityResultHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.helper.GlideHelper;
import com.seldanex.android.content.module.Blog;
import com.seldanex.android.content.module.BlogReply;
import com.seldanex.android.content.module.DataObject;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.content.module.PhoneCountryCode;
import com.seldanex.android.content.module.PopupOrRedirectData;
import com.seldanex.android.request.BlogRequest;
import com.seldanex.android.request.DataLoader;
import com.seldanex.android.request.PhoneVerificationRequest;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import et.android.library.connection.ETConnection;
import et.android.library.helper.Pixel.AppPixel;

import java.util.ArrayList;

public class BlogReplyInnerListActivity extends AppCompatActivity implements BlogRequest.Delegate, DataLoader.DataLoaderDelegate, BlogReplyInnerListAdapter.OnItemClickListener, PhoneVerificationRequest.Delegate {

    /**
     * Request code used when opening a member profile; onActivityResult only passes results on to
     * super, so this code is never checked.
     */
    private static final int RequestCode_MemberProfile = 1;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private BlogReplyInnerListAdapter mAdapter;
    /**
     * The same list instance is shared with the adapter, so it is always changed in place. It may
     * end with a null placeholder row while a load-more request is running.
     */
    private ArrayList<BlogReply> mBlogReplyData;
    private RecyclerViewScrollListener mRecyclerViewScrollListener;
    private BlogRequest mBlogRequest;
    /**
     * Used to build mDataKey, to check reply rights, to post replies, and it is returned to the
     * caller in myFinish.
     */
    private String mBlogReplyPkey;
    private TextView etChatInput;
    private RelativeLayout mLlchatInput;
    private ImageView mIvSendBtn;
    private String mReplyBlogRightDesc;
    private String mReplyBlogRightUserCountry;
    private ArrayList<PhoneCountryCode> mReplyBlogRightCountryCodeArrayList;
    /**
     * Set only by didBlogRequest_checkBlogReplyRight. A status of 0 blocks sending, and
     * sendMessage then picks a path by redirect action. Both fields start at 0, so a send made
     * before the first check answers shows the plain alert.
     */
    private int mReplyBlogRightStatus;
    private int mReplyBlogRightRedirectAction;
    public String mReplyBlogRightRedirectMessage;
    public int mReplyBlogRightRedirectDefaultPlan;
    private PhoneVerificationRequest mPhoneVerificationRequest;

    /**
     * The DataLoader entry for mDataKey. It is fetched again in onResume and showBlogReplyData,
     * and the load-more listener reads mIsRequesting from it.
     */
    private DataObject mDataDict;
    private String mDataKey;
    private String smsProvider;
    private String smsIcon;
    private ActivityResultHelper.Callback dialogCallBack = new ActivityResultHelper.Callback() {
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_reply_list);
        // The action bar's own title is hidden and the custom toolbar title view shows the screen
        // name.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView preTitle = (TextView) findViewById(R.id.my_toolbar_title);
        preTitle.setText(R.string.blogreply_list_title);
        swipeRefreshLayout = findViewById(R.id.sl);
        recyclerView = findViewById(R.id.recyclerView);
        mBlogReplyData = new ArrayList<>();
        etChatInput = findViewById(R.id.etChatInput);
        mLlchatInput = findViewById(R.id.llchatInput);
        mIvSendBtn = findViewById(R.id.ivChatBtn);
        mIvSendBtn.setOnClickListener(v -> sendMessage());
        findViewById(R.id.ivActionBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both request objects report back to this activity through their delegate field.
        mBlogRequest = new BlogRequest(this);
        mBlogRequest.mDelegate = this;

        mPhoneVerificationRequest = new PhoneVerificationRequest(this);
        mPhoneVerificationRequest.mDelegate = this;

        // If the extra is missing, an alert is shown that offers to close the screen, but the
        // setup below still runs with a null key.
        mBlogReplyPkey = getIntent().getExtras().getString("blogReplyPkey", null);
        if (mBlogReplyPkey == null) {
            AppAlertView appAlertView = new AppAlertView(this);
            appAlertView.setTitle(R.string.blogreply_list_noblogfound_title);
            appAlertView.addMessage(R.string.blogreply_list_noblogfound_message);
            appAlertView.addButton(R.string.general_confirm, v -> finish());
            appAlertView.show(this);
        }

        // Clears any cached entry for this key, so onResume finds it not loaded and requests page
        // 1 again instead of showing leftover data.
        mDataKey = DataLoader.getBlogReplyInnerListingWithBlogPkey(mBlogReplyPkey);
        DataLoader.SharedLoader(this).clearDataWithKey(mDataKey);
        initRecyclerView();
    }

    /**
     * Builds the adapter, the paging and image-preload scroll listener, and the pull-to-refresh
     * handling. It needs mBlogReplyData to exist already.
     */
    public void initRecyclerView() {

        mAdapter = new BlogReplyInnerListAdapter(this, mBlogReplyData);
        mAdapter.setOnItemClickListener(this);

        mRecyclerViewScrollListener = new RecyclerViewScrollListener(this) {

            @Override
            public void onLoadMore(int current_page, String lastRequestDatatime) {

                // Skips the request while one is already running, so a fast scroll cannot add a
                // second placeholder row or a second request.
                if (mDataDict.mIsRequesting) {
                    return;
                }

                // Adds a null row as a loading placeholder at index size-1.
                // dismissLoadMoreProgressBar removes it once showBlogReplyData runs for the new
                // page.
                mBlogReplyData.add(null);
                mAdapter.notifyItemInserted(mBlogReplyData.size() - 1);

                DataLoader.SharedLoader(BlogReplyInnerListActivity.this).requestBlogReplyInnerListingWithKey(mDataKey);
            }

            // Cancels pending preloads, then preloads avatar photos for two inclusive index
            // ranges. Indices past the list end and null placeholder rows are skipped. For
            // example, with 10 rows, a range of 13 to 20 loads nothing.
            @Override
            public void onPreloadLoadMore(int startTopVisible, int endTopVisible, int startBottomHidden, int endBottomHidden) {
                try {

                    GlideHelper.cancelPreloadImage(BlogReplyInnerListActivity.this);
                    if (mBlogReplyData == null) {
                        return;
                    }

                    for (int i = startTopVisible; i <= endTopVisible; i++) {
                        if (i < mBlogReplyData.size() && mBlogReplyData.get(i) != null) {
                            BlogReply temp = mBlogReplyData.get(i);
                            if (temp != null) {
                                String photoUrl = AppGlobal.getPhotoUrl(temp.mPhoto);
                                GlideHelper.preloadImage(BlogReplyInnerListActivity.this, photoUrl);
                            }
                        }
                    }

                    for (int i = startBottomHidden; i <= endBottomHidden; i++) {
                        if (i < mBlogReplyData.size() && mBlogReplyData.get(i) != null) {
                            BlogReply temp = mBlogReplyData.get(i);
                            if (temp != null) {
                                String photoUrl = AppGlobal.getPhotoUrl(temp.mPhoto);
                                GlideHelper.preloadImage(BlogReplyInnerListActivity.this, photoUrl);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        };

        recyclerView.addOnScrollListener(mRecyclerViewScrollListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        // This is the same view already found in onCreate.
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.sl);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // When DataLoader allows a refresh, the current data is kept for error use before
        // refresh() clears the entry. Otherwise the spinner is stopped at once.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (DataLoader.SharedLoader(this).canRefresh(mDataKey)) {
                DataLoader.SharedLoader(this).keepOldDataForErrorUse(mDataKey);
                refresh();
            } else {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Copies the cached entry into the adapter's list, syncs the paging state of the scroll
     * listener, shows or hides the reply bar using mCanReply, and ends every loading indicator.
     */
    public void showBlogReplyData() {
        mDataDict = DataLoader.SharedLoader(this).getDataWithKey(mDataKey);
        mRecyclerViewScrollListener.firstShowTime = mDataDict.mFirstShowTime;
        mRecyclerViewScrollListener.isLastPage = mDataDict.mIsLastPage;
        // Rebuilding the list from mListingData also drops any placeholder row added by
        // onLoadMore.
        mBlogReplyData.clear();
        mBlogReplyData.addAll(mDataDict.mListingData);
        mLlchatInput.setVisibility(mDataDict.mCanReply ? View.VISIBLE : View.GONE);
        // On page 1 the list first jumps to the top. The scroll to the last row at the end of this
        // method then runs after that.
        if(mDataDict.mCurrentPage == 1) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
        }
        dismissLoadMoreProgressBar();
        mAdapter.notifyDataSetChanged();
        if (mRecyclerViewScrollListener != null) {
            mRecyclerViewScrollListener.setLoaded();
        }
        swipeRefreshLayout.setRefreshing(false);
        GeneralHelper.hideLoading(this);

        recyclerView.scrollToPosition(mBlogReplyData.size() - 1);
    }

    /**
     * Clears the entry and requests from the start. The result comes back through
     * didDataLoadFininsh.
     */
    public void refresh() {
        DataLoader.SharedLoader(this).clearDataWithKey(mDataKey);
        DataLoader.SharedLoader(this).requestBlogReplyInnerListingWithKey(mDataKey);
    }

    /**
     * Removes a trailing null placeholder row. The size after removal equals the removed index:
     * with 6 rows and a null at index 5, it removes index 5, the size becomes 5, and
     * notifyItemRemoved(5) is sent.
     */
    private void dismissLoadMoreProgressBar() {
        if (mBlogReplyData != null && mAdapter != null && mBlogReplyData.size() > 0 && mBlogReplyData.get(mBlogReplyData.size() - 1) == null) {
            mBlogReplyData.remove(mBlogReplyData.size() - 1);
            mAdapter.notifyItemRemoved(mBlogReplyData.size());
        }
    }

    /**
     * Runs on first show and every time the user returns, for example from the payment or SMS
     * screens, so reply rights are checked again each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "BlogReplyListActivity");
        checkReplyRight();
        mDataKey = DataLoader.getBlogReplyInnerListingWithBlogPkey(mBlogReplyPkey);
        DataLoader.SharedLoader(this).addDelegate(this);
        // Expired data for this key is dropped before the entry is read, so it then counts as not
        // loaded.
        DataLoader.SharedLoader(this).checkAndClearExpriedData(mDataKey);
        mDataDict = DataLoader.SharedLoader(this).getDataWithKey(mDataKey);
        mDataDict.mIsUsing = true;
        // If a request is already running, only the spinner is shown and the pending callback
        // fills the list. If the data is not loaded and more pages exist, a request starts.
        // Otherwise the cached data is shown directly.
        if (mDataDict.mIsRequesting) {
            GeneralHelper.showLoading(this);
        } else {
            if (!mDataDict.mIsLoaded && !mDataDict.mIsLastPage) {
                GeneralHelper.showLoading(this);
                DataLoader.SharedLoader(this).requestBlogReplyInnerListingWithKey(mDataKey);
            } else {
                GeneralHelper.hideLoading(this);
                showBlogReplyData();
            }
        }
    }

    /**
     * Clearing the entry frees the cached listing. Removing the delegate stops DataLoader
     * callbacks from reaching this finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        DataLoader.SharedLoader(this).clearDataWithKey(mDataKey);
        DataLoader.SharedLoader(this).removeDelegate(this);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * When the status is 0, redirect action 1 opens the payment plans, action 3 opens phone
     * verification, and any other action shows the server message, whose confirm button checks
     * rights again. When sending is allowed, a non-blank comment is posted. The input is cleared
     * only in didBlogRequest_AddBlogInnerReply.
     */
    public void sendMessage() {
        if (mReplyBlogRightStatus == 0) {
            if (mReplyBlogRightRedirectAction == 1) {
                showVipView();
            } else if (mReplyBlogRightRedirectAction == 3) {
                showSMSPhone();
            } else {
                AppAlertView alertView = new AppAlertView(this);
                alertView.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
                alertView.addMessage(mReplyBlogRightRedirectMessage);
                alertView.addButton(R.string.general_confirm, v -> checkReplyRight());
                alertView.setCancelable(false);
                alertView.show(this);
            }
        } else {
            String comment = String.valueOf(etChatInput.getText());
            // Text made only of whitespace is cleared without being sent.
            if (comment.trim().isEmpty()) {
                etChatInput.setText("");
            } else if (comment.trim().length() > 0) {
                //input real msg
                GeneralHelper.showLoading(this);
                // The loading shown here is hidden either by showBlogReplyData after the refresh
                // that follows a successful post, or by didBlogRequest_Error.
                mBlogRequest.addBlogInnerReply(mBlogReplyPkey, comment);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etChatInput.getWindowToken(), 0);
            }
        }
    }

    /**
     * The answer arrives in didBlogRequest_checkBlogReplyRight and replaces every saved permission
     * field.
     */
    public void checkReplyRight() {
        mBlogRequest.checkBlogReplyRight(mBlogReplyPkey, false);
    }

    private void showVipView() {
        Intent intent = new Intent(this, PaymentPlanActivity.class);
        intent.putExtra("comeFrom", 6);
        intent.putExtra("comeFrom", 6);
        startActivity(intent);
    }

    /**
     * Uses the country codes, user country, description, provider and icon saved by the latest
     * reply-right check.
     */
    private void showSMSPhone() {
        intentToSMS(mReplyBlogRightCountryCodeArrayList, mReplyBlogRightUserCountry, mReplyBlogRightDesc, smsProvider, smsIcon);
    }

    /**
     * The toolbar home button and the back button (onBackPressed below) both go through myFinish,
     * so the caller gets the same result either way.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                myFinish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        myFinish();
    }

    /**
     * Returns the reply total and key with RESULT_OK only once data has loaded. Otherwise the
     * screen closes without setting a result.
     */
    private void myFinish() {
        if (mDataDict.mIsLoaded) {
            Intent intent = new Intent();
            intent.putExtra("total", mDataDict.mTotal);
            intent.putExtra("blogReplyPkey", mBlogReplyPkey);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * This screen acts only on the inner-reply, reply-right and error callbacks of
     * BlogRequest.Delegate. The other callbacks are left empty.
     */
    @Override
    public void didBlogRequest_AddBlogFinished(String msg) {
    }

    @Override
    public void didBlogRequest_AddBlogReply(String msg) {

    }

    @Override
    public void didBlogRequest_AddPhotoFinished(String msg) {

    }

    @Override
    public void didBlogRequest_GetBlogReplyList(BlogRequest req, String message, int total, ArrayList<BlogReply> blogReplyData, String firstShowTime, boolean isLastPage, boolean canReply) {

    }

    @Override
    public void didBlogRequest_getBlogReplyInnerList(BlogRequest req, String message, int total, ArrayList<BlogReply> outerReplyData, ArrayList<BlogReply> blogReplyData, String firstShowTime, boolean isLastPage, boolean canReply) {

    }

    @Override
    public void didBlogRequest_GetLatestBlogFinished(Blog latestBlog) {

    }

    @Override
    public void didBlogRequest_GetListFinished(BlogRequest req, ArrayList<Blog> data, String firstShowTime, boolean isLastPage, String keyList) {

    }

    @Override
    public void didBlogRequest_RemoveBlogFinished(String msg, String blogPkey) {

    }

    /**
     * Hides the loading. Unless the error forces a new login, it shows the message with a confirm
     * button. When there is no message, it runs the confirm action at once with a null view, which
     * the lambda does not read.
     */
    @Override
    public void didBlogRequest_Error(BlogRequest request, final int requestType, String message, final int action, int showPopupTime, final ETConnection.ConnectionErrorType errorType, final int responseStatus, final PopupOrRedirectData popupOrRedirectData, String blogPkey) {
        GeneralHelper.hideLoading(this);
        if (!GeneralHelper.isForceReLogin(this, errorType, responseStatus)) {
            View.OnClickListener confirm = v -> {
                // Action 1 opens the payment screen. Otherwise, request type
                // BlogRequestType_GetSingleBlog closes this screen.
                if (action == 1) {
                    showVipView();
                } else if (requestType == BlogRequest.BlogRequestType_GetSingleBlog) {
                    finish();
                }
            };

            if (message != null && !message.isEmpty()) {
                AppAlertView alertView = new AppAlertView(this);
                alertView.setTitle(R.string.general_message);
                alertView.addMessage(message);
                alertView.addButton(R.string.general_confirm, confirm);
                alertView.show(this);
            } else {
                confirm.onClick(null);
            }

        }
    }

    /**
     * Clears the input and reloads the whole listing from the first page, so the new reply appears
     * through the normal load path.
     */
    @Override
    public void didBlogRequest_AddBlogInnerReply(String msg) {
        etChatInput.setText("");
        refresh();
    }

    /**
     * Saves every value for later use by sendMessage. A redirect action of -1 shows an alert where
     * both the confirm and the close buttons finish the screen.
     */
    @Override
    public void didBlogRequest_checkBlogReplyRight(BlogRequest req, int error, int redirectAction, String redirectMsg, int defaultPlanNum, ArrayList<PhoneCountryCode> countryCodeArrayList, String userCountry, String desc, String smsProvider, String smsIcon) {
        mReplyBlogRightStatus = error;
        mReplyBlogRightRedirectAction = redirectAction;
        mReplyBlogRightRedirectMessage = redirectMsg;
        mReplyBlogRightRedirectDefaultPlan = defaultPlanNum;
        mReplyBlogRightCountryCodeArrayList = countryCodeArrayList;
        mReplyBlogRightUserCountry = userCountry;
        mReplyBlogRightDesc = desc;
        this.smsProvider = smsProvider;
        this.smsIcon = smsIcon;

        if (redirectAction == -1) {
            new AppAlertView(this)
                    .setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title))
                    .addMessage(redirectMsg)
                    .addButton(getResources().getString(R.string.general_confirm), v -> finish())
                    .addCloseButtonClickListener(v -> finish())
                    .show();
        }
    }

    /**
     * Taps on the user's own replies do nothing; ownership is found by comparing random keys. For
     * other users, a partial Member is passed to the profile screen through its static setter,
     * together with the intent extras.
     */
    @Override
    public void onProfilePicClicked(View view, int position) {

        BlogReply reply = mBlogReplyData.get(position);
        if (!AppGlobal.mMember().mRandomKey.equals(reply.mRandomKey)) {

            Member temp = new Member();
            temp.mName = reply.mName;
            temp.mAge = reply.mAge;
            temp.mPkey = reply.mUserPkey;
            temp.mRandomKey = reply.mRandomKey;
            MemberProfileActivity.setTempMemberData(temp);

            Intent intent = new Intent(this, MemberProfileActivity.class);
            intent.putExtra("randomKey", reply.mRandomKey);
            intent.putExtra("userKey", reply.mUserPkey);
            intent.putExtra("comeFrom", "blogInnerReply");

            startActivityForResult(intent, RequestCode_MemberProfile);
        }
    }

    @Override
    public void didDataLoadFail(String dataPkey) {
    }

    /**
     * Callbacks for other keys are ignored, because the shared loader can report loads made for
     * other screens.
     */
    @Override
    public void didDataLoadFininsh(String dataPkey) {
        if (!dataPkey.equalsIgnoreCase(mDataKey)) {
            return;
        }
        showBlogReplyData();

        if (mRecyclerViewScrollListener != null) {
            // Preloads the top range from 13 to 13 plus preloadImageSize, plus the bottom range
            // from 0 to 0, which is row 0. Indices that are out of range are skipped inside
            // onPreloadLoadMore.
            mRecyclerViewScrollListener.onPreloadLoadMore(13, 13 + RecyclerViewScrollListener.preloadImageSize, 0, 0);
        }
    }

    /**
     * Only requests for this key are handled. The spinner is shown through runOnUiThread, which
     * runs at once on the main thread and is posted otherwise; refresh() itself is called
     * directly.
     */
    @Override
    public void didDataLoadRefresh(String dataPkey) {
        if (!dataPkey.equalsIgnoreCase(mDataKey)) {
            return;
        }
        runOnUiThread(() -> GeneralHelper.showLoading(this));
        refresh();
    }

    /**
     * Opens SmsBasicActivity in "VerifyPhone" mode. The extra keys, including "iconURLL", must
     * match the names that screen reads.
     */
    private void intentToSMS(ArrayList<PhoneCountryCode> countryCodeArrayList, String userCountry, String desc, String provider, String iconURL) {
        Intent intent = new Intent(this, SmsBasicActivity.class);
        intent.putParcelableArrayListExtra("countryCodeArrayList", countryCodeArrayList);
        intent.putExtra("userCountry", userCountry);
        intent.putExtra("desc", desc);
        intent.putExtra("function", "VerifyPhone");
        intent.putExtra("provider", provider);
        intent.putExtra("iconURLL", iconURL);
        startActivity(intent);
    }

    /**
     * Hides the tips layout, then shows the error text unless the error forces a new login.
     */
    @Override
    public void didPhoneVerificationRequest_Error(PhoneVerificationRequest request, final int requestType, String message, ETConnection.ConnectionErrorType errorType, final int errorStatus) {
        findViewById(R.id.tips_layout).setVisibility(View.GONE);
        if (!GeneralHelper.isForceReLogin(this, errorType, errorStatus)) {
            String errorMsg = AppGlobal.showErrorMeesageWithType(this, message, errorType, this, request, requestType, errorStatus);
            AppGlobal.showAlertConfirmOnly(this, errorMsg, null);
        }
    }

    /**
     * Fixes the font scale at 1 so the system text size setting does not change this screen.
     * updateConfiguration is called only when the scale differs, so later calls just return the
     * resources.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != (float) 1) {
            configuration.fontScale = (float) 1;
            DisplayMetrics metrics = resources.getDisplayMetrics();
            resources.updateConfiguration(configuration, metrics);
        }
        return resources;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}

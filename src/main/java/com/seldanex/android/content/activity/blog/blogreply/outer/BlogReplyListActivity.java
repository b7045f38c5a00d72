/*
 * Shows one blog post and its paged list of replies, lets the member post a reply, like or report
 * the post, and open profiles and inner reply threads. The blog comes from
 * BlogRequest.getSingleBlog, and until it arrives the static sBlogDatas cache can supply it. Reply
 * pages come from the shared DataLoader under a key derived from the blog pkey. Both callbacks end
 * in showBlogReplyData, which renders only once both the blog and the listing are present, so it
 * does not matter which arrives first. The right to reply is fetched on every resume and gates
 * sendMessage. Changes to likes, replies and removals go back to the caller through setResult
 * before finishing.
 */
package com.seldanex.android.content.activity.blog.blogreply.outer;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.base.RecyclerViewScrollListener;
import com.seldanex.android.content.activity.blog.BlogListContainerActivity;
import com.seldanex.android.content.activity.blog.blogreply.inner.BlogReplyInnerListActivity;
import com.seldanex.android.content.activity.blog.blogreply.likeview.BlogLikeListActivity;
import com.seldanex.android.content.activity.member.Component.edit.TypeSelectionActivity;
import com.seldanex.android.content.activity.member.ViewProfile.MemberProfileActivity;
import com.seldanex.android.content.activity.payment.PaymentPlanActivity;
import com.seldanex.android.content.activity.sms.SmsBasicActivity;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.ActivityResultHelper;
import com.seldanex.android.content.helper.BlogHelper;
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
import com.seldanex.android.request.ReportUserRequest;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import et.android.library.connection.ETConnection;
import et.android.library.helper.Pixel.AppPixel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Receives callbacks from BlogRequest, ReportUserRequest, PhoneVerificationRequest, the shared
 * DataLoader and BlogHelper, plus row taps from BlogReplyListAdapter; every response path below
 * runs through one of these delegate methods.
 */
public class BlogReplyListActivity extends AppCompatActivity implements BlogRequest.Delegate, BlogReplyListAdapter.OnItemClickListener, DataLoader.DataLoaderDelegate, PhoneVerificationRequest.Delegate, ReportUserRequest.Delegate, BlogHelper.Delegate {
    /**
     * Result extra keys telling the caller that a blog or its author should be dropped, used after
     * a report and when a profile screen reports a removal.
     */
    public static final String RemovedBlogPkey = "RemovedBlogPkey";
    public static final String RemovedBlogUserPkey = "RemovedBlogUserPkey";
    /**
     * Request codes that onActivityResult uses to tell apart the screens it started.
     */
    private static final int RequestCode_MemberProfile = 1;
    private static final int RequestCode_BlogReply = 2;
    private static final int RequestCode_BlogReport = 3;
    private static final int RequestCode_BlogListAll = 4;
    /**
     * Read from the "comeFrom" extra; the value "Profile" changes profile-picture taps and
     * "blogListMember" changes onMoreClicked.
     */
    public String mComeFrom = null;
    /**
     * Static cache keyed by blog pkey and shared by every instance, letting the header render
     * before getSingleBlog returns; entries stay until removeBlog or clearAllBlog.
     */
    private static Map<String, Blog> sBlogDatas = new HashMap<>();

    private RecyclerView recyclerView;
    private BlogReplyListAdapter mAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ArrayList<BlogReply> mBlogReplyData;
    /**
     * Key for this blog's reply listing in DataLoader; every load, clear and delegate filter uses
     * it.
     */
    private String mDataKey;
    /**
     * DataLoader's record for mDataKey, re-read in onResume and showBlogReplyData so flags such as
     * mIsRequesting and mIsLoaded are current.
     */
    private DataObject mDataDict;
    private RecyclerViewScrollListener mRecyclerViewScrollListener;
    private Blog mBlogData;
    private BlogRequest mBlogRequest;
    private PhoneVerificationRequest mPhoneVerificationRequest;
    private ReportUserRequest mReportUserRequest;
    private String mBlogPkey;
    private ImageView mIvSendBtn;
    private TextView etChatInput;
    private RelativeLayout mLlchatInput;

    /**
     * The mReplyBlogRight fields and smsProvider/smsIcon are filled only by
     * didBlogRequest_checkBlogReplyRight and read by sendMessage; as ints they start at 0, so
     * before the first response a send tap takes the blocked-alert branch.
     */
    private int mReplyBlogRightStatus;
    private int mReplyBlogRightRedirectAction;
    public int mReplyBlogRightRedirectDefaultPlan;
    public  String mReplyBlogRightRedirectMessage;
    private ArrayList<PhoneCountryCode> mReplyBlogRightCountryCodeArrayList;
    private String mReplyBlogRightUserCountry;
    private String mReplyBlogRightDesc;
    private String smsProvider;
    private String smsIcon;
    private String mTargetMemberKey;
    private ActivityResultHelper.Callback dialogCallBack = new ActivityResultHelper.Callback() {
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
        }
    };

    /**
     * Keyed by mPkey, so putting a second blog with the same pkey replaces the first.
     */
    public static void setBlog(Blog blog)
    {
        if (sBlogDatas == null) sBlogDatas = new HashMap<>();
        sBlogDatas.put(blog.mPkey, blog);
    }

    /**
     * Returns the removed entry, or null when no blog with that pkey was cached.
     */
    public static Blog removeBlog(Blog blog)
    {
        if (sBlogDatas != null) return sBlogDatas.remove(blog.mPkey);
        return null;
    }

    public static void clearAllBlog(){
        if (sBlogDatas != null)
            sBlogDatas.clear();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_reply_list);

        //Custom Action Bar Text
        setSupportActionBar((Toolbar)findViewById(R.id.toolbar));
        // The title is hidden, and the back icon goes through myFinish so the caller still
        // receives the like and reply counts.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        findViewById(R.id.ivActionBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });

        swipeRefreshLayout = findViewById(R.id.sl);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mBlogReplyData = new ArrayList<>();
        etChatInput = (TextView)findViewById(R.id.etChatInput);
        mLlchatInput = (RelativeLayout) findViewById(R.id.llchatInput);
        mIvSendBtn = (ImageView)findViewById(R.id.ivChatBtn);
        // The send button goes through sendMessage, which checks the stored reply right before
        // posting.
        mIvSendBtn.setOnClickListener((ImageView.OnClickListener)(View v)->{
            sendMessage();
        });

        mBlogRequest = new BlogRequest(this);
        mBlogRequest.mDelegate = this;
        mReportUserRequest = new ReportUserRequest(this);
        mReportUserRequest.mDelegate = this;

        mPhoneVerificationRequest = new PhoneVerificationRequest(this);
        mPhoneVerificationRequest.mDelegate = this;

        // The launching intent must carry extras; each of the three keys may be absent and then
        // stays null.
        mBlogPkey = getIntent().getExtras().getString("blogPkey", null);
        mTargetMemberKey = getIntent().getExtras().getString("targetMemberKey", null);
        mComeFrom = getIntent().getExtras().getString("comeFrom", null);

        // With no blog pkey the alert only offers to close the screen; the setup below still runs
        // with the null key.
        if (mBlogPkey == null)
        {
            AppAlertView alert = new AppAlertView(this);
            alert.setTitle(R.string.blogreply_list_noblogfound_title);
            alert.addMessage(R.string.blogreply_list_noblogfound_message);
            alert.addButton(R.string.general_confirm, (View v)-> finish() );
            alert.show(this);
        }

        //BlogDelegate
        BlogHelper.getSharedHelper(this).addDelegate(this);

        //set default mBlogData
        if (sBlogDatas.containsKey(mBlogPkey))
        {
            // The cached blog lets the header show at once; didBlogRequest_GetBlogFinished later
            // replaces it with the fetched copy.
            mBlogData = sBlogDatas.get(mBlogPkey);
        }
        mBlogRequest.getSingleBlog(mBlogPkey, mTargetMemberKey);

        //reset data
        mDataKey = DataLoader.getBlogReplyListingWithBlogPkey(mBlogPkey);
        // Clearing any listing left under this key from an earlier visit makes onResume load from
        // the first page.
        DataLoader.SharedLoader(this).clearDataWithKey(mDataKey);

        initRecyclerView();
    }

    /**
     * The adapter holds the same mBlogReplyData list instance, so this class edits that list in
     * place and then notifies the adapter.
     */
    public void initRecyclerView() {
        mAdapter = new BlogReplyListAdapter(this, mBlogData, mBlogReplyData);
        mAdapter.setOnItemClickListener(this);

        mRecyclerViewScrollListener = new RecyclerViewScrollListener(this){
            @Override
            public void onLoadMore(int currentPage, String firstShowTime) {
                if (mDataDict.mIsRequesting) return;
                mBlogReplyData.add(null);
                mAdapter.notifyItemInserted(mBlogReplyData.size() - 1);
                DataLoader.SharedLoader(BlogReplyListActivity.this).requestBlogReplyListingWithKey(mDataKey);
            }

            @Override
            public void onPreloadLoadMore(int visibleItemFirst, int visibleItemLast, int storedItemFirst, int storedItemLast) {
                try
                {
                    GlideHelper.cancelPreloadImage(BlogReplyListActivity.this);

                    if(mBlogReplyData == null)
                        return;

                    // The parameters themselves serve as loop counters, so each range is walked
                    // from its first index up to and including its last.
                    for (; visibleItemFirst <= visibleItemLast; visibleItemFirst++) {
                        if (visibleItemFirst < mBlogReplyData.size() && mBlogReplyData.get(visibleItemFirst) != null) {
                            BlogReply blogData = mBlogReplyData.get(visibleItemFirst);
                            if (blogData != null) {
                                String photoUrl = blogData.mPhoto;
                                photoUrl = AppGlobal.getPhotoUrl(photoUrl);
                                GlideHelper.preloadImage(BlogReplyListActivity.this, photoUrl);
                            }
                        }
                    }

                    for (; storedItemFirst <= storedItemLast; storedItemFirst++) {
                        if (storedItemFirst < mBlogReplyData.size() && mBlogReplyData.get(storedItemFirst) != null) {
                            BlogReply blogData = mBlogReplyData.get(storedItemFirst);
                            if (blogData != null) {
                                String photoUrl = blogData.mPhoto;
                                photoUrl = AppGlobal.getPhotoUrl(photoUrl);
                                GlideHelper.preloadImage(BlogReplyListActivity.this, photoUrl);
                            }
                        }
                    }
                }catch ( Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);

                }
            }
        };
        recyclerView.addOnScrollListener(mRecyclerViewScrollListener);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(BlogReplyListActivity.this, DividerItemDecoration.VERTICAL));

        //SwipeRefreshLayout
        swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.sl);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);

        // Reloads only when DataLoader allows a refresh for this key. keepOldDataForErrorUse is
        // called before refresh clears the key. Otherwise the spinner is stopped at once, because
        // no load will come back to stop it.
        swipeRefreshLayout.setOnRefreshListener(()->{
            if (DataLoader.SharedLoader(BlogReplyListActivity.this).canRefresh(mDataKey)) {
                DataLoader.SharedLoader(BlogReplyListActivity.this).keepOldDataForErrorUse(mDataKey);
                refresh();
            }else{
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Called both when the blog arrives and when a listing page arrives, and returns early until
     * both exist. The layout listener removes itself on first run, so each call hides the loading
     * overlay at most once, after the next layout pass.
     */
    public void showBlogReplyData() {
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                GeneralHelper.hideLoading(BlogReplyListActivity.this);
            }
        });
        mDataDict = DataLoader.SharedLoader(BlogReplyListActivity.this).getDataWithKey(mDataKey);
        if (mBlogData == null || !mDataDict.mIsLoaded)
            return;

        // Hands the paging state to the scroll listener so the next load-more continues from the
        // same first-show time and stops at the last page.
        mRecyclerViewScrollListener.firstShowTime = mDataDict.mFirstShowTime;
        mRecyclerViewScrollListener.isLastPage = mDataDict.mIsLastPage;

        // Clear plus addAll keeps the list instance the adapter holds; assigning a new list would
        // leave the adapter showing the old one.
        mBlogReplyData.clear();
        mBlogReplyData.addAll(mDataDict.mListingData);

        mAdapter.mBlogData = this.mBlogData;

        // The reply bar appears only when the listing reports that replying is allowed.
        mLlchatInput.setVisibility(mDataDict.mCanReply ? View.VISIBLE : View.GONE);

        // Page 1 means a first load or a refresh, so the view jumps back to the top instead of
        // keeping the old scroll position.
        if (mDataDict.mCurrentPage == 1) {
            LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
            layoutManager.scrollToPositionWithOffset(0, 0);
        }

        dismissLoadMoreProgressBar();

        mAdapter.notifyDataSetChanged();

        // setLoaded lets the scroll listener fire onLoadMore again.
        if (mRecyclerViewScrollListener != null) {
            mRecyclerViewScrollListener.setLoaded();
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    //reload the data
    public void refresh() {
        DataLoader.SharedLoader(BlogReplyListActivity.this).clearDataWithKey(mDataKey);
        DataLoader.SharedLoader(BlogReplyListActivity.this).requestBlogReplyListingWithKey(mDataKey);
    }

    /**
     * Removes the trailing null placeholder if there is one. After the removal the list size
     * equals the removed index: with 11 items and the placeholder at index 10, the size becomes
     * 10, and that is the position passed to notifyItemRemoved.
     */
    private void dismissLoadMoreProgressBar() {
        if (mBlogReplyData != null && mAdapter != null) {
            if (mBlogReplyData.size() > 0) {
                if (mBlogReplyData.get(mBlogReplyData.size() - 1) == null) {
                    //refresh to remove progress bar
                    mBlogReplyData.remove(mBlogReplyData.size() - 1);
                    mAdapter.notifyItemRemoved(mBlogReplyData.size());
                }
            }
        }
    }

    @Override
    protected  void onResume()
    {
        super.onResume();
        AppPixel.setScreenName(this, "BlogReplyListActivity");

        //check if is blog reply and check right
        checkReplyRight();

        mDataKey = DataLoader.getBlogReplyListingWithBlogPkey(mBlogPkey);
        // Registered here and unregistered only in onDestroy, so a stopped screen still receives
        // loader callbacks.
        DataLoader.SharedLoader(this).addDelegate(this);
        DataLoader.SharedLoader(this).checkAndClearExpriedData(mDataKey);
        mDataDict = DataLoader.SharedLoader(BlogReplyListActivity.this).getDataWithKey(mDataKey);
        mDataDict.mIsUsing = true;

        // Three cases: a request already running only shows loading and waits for the callback;
        // nothing loaded and not at the last page starts a load; otherwise the stored data is
        // rendered straight away.
        if (mDataDict.mIsRequesting)
            GeneralHelper.showLoading(this);
        else if (!mDataDict.mIsLoaded && !mDataDict.mIsLastPage) {
            GeneralHelper.showLoading(this);
            DataLoader.SharedLoader(BlogReplyListActivity.this).requestBlogReplyListingWithKey(mDataKey);
        }else{
            GeneralHelper.hideLoading(this);
            showBlogReplyData();
        }
    }

    @Override
    protected  void onDestroy()
    {
        super.onDestroy();
        // Drops this blog's listing from the shared loader so another visit starts fresh.
        DataLoader.SharedLoader(this).clearDataWithKey(mDataKey);
        DataLoader.SharedLoader(this).removeDelegate(this);
        //remove BlogDelegate
        BlogHelper.getSharedHelper(this).removeDelegate(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled child screen changes nothing here.
        if (resultCode == RESULT_OK) {
            if (requestCode == RequestCode_BlogReply) {
                // The inner reply screen sends back the reply pkey and its new inner-reply total
                // as a string. That total must parse as an int, or parseInt throws. Only the first
                // matching reply is updated.
                String blogReplyPkey = data.getExtras().getString("blogReplyPkey", "");
                String totalReplyNum = data.getExtras().getString("total", "");

                if (blogReplyPkey == null || totalReplyNum == null || totalReplyNum.isEmpty())
                    return;

                for (BlogReply blogReplyData : mBlogReplyData)
                {
                    if (blogReplyData.mPkey.equalsIgnoreCase(blogReplyPkey))
                    {
                        blogReplyData.mNumOfInnerReply = Integer.parseInt(totalReplyNum);
                        mAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            } else if (requestCode == RequestCode_MemberProfile) {
                // If the profile screen reports a removal, the removal is passed on to this
                // screen's caller and the screen closes; otherwise the returned like state is
                // copied onto the blog, but only when the pkeys match.
                if (data == null || data.getExtras() == null)
                    return;

                String randomKey = data.getExtras().getString(RemovedBlogPkey, null);
                String userKey = data.getExtras().getString(RemovedBlogUserPkey, null);

                if ( randomKey != null || userKey != null ) {
                    getIntent().putExtra(RemovedBlogPkey, mBlogData.mPkey);
                    getIntent().putExtra(RemovedBlogUserPkey, mBlogData.mRandomKey);

                    setResult(RESULT_OK, getIntent());
                    finish();
                }else{
                    String blogPkey = data.getExtras().getString("blogPkey", null);
                    String isLiked = data.getExtras().getString("isLiked", "");
                    int likeNum = data.getExtras().getInt("likeNum", 0);

                    if (blogPkey != null && blogPkey.equalsIgnoreCase(mBlogData.mPkey)) {
                        mBlogData.mUserLiked = isLiked;
                        mBlogData.mLikeNum = likeNum;
                    }
                    // Only adapter position 0 is redrawn.
                    mAdapter.notifyItemChanged(0);
                }
            }else if (requestCode == RequestCode_BlogReport ) {
                // typeKey is the reason chosen in TypeSelectionActivity, or empty when none came
                // back. The report targets the blog author's user pkey and finishes in
                // didReportUserRequest_AddFinished.
                String typeKey = "";
                if (data.hasExtra("typeKey")) {
                    typeKey = data.getStringExtra("typeKey");
                }

                GeneralHelper.hideLoading(this);
                mReportUserRequest.addReportUser(mBlogData.mUserPKey, typeKey);
            }else if ( requestCode == RequestCode_BlogListAll ) {
                // A result from the member blog list that carries "removed" is forwarded to this
                // screen's caller unchanged.
                if ( data != null && data.getExtras() != null ){
                    if ( data.hasExtra("removed") ){
                        setResult(RESULT_OK, data);
                        finish();
                    }
                }
            }
        }
    }

    public void sendMessage()
    {
        // Status 0 blocks posting. Redirect action 1 opens the payment plan screen, action 3 opens
        // SMS phone verification, and any other action shows the server message, whose confirm
        // button fetches the right again.
        if (mReplyBlogRightStatus == 0) {
            if (mReplyBlogRightRedirectAction == 1) {
                showVipView("addBlogReply");
            }else if (mReplyBlogRightRedirectAction == 3){
                showSMSPhone();
            }else{
                AppAlertView appAlert = new AppAlertView(this);
                appAlert.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
                appAlert.addMessage(mReplyBlogRightRedirectMessage);
                appAlert.addButton(R.string.general_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkReplyRight();
                    }
                });
                appAlert.setCancelable(false);
                appAlert.show(this);
            }
        } else {
            String msg = String.valueOf(etChatInput.getText());
            // Text that is empty after trimming clears the input and nothing is sent.
            if (msg.trim().isEmpty()) {
                etChatInput.setText("");
            } else if (msg.trim().length() > 0) {
                // Loading stays visible until didBlogRequest_AddBlogReply or an error callback
                // hides it; the keyboard is closed so the refreshed list is visible.
                GeneralHelper.showLoading(this);
                mBlogRequest.addBlogReply(mBlogData.mPkey, msg);
                InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(etChatInput.getWindowToken(), 0);
            }
        }
    }

    /**
     * The answer arrives asynchronously in didBlogRequest_checkBlogReplyRight, so a tap made
     * before it arrives uses the previous values.
     */
    public void checkReplyRight() {
        mBlogRequest.checkBlogReplyRight(mBlogPkey,true);
    }

    private void showVipView(String comeFrom) {
        // Started without a result code, so onActivityResult never sees this screen.
        Intent intent = new Intent(this, PaymentPlanActivity.class);
        intent.putExtra("comeFrom", comeFrom);
        intent.putExtra("comeFrom", 6);
        startActivity(intent);
    }

    private void showSMSPhone() {
        // Uses the country codes, description, provider and icon stored by the last reply-right
        // check.
        intentToSMS(mReplyBlogRightCountryCodeArrayList, mReplyBlogRightUserCountry, mReplyBlogRightDesc, smsProvider, smsIcon);
    }

    /**
     * The extra keys are the ones SmsBasicActivity reads, and "function" is fixed to
     * "VerifyPhone".
     */
    private void intentToSMS(ArrayList<PhoneCountryCode>phoneCountryCodeArrayList, String userCoutry, String desc, String smsProvider, String iconURL) {
        Intent intent = new Intent(this, SmsBasicActivity.class);
        intent.putParcelableArrayListExtra("countryCodeArrayList", phoneCountryCodeArrayList);
        intent.putExtra("userCountry",userCoutry);
        intent.putExtra("desc",desc);
        intent.putExtra("iconURLL",iconURL);
        intent.putExtra("function", "VerifyPhone");
        intent.putExtra("provider",smsProvider);
        startActivity(intent);
    }

    /**
     * Back functions
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar home button takes the same exit path as the back icon and the back key.
        if (itemId == android.R.id.home) {
            myFinish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        myFinish();
    }

    private void myFinish() {
        // The blog's pkey, like state, like count and reply count are returned only once the
        // listing has loaded. Otherwise the screen closes with no result set. mDataDict must
        // already be set, which onResume does.
        if (mDataDict.mIsLoaded)
        {
            Intent data = new Intent();
            data.putExtra("blogPkey", mBlogData.mPkey);
            data.putExtra("isLiked", mBlogData.mUserLiked);
            data.putExtra("likeNum", mBlogData.mLikeNum);
            data.putExtra("replyNum", mBlogData.mReplyNum);

            //response status OK
            setResult(RESULT_OK, data);
        }
        finish();
    }

    /****************************************************************************************************
     *
     *                                  BlogRequest delegate
     *
     ****************************************************************************************************/

    @Override
    public void didBlogRequest_Error(BlogRequest request, int requestType, String message, int redirectAction, int showPopupType, ETConnection.ConnectionErrorType errorType, int connectionResponseCode, PopupOrRedirectData popupOrRedirectData, String blogPkey) {
        // The loading overlay is hidden first so it cannot stay on screen after any error. A
        // forced re-login is handled by GeneralHelper and stops further handling here.
        GeneralHelper.hideLoading(this);
        if ( GeneralHelper.isForceReLogin(this, errorType, connectionResponseCode))
            return;

        View.OnClickListener onClickListener = ( View v ) -> {
            // Request type BlogRequestType_LikeBlog undoes a like applied locally in onLikeClicked,
            // then opens the VIP page when redirected. Request type BlogRequestType_GetSingleBlog
            // closes the screen.
            if ( requestType == BlogRequest.BlogRequestType_LikeBlog ) {
                if (mBlogData.isLiked()) {
                    mBlogData.setLiked(false);
                    mBlogData.mLikeNum--;
                    mAdapter.notifyDataSetChanged();
                }
                //show vip page
                if (redirectAction == 1)
                    showVipView("likeBlog");
            } else if (redirectAction == 1) {
                //show vip page
                showVipView("addBlogReply");
            } else if ( requestType == BlogRequest.BlogRequestType_GetSingleBlog ){
                finish();
            }
        };


        // With a message, the action below waits for the user to confirm the alert; with none, it
        // runs at once.
        if (message != null && !message.isEmpty()) {
            AppAlertView appAlert = new AppAlertView(this);
            appAlert.setTitle(R.string.general_message);
            appAlert.addMessage(message);
            appAlert.addButton(R.string.general_confirm, onClickListener);
            appAlert.show(this);
        } else {
            onClickListener.onClick(null);
        }
    }

    @Override
    public void didBlogRequest_AddBlogReply(String getCurrentDate) {
        // After a successful post the input is cleared, the listing reloads from page 1 so the new
        // reply appears, and the local reply count rises by one so myFinish reports it.
        etChatInput.setText("");

        refresh();
        mBlogData.addReplyNum(1);   //update blog reply count
    }

    @Override
    public void didBlogRequest_GetBlogFinished(String message, Blog blogData, ArrayList<Member> bammedMembers) {
        // The fetched blog replaces any cached copy; the banned-member list is not used here.
        mBlogData = blogData;
        showBlogReplyData();
    }

    @Override
    public void didBlogRequest_checkBlogReplyRight(BlogRequest request, int status, int redirectAction, String message, int defaultPlan, ArrayList<PhoneCountryCode> phoneCountryCodeArrayList,String userCountry, String desc, String smsProvider, String smsIcon) {
        // Only stores the answer; nothing is sent until sendMessage reads these fields on the next
        // tap.
        mReplyBlogRightStatus = status;
        mReplyBlogRightRedirectAction = redirectAction;
        mReplyBlogRightRedirectMessage = message;
        mReplyBlogRightCountryCodeArrayList = phoneCountryCodeArrayList;
        mReplyBlogRightUserCountry = userCountry;
        mReplyBlogRightDesc = desc;
        this.smsProvider = smsProvider;
        this.smsIcon = smsIcon;
    }

    @Override
    public void didBlogRequest_GetLatestBlogFinished(Blog blog) {

    }


    /****************************************************************************************************
     *
     *                                  BlogReplyListAdapter delegate
     *
     ****************************************************************************************************/
    @Override
    public void onProfilePicClicked(View v) {
        // Tapping your own blog's picture does nothing. If this screen was opened from that
        // author's profile, finishing returns there instead of stacking a second profile.
        // setTempMemberData hands the blog to the profile screen before it starts.
        if (!AppGlobal.mMember().mRandomKey.equals(mBlogData.mRandomKey)) {
            if ( mTargetMemberKey != null && mTargetMemberKey.equals(mBlogData.mRandomKey) && "Profile".equals(mComeFrom) ){
                finish();
            }else {
                MemberProfileActivity.setTempMemberData(mBlogData, mBlogData.mUserPKey);

                Intent intent = new Intent(this, MemberProfileActivity.class);
                intent.putExtra("randomKey", mBlogData.mRandomKey);
                intent.putExtra("userKey", mBlogData.mUserPKey);
                intent.putExtra("comeFrom", "blogReplyList");
                startActivityForResult(intent, RequestCode_MemberProfile);
            }
        }
    }

    @Override
    public void onProfilePicClicked(View v, int position) {
        // Same flow as the blog header, but for the author of the reply at this adapter position.
        BlogReply blogReplyData = mBlogReplyData.get(position);
        if (!AppGlobal.mMember().mRandomKey.equals(blogReplyData.mRandomKey)) {
            if ( mTargetMemberKey != null && mTargetMemberKey.equals(blogReplyData.mRandomKey) && "Profile".equals(mComeFrom) ){
                finish();
            }else {
                MemberProfileActivity.setTempMemberData(blogReplyData);

                Intent intent = new Intent(this, MemberProfileActivity.class);
                intent.putExtra("randomKey", blogReplyData.mRandomKey);
                intent.putExtra("userKey", blogReplyData.mUserPkey);
                intent.putExtra("comeFrom", "blogReplyList");
                startActivityForResult(intent, RequestCode_MemberProfile);
            }
        }
    }

    @Override
    public void onLikeClicked(View v) {

        // On someone else's blog the like is applied locally before BlogHelper sends it;
        // likedBlog(false) or didBlogRequest_Error undoes it. An already-liked blog ignores the
        // tap, so there is no unlike here. On your own blog the tap opens the likers list, but
        // only when there is at least one like.
        if ( !mBlogData.isSelfBlog() ) {
            if ( !mBlogData.isLiked() ){
                mBlogData.setLiked( true );
                mBlogData.mLikeNum++;
                mAdapter.notifyDataSetChanged();

                BlogHelper.getSharedHelper(this).likeBlog(mBlogData);
            }
        }else{
            if ( mBlogData.mLikeNum > 0 ){
                Intent intent = new Intent(this, BlogLikeListActivity.class);
                intent.putExtra("pkey", mBlogData.mPkey);
                intent.putExtra("userKey", mBlogData.mUserPKey);

                startActivity(intent);
            }
        }
    }

    @Override
    public void onRemoveClicked(View v) {

    }

    @Override
    public void onMoreClicked(View v) {
        // With no target member, this simply closes. Otherwise the list title takes general_he
        // when the current member isFemale() and general_she otherwise, or blog_tab_self for your
        // own blog. If the screen came from the member blog list, finishing returns there;
        // otherwise it opens that list for a result.
        if (mTargetMemberKey == null || mTargetMemberKey.isEmpty()) {
            myFinish();
        } else {
            String comeFrom = getResources().getString(R.string.blog_list_member_all_title, AppGlobal.mMember().isFemale() ? getResources().getString(R.string.general_he) : getResources().getString(R.string.general_she));
            if (AppGlobal.mMember().mRandomKey.equals(mBlogData.mRandomKey)) {
                comeFrom = getResources().getString(R.string.blog_tab_self);
            }
            if ( mComeFrom.equalsIgnoreCase("blogListMember")) {
                finish();
            }else{
                startActivityForResult(BlogListContainerActivity.newIntent(this,
                        false,
                        true,
                        false,
                        false,
                        true,
                        comeFrom,
                        mTargetMemberKey,
                        false,
                        false,
                        mBlogData.mPkey), RequestCode_BlogListAll);
            }
        }
    }

    @Override
    public void onBlogReplyClicked(View v, int position) {
        // The inner thread reports its new reply total back under RequestCode_BlogReply.
        Intent intent = new Intent(this, BlogReplyInnerListActivity.class);
        intent.putExtra("blogReplyPkey", mBlogReplyData.get(position).mPkey);
        startActivityForResult(intent, RequestCode_BlogReply);
    }

    @Override
    public void onMoreActionClicked(View v) {
        // The only option is reporting, which first opens TypeSelectionActivity to choose a
        // reason; the flow continues in onActivityResult under RequestCode_BlogReport.
        new AppAlertView(this)
                .setTitle(R.string.Activity_Msg_Alert_Title)
                .addButton(R.string.blog_report_option, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(BlogReplyListActivity.this, TypeSelectionActivity.class);
                        intent.putExtra("typeName", "reportBlogReason".toLowerCase());
                        intent.putExtra("typeTitle", getResources().getString(R.string.blog_report_option));
                        startActivityForResult(intent, RequestCode_BlogReport);
                    }
                }).show();
    }

    /****************************************************************************************************
     *
     *                                  PhoneVerificationRequest delegate
     *
     ****************************************************************************************************/
    @Override
    public void didPhoneVerificationRequest_Error(PhoneVerificationRequest request, int requestType, String message, ETConnection.ConnectionErrorType errorType, int connectionResponseCode) {
        // Hides loading, leaves forced re-login to GeneralHelper, and otherwise shows the
        // formatted error with a single confirm button.
        GeneralHelper.hideLoading(this);
        if ( GeneralHelper.isForceReLogin(this, errorType, connectionResponseCode))
            return;

        AppGlobal.showAlertConfirmOnly(this, AppGlobal.showErrorMeesageWithType(this, message, errorType, this, request, requestType, connectionResponseCode), null);
    }

    //Report User Request
    @Override
    public void didReportUserRequest_AddFinished(String message, String userPkey) {
        // Whether or not a message is shown first, the screen ends through checkReportBlogFinish.
        GeneralHelper.hideLoading(this);
        if ( message != null && !message.isEmpty()) {
            AppAlertView appAlert = new AppAlertView(this);
            appAlert.setTitle(R.string.Activity_Msg_Alert_Title);
            appAlert.addMessage(message);
            appAlert.addButton(R.string.general_confirm, new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    checkReportBlogFinish();
                }
            });
            appAlert.show(this);
        } else {
            checkReportBlogFinish();
        }
    }

    /**
     * Marks the blog pkey and the target member key as removed so the caller can drop them, then
     * closes.
     */
    public void checkReportBlogFinish(){
        Intent data = new Intent();
        data.putExtra(RemovedBlogPkey, mBlogPkey);
        data.putExtra(RemovedBlogUserPkey, mTargetMemberKey);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void didReportUserRequest_RemoveFinished(String message) {
        GeneralHelper.hideLoading(this);
    }


    @Override
    public void didReportUserRequest_Error(ReportUserRequest request, int requestType, String message, ETConnection.ConnectionErrorType errorType, int connectionResponseCode) {
        // Same handling as the phone verification error: hide loading, return on forced re-login,
        // otherwise show a confirm-only alert.
        GeneralHelper.hideLoading(this);
        if ( GeneralHelper.isForceReLogin(this, errorType, connectionResponseCode))
            return;

        AppGlobal.showAlertConfirmOnly(this, AppGlobal.showErrorMeesageWithType(this, message, errorType, this, request, requestType, connectionResponseCode), null);
    }


    /****************************************************************************************************
     *
     *                               BlogRequest  Delgate
     *
     ****************************************************************************************************/

    @Override
    public void didBlogRequest_AddBlogFinished(String returnPkey) {

    }

    @Override
    public void didBlogRequest_AddPhotoFinished(String returnPkey) {

    }
    @Override
    public void didBlogRequest_GetListFinished(BlogRequest request, ArrayList<Blog> notUsedlBlogData, String notUsedfirstShowTime, boolean isLastPage, String keyList) {

    }

    @Override
    public void didBlogRequest_GetBlogReplyList(BlogRequest request, String message, int totalNum, ArrayList<BlogReply> blogReplyData, String firstShowTime, boolean isLastPage, boolean canReply) {

    }

    @Override
    public void didBlogRequest_getBlogReplyInnerList(BlogRequest request, String message, int totalNum, ArrayList<BlogReply> outerReplyData, ArrayList<BlogReply> innerReplyData, String firstShowTime, boolean isLastPage, boolean canReply) {

    }

    @Override
    public void didBlogRequest_AddBlogInnerReply(String message) {

    }

    @Override
    public void didBlogRequest_RemoveBlogFinished(String deleteReplyPkey, String deleteReplyRandomKey) {

    }

    /****************************************************************************************************
     *
     *                               DataLoader Delgate
     *
     ****************************************************************************************************/
    @Override
    public void didDataLoadFininsh(String key) {
        //ignore loads for other keys
        if ( !key.equalsIgnoreCase(mDataKey) )
            return;

        // The shared loader notifies every registered delegate, so the key check above keeps other
        // screens' loads from re-rendering this one.
        showBlogReplyData();

        //preload images
        if (mRecyclerViewScrollListener != null) {
            // Preloads the inclusive index range from 13 to 13 plus preloadImageSize, then index 0
            // alone; with a preloadImageSize of 10 that is indexes 13 through 23, then 0.
            mRecyclerViewScrollListener.onPreloadLoadMore(13, 13 + mRecyclerViewScrollListener.preloadImageSize, 0, 0);
        }
    }

    @Override
    public void didDataLoadFail(String key) {}

    @Override
    public void didDataLoadRefresh(String key) {
        if ( !key.equalsIgnoreCase(mDataKey) )
            return;

        // Loading is shown through runOnUiThread so the view work runs on the main thread
        // whichever thread delivers this callback. refresh then clears the key and requests page
        // 1.
        runOnUiThread(()-> GeneralHelper.showLoading(this));
        refresh();
    }

    /**
     * Keeps the font scale fixed at 1.0, ignoring the system font size setting
     */
    @Override
    public Resources getResources()
    {
        // Checked on every call, so a system font change made while the screen is open is reset at
        // the next resource lookup.
        Resources res = super.getResources();
        Configuration config= res.getConfiguration();
        if (config.fontScale != 1.0f)
        {
            config.fontScale = 1.0f;
            DisplayMetrics metrics = res.getDisplayMetrics();
            res.updateConfiguration(config,metrics);
        }
        return res ;
    }

    @Override
    public void likedBlog(boolean liked, String message) {
        // A failed like undoes the count and state applied in onLikeClicked; a success needs no
        // change because the like was already shown, and the message is not used.
        if ( !liked ) {
            mBlogData.setLiked( false );
            mBlogData.mLikeNum--;
            mAdapter.notifyDataSetChanged();
        }
    }
}

/*
 * Shows one blog post or photo together with a horizontal list of the members who liked it, chosen
 * by the "type" extra (1 blog, 2 photo) and the "content" parcel. onCreate binds the views,
 * creates the blog, photo and notice requests with this activity as delegate and fires the
 * matching fetch. It then draws the screen from the Intent's copy of the content. When the fetch
 * callback arrives, it replaces the content object and the liker list, redraws, and sends read
 * flags for likers not yet marked read. The activity also registers with the shared BlogHelper so
 * the owner can delete their blog, and unregisters in onDestroy. getResources pins the font scale
 * to 1 for every lookup.
 */
package com.seldanex.android.content.activity.notification;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.imageBrowser.ImageBrowserActivity;
import com.seldanex.android.content.activity.member.ViewProfile.MemberProfileActivity;
import com.seldanex.android.content.activity.payment.PaymentPlanActivity;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.AnimationHelper;
import com.seldanex.android.content.helper.BlogHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.helper.PopupOrRedirectHelper;
import com.seldanex.android.content.module.Blog;
import com.seldanex.android.content.module.BlogReply;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.content.module.PhoneCountryCode;
import com.seldanex.android.content.module.Photo;
import com.seldanex.android.content.module.PopupOrRedirectData;
import com.seldanex.android.request.BlogRequest;
import com.seldanex.android.request.DataLoader;
import com.seldanex.android.request.NoticeRequest;
import com.seldanex.android.request.PhotoRequest;
import com.bumptech.glide.Glide;

import et.android.library.connection.ETConnection;
import et.android.library.helper.Notification.NotificationCenter;
import et.android.library.helper.Pixel.AppPixel;

import java.util.ArrayList;

public class LikeListActivity extends AppCompatActivity implements LikeListAdapter.Delegate, PhotoRequest.Delegate, BlogRequest.Delegate, NoticeRequest.Delegate, BlogHelper.Delegate {

    //condition variable
    private int type;

    //view
    private TextView my_toolbar_title, tvBlogDesc, tvLikeCount;
    private ImageView ivPhoto, ivProfile, ivLike, ivClose;
    private View viewLike;
    private RecyclerView recyclerView;
    private ConstraintLayout viewContent;

    //adapter
    private LikeListAdapter adapter;

    //object
    private BlogRequest blogRequest;
    /**
     * One request object per backend area. Each reports back through the matching Delegate
     * interface this activity implements.
     */
    private PhotoRequest photoRequest;
    private NoticeRequest noticeRequest;

    /**
     * Only the field matching type is set; it starts as the Intent's copy and is replaced by the
     * server's copy when the fetch finishes.
     */
    private Blog blog;
    private Photo photo;
    private int comeFrom;

    //arrayList
    private ArrayList<Member> likeDataArrayList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        my_toolbar_title = findViewById(R.id.my_toolbar_title);

        setSupportActionBar(toolbar);

        // get the support action bar
        ActionBar actionBar = getSupportActionBar();

        // Shows the up arrow; its press arrives in onOptionsItemSelected as android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true);

        actionBar.setDisplayShowTitleEnabled(false); // hide the default title

        // Order matters: views are bound before listeners and drawing use them, and initVar sets
        // type, blog or photo and the list before initView reads them and hands the list to the
        // adapter.
        findViewById();
        initVar();
        setListener();
        initView();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow just finishes this screen.
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "LikeListActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the addDelegate in setListener so the shared helper no longer calls back into
        // this finished activity.
        BlogHelper.getSharedHelper(this).removeDelegate(this);
    }

    /**
     * A no-argument overload of the framework's findViewById that binds every view field used
     * later.
     */
    private void findViewById() {
        viewContent = findViewById(R.id.viewContent);
        ivClose = findViewById(R.id.ivClose);
        ivPhoto = findViewById(R.id.ivPhoto);
        ivProfile = findViewById(R.id.ivProfile);
        tvBlogDesc = findViewById(R.id.tvBlogDesc);
        viewLike = findViewById(R.id.viewLike);
        ivLike = findViewById(R.id.ivLike);
        tvLikeCount = findViewById(R.id.tvLikeCount);
        recyclerView = findViewById(R.id.recyclerView);
    }

    private void setListener() {
        // Opens the image browser on a one-item list at position 0, using the blog's first image
        // or the photo URL. For any other type the URL stays "". The local photo shadows the
        // field.
        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String imageURL = "";
                if (type == 1) {
                    imageURL = blog.mImage1;
                } else if (type == 2) {
                    imageURL = photo.mPhotoURL;
                }

                ArrayList<Photo> photoDatas = new ArrayList<>();
                Photo photo = new Photo(imageURL);
                photoDatas.add(photo);

                Intent intent = new Intent(LikeListActivity.this, ImageBrowserActivity.class);
                intent.putParcelableArrayListExtra("photoUrlArrayList", photoDatas);
                intent.putExtra("position", 0);
                intent.putExtra("placeholderImage", R.drawable.empty_photo_placeholder);
                intent.putExtra("errorImage", R.drawable.empty_photo_placeholder);

                startActivity(intent);
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result of the removal arrives later in removedBlog; the close icon is
                // visible only for the user's own blogs.
                BlogHelper.getSharedHelper(LikeListActivity.this).removeBlog(blog);
            }
        });
        // Registration paired with removeDelegate in onDestroy; it is what routes removedBlog to
        // this activity.
        BlogHelper.getSharedHelper(this).addDelegate(this);
    }

    private void initVar() {
        photoRequest = new PhotoRequest(this);
        photoRequest.mDelegate = this;

        blogRequest = new BlogRequest(this);
        blogRequest.mDelegate = this;

        noticeRequest = new NoticeRequest(this);
        noticeRequest.mDelegate = this;

        // type 1 is a blog, type 2 is a photo
        if (getIntent() != null) {
            // Defaults to 0 when the extra is missing. Then neither branch runs, no content is
            // fetched and blog and photo stay null.
            type = getIntent().getIntExtra("type", 0);

            // A blog is fetched by pkey plus random key, a photo by pkey alone. The results come
            // back in didBlogRequest_GetBlogFinished or didPhotoRequest_GetSingleFinished.
            if (type == 1) {
                blog = getIntent().getParcelableExtra("content");
                blogRequest.getBlog(blog.mPkey, blog.mRandomKey);
            } else if (type == 2) {
                photo = getIntent().getParcelableExtra("content");
                photoRequest.getPhoto(photo.mPkey);
            }
        }

        // The adapter keeps this same list instance, so the callbacks later refill it in place
        // with clear/addAll and call notifyDataSetChanged.
        likeDataArrayList = new ArrayList<>();
    }

    private void initView() {
        // Likers scroll sideways in a single row.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        adapter = new LikeListAdapter(LikeListActivity.this, likeDataArrayList, this);
        recyclerView.setAdapter(adapter);

        if (type == 1) {
            my_toolbar_title.setText(getResources().getString(R.string.like_list_blog_title));

            // Builds a "width:height" ratio, e.g. 1080 by 1350 gives "1080:1350", so ivPhoto's
            // height follows its width at the blog image's proportions. It is applied once from
            // the Intent's copy and not again after the refresh.
            int width = blog.getmWidth();
            int height = blog.getmHeight();
            String dimensionRatioString = width + ":" + height;
            ConstraintSet set = new ConstraintSet();
            set.clone(viewContent);
            set.setDimensionRatio(ivPhoto.getId(), dimensionRatioString);
            set.applyTo(viewContent);

            if (blog.isSelfBlog()) {
                ivClose.setVisibility(View.VISIBLE);
            } else {
                ivClose.setVisibility(View.GONE);
            }
        } else if (type == 2) {
            my_toolbar_title.setText(getResources().getString(R.string.like_list_photo_title));
        }

        reloadView();
    }

    /**
     * Called once from initView with the Intent's data and again after each successful fetch, so
     * every value is read from the current blog or photo object.
     */
    private void reloadView() {
        if (type == 2) {
            ivProfile.setVisibility(View.GONE);
            tvBlogDesc.setVisibility(View.GONE);

            Glide.with(this).
                    load(AppGlobal.getPhotoUrl(photo.mPhotoURL)).
                    into(ivPhoto);

            ivLike.setSelected(photo.mUserLiked);
            tvLikeCount.setText(String.format(getResources().getString(R.string.blog_x_like), photo.mLikeNum));
        } else if (type == 1) {
            ivProfile.setVisibility(View.VISIBLE);
            tvBlogDesc.setVisibility(View.VISIBLE);

            Glide.with(this).
                    load(AppGlobal.getPhotoUrl(blog.mImage1)).
                    into(ivPhoto);

            ivLike.setSelected(blog.isLiked());
            tvLikeCount.setText(String.format(getResources().getString(R.string.blog_x_like), blog.mLikeNum));

            // Builds the prefix for the description. For example, name "Ann", age 25 and content
            // "Hi" give "Ann, 25" plus the general_age text plus ": Hi". With no name the "Ann, "
            // part is dropped, and with empty content there is no colon.
            String blogIntro = "";
            blogIntro = blog.mAge + getResources().getString(R.string.general_age);
            if (!TextUtils.isEmpty(blog.mName)) {
                blogIntro = blog.mName + ", " + blogIntro;
            }
            if (!TextUtils.isEmpty(blog.mBlogContent)) {
                blogIntro = blogIntro + ": ";
            }

            Glide.with(this).
                    load(AppGlobal.getPhotoUrl(blog.mPhoto)).
                    placeholder(GeneralHelper.getEmptyCircleProfileResInv()).
                    circleCrop().
                    into(ivProfile);
            String desc = blogIntro + blog.mBlogContent;
            tvBlogDesc.setText(desc);
        }

        // INVISIBLE rather than GONE keeps the row's space in the layout when nobody has liked the
        // content.
        if (likeDataArrayList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            recyclerView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Collects each liker that is unread and not yet reported as a single-quoted object string.
     * For example, like keys a and b give "[{'pkey':'a'},{'pkey':'b'}]". Blog likes and photo
     * likes use separate key fields and separate endpoints.
     */
    public void updateReadFlag() {
        if (likeDataArrayList != null && likeDataArrayList.size() > 0) {
            ArrayList<String> pkeyList = new ArrayList<>();
            for (Member data : likeDataArrayList) {
                if (data != null) {
                    if (data.readFlag == false && data.mIsUnreadRecordSent == false) {
                        if (type == 1) {
                            if (!TextUtils.isEmpty(data.mBlogLikePkey)) {
                                String logPkeyString = "{'pkey':'" + data.mBlogLikePkey + "'}";
                                pkeyList.add(logPkeyString);
                            }
                        } else if (type == 2) {
                            if (!TextUtils.isEmpty(data.mPhotoLikePkey)) {
                                String logPkeyString = "{'pkey':'" + data.mPhotoLikePkey + "'}";
                                pkeyList.add(logPkeyString);
                            }
                        }
                        // Marked even when the like key was empty and nothing was added, so later
                        // calls skip this member either way.
                        data.mIsUnreadRecordSent = true;
                    }
                }
            }
            if (pkeyList.size() > 0) {
                String jsonData = "[" + TextUtils.join(",", pkeyList) + "]";

                if (type == 1) {
                    noticeRequest.updateReadFlag(jsonData);
                } else if (type == 2) {
                    noticeRequest.updatePhotoLikeReadFlag(jsonData);
                }

                // After sending, drops the data cached under "BlogListing_Notice" so it is not
                // served from cache afterwards.
                DataLoader.SharedLoader(this).clearDataWithKey("BlogListing_Notice");
            }
        }
    }

    /**
     * Notice request results, including failures, are ignored, so read-flag updates give the user
     * no feedback.
     */
    @Override
    public void didNoticeRequest_Error(NoticeRequest request, int requestType, String message, ETConnection.ConnectionErrorType errorType, int connectionResponseCode) {
    }

    @Override
    public void didNoticeRequest_UpdateUnreadFinished(String message) {

    }

    @Override
    public void didNoticeRequest_UpdateBlogLikeUnreadFinished(String message) {

    }

    @Override
    public void didNoticeRequest_UpdatePhotoLikeUnreadFinished(String message) {

    }

    @Override
    public void didNoticeRequest_UpdateBlogReplyUnreadFinished(String message) {

    }

    @Override
    public void didNoticeRequest_UpdateBlogInnerReplyUnreadFinished(String message) {

    }

    //blog helper delegate
    @Override
    public void removedBlog(boolean isSuccess, String blogPkey) {
        // On success it posts BLOG_REMOVED with the removed blog for other screens, then closes
        // and toasts. On failure it only toasts and stays open.
        if (isSuccess) {
            NotificationCenter.singelton().postNotification(null, NotificationCenter.NotificationID.BLOG_REMOVED, blog);
            finish();
            Toast.makeText(this, getResources().getString(R.string.blog_remove_success), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getResources().getString(R.string.blog_remove_fail), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemClicked(Member memberData) {
        // Taps on the current user's own entry are ignored. Blurred likers lead to the payment
        // plan with comeFrom 14, and others open their profile.
        if (!memberData.mRandomKey.equals(AppGlobal.mMember().mRandomKey)) {
            if (memberData.isBlur) {
                Intent intent = new Intent(this, PaymentPlanActivity.class);
                intent.putExtra("comeFrom", 14);
                startActivity(intent);
                AnimationHelper.intentDialogAnimation(this);
            } else {
                // Hands the full member to MemberProfileActivity through its static setter before
                // launch; the Intent carries only the keys.
                MemberProfileActivity.setTempMemberData(memberData);

                Intent i = new Intent(LikeListActivity.this, MemberProfileActivity.class);
                i.putExtra("randomKey", memberData.mRandomKey);
                i.putExtra("userKey", memberData.mPkey);
                startActivity(i);
            }
        }
    }

    //blog request delegate
    @Override
    public void didBlogRequest_GetBlogFinished(String message, Blog updateBlog, ArrayList<Member> dataList) {
        // A non-empty message is shown as an alert, but the returned data is still applied below.
        if (!TextUtils.isEmpty(message)) {
            AppAlertView alertView = new AppAlertView(LikeListActivity.this);
            alertView.setTitle(R.string.Activity_Msg_Alert_Title).
                    addMessage(message).
                    addButton(R.string.general_confirm, null).
                    show();
        }

        // Replaces the Intent copy with the server's blog and refills the shared list before
        // redrawing and sending read flags.
        blog = updateBlog;
        likeDataArrayList.clear();
        likeDataArrayList.addAll(dataList);

        reloadView();
        updateReadFlag();
    }

    @Override
    public void didBlogRequest_AddBlogReply(String message) {

    }

    @Override
    public void didBlogRequest_AddBlogInnerReply(String message) {

    }

    @Override
    public void didBlogRequest_checkBlogReplyRight(BlogRequest request, int rightStatus, int redirectAction, String message, int action, ArrayList<PhoneCountryCode> phoneCodeDatas, String compliedCountry, String selectedPhoneNum, String phoneNum, String country_icon) {
    }

    @Override
    public void didBlogRequest_GetBlogReplyList(BlogRequest request, String message, int newPostIntervalSec, ArrayList<BlogReply> blogReplyArrayList, String blogPkey, boolean isRefreshSuccessfully, boolean isLast) {
    }

    @Override
    public void didBlogRequest_getBlogReplyInnerList(BlogRequest request, String message, int InnerNewPostIntervalSec, ArrayList<BlogReply> parentBlogReplyArrayList, ArrayList<BlogReply> innerBlogReplyArrayList, String blogReplyPkey, boolean isRefreshSuccessfully, boolean isLast) {

    }

    @Override
    public void didBlogRequest_Error(BlogRequest request, int requestType, String message, int redirectAction, int popupAction, ETConnection.ConnectionErrorType errorType, int connectionResponseCode, PopupOrRedirectData popupOrRedirectData, String blogPkey) {
        // Errors are handled in order: a forced re-login first, then any popup or redirect the
        // server asked for, and only if neither applies a formatted alert for a non-empty message.
        if (GeneralHelper.isForceReLogin(LikeListActivity.this, errorType, connectionResponseCode) == false) {
            if (PopupOrRedirectHelper.show(LikeListActivity.this,
                    popupOrRedirectData, null) == false) {
                if (message != null && message.isEmpty() == false) {
                    String msgString = AppGlobal.showErrorMeesageWithType(LikeListActivity.this,
                            message, errorType, LikeListActivity.this, request, requestType, connectionResponseCode);
                    AppGlobal.showAlertConfirmOnly(LikeListActivity.this, msgString, null);
                }
            }
        }
    }

    //photo request delegate
    @Override
    public void didPhotoRequest_GetSingleFinished(String message, Photo object, ArrayList<Member> dataList) {
        if (!TextUtils.isEmpty(message)) {
            AppAlertView alertView = new AppAlertView(LikeListActivity.this);
            alertView.setTitle(R.string.Activity_Msg_Alert_Title).
                    addMessage(message).
                    addButton(R.string.general_confirm, null).
                    show();
        }

        // Same flow as the blog callback: the server's photo replaces the Intent copy, the list is
        // refilled, then the view is redrawn and read flags are sent.
        photo = object;
        likeDataArrayList.clear();
        likeDataArrayList.addAll(dataList);

        reloadView();
        updateReadFlag();
    }

    @Override
    public void didPhotoRequest_Error(PhotoRequest request, int requestType, String message, ETConnection.ConnectionErrorType errorType, int connectionResponseCode, PopupOrRedirectData popupOrRedirectData, int comeFrom, String photoPkey) {
        // Same error chain as didBlogRequest_Error: forced re-login, then popup or redirect, then
        // an alert for a non-empty message.
        if (GeneralHelper.isForceReLogin(LikeListActivity.this, errorType, connectionResponseCode) == false) {
            if (PopupOrRedirectHelper.show(LikeListActivity.this,
                    popupOrRedirectData, null) == false) {
                if (message != null && message.isEmpty() == false) {
                    String msgString = AppGlobal.showErrorMeesageWithType(LikeListActivity.this,
                            message, errorType, LikeListActivity.this, request, requestType, connectionResponseCode);
                    AppGlobal.showAlertConfirmOnly(LikeListActivity.this, msgString, null);
                }
            }
        }
    }

    @Override
    public Resources getResources() {
        // Every resource lookup in this activity goes through here. When the system font scale
        // isn't 1, the configuration is reset to 1 and applied, so text sizes ignore the user's
        // font-size setting.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1f) {//1 is the default font scale
            config.fontScale = 1f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

}

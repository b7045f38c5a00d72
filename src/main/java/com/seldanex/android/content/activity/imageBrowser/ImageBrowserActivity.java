/*
 * Full-screen photo browser that pages through Photo objects passed in the intent, with an
 * optional bottom bar for liking the current photo and reporting its member. onCreate must run
 * findViewById, initVar and initView in that order, because initView uses the views and the
 * adapter built earlier. Likes are applied to the shared photoArrayList before PhotoRequest is
 * sent and undone in didPhotoRequest_Error. Reporting goes through TypeSelectionActivity to pick a
 * reason, then ReportUserRequest. On success the member is marked blocked, notifications are
 * posted, and finishWithResult hands the member's keys and blocked state back to the caller.
 * isShowReport keeps a second report flow from starting while one is open.
 */
package com.seldanex.android.content.activity.imageBrowser;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.likeme.LikeMeListFragment;
import com.seldanex.android.content.activity.member.Component.edit.TypeSelectionActivity;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.ActivityResultHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.helper.PopupOrRedirectHelper;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.content.module.Photo;
import com.seldanex.android.content.module.PopupOrRedirectData;
import com.seldanex.android.request.PhotoRequest;
import com.seldanex.android.request.ReportUserRequest;

import et.android.library.connection.ETConnection;
import et.android.library.helper.Notification.NotificationCenter;
import et.android.library.helper.Pixel.AppPixel;

import java.util.ArrayList;

public class ImageBrowserActivity extends AppCompatActivity implements PhotoRequest.Delegate, ReportUserRequest.Delegate {
    /**
     * Extras read in initVar; the photo list must hold the index given under INTENT_KEY_POS
     * because initView reads that entry directly.
     */
    public static final String INTENT_KEY_PHOTO = "photoUrlArrayList";
    public static final String INTENT_KEY_POS = "position";
    public static final String INTENT_KEY_PlaceholderImage = "placeholderImage";
    public static final String INTENT_KEY_ErrorImage = "errorImage";
    public static final String INTENT_KEY_SHOW_LIKE = "showLike";
    public static final String INTENT_KEY_SHOW_REPORT = "showReport";
    public static final String INTENT_KEY_MEMBER = "member";

    private ArrayList<Photo> photoArrayList;
    private ImagePagerAdapter adapter;
    private ImageBrowserViewPager vpImage;
    private ImageView btnCancel;
    private int position;
    private boolean showLikeView;
    private boolean showReportView = true;
    /**
     * True from the moment a report flow starts until the reason picker is cancelled or the report
     * request finishes or fails; intentToReport returns early while it is set.
     */
    private boolean isShowReport;

    private PhotoRequest photoRequest;
    private ReportUserRequest mReportUserRequest;

    private View viewLike;
    private LinearLayout bottomView;
    private LinearLayout llReport;
    private TextView tvLikeCount;
    private ImageView ivLike;
    /**
     * Non-null only while the report success alert is showing; onBackPressed and
     * didReportUserRequest_AddFinished both check it.
     */
    private AppAlertView reportAlert;


    private int placeholderImage;
    private int errorImage;
    private Member mMember;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_browser);
        findViewById();
        initVar();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "ImageBrowserActivity");
    }

    @Override
    public void onBackPressed() {
        // Pressing back while the success alert is up closes it and finishes with the
        // blocked-member result before the default back handling runs.
        if (reportAlert != null) {
            reportAlert.dismiss();
            reportAlert = null;
            finishWithResult();
        }
        super.onBackPressed();
    }

    private void findViewById() {
        btnCancel = (ImageView) findViewById(R.id.btn_cancel);
        vpImage = (ImageBrowserViewPager) findViewById(R.id.vp_image);
        bottomView = findViewById(R.id.bottomView);
        viewLike = findViewById(R.id.viewLike);
        tvLikeCount = findViewById(R.id.tvLikeCount);
        ivLike = findViewById(R.id.ivLike);
        llReport = findViewById(R.id.viewReport);
    }

    private void initVar() {
        Intent intent = getIntent();
        if (intent != null) {
            photoArrayList = intent.getParcelableArrayListExtra(INTENT_KEY_PHOTO);
            position = intent.getIntExtra(INTENT_KEY_POS, 0);
            // Both drawables fall back to the same empty profile resource when the caller omits
            // them.
            placeholderImage = intent.getIntExtra(INTENT_KEY_PlaceholderImage, GeneralHelper.getEmptyProfileResInv());
            errorImage = intent.getIntExtra(INTENT_KEY_ErrorImage, GeneralHelper.getEmptyProfileResInv());
            showLikeView = intent.getBooleanExtra(INTENT_KEY_SHOW_LIKE, false);
            showReportView = intent.getBooleanExtra(INTENT_KEY_SHOW_REPORT, true);
            mMember = intent.getParcelableExtra(INTENT_KEY_MEMBER);
        }
        photoRequest = new PhotoRequest(this);
        photoRequest.mDelegate = this;

        mReportUserRequest = new ReportUserRequest(this);
        mReportUserRequest.mDelegate = this;

        // The adapter gets this same list, so the pages follow the photos passed in.
        adapter = new ImagePagerAdapter(getSupportFragmentManager(), photoArrayList, placeholderImage, errorImage);
    }

    private void initView() {
        // The bottom bar stays visible when either the like control or the report control is
        // enabled.
        if (showLikeView || showReportView) {
            bottomView.setVisibility(View.VISIBLE);
        } else {
            bottomView.setVisibility(View.GONE);
        }
        viewLike.setVisibility(showLikeView ? View.VISIBLE : View.GONE);
        llReport.setVisibility(showReportView ? View.VISIBLE : View.GONE);
        vpImage.setAdapter(adapter);
        vpImage.setCurrentItem(position);
        Photo photo = photoArrayList.get(position);
        // The count and heart are set from the starting photo even when the like view is hidden.
        setLikeView(photo.mUserLiked, photo.mLikeNum);

        vpImage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (showLikeView) {
                    Photo photo = photoArrayList.get(position);
                    setLikeView(photo.mUserLiked, photo.mLikeNum);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        viewLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = vpImage.getCurrentItem();
                Photo photo = photoArrayList.get(position);
                // Likes only go one way, so a tap on an already liked photo does nothing. The
                // count is raised locally before the request, and position is sent along so
                // didPhotoRequest_Error can undo the change on the right photo.
                if (!photo.mUserLiked) {
                    photo.mUserLiked = true;
                    photo.mLikeNum++;
                    setLikeView(photo.mUserLiked, photo.mLikeNum);
                    photoRequest.addPhotoLike(photo.mPkey, position);
                }
            }
        });

        llReport.setOnClickListener(view -> {
            intentToReport();
        });
    }

    private void setLikeView(boolean like, int likeNum) {
        // A liked icon drops the tint and an unliked one is tinted white; setSelected lets a
        // state-based drawable switch images.
        if (like) {
            ivLike.setColorFilter(null);
        } else {
            ivLike.setColorFilter(ContextCompat.getColor(this, R.color.white_color));
        }
        ivLike.setSelected(like);


        // A negative count hides the number, so -1 shows only the icon.
        if (likeNum < 0) {
            tvLikeCount.setVisibility(View.GONE);
        } else {
            tvLikeCount.setVisibility(View.VISIBLE);
            tvLikeCount.setText(likeNum + "");
        }
    }

    public void intentToReport() {
        if (isShowReport) {
            return;
        }
        isShowReport = true;
        Intent intent = new Intent(this, TypeSelectionActivity.class);
        // The picker is asked for the report reason list and is titled with the block reason
        // string.
        intent.putExtra("typeName", "reportUserReason".toLowerCase());
        intent.putExtra("typeTitle", getResources().getString(R.string.member_profile_block_reason));
        ActivityResultHelper.init(this).startForResult(intent, 0, new ActivityResultHelper.Callback() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // Only a non-empty typeKey goes on to reportUser, which leaves isShowReport set
                // until the request callback; a cancel or an empty choice clears it so the user
                // can try again.
                if (resultCode == RESULT_OK) {
                    String typeKey = "";
                    if (data.hasExtra("typeKey")) {
                        typeKey = data.getStringExtra("typeKey");
                    }
                    if (!TextUtils.isEmpty(typeKey)) {
                        reportUser(typeKey);
                    } else {
                        isShowReport = false;
                    }
                } else {
                    isShowReport = false;
                }
            }
        });
    }

    public void reportUser(String reason) {
        // Needs the member extra, since the report targets mMember's key.
        mReportUserRequest.addReportUser(mMember.mPkey, reason);
    }

    private void finishWithResult() {
        // Posts REMOVE_ITEM for the member, then returns its key, random key and blocked flag with
        // RESULT_OK before closing.
        NotificationCenter.singelton().postNotification(null, NotificationCenter.NotificationID.REMOVE_ITEM, mMember.mPkey);
        Intent intent = new Intent();
        intent.putExtra("memberKey", mMember.mPkey);
        intent.putExtra("randomKey", mMember.mRandomKey);
        intent.putExtra("isBlocked", mMember.mIsBlocked);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void didPhotoRequest_AddLikeFinished(String errorMessage, String fromWhichPhotoPkey) {
        if (!TextUtils.isEmpty(errorMessage)) {
            AppAlertView alert = new AppAlertView(this);
            alert.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
            alert.addMessage(errorMessage);
            alert.addButton(R.string.general_confirm, null);
            alert.show();
        }
        // The like notification is posted whether or not an error message came back.
        NotificationCenter.singelton().postNotification(null, NotificationCenter.NotificationID.IMAGE_LIKE_ADDED, fromWhichPhotoPkey);
    }

    @Override
    public void didPhotoRequest_Error(PhotoRequest photoRequest, int requestType, String message, ETConnection.ConnectionErrorType connectionErrorType, int responseCode, PopupOrRedirectData popupOrRedirectData, int itemPositionWhenError, String returnFailPkey) {
        // A forced re-login ends handling here, so neither the rollback nor any alert happens.
        if (GeneralHelper.isForceReLogin(this, connectionErrorType, responseCode)) {
            return;
        }
        // Roll back the optimistic like when the add-like request fails
        if (requestType == PhotoRequest.PhotoRequestType_AddLike && itemPositionWhenError >= 0 && itemPositionWhenError < photoArrayList.size()) {
            Photo photo = photoArrayList.get(itemPositionWhenError);
            photo.mUserLiked = false;
            photo.mLikeNum--;
            // The screen is redrawn only if the failed photo is still the one on view; other pages
            // pick up the rolled-back values when they are selected.
            if (itemPositionWhenError == vpImage.getCurrentItem()) {
                setLikeView(photo.mUserLiked, photo.mLikeNum);
            }
        }
        // The plain error alert appears only when PopupOrRedirectHelper.show returns false and the
        // message is non-empty.
        if (!PopupOrRedirectHelper.show(this, popupOrRedirectData, true, new ActivityResultHelper.Callback() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {

            }
        })) {
            if (message != null && !message.isEmpty()) {
                AppGlobal.showAlertConfirmOnly(ImageBrowserActivity.this,
                        AppGlobal.showErrorMeesageWithType(this, message, connectionErrorType, this, photoRequest, requestType, responseCode), null);
            }
        }
    }

    @Override
    public void didReportUserRequest_AddFinished(String message, String reason) {
        // A reason of "999" forces the block: "999" gives true, while "" or any other reason gives
        // false.
        boolean isForceBlock = reason.length() > 0 ? reason.equalsIgnoreCase("999") : false;
        isShowReport = false;
        // On both paths the member joins LikeMeListFragment.likedMembers and is marked blocked
        // before any result goes out.
        LikeMeListFragment.likedMembers.add(mMember);
        mMember.mIsBlocked = true;
        // A forced block skips the alert and finishes right away after announcing the report.
        if (isForceBlock) {
            NotificationCenter.singelton().postNotification(null, NotificationCenter.NotificationID.REPORT_USER, mMember);
            finishWithResult();
            return;
        }
        if (message == null || message.trim().isEmpty()) {
            message = getResources().getString(R.string.member_profile_report_user_success_msg);
        }
        // The alert is built only once; its confirm and close buttons both finish with the
        // blocked-member result, and setCanFocusable(false) is applied before show.
        if (reportAlert == null) {
            NotificationCenter.singelton().postNotification(null, NotificationCenter.NotificationID.REPORT_USER, mMember);
            NotificationCenter.singelton().postNotification(null, NotificationCenter.NotificationID.REMOVE_ITEM, mMember.mPkey);
            reportAlert = new AppAlertView(this).setTitle(R.string.Activity_Msg_Alert_Title)
                    .addMessage(message)
                    .addButton(R.string.general_confirm, view -> finishWithResult())
                    .addCloseButtonClickListener(view -> finishWithResult())
                    .setCanFocusable(false);
            reportAlert.show();
        }
    }

    @Override
    public void didReportUserRequest_RemoveFinished(String reason) {
        // Clears the blocked flag so a later finishWithResult reports the member as unblocked.
        mMember.mIsBlocked = false;
    }

    @Override
    public void didReportUserRequest_Error(ReportUserRequest request, int requestType, String message, ETConnection.ConnectionErrorType connectionErrorType, int responseCode) {
        if (!GeneralHelper.isForceReLogin(this, connectionErrorType, responseCode)) {
            AppGlobal.showAlertConfirmOnly(this,
                    AppGlobal.showErrorMeesageWithType(this, message, connectionErrorType, this, request, requestType, responseCode), null);
        }
        // Cleared after any report error, including a forced re-login, so a new report can start.
        isShowReport = false;
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // Pins fontScale to 1.0 on the shared Resources so text ignores the system font size; the
        // update runs only when the scale differs.
        if (config.fontScale != 1.0f) {
            config.fontScale = 1.0f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }
}

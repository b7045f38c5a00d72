/*
 * Shows and edits the signed-in member's own profile in one of two modes, chosen by the "type"
 * intent extra: the default info mode and a photo-management mode. onCreate connects the photo and
 * info handlers and their recycler views to the shared member from AppGlobal and fills the screen
 * from cached values. It then asks GroupedApiRequest for the profile.
 * didGroupedApiRequestGetMemberProfileFinished copies the server result into the shared member,
 * saves it and redraws through reloadData_Info, reloadData_Photo and reloadData_Blog. The
 * exciting-audio choice goes through MemberRequest, whose callbacks either keep or undo it, and
 * blog edits come back through the BlogHelper delegate, registered in onCreate and removed in
 * onDestroy.
 */
package com.seldanex.android.content.activity.member.ViewProfile;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.blog.blogreply.outer.BlogReplyListActivity;
import com.seldanex.android.content.activity.member.Blog.MemberBlogHandler;
import com.seldanex.android.content.activity.member.infoManage.MemberInfoHandler;
import com.seldanex.android.content.activity.member.infoManage.MemberInfoRecyclerView;
import com.seldanex.android.content.activity.member.photoManage.MemberPhotoHandler;
import com.seldanex.android.content.activity.member.photoManage.MemberPhotoRecyclerView;
import com.seldanex.android.content.activity.notification.LikeListActivity;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.BlogHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.module.Blog;
import com.seldanex.android.content.module.DatingEvent;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.content.module.Photo;
import com.seldanex.android.request.GroupedApiRequest;
import com.seldanex.android.request.MemberRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import et.android.library.connection.ETConnection;
import et.android.library.helper.Pixel.AppPixel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class SelfProfileActivity extends AppCompatActivity implements GroupedApiRequest.Delegate, MemberRequest.UpdateMemberDetailDelegate, BlogHelper.Delegate {

    private View mProgressView;
    private NestedScrollView profile_scroll_view;
    private MemberInfoRecyclerView memberInfoRecyclerView;
    private MemberPhotoRecyclerView memberPhotoRecyclerView;
    /**
     * Created in initNameText, not in its declaration, and used by both exciting-audio listeners,
     * so initNameText has to run before either option can be tapped.
     */
    private MemberRequest memberRequest;

    //Edit Profile Photo Variable
    private ImageView ivProfile;
    private RelativeLayout rl_photo;

    //Edit Field Variable
    private String valName = "";
    /**
     * Filled by initNameText from the member's name fields as a snapshot; later profile loads do
     * not update these strings.
     */
    private String displayVal = "";
    private String tempVal = "";
    private String valApproved = "";
    private boolean saveNow = true;

    /**
     * saveName submits only while this is false; the update-finished callback resets it to false.
     */
    private boolean isLoading = false;

    /**
     * Values for the "type" intent extra. reloadData_Photo starts this same activity with
     * Tab_Photo to open the photo-management mode.
     */
    public static final int Tab_info = 0;
    public static final int Tab_Photo = 1;

    private MemberBlogHandler memberBlogHandler;

    private RelativeLayout rlNewBlog;
    private RelativeLayout rlNewBlogEmpty;

    private CardView cvNewBlogContent;

    private CardView cvBlog;
    private RelativeLayout rlBlog;
    private RelativeLayout rlBlogEmpty;
    private ImageView ivBlogContent;
    private TextView tvBlogTitle;
    private TextView tvBlogMessage;
    private RelativeLayout rlUpdateBlog;
    private RelativeLayout rlAddBlog;
    private ImageView ivBlogSticker;

    private ImageView ivCopyRandomKey;
    private TextView tvRandomKeyContent;
    /**
     * Mode read from the intent in onCreate; it picks the toolbar title, the layout that stays
     * visible and which back button is wired.
     */
    private int defaultTab = Tab_info;
    private boolean canUsePhotoLike = true;

    private boolean mIsProfileLoaded = false;

    /**
     * The exciting-audio error alert that is showing, or null. It is non-null while an alert is
     * open so a second error does not stack another one, and the dismiss listener clears it.
     */
    private AppAlertView appAlertView;

    private ImageView ivAccept;
    private ImageView ivNotAccept;
    /**
     * The choice the radio icons show right now. It can run ahead of the member's saved
     * receiveExcitingAudio until the server answers, and is reset from that saved value on error.
     */
    private boolean isAcceptExcitingAudio;
    /**
     * Set by an exciting-audio tap so the shared update callbacks treat the next MemberRequest
     * result as that update rather than a general detail save.
     */
    private boolean isClickExcitingAudio;

    private MemberPhotoHandler memberPhotoHandler;
    private MemberInfoHandler memberInfoHandler;

    private GroupedApiRequest mGroupedApiRequest;
    /**
     * Random key captured once in onCreate and reused for every later profile reload.
     */
    private String mRandomKey;

    /**
     * Points at the toolbar back icon in photo mode or at the floating back icon in info mode;
     * each branch in onCreate has to assign it before the click listener is attached.
     */
    private ImageView ivActionBack;

    /**
     * Request code used when the header photo opens photo mode; its result reloads the header
     * photo.
     */
    private static final int EDIT_PROFILE_PHOTO = 5;
    private final int PHOTO_GRID_SPAN_COUNT = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters below: memberInfoHandler is created before initNameText and
        // reloadData_Info, which both read memberInfoHandler.memberData, and mGroupedApiRequest is
        // created before the profile fetch that fills everything in.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_profile);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);

        //Initialize Edit Profile Photo View
        ivProfile = findViewById(R.id.ivPhoto);

        mProgressView = findViewById(R.id.upload_progress);

        rl_photo = findViewById(R.id.rl_photo);

        profile_scroll_view = findViewById(R.id.profile_scroll_view);

        cvBlog = findViewById(R.id.cvBlog);
        rlBlog = findViewById(R.id.rlBlog);
        rlBlogEmpty = findViewById(R.id.rlBlogEmpty);
        ivBlogContent = findViewById(R.id.ivBlogContent);
        tvBlogTitle = findViewById(R.id.tvBlogTitle);
        tvBlogMessage = findViewById(R.id.tvBlogMessage);
        rlUpdateBlog = findViewById(R.id.rlUpdateBlog);
        rlAddBlog = findViewById(R.id.rlAddBlog);
        ivBlogSticker = findViewById(R.id.ivSticker);

        cvNewBlogContent = findViewById(R.id.cvNewBlogContent);
        rlNewBlogEmpty = findViewById(R.id.rlNewBlogEmpty);
        rlNewBlog = findViewById(R.id.rlNewBlog);

        tvRandomKeyContent = findViewById(R.id.tvRandomKeyContent);
        ivCopyRandomKey = findViewById(R.id.ivCopyRandomKey);

        // Read before the photo recycler is configured, since the recycler receives a copy of this
        // flag.
        canUsePhotoLike = AppGlobal.getCanUsePhotoLike(this);
        tvRandomKeyContent.setText(AppGlobal.mMember().mRandomKey);

        // Shrink the text size until the random key fits in one line
        tvRandomKeyContent.post(() -> {
            final String str = tvRandomKeyContent.getText().toString();
            // Measures with a copy of the view's paint so the trial sizes do not change the view.
            // getTextSize is in pixels, hence COMPLEX_UNIT_PX below. Example: at 40px the key
            // measures 420 in a 400px view, so the size drops by 1px per pass until the text
            // measures 400 or less.
            TextPaint textPaint = new TextPaint();
            textPaint.set(tvRandomKeyContent.getPaint());
            float size = tvRandomKeyContent.getTextSize();

            while (textPaint.measureText(str) > tvRandomKeyContent.getWidth()) {
                size -= 1;
                textPaint.setTextSize(size);
            }

            tvRandomKeyContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        });

        // The copy icon and the key text itself both copy the key and show the same toast.
        ivCopyRandomKey.setOnClickListener(v -> {
            GeneralHelper.copyString(SelfProfileActivity.this, AppGlobal.mMember().mRandomKey);
            Toast.makeText(SelfProfileActivity.this, getResources().getString(R.string.profile_random_key_copy_message), Toast.LENGTH_LONG).show();
        });
        tvRandomKeyContent.setOnClickListener(v -> {
            GeneralHelper.copyString(SelfProfileActivity.this, AppGlobal.mMember().mRandomKey);
            Toast.makeText(SelfProfileActivity.this, getResources().getString(R.string.profile_random_key_copy_message), Toast.LENGTH_LONG).show();
        });

        if (getIntent() != null) {
            // A missing "type" extra falls back to Tab_info.
            defaultTab = getIntent().getIntExtra("type", Tab_info);
        }

        // Photo mode shows the loading indicator here; the profile callback hides it 500 ms after
        // the photos arrive.
        if (defaultTab == Tab_Photo) {
            GeneralHelper.showLoading(this);
        } else {
            GeneralHelper.hideLoading(this);
        }

        memberPhotoHandler = new MemberPhotoHandler(this);
        // reloadMemberPhoto re-fetches the whole profile through mGroupedApiRequest, which is
        // assigned further down in onCreate.
        memberPhotoHandler.delegate = new MemberPhotoHandler.MemberPhotoHandlerDelegate() {
            @Override
            public void uploadPhotoFinished() {
            }

            @Override
            public void reloadMemberPhoto() {
                mGroupedApiRequest.doGetMemberProfile(mRandomKey);
            }

            @Override
            public void showViewProgress(boolean show) {
                showProgress(show);
            }

            @Override
            public void reloadRecyclerView() {
                memberPhotoRecyclerView.reloadData(false);
            }
        };

        memberPhotoRecyclerView = findViewById(R.id.memberPhotoRecyclerView);
        memberPhotoRecyclerView.canUsePhotoLike = canUsePhotoLike;
        memberPhotoRecyclerView.isSelfProfile = true;
        memberPhotoRecyclerView.showUploadPhoto = true;
        // The recycler uses the handler's photoDatas list object itself. The profile callback
        // clears and refills that list in place, so both sides see the new photos without
        // reassigning.
        memberPhotoRecyclerView.photoDatas = memberPhotoHandler.photoDatas;
        memberPhotoRecyclerView.placeholderImage = R.drawable.image_placeholder;
        memberPhotoRecyclerView.onItemClickListener = new MemberPhotoRecyclerView.OnItemClickListener() {
            @Override
            public void onUploadPhotoClicked(View v) {
                memberPhotoHandler.uploadPhoto(v);
            }

            @Override
            public void onItemPhotoClicked(View v, Photo data) {
                // Finds where the clicked photo sits in the handler list by comparing mPkey with
                // ==, then passes that position on. Example: for photos [A, B, C], tapping B calls
                // imageAction(1, B). If nothing matches, nothing happens.
                int index = 0;

                for (Photo photo : memberPhotoHandler.photoDatas) {
                    if (photo.mPkey == data.mPkey) {
                        memberPhotoHandler.imageAction(index, data);
                        break;
                    }
                    index++;
                }
            }

            @Override
            public void onItemLikeClicked(Photo data, int position) {
                // Opens the like list for this photo, passing the photo as "content" with type 2.
                Intent likeListIntent = new Intent(SelfProfileActivity.this, LikeListActivity.class);
                likeListIntent.putExtra("content", data);
                likeListIntent.putExtra("type", 2);
                startActivity(likeListIntent);
            }
        };
        memberPhotoRecyclerView.reloadData(true);

        //Initialize Edit Text View (Title, Value)
        memberInfoHandler = new MemberInfoHandler(this);
        memberInfoHandler.mIsProfileLoaded = false;
        memberInfoHandler.memberData = AppGlobal.mMember();
        // Placeholder text while the profile is loading; the profile callback replaces it with the
        // "not entered" string.
        memberInfoHandler.strNotDisclosed = getResources().getString(R.string.profile_not_disclosed_loading);
        memberInfoHandler.delegate = new MemberInfoHandler.MemberInfoDelegate() {
            @Override
            public void reloadMemberInfo() {
                memberInfoRecyclerView.reloadData();
                reloadData_Info();
            }

            @Override
            public void showViewProgress(boolean show) {
                showProgress(show);
            }
        };

        memberInfoRecyclerView = findViewById(R.id.memberInfoRecyclerView);
        memberInfoRecyclerView.title = getResources().getString(R.string.profile_about_your);
        memberInfoRecyclerView.editData = memberInfoHandler.memberData;
        memberInfoRecyclerView.displayData = memberInfoHandler.memberData;
        memberInfoRecyclerView.setListingType(MemberInfoRecyclerView.kProfileListingType_EditProfile);
        // Tapping a row opens the handler's selection view for that row's key.
        memberInfoRecyclerView.onItemClickListener = (view, key) -> memberInfoHandler.showSelectionView(key);
        memberInfoRecyclerView.reloadData();

        memberBlogHandler = new MemberBlogHandler(this);

        // When a profile was loaded before, the cached blog text in mBlog is shown at once,
        // wrapped in a bare Blog; otherwise the blog rows stay hidden until the server reply calls
        // reloadData_Blog.
        if (AppGlobal.mMember().isLoadedProfile) {
            rlNewBlog.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(AppGlobal.mMember().mBlog)) {
                Blog newBlog = new Blog();
                newBlog.mBlogContent = AppGlobal.mMember().mBlog;
                memberBlogHandler.setBlog(newBlog);
                reloadData_Blog();
                // Runs after reloadData_Blog so the empty-state row stays hidden when cached text
                // exists.
                rlNewBlogEmpty.setVisibility(View.GONE);
            } else {
                rlNewBlogEmpty.setVisibility(View.VISIBLE);
            }
            findViewById(R.id.rlEnableExcitingAudioContent).setVisibility(View.GONE);
        } else {
            rlNewBlogEmpty.setVisibility(View.GONE);
            rlNewBlog.setVisibility(View.GONE);
        }

        // Creates memberRequest, which the exciting-audio listeners below depend on.
        initNameText();

        // The row passes the text currently shown in tvNewBlog to openCreateView, while mcvNewBlog
        // opens the creator without text.
        rlNewBlog.setOnClickListener(view -> {
            TextView tvBlog = findViewById(R.id.tvNewBlog);
            BlogHelper.getSharedHelper(this).openCreateView(tvBlog.getText().toString());
        });
        findViewById(R.id.mcvNewBlog).setOnClickListener(view -> BlogHelper.getSharedHelper(this).openCreateView());
        // Subscribes to createdBlog; onDestroy removes this activity again.
        BlogHelper.getSharedHelper(this).addDelegate(this);

        // Fills the name, age and header photo from cached data before the server responds.
        reloadData_Info();
        reloadData_Photo();

        // Starts the radio pair from the saved value; the icons below mirror it.
        isAcceptExcitingAudio = AppGlobal.mMember().receiveExcitingAudio;

        ivAccept = findViewById(R.id.ivAccept);
        ivNotAccept = findViewById(R.id.ivNotAccept);

        if (AppGlobal.mMember().receiveExcitingAudio) {
            ivAccept.setImageDrawable(getResources().getDrawable(R.drawable.ic_selection_button_selected));
            ivNotAccept.setImageDrawable(getResources().getDrawable(R.drawable.ic_selection_button));
        } else {
            ivAccept.setImageDrawable(getResources().getDrawable(R.drawable.ic_selection_button));
            ivNotAccept.setImageDrawable(getResources().getDrawable(R.drawable.ic_selection_button_selected));
        }

        // Acts only when "accept" is not already chosen, so repeated taps send nothing. The icons
        // switch before the server answers, and didMemberRequest_UpdateMemberDetail_Error restores
        // them if the update fails. The value always goes out as the string "true" here.
        findViewById(R.id.llAccept).setOnClickListener(view -> {
            if (!isAcceptExcitingAudio) {
                isClickExcitingAudio = true;
                isAcceptExcitingAudio = true;

                ivAccept.setImageDrawable(getResources().getDrawable(R.drawable.ic_selection_button_selected));
                ivNotAccept.setImageDrawable(getResources().getDrawable(R.drawable.ic_selection_button));

                memberRequest.updateMemberDetail("receiveExcitingAudio", isAcceptExcitingAudio ? "true" : "false");
            }
        });

        // Mirror of the accept listener: acts only when currently accepting and always sends
        // "false".
        findViewById(R.id.llNotAccept).setOnClickListener(view -> {
            if (isAcceptExcitingAudio) {
                isClickExcitingAudio = true;
                isAcceptExcitingAudio = false;

                ivAccept.setImageDrawable(getResources().getDrawable(R.drawable.ic_selection_button));
                ivNotAccept.setImageDrawable(getResources().getDrawable(R.drawable.ic_selection_button_selected));

                memberRequest.updateMemberDetail("receiveExcitingAudio", isAcceptExcitingAudio ? "true" : "false");
            }
        });

        mRandomKey = AppGlobal.mMember().mRandomKey;
        mGroupedApiRequest = new GroupedApiRequest(this);
        mGroupedApiRequest.mDelegate = this;
        // The answer arrives in didGroupedApiRequestGetMemberProfileFinished, or in
        // didGroupedApiRequestError on failure.
        mGroupedApiRequest.doGetMemberProfile(mRandomKey);

        if (defaultTab == Tab_Photo) {
            // Photo mode: a vertical list instead of the grid, the info block hidden, the toolbar
            // back icon used and the floating back icon and its shadow hidden.
            TextView toolbar_title = findViewById(R.id.my_toolbar_title);
            toolbar_title.setText(R.string.side_menu_photo_manage);

            LinearLayoutManager layoutManager = new LinearLayoutManager(SelfProfileActivity.this);
            memberPhotoRecyclerView.setLayoutManager(layoutManager);
            memberPhotoRecyclerView.setHasFixedSize(false);

            findViewById(R.id.llinfo).setVisibility(View.GONE);
            ivActionBack = findViewById(R.id.ivActionBack);

            findViewById(R.id.ivActionBack_out).setVisibility(View.GONE);
            findViewById(R.id.ivActionBack_out_shadow).setVisibility(View.GONE);
        } else {
            // Info mode: toolbar hidden, header photo shown, photo list hidden, and llParent's
            // margins removed. The cast needs llParent to sit in a CoordinatorLayout.
            TextView toolbar_title = findViewById(R.id.my_toolbar_title);
            toolbar_title.setText(R.string.side_menu_edit_profile);
            toolbar_title = findViewById(R.id.my_toolbar_title);
            toolbar_title.setVisibility(View.GONE);

            memberInfoRecyclerView.setVisibility(View.VISIBLE);

            rl_photo.setVisibility(View.VISIBLE);
            findViewById(R.id.llPhotoLayout).setVisibility(View.GONE);

            RelativeLayout llParent = findViewById(R.id.llParent);
            final CoordinatorLayout.LayoutParams menu_layoutParams = (CoordinatorLayout.LayoutParams) llParent.getLayoutParams();
            menu_layoutParams.setMargins(0, 0, 0, 0);
            llParent.setLayoutParams(menu_layoutParams);

            Toolbar toolbar2 = findViewById(R.id.toolbar);
            toolbar2.setVisibility(View.GONE);

            ivActionBack = findViewById(R.id.ivActionBack_out);
            // Raised so the floating back icon draws above the content that scrolls under it.
            ivActionBack.bringToFront();
        }

        // Returns RESULT_OK. When this instance was opened from the header photo, the opener
        // reloads its photo on EDIT_PROFILE_PHOTO whatever the result code is.
        ivActionBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Home item finishes without setResult, unlike ivActionBack.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "SelfProfileActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared helper would otherwise keep this finished activity as a delegate.
        BlogHelper.getSharedHelper(this).removeDelegate(this);
    }

    @Override
    public void onBackPressed() {
        // While a photo alert is open, Back closes it instead of leaving the screen.
        if (memberPhotoHandler != null && memberPhotoHandler.myalertview != null) {
            memberPhotoHandler.resetAlert();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request 1000 is the camera permission. Only a non-empty grant result for it opens the
        // camera. Every other result falls through to the rationale alert when Android says to
        // show one, or else to the settings alert.
        if (requestCode == 1000 && grantResults.length != 0 && grantResults[0] != PackageManager.PERMISSION_DENIED) {
            memberPhotoHandler.openCamera(this);
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            //Show Rationalize Text View that Explain need of Camera Permission
            showRequestPermissionRationale();
        } else {
            //Move to App Settings Screen
            showAppPermissionSettings();
        }
    }

    /**
     * The confirm button only closes the alert, and the settings button asks for the camera again
     * with code 1000, so the answer comes back to onRequestPermissionsResult.
     */
    private void showRequestPermissionRationale() {
        AppAlertView appAlertView = new AppAlertView(this);
        appAlertView.setTitle(R.string.Activity_Msg_Alert_Title);
        appAlertView.addMessage(R.string.permission_camera_info);
        appAlertView.addButton(R.string.general_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        appAlertView.addButton(R.string.permission_settings, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermissions(new String[]{ Manifest.permission.CAMERA }, 1000);
            }
        });
        appAlertView.setCanFocusable(false);
        appAlertView.addCloseButtonClickListener(v -> {});
        appAlertView.show(this);
    }

    /**
     * Opens this app's system details page. The request code is 1000, so onActivityResult checks
     * the permission again on return. FLAG_ACTIVITY_NO_HISTORY keeps that page out of the back
     * stack.
     */
    private void showAppPermissionSettings() {
        AppAlertView appAlertView = new AppAlertView(this);
        appAlertView.setTitle(R.string.Activity_Msg_Alert_Title);
        appAlertView.addMessage(R.string.permission_camera_force);
        appAlertView.addButton(R.string.general_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        appAlertView.addButton(R.string.permission_settings, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.setData(uri);
                startActivityForResult(intent, 1000);
            }
        });
        appAlertView.addCloseButtonClickListener(v -> {});
        appAlertView.show(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Every result goes to both handlers first, including the synthetic 20003 call from the
        // update callback. Then code 1 re-fetches the profile, code 2 (from gotoBlogReply)
        // re-fetches only when "removed" is present and hides the blog card at once, and
        // EDIT_PROFILE_PHOTO redraws the header photo from memberData without a network call.
        super.onActivityResult(requestCode, resultCode, intent);

        //Handler calls for save profile photo
        memberPhotoHandler.onActivityResult(requestCode, resultCode, intent);
        memberInfoHandler.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == 1) {
            mGroupedApiRequest.doGetMemberProfile(mRandomKey);
        } else if (requestCode == 2) {
            if (intent != null && intent.hasExtra("removed")) {
                cvBlog.setVisibility(View.GONE);
                mGroupedApiRequest.doGetMemberProfile(mRandomKey);
            }
        } else if (requestCode == EDIT_PROFILE_PHOTO) {
            reloadData_Photo();
        }

        //Recheck camera permission after returning from the app settings screen
        if (requestCode == 1000 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            memberPhotoHandler.checkPermission();
        }
    }

    //Save name when user taps outside of EditText
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Checks only ACTION_DOWN. It compares the raw screen point with the focused EditText's
        // on-screen rectangle, and a touch outside calls saveName. The event is always passed on,
        // so the touched view still gets it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();

            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);

                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    saveName();
                }
            }
        }

        return super.dispatchTouchEvent(event);
    }

    private void initNameText() {
        // Sets this activity as the update delegate so didMemberRequest_UpdateMemberDetailFinished
        // and the error callback receive every updateMemberDetail result.
        memberRequest = new MemberRequest(this);
        memberRequest.mUpdateDelegate = this;

        valName = "name";
        displayVal = memberInfoHandler.memberData.mName;
        tempVal = memberInfoHandler.memberData.mTempName;
        valApproved = memberInfoHandler.memberData.mNameApproved;
    }

    private void saveName() {
        if (!isLoading) {
            submitToServer();
        }
    }

    /**
     * Both states go through GeneralHelper's loading indicator, the same one onCreate and the
     * profile callback use.
     */
    private void showProgress(final boolean show) {
        // Show the Progress Bar Spinner.
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        if (show) {
            GeneralHelper.showLoading(this);
        } else {
            GeneralHelper.hideLoading(this);
        }
    }

    private void reloadData_Info() {
        // Picks the display name: mTempName wins only when mNameApproved is non-empty and not
        // "false" (any case), mTempName is non-empty and it differs from mName ignoring case.
        // Example: approved "true", mName "Ann", mTempName "Anna" gives "Anna"; approved "false"
        // keeps "Ann".
        if (!TextUtils.isEmpty(memberInfoHandler.memberData.mNameApproved) && !memberInfoHandler.memberData.mNameApproved.equalsIgnoreCase("false") && !memberInfoHandler.memberData.mTempName.isEmpty() && !memberInfoHandler.memberData.mName.equalsIgnoreCase(memberInfoHandler.memberData.mTempName)) {
            AppGlobal.mMember().mName = memberInfoHandler.memberData.mTempName;
        } else {
            AppGlobal.mMember().mName = memberInfoHandler.memberData.mName;
        }

        // Age is recomputed from the birthday string every time, not taken from a stored age.
        AppGlobal.mMember().mAge = calculateAge(memberInfoHandler.memberData.mBirthday);
    }

    /**
     * Parses a yyyy-MM-dd birthday and returns the whole years lived as a string, or "0" when
     * parsing fails.
     */
    private static String calculateAge(String strDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date plyDate = sdf.parse(strDate);
            Calendar now = Calendar.getInstance(); //Create a Calendar object with today's date
            Calendar dob = Calendar.getInstance(); //Create a Calendar object and set year, month and day
            dob.setTime(plyDate); //Using a Date object (converted from a string above).
            int age;
            int curYear = now.get(Calendar.YEAR);
            int dobYear = dob.get(Calendar.YEAR);
            // Starts from the year difference and subtracts one if this year's birthday is still
            // ahead. Example: a difference of 30 with the birth month after the current month
            // gives 29; in the same month, birth day 15 against today's 10 gives 29, and birth day
            // 10 against today's 15 stays 30. Both month values are zero-based, so comparing them
            // works.
            age = curYear - dobYear;
            int curMonth = now.get(Calendar.MONTH);
            int dobMonth = dob.get(Calendar.MONTH);
            if (dobMonth > curMonth) { //this year can't be counted!
                age--;
            } else if (dobMonth == curMonth) { //same month? check for day
                int curDay = now.get(Calendar.DAY_OF_MONTH);
                int dobDay = dob.get(Calendar.DAY_OF_MONTH);
                if (dobDay > curDay) { //this year can't be counted!
                    age--;
                }
            }
            return String.valueOf(age);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return String.valueOf(0);
    }

    private void reloadData_Photo() {
        // Skipped once the activity is destroyed, because Glide.with(this) cannot start a load for
        // a destroyed activity and this can run from a network callback.
        if (isDestroyed())
            return;

        String strPhoto = memberInfoHandler.memberData.mPhoto;
        // Applies the same "_s1" to "_s2" swap the profile callback applies to each album photo
        // URL. Example: "abc_s1.jpg" becomes "abc_s2.jpg".
        strPhoto = strPhoto.replace("_s1", "_s2");
        Glide.with(this).load(AppGlobal.getPhotoUrl(strPhoto)).placeholder(GeneralHelper.getEmptyRectProfileResInv()).error(GeneralHelper.getEmptyRectProfileResInv()).into(ivProfile);
        // With a photo, a tap opens a new instance of this activity in photo mode for
        // EDIT_PROFILE_PHOTO. Without one, a tap starts an upload at once.
        if (!TextUtils.isEmpty(strPhoto)) {
            ivProfile.setOnClickListener(view -> {
                Intent editIntent = new Intent(SelfProfileActivity.this, SelfProfileActivity.class);
                editIntent.putExtra("randomKey", AppGlobal.mMember().mRandomKey);
                editIntent.putExtra("userKey", AppGlobal.mMember().mPkey);
                editIntent.putExtra("type", Tab_Photo);
                startActivityForResult(editIntent, EDIT_PROFILE_PHOTO);
            });
        } else {
            ivProfile.setOnClickListener(view -> memberPhotoHandler.uploadPhoto(view));
        }
    }

    private void gotoBlogReply() {

        if (memberBlogHandler.getBlog() == null) {
            return;
        }

        Blog content = memberBlogHandler.getBlog();

        if (content != null) {
            // The blog object reaches the reply screen through its static setBlog, and only keys
            // go in the extras. Request code 2 lets onActivityResult refresh the profile when the
            // blog was removed there.
            BlogReplyListActivity.setBlog(content);

            Intent intent = new Intent(SelfProfileActivity.this, BlogReplyListActivity.class);
            intent.putExtra("blogPkey", content.mPkey);
            intent.putExtra("targetMemberKey", content.mRandomKey);
            intent.putExtra("comeFrom", "blogNotice");

            startActivityForResult(intent, 2);
        }
    }

    private void reloadData_Blog() {
        // The card is hidden at the start of each call. The rest keeps the compact new-blog row,
        // the shared member's mBlog and the card layout in step with the handler's blog.
        cvBlog.setVisibility(View.GONE);

        rlNewBlog.setVisibility(View.VISIBLE);

        Blog content = memberBlogHandler.getBlog();

        if (content != null) {

            cvNewBlogContent.setVisibility(View.VISIBLE);

            // A blog with empty text counts as no text: mBlog is cleared and the empty row shown,
            // although the card layout below is still set up.
            if (!TextUtils.isEmpty(content.mBlogContent)) {
                AppGlobal.mMember().mBlog = content.mBlogContent;
            } else {
                AppGlobal.mMember().mBlog = "";
                cvNewBlogContent.setVisibility(View.GONE);
                rlNewBlogEmpty.setVisibility(View.VISIBLE);
            }

            findViewById(R.id.rlEnableExcitingAudioContent).setVisibility(View.GONE);
            rlBlogEmpty.setVisibility(View.GONE);
            rlBlog.setVisibility(View.VISIBLE);
            TextView blogContent = findViewById(R.id.tvNewBlog);
            blogContent.setText(content.mBlogContent);

            if (!TextUtils.isEmpty(content.mImage1)) {
                // With an image, rlMask is shown and the image is loaded center-cropped into a
                // square _67sdp wide with _13sdp rounded corners.
                findViewById(R.id.rlMask).setVisibility(View.VISIBLE);
                Glide.with(this.getApplicationContext()).load(content.mImage1).placeholder(GeneralHelper.getMemberBlogResInv()).error(GeneralHelper.getMemberBlogResInv()).dontAnimate().override((int) this.getResources().getDimension(R.dimen._67sdp), (int) this.getResources().getDimension(R.dimen._67sdp)).transform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation((int) this.getResources().getDimension(R.dimen._13sdp), 0))).into(ivBlogContent);
            } else {
                findViewById(R.id.rlMask).setVisibility(View.GONE);
            }

            tvBlogMessage.setText(content.mBlogContent);
            RelativeLayout.LayoutParams tvBlogMessageLayoutParams = (RelativeLayout.LayoutParams) tvBlogMessage.getLayoutParams();
            // With a sticker, the message sits left of the sticker and either right of the image
            // mask or against the parent's left edge when there is no image.
            if (!TextUtils.isEmpty(content.mSticker)) {
                ivBlogSticker.setVisibility(View.VISIBLE);
                Glide.with(this).load(AppGlobal.getPhotoUrl(content.mSticker)).into(ivBlogSticker);
                tvBlogMessageLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.ivSticker);
                if (TextUtils.isEmpty(content.mImage1)) {
                    tvBlogMessageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                } else {
                    tvBlogMessageLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    tvBlogMessageLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.rlMask);
                }
                // Move the update button below the sticker when the message fits in one line
                tvBlogMessage.post(() -> {
                    RelativeLayout.LayoutParams rlUpdateBlogLayoutParams = (RelativeLayout.LayoutParams) rlUpdateBlog.getLayoutParams();
                    if (tvBlogMessage.getLineCount() == 1) {
                        rlUpdateBlogLayoutParams.removeRule(RelativeLayout.BELOW);
                        rlUpdateBlogLayoutParams.addRule(RelativeLayout.BELOW, R.id.ivSticker);
                    }
                    rlUpdateBlog.setLayoutParams(rlUpdateBlogLayoutParams);
                });
            } else {
                ivBlogSticker.setVisibility(View.GONE);
                // Without a sticker the message loses its right margin, and the update button
                // always goes below the message.
                tvBlogMessageLayoutParams.setMargins(tvBlogMessageLayoutParams.leftMargin, tvBlogMessageLayoutParams.topMargin, 0, tvBlogMessageLayoutParams.bottomMargin);
                if (TextUtils.isEmpty(content.mImage1)) {
                    tvBlogMessageLayoutParams.removeRule(RelativeLayout.LEFT_OF);
                } else {
                    tvBlogMessageLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    tvBlogMessageLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.rlMask);
                }
                RelativeLayout.LayoutParams rlUpdateBlogLayoutParams = (RelativeLayout.LayoutParams) rlUpdateBlog.getLayoutParams();
                rlUpdateBlogLayoutParams.addRule(RelativeLayout.BELOW, R.id.tvBlogMessage);
                rlUpdateBlog.setLayoutParams(rlUpdateBlogLayoutParams);
            }
            // Applied after all rule changes so they take effect in one layout pass.
            tvBlogMessage.setLayoutParams(tvBlogMessageLayoutParams);

            cvBlog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoBlogReply();
                }
            });

            rlUpdateBlog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BlogHelper.getSharedHelper(SelfProfileActivity.this).openCreateView(0, SelfProfileActivity.this, "");
                }
            });

            // Vertical card padding is _3sdp with a blog and 0 in the empty state.
            cvBlog.setContentPadding(cvBlog.getContentPaddingLeft(), (int) getResources().getDimension(R.dimen._3sdp), cvBlog.getContentPaddingRight(), (int) getResources().getDimension(R.dimen._3sdp));
        } else {
            cvBlog.setContentPadding(cvBlog.getContentPaddingLeft(), 0, cvBlog.getContentPaddingRight(), 0);
            rlBlogEmpty.setVisibility(View.VISIBLE);
            rlBlog.setVisibility(View.GONE);
            cvBlog.setOnClickListener(null);
            // Empty state: the card no longer opens replies, and its add button opens the blog
            // creator.
            rlAddBlog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BlogHelper.getSharedHelper(SelfProfileActivity.this).openCreateView(0, SelfProfileActivity.this, "");
                }
            });

            rlNewBlogEmpty.setVisibility(View.VISIBLE);
            cvNewBlogContent.setVisibility(View.GONE);
            TextView blogContent = findViewById(R.id.tvNewBlog);
            blogContent.setText("");
            AppGlobal.mMember().mBlog = "";
            findViewById(R.id.rlEnableExcitingAudioContent).setVisibility(View.GONE);
        }

        // The card colour also marks the state: white with a blog, the empty colour without one.
        cvBlog.setCardBackgroundColor(content != null ? getResources().getColor(R.color.white_color) : getResources().getColor(R.color.self_profile_blog_empty_color));
    }

    @Override
    public Resources getResources() {
        final Resources resources = super.getResources();
        final Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1f) {
            configuration.fontScale = 1f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    private void submitToServer() {
    }

    @Override
    public void didGroupedApiRequestGetMemberProfileFinished(String errorMessage, Member member, Member memberBeforeEdit, Blog blog, ArrayList<Photo> photosList, Member realContact, DatingEvent pendingDating, boolean canUseBlockChat, String blockChatAlert, Member contactInfo) {

        // Without both member objects the reply is treated as a failure: the server message is
        // shown and confirming closes the screen.
        if (member == null || memberBeforeEdit == null) {
            AppGlobal.showAlertConfirmOnly(SelfProfileActivity.this, errorMessage, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            return;
        }

        AppGlobal.mMember().isLoadedProfile = true;
        mIsProfileLoaded = true;

        // Rewrites each photo URL in place before the list is shared, so the grid and the saved
        // album both get the "_s2" form.
        for (Photo photo : photosList) {
            photo.mPhotoURL = photo.mPhotoURL.replace("_s1", "_s2");
        }

        // Refilled in place because the recycler holds this same list object.
        memberPhotoHandler.photoDatas.clear();
        memberPhotoHandler.photoDatas.addAll(photosList);

        memberPhotoRecyclerView.reloadData(false);

        Handler refresh = new Handler();
        // Waits 500 ms before dropping the loading state and revealing the photo content that had
        // been hidden.
        refresh.postDelayed(() -> {
            GeneralHelper.hideLoading(SelfProfileActivity.this);
            findViewById(R.id.tvLoading).setVisibility(View.GONE);
            findViewById(R.id.rlPhotoContent).setVisibility(View.VISIBLE);
            memberPhotoRecyclerView.setVisibility(View.VISIBLE);
        }, 500);

        memberInfoHandler.mIsProfileLoaded = true;
        memberInfoHandler.strNotDisclosed = getResources().getString(R.string.profile_not_enter);

        if (AppGlobal.mMember() != null) {
            // A null, empty or literal "null" string from the server is stored as "". Example:
            // mLocation "null" becomes "".
            AppGlobal.mMember().mIndustry = member.mIndustry != null && !member.mIndustry.isEmpty() && !member.mIndustry.equals("null") ? member.mIndustry : "";
            AppGlobal.mMember().mLocation = member.mLocation != null && !member.mLocation.isEmpty() && !member.mLocation.equals("null") ? member.mLocation : "";
            AppGlobal.mMember().mHeight = member.mHeight != null && !member.mHeight.isEmpty() && !member.mHeight.equals("null") ? member.mHeight : "";
            AppGlobal.mMember().mInfo = member.mInfo != null && !member.mInfo.isEmpty() && !member.mInfo.equals("null") ? member.mInfo : "";

            AppGlobal.mMember().mAge = member.mAge;

            AppGlobal.mMember().setProfileInfo(member, 2);
            AppGlobal.mMember().setProfileInfo(memberBeforeEdit, 3);

            // Rebuilds the saved album from the rewritten URLs. A photo flagged mMainPhoto becomes
            // memberData.mPhoto, and when several are flagged the last one wins.
            ArrayList<String> albumList = new ArrayList<>();
            for (Photo photo : photosList) {
                albumList.add(photo.mPhotoURL);
                if (photo.mMainPhoto) {
                    memberInfoHandler.memberData.mPhoto = photo.mPhotoURL;
                }
            }
            AppGlobal.mMember().photos = albumList;

            // Saves the merged member so the next launch can show the cached name, photo and blog
            // before the fetch returns.
            Member.SaveProfile(this, AppGlobal.mMember());
            tvRandomKeyContent.setText(AppGlobal.mMember().mRandomKey);
        }

        memberInfoRecyclerView.reloadData();

        // Set before reloadData_Blog, which reads it; a null blog leads to the empty state.
        memberBlogHandler.setBlog(blog);

        reloadData_Info();
        reloadData_Photo();
        reloadData_Blog();
    }

    @Override
    public void didGroupedApiRequestError(GroupedApiRequest gar, int errorid, String errorString, ETConnection.ConnectionErrorType errorType, int statusCode) {
        // A forced re-login takes precedence. Only a failed profile fetch then shows an alert that
        // closes the screen, and errors from other request types are ignored here.
        if (GeneralHelper.isForceReLogin(this, errorType, statusCode)) {
        } else if (errorid == GroupedApiRequest.GroupedApiRequestType_GetMemberProfile) {
            AppGlobal.showAlertConfirmOnly(SelfProfileActivity.this, AppGlobal.showErrorMeesageWithType(this, errorString, errorType, this, gar, errorid, statusCode), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    public void didMemberRequest_UpdateMemberDetailFinished() {
        // Ends the progress indicator and clears isLoading for any detail update.
        showProgress(false);
        isLoading = false;

        // An exciting-audio update stores the new choice in the shared member only now that the
        // server accepted it. Any other update is passed to both handlers through onActivityResult
        // with request code 20003, RESULT_OK and an empty intent; none of this class's own
        // request-code branches match 20003.
        if (isClickExcitingAudio) {
            AppGlobal.mMember().receiveExcitingAudio = isAcceptExcitingAudio;
            isClickExcitingAudio = false;
        } else {
            onActivityResult(20003, RESULT_OK, new Intent());
        }
    }

    @Override
    public void didMemberRequest_UpdateMemberDetail_Error(MemberRequest memberRequest, int errorId, String errorString, ETConnection.ConnectionErrorType errorCode, int statusCode) {
        showProgress(false);

        // Undoes the optimistic icon switch from the saved value, which only the success path
        // changes. Example: saved false and the user taps accept, so the icons show accept; on
        // error they return to not-accept and isAcceptExcitingAudio becomes false again.
        if (isClickExcitingAudio) {
            if (AppGlobal.mMember().receiveExcitingAudio) {
                ivAccept.setImageDrawable(getResources().getDrawable(R.drawable.ic_selection_button_selected));
                ivNotAccept.setImageDrawable(getResources().getDrawable(R.drawable.ic_selection_button));
            } else {
                ivAccept.setImageDrawable(getResources().getDrawable(R.drawable.ic_selection_button));
                ivNotAccept.setImageDrawable(getResources().getDrawable(R.drawable.ic_selection_button_selected));
            }

            isAcceptExcitingAudio = AppGlobal.mMember().receiveExcitingAudio;

            // At most one such alert at a time, and none for an empty message.
            if (!TextUtils.isEmpty(errorString) && appAlertView == null) {
                appAlertView = new AppAlertView(SelfProfileActivity.this);
                appAlertView.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
                appAlertView.addMessage(errorString);
                appAlertView.addButton(R.string.general_confirm, null);
                appAlertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        appAlertView = null;
                    }
                });
                appAlertView.show();
            }
            isClickExcitingAudio = false;
        } else {
            // Other failed updates offer a retry that resubmits through submitToServer.
            AppGlobal.showAlertConfirmAndRetry(SelfProfileActivity.this, errorString, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitToServer();
                }
            });
        }
    }

    private void hideKeyboard() {
        // Does nothing when no view has focus; otherwise closes the keyboard for the focused
        // view's window.
        if (getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void createdBlog(boolean isSuccess, String blogContent) {
        // Only a successful create changes anything. It updates the compact row and the shared
        // mBlog but not the blog card, which is redrawn only by reloadData_Blog after the next
        // profile load.
        if (isSuccess) {
            if (!TextUtils.isEmpty(blogContent)) {
                TextView blogContentView = findViewById(R.id.tvNewBlog);
                blogContentView.setText(blogContent);
                rlNewBlogEmpty.setVisibility(View.GONE);
                cvNewBlogContent.setVisibility(View.VISIBLE);
            } else {
                rlNewBlogEmpty.setVisibility(View.VISIBLE);
                cvNewBlogContent.setVisibility(View.GONE);
                TextView blogContentView = findViewById(R.id.tvNewBlog);
                blogContentView.setText("");
            }
            AppGlobal.mMember().mBlog = blogContent;
        }
    }
}

/*
 * Shows the photo verification screen in one of two modes: a tutorial with instructions and a
 * start button, or the status of a submitted photo. onCreate starts the content request and shows
 * a loading view. The PhotoVerificationRequest.Delegate callbacks then either pass the content to
 * setValue or show an alert. setValue picks the mode from approvalStatus, resizes the card and
 * loads the photo with Glide, whose listener reveals the card and sets what tapping it does. The
 * button opens CustomCameraActivity, and a successful result closes this screen. getResources
 * fixes font scale at 1 for every lookup.
 */
package com.seldanex.android.content.activity.photoVerification;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.imageBrowser.ImageBrowserActivity;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.module.Photo;
import com.seldanex.android.content.module.PhotoVerificationContent;
import com.seldanex.android.request.PhotoVerificationRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.card.MaterialCardView;

import et.android.library.connection.ETConnection;

import java.util.ArrayList;

public class PhotoVerificationActivity extends AppCompatActivity implements PhotoVerificationRequest.Delegate{

    /**
     * These values are compared with approvalStatus in setValue. An empty status means tutorial
     * mode. Any value other than the success or pending code, "0" included, takes the failure
     * branch.
     */
    private static final String Photo_Status_Reject = "0";
    private static final String Photo_Status_Success = "1";
    private static final String Photo_Status_Pending = "2";
    /**
     * Holds the title from the last content received and is sent to the camera screen as the
     * "title" extra. It stays empty until setValue runs.
     */
    private String mtitle ="";

    PhotoVerificationRequest photoVerificationRequest;
    private static final int REQUEST_CODE_CUSTOM_CAMERA = 1;
    RelativeLayout ryMainContent;
    LinearLayout loadingView;
    ImageView mImgtutorial;
    private MaterialCardView mCvmain;
    TextView mTvBtn, tvReminder, tvDesc;
    private ConstraintLayout clVerfication;
    /**
     * Set in setValue before the Glide load starts, then read inside the load listener to choose
     * how the card reacts to taps.
     */
    private boolean isTutorial;
    private RelativeLayout ryInfo, ryblueBubble_normal, ryblueBubble_loading;
    private ImageView ivActionBack, mIconBibiNormal, mIconBibiFail, mIconBibiSucess, mIconBibiLoading;
    private TextView mTvBibiBubbleNormal,mTvBibiBubbleStatus;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_instruction_main);

        photoVerificationRequest = new PhotoVerificationRequest(this, this);
        photoVerificationRequest.getContent();
        GeneralHelper.showLoading(this);

        // The main content stays hidden and the loading view shown until the content callback
        // arrives. Every status icon starts hidden, and setValue shows only the one that matches.
        findViewById();
        ryMainContent.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        setListener();
        mIconBibiSucess.setVisibility(View.GONE);
        mIconBibiLoading.setVisibility(View.GONE);
        ryblueBubble_loading.setVisibility(View.GONE);
        mIconBibiFail.setVisibility(View.GONE);

    }

    /**
     * This takes no parameters, so it overloads the Activity method. The calls inside resolve to
     * findViewById(int) and do not recurse.
     */
    private void findViewById(){
        ryInfo = findViewById(R.id.ryInfo);
        clVerfication = findViewById(R.id.clVerfication);
        mImgtutorial = findViewById(R.id.imgtutorial);
        mTvBtn = findViewById(R.id.tvBtn);
        tvReminder = findViewById(R.id.tvReminder);
        tvDesc = findViewById(R.id.tvDesc);
        loadingView = findViewById(R.id.loadingView);
        ryMainContent = findViewById(R.id.ryMainContent);
        mIconBibiNormal = findViewById(R.id.ic_bibi_normal);
        ryblueBubble_normal = findViewById(R.id.ryblueBubble_normal);
        mTvBibiBubbleNormal = findViewById(R.id.tvBibiBubbleNormal);
        mIconBibiFail = findViewById(R.id.ic_bibi_fail);
        mIconBibiLoading = findViewById(R.id.ic_bibi_loading);
        mTvBibiBubbleStatus = findViewById(R.id.tvBibiBubbleStatus);
        ryblueBubble_loading = findViewById(R.id.ryblueBubble_Status);
        mIconBibiSucess = findViewById(R.id.ic_bibi_verfied);
        ivActionBack = findViewById(R.id.ivActionBack);
        mCvmain  = findViewById(R.id.mCvmain);
        mCvmain.setVisibility(View.GONE);

        ivActionBack.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Uses REQUEST_CODE_CUSTOM_CAMERA, so the camera result is matched in onActivityResult.
     */
    private void setListener() {
        clVerfication.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent customCameraIntent = new Intent(v.getContext(), CustomCameraActivity.class);
                customCameraIntent.putExtra("title", mtitle);
                startActivityForResult(customCameraIntent, REQUEST_CODE_CUSTOM_CAMERA);
            }
        });
    }

    /**
     * Every string read from the content must be non-null, because length() and fromHtml are
     * called on them directly.
     */
    public  void setValue(PhotoVerificationContent content){
        mtitle = content.getTitle();
        // PhotoUrl
        String mPhotoUrl = content.getPhoto();
        String buttonStr = content.getButtonStr();
        String reminder = content.getReminder();
        String desc = content.getDesc();
        String approvalStatus = content.getapprovalStatus();
        // A non-empty status switches to status mode. The tutorial icon, bubble, info block,
        // description and reminder are hidden there, and the status bubble shows the HTML
        // description.
        if (approvalStatus.length() > 0) {
            isTutorial = false;
            // Update Bibi
            mIconBibiNormal.setVisibility(View.GONE);
            ryblueBubble_normal.setVisibility(View.GONE);
            // Update Content
            ryblueBubble_loading.setVisibility(View.VISIBLE);
            // FROM_HTML_MODE_LEGACY exists only from API 24, so older devices use the
            // single-argument fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mTvBibiBubbleStatus.setText (Html.fromHtml(desc, Html.FROM_HTML_MODE_LEGACY));
            } else {
                mTvBibiBubbleStatus.setText (Html.fromHtml(desc));
            };
            if(approvalStatus.equals(Photo_Status_Pending)){
                mIconBibiLoading.setVisibility(View.VISIBLE);
                ryblueBubble_loading.setVisibility(View.VISIBLE);
                mTvBibiBubbleStatus.setLineSpacing(getResources().getDimension(R.dimen._2sdp), 1.1f);
            }else if(approvalStatus.equals(Photo_Status_Success)){
                DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
                // getDimension returns pixels, and dividing by density gives dp.
                // setTextSize(float) reads that number as sp. For example, 27px at density 3 gives
                // 9. Because getResources fixes font scale at 1, sp and dp match here.
                mTvBibiBubbleStatus.setTextSize(getResources().getDimension(R.dimen._9sdp)/displayMetrics.density);
                mTvBibiBubbleStatus.setLineSpacing(getResources().getDimension(R.dimen._2sdp), 1.1f);
                mIconBibiSucess.setVisibility(View.VISIBLE);
            }else{
                DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
                mTvBibiBubbleStatus.setTextSize(getResources().getDimension(R.dimen._9sdp)/displayMetrics.density);
                mIconBibiFail.setVisibility(View.VISIBLE);
            }
            ryInfo.setVisibility(View.GONE);
            tvDesc.setVisibility(View.GONE);
            tvReminder.setVisibility(View.GONE);
        }else{
            isTutorial = true;
            mIconBibiNormal.setVisibility(View.VISIBLE);
            ryblueBubble_normal.setVisibility(View.VISIBLE);
            ryInfo.setVisibility(View.VISIBLE);
            tvReminder.setText(reminder);
            tvDesc.setVisibility(View.VISIBLE);
            tvReminder.setVisibility(View.VISIBLE);
            mTvBibiBubbleNormal.setText(mtitle);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // On API 24 and above the parsed HTML is turned into a plain String, which drops
                // its styling. The older path keeps the spans and first rewrites "< br/>" to
                // "<br>".
                tvDesc.setText(HtmlCompat.fromHtml(desc, HtmlCompat.FROM_HTML_MODE_LEGACY).toString());
            } else {
                tvDesc.setText(Html.fromHtml(desc.replaceAll("< br/>","<br>")));
            };
        }
        // An empty button string hides the whole verification button.
        if (buttonStr.length() > 0) {
            mTvBtn.setText(buttonStr);
            clVerfication.setVisibility(View.VISIBLE);
        }else{
            clVerfication.setVisibility(View.GONE);
        }
        // Width over height decides whether the card shrinks. For example, 1080x1920 gives 0.5625,
        // so nothing changes. 1200x1920 gives 0.625, so each side is divided by about 1.069,
        // turning 1000px into 935px.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        float screenWidth = size.x;
        float screenHeight = size.y;
        float ratio = screenWidth / screenHeight;
        mImgtutorial.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Posting waits until after layout, so getWidth and getHeight return measured sizes
        // instead of 0.
        mCvmain.post(() -> {
                if (ratio > 0.6f) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCvmain.getLayoutParams();
                    layoutParams.width = (int) ((float) mCvmain.getWidth() / (ratio + 0.44444442f));
                    layoutParams.height = (int) ((float) mCvmain.getHeight() / (ratio + 0.44444442f));
                    mCvmain.setLayoutParams(layoutParams);
                }
        });

        // A transparent holder is shown while loading and on error, so a missing photo leaves a
        // blank card instead of an error icon.
        Glide.with(this)
                .load(AppGlobal.getPhotoUrl(mPhotoUrl))
                .placeholder(GeneralHelper.getTransparentHolder())
                .error(GeneralHelper.getTransparentHolder())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // On failure the ready path is reused, so the card is still revealed and
                        // its tap action set. Returning false lets Glide show the error drawable.
                        onResourceReady(null, model, target, null, isFirstResource);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        mCvmain.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                        // In tutorial mode the card gets a transparent ripple and a listener that
                        // does nothing, so taps have no visible effect and no action.
                        if(isTutorial){
                            mCvmain.setRippleColor(getResources().getColorStateList(R.color.colorTransparent));
                            mCvmain.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                        }
                        else{
                            // In status mode, tapping the card opens the image browser with this
                            // single photo at index 0, with like and report hidden.
                            mCvmain.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Photo
                                    ArrayList<Photo> photoUrlArrayList = new ArrayList<Photo>();
                                    Photo photo = new Photo();
                                    photo.mPhotoURL = mPhotoUrl;
                                    photoUrlArrayList.add(photo);
                                    Intent intent = new Intent(v.getContext(), ImageBrowserActivity.class);
                                    intent.putParcelableArrayListExtra("photoUrlArrayList", photoUrlArrayList);
                                    intent.putExtra("position", 0);
                                    intent.putExtra("showLike", false);
                                    intent.putExtra("showReport", false);
                                    startActivity(intent);
                                }
                            });
                        }
                        // Returning false lets Glide put the drawable into the target itself.
                        return false;
                    }
                 })
                .into(mImgtutorial);
        // The card and main content become visible at once, but loadingView is hidden only by the
        // Glide listener.
        mCvmain.setVisibility(View.VISIBLE);
        ryMainContent.setVisibility(View.VISIBLE);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a camera result with RESULT_OK and non-null extras closes the screen. Any other
        // result keeps it open.
        if(requestCode == REQUEST_CODE_CUSTOM_CAMERA && resultCode == RESULT_OK){
            if(data != null && data.getExtras() != null){
                data.getExtras().getString("result", "");
                finish();
            }
        }
    }

    @Override
    public void didPhotoVerificationRequest_GetContentFinished(boolean isSuccess, int getPointHistoryType, String errorMessage, PhotoVerificationContent photoVerificationContent) {
        // The global loading indicator is hidden whether the request succeeded or failed. A
        // failure with an empty message shows no alert.
        GeneralHelper.hideLoading(this);
        if(isSuccess){
            if(photoVerificationContent != null){
                setValue(photoVerificationContent);
            }
        }else{
            if(errorMessage.length() > 0){
                AppAlertView alertView = new AppAlertView(this);
                alertView.setTitle(R.string.Activity_Msg_Alert_Title)
                        .addMessage(errorMessage)
                        .addButton(R.string.general_confirm, null)
                        .show(this);
            }
        }
    }

    @Override
    public void didPhotoVerificationRequest_Error(PhotoVerificationRequest request, int requestType, String message,
                                                  ETConnection.ConnectionErrorType errorType, int responseCode) {
        GeneralHelper.hideLoading(this);
        // When isForceReLogin returns true, no alert is shown here. Otherwise the error text comes
        // from AppGlobal, and confirming the alert closes the screen.
        if(!GeneralHelper.isForceReLogin(this, errorType, responseCode)){

            String errorMeesage = AppGlobal.showErrorMeesageWithType(PhotoVerificationActivity.this, message, errorType, this, request, requestType, responseCode);
            AppGlobal.showAlertConfirmOnly(PhotoVerificationActivity.this, errorMeesage, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    public Resources getResources()
    {
        // Forces font scale back to 1 on the shared Resources whenever the system setting differs,
        // so the user's font size setting does not change sp text sizes on this screen. The
        // configuration is updated only when the scale is not already 1.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1)
        {
            //non-default font size
            config.fontScale = 1;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }



}

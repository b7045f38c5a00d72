/*
 * Shows one member's profile summary and a horizontal row of contact-method icons, and lets the
 * user ask for a contact exchange by tapping an icon. The member comes from the first element of
 * the "memberList" parcelable list in the launching intent, along with a list position. A tap goes
 * through requestContact to ContactInfoRequest, whose delegate callbacks either show an alert and
 * mark that contact "2", or route to a popup helper, the payment plan or phone verification.
 * Status changes made on the member profile screen come back through onActivityResult, and finish
 * returns the position and every contact status to the caller.
 */
package com.seldanex.android.content.activity.contactInfo;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.Quota.PopupOrRedirectHelper;
import com.seldanex.android.content.activity.Quota.PurchaseQuotaPopupData;
import com.seldanex.android.content.activity.member.ViewProfile.MemberProfileActivity;
import com.seldanex.android.content.activity.payment.PaymentPlanActivity;
import com.seldanex.android.content.activity.sms.SmsBasicActivity;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.global.Constant;
import com.seldanex.android.content.helper.AnimationHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.content.module.PhoneCountryCode;
import com.seldanex.android.request.ContactInfoRequest;
import com.seldanex.android.request.DataLoader;
import com.seldanex.android.request.PhoneVerificationRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import et.android.library.connection.ETConnection;
import et.android.library.helper.Pixel.AppPixel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Acts as the delegate for both ContactInfoRequest and PhoneVerificationRequest; both sets of
 * callbacks hide the progress overlay before showing any alert.
 */
public class ContactExchangePopup extends AppCompatActivity implements ContactInfoRequest.Delegate, PhoneVerificationRequest.Delegate {

    /**
     * Overlay faded in while a contact request is running and faded out in the delegate callbacks.
     */
    private LinearLayout progressSubmittingLayout;
    /**
     * Holds one inflated cell per contact type; it is rebuilt from scratch on every
     * initMemberContact call.
     */
    private LinearLayout contactInfoContainer;
    /**
     * Its single child is the icon row; the arrows are shown or hidden by comparing that child's
     * width with the scroll view's width.
     */
    private HorizontalScrollView contactMethodScrollContainer;
    private ImageView ivArrowLeft, ivArrowRight;
    /**
     * The member shown; it is assigned only when the intent's member list has at least one
     * element.
     */
    private Member mMember;
    /**
     * Caller's list index, echoed back in finish so the caller can update the matching row.
     */
    private int position;
    private ContactInfoRequest mContactInfoRequest;

    /**
     * Allows only one contact request at a time. It is set on icon tap and cleared in the finish
     * and error callbacks.
     */
    private boolean isRequesting = false;
    /**
     * Matches the member profile screen's result in onActivityResult.
     */
    private static final int RequestCode_MemberProfile = 100;

    // -------------------
    // System Method
    // -------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_exchange_popup);
        // Order matters: initValue must set mMember before the profile and contact views read it,
        // and initView must look up the containers before initMemberContact and setupListener use
        // them.
        initValue();
        initView();
        initMemberProfile();
        initMemberContact();
        setupListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "ContactExchangePopup");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Member Profile
        if (resultCode == RESULT_OK) {
            if (requestCode == RequestCode_MemberProfile) {
                // Each contact type's status comes back as a string extra keyed by the type
                // itself; a missing or empty extra leaves that type's current status unchanged.
                for (String contact : Constant.contactArr) {
                    String contactStatus = data.getStringExtra(contact);
                    if (!TextUtils.isEmpty(contactStatus)) {
                        mMember.updateContactStatusWWithType(contact, contactStatus);
                    }
                }
                // Rebuilds the icon row so merged statuses show up as dimming, indicators and tap
                // handling.
                initMemberContact();
            }
        }
    }

    @Override
    public void finish() {
        // Packs the position and every entry of the member's contact map as string extras keyed by
        // contact type, so the caller gets the latest statuses however the popup is closed.
        Intent intent = new Intent();
        intent.putExtra("position", position);
        Map<String, String> dic = mMember.getContactDataMap();
        for (String key : dic.keySet()) {
            String status = dic.get(key);
            intent.putExtra(key, status);
        }
        setResult(RESULT_OK, intent);
        super.finish();
        AnimationHelper.finishExitSlideDown(this);
    }

    // -------------------
    // init Method
    // -------------------
    public void initValue() {
        mContactInfoRequest = new ContactInfoRequest(this);
        mContactInfoRequest.mDelegate = this;
        mContactInfoRequest.mDelegate = this;
        // Only the first member in the list is used; the rest are ignored.
        ArrayList<Parcelable> selectedMemberParcelableArray = getIntent().getParcelableArrayListExtra("memberList");
        if (selectedMemberParcelableArray.size() > 0) {
            mMember = (Member) selectedMemberParcelableArray.get(0);
        }
        // Defaults to -1 when the caller sends no position.
        position = getIntent().getIntExtra("position", -1);
    }

    public void initView() {

        progressSubmittingLayout = findViewById(R.id.progress_submitting);
        contactInfoContainer = findViewById(R.id.contactInfoContainer);
        contactMethodScrollContainer = findViewById(R.id.contactMethodScrollContainer);
        ivArrowLeft = findViewById(R.id.ivArrowLeft);
        ivArrowRight = findViewById(R.id.ivArrowRight);
        // Tapping the photo opens the full profile for a result, so contact changes made there
        // flow back here.
        findViewById(R.id.image_Photo).setOnClickListener(view -> intentToMemberProfile());
        // The close button goes through the overridden finish, so the result extras are always
        // set.
        findViewById(R.id.btnClose).setOnClickListener(view -> finish());
    }

    private void initMemberProfile() {
        Member member = mMember;

        // IsDestroyed
        if (getSupportFragmentManager().isDestroyed()) {
            return;
        }

        String notEnterString = getResources().getString(R.string.profile_not_enter);
        // Falls back to a fixed blank-name string when the member name fails the validity check.
        String nameString = (GeneralHelper.isValidString(member.mName)) ? member.mName : getResources().getString(R.string.member_profile_name_blank);

        // NameAndAge
        TextView nameAgeTextView = findViewById(R.id.tvNameAndAge);
        nameAgeTextView.setText(nameString);

        // Location
        LinearLayout locationLayout = findViewById(R.id.layoutLocation);
        // The location row is hidden when the value is null, blank after trimming, or equal to the
        // "not entered" text; the industry row below uses the same test.
        int locationVisible = (member.mLocation == null || member.mLocation.trim().isEmpty() || member.mLocation.trim().equals(notEnterString)) ? View.GONE : View.VISIBLE;
        locationLayout.setVisibility(locationVisible);

        // Industry
        LinearLayout industryLayout = findViewById(R.id.layoutOccupation);
        int industryVisible = (member.mIndustry == null || member.mIndustry.trim().isEmpty() || member.mIndustry.trim().equals(notEnterString)) ? View.GONE : View.VISIBLE;
        industryLayout.setVisibility(industryVisible);

        // Age
        TextView ageTextView = findViewById(R.id.tvAge);
        if (member.mAge != null) {
            ageTextView.setVisibility(View.VISIBLE);
            ageTextView.setText(String.format(getResources().getString(R.string.general_x_age), member.mAge));
        } else {
            ageTextView.setVisibility(View.GONE);
        }

        // Location
        TextView locationTextView = findViewById(R.id.tvLocation);
        // Same test as the row visibility, so the "not entered" text only appears in a row that is
        // already hidden.
        String locationContentString = (member.mLocation == null || member.mLocation.trim().isEmpty() || member.mLocation.trim().equals(notEnterString)) ? notEnterString : member.mLocation.trim();
        locationTextView.setText(locationContentString);

        // Industry
        TextView industryTextView = findViewById(R.id.tvOccupation);
        String industryContentString = (member.mIndustry == null || member.mIndustry.trim().isEmpty() || member.mIndustry.trim().equals(notEnterString)) ? notEnterString : member.mIndustry.trim();
        industryTextView.setText(industryContentString);

        // Photo
        Glide.with(this)
                .load(GeneralHelper.getEmptyProfileResInv())
                .transform(new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.TOP))
                .centerCrop()
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        loadMemberPhoto();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        loadMemberPhoto();
                        return false;
                    }

                    void loadMemberPhoto() {
                        // With no photo key the empty-profile image stays in place.
                        if (mMember.mPhoto != null && mMember.mPhoto.length() != 0) {
                            ImageView imageView = findViewById(R.id.image_Photo);
                            // The radius is the int value of Value_10dp in pixels, doubled after
                            // the cast; for example, a dimension of 27.5px becomes 27, giving
                            // 54px.
                            Glide.with(ContactExchangePopup.this)
                                    .load(AppGlobal.getPhotoUrl(mMember.mPhoto))
                                    .placeholder(imageView.getDrawable())
                                    .error(imageView.getDrawable())
                                    .transform(new RoundedCornersTransformation((int) getResources().getDimension(R.dimen.Value_10dp) * 2, 0, RoundedCornersTransformation.CornerType.TOP))
                                    .centerCrop()
                                    .into((ImageView) findViewById(R.id.image_Photo));
                        }
                    }

                }).into((ImageView) findViewById(R.id.image_Photo));

    }

    private void initMemberContact() {
        Member member = mMember;
        // Clearing first keeps repeated calls, after a profile result or a successful request,
        // from adding a second set of icons.
        contactInfoContainer.removeAllViews();
        final List<String> contactKeysArray = new ArrayList<String>(Arrays.asList(Constant.contactArr));
        for (final String contactType : contactKeysArray) {
            int contactIconSize = (int) getResources().getDimension(R.dimen.contact_icon_profile_size);
            // Each cell is a square of contact_icon_profile_size with a 5dp margin on every side.
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(contactIconSize, contactIconSize);
            layoutParam.setMargins(
                    GeneralHelper.convertDp2Px(this, 5),
                    GeneralHelper.convertDp2Px(this, 5),
                    GeneralHelper.convertDp2Px(this, 5),
                    GeneralHelper.convertDp2Px(this, 5)
            );

            // Inflated with no parent, so the size and margins come only from the params passed to
            // addView.
            View cellView = LayoutInflater.from(this).inflate(R.layout.item_view_contact, null);
            contactInfoContainer.addView(cellView, layoutParam);

            // MemberDataMap
            HashMap<String, String> memberDataMap = member.getContactDataMap();

            // Icon
            int contactIconId = getResources().getIdentifier("ic_" + contactType.toLowerCase() + "_square", "drawable", getPackageName());
            ImageView ivContactIcon = cellView.findViewById(R.id.ivContactIcon);
            ImageView ivContactIndicator = cellView.findViewById(R.id.ivContactIndicator);

            if (contactIconId > 0) {
                Glide.with(this)
                        .load(contactIconId)
                        .transform(new RoundedCornersTransformation(GeneralHelper.convertDp2Px(this, 10), 0))
                        .into(ivContactIcon);
            }

            // display contact status
            String contactStatus = memberDataMap.get(contactType);
            // A type missing from the member's map is drawn like status "1".
            if (contactStatus == null) {
                contactStatus = "1";
            }
            // "1" gives a plain icon with no indicator, "2" a dimmed icon with no indicator, "3" a
            // dimmed icon with the indicator, and any other value a plain icon with the indicator.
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
                    break;
            }

            // Action
            if (contactStatus.equals("2")) {
                ivContactIcon.setOnClickListener(null);
            } else {
                ivContactIcon.setOnClickListener(v -> {
                    // The flag drops taps while a request is in flight. It passes 0 as the
                    // position, not the activity's position field.
                    if (!this.isRequesting) {
                        this.isRequesting = true;
                        this.requestContact(contactType, mMember.mRandomKey, 0);
                    }
                });
            }
        }

        // FixFirstScollArrow
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (contactMethodScrollContainer.getChildAt(0).getMeasuredWidth() <= 0) {
                    handler.postDelayed(this, 200);
                } else if (contactMethodScrollContainer.getChildAt(0).getMeasuredWidth() <= contactMethodScrollContainer.getMeasuredWidth()) {
                    ivArrowRight.setVisibility(View.GONE);
                }
            }
        }, 200);
    }

    private void setupListener() {
        // View scroll-change listeners need API 23; below that both arrows stay visible whatever
        // the scroll position.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            contactMethodScrollContainer.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // Farthest scroll offset; for example, a 1000px row in a 600px view gives 400.
                int maxScroll = contactMethodScrollContainer.getChildAt(0).getMeasuredWidth() - contactMethodScrollContainer.getMeasuredWidth();
                // A 30px margin hides each arrow near its end: with maxScroll 400, scrollX 20
                // hides the left arrow and scrollX 380, which is at least 370, hides the right
                // one.
                if (scrollX <= 30) {
                    ivArrowLeft.setVisibility(View.GONE);
                } else {
                    ivArrowLeft.setVisibility(View.VISIBLE);
                }
                if (scrollX >= maxScroll - 30) {
                    ivArrowRight.setVisibility(View.GONE);
                } else {
                    ivArrowRight.setVisibility(View.VISIBLE);
                }
            });
        } else {
            ivArrowLeft.setVisibility(View.VISIBLE);
            ivArrowRight.setVisibility(View.VISIBLE);
        }
    }

    // -------------------
    // Request
    // -------------------
    private void requestContact(String contactTypeValue, String userRandomKeyValue, int position) {
        // The overlay shown here is hidden only by the request's finish or error callback.
        showProgress();
        mContactInfoRequest.requestContact(contactTypeValue, userRandomKeyValue, position);
    }

    // -------------------
    // Progress
    // -------------------
    private void showProgress() {
        // Both fades last 200 ms.
        AnimationHelper.animateFadeIn(progressSubmittingLayout, 200);
    }

    private void hideProgress() {
        AnimationHelper.animateFadeOut(progressSubmittingLayout, 200);
    }


    // -------------------
    // Request delegate
    // -------------------

    // Contact Info Request
    @Override
    public void didContactInfoRequest_AskForContactFinishe(String message, String type, int position, int actionType, int popupType, ArrayList<PhoneCountryCode> countryCodeArr, String userCountry, String desc, String provider, PurchaseQuotaPopupData popUpData, String iconURL) {

        // 3: redirect to phone verification
        if (actionType == 3) {
            // This branch also hides the progress view and clears isRequesting before redirecting.
            this.isRequesting = false;
            hideProgress();
            this.intentToSMS(countryCodeArr, userCountry, desc, provider, iconURL);
        } else {

            // message
            this.isRequesting = false;
            hideProgress();
            // Uses the server's message when there is one, otherwise a fixed success string.
            String alertMessage = getResources().getString(R.string.contact_exchange_request_success);
            if (!TextUtils.isEmpty(message)) {
                alertMessage = message;
            }

            // show alert
            AppAlertView alertView = new AppAlertView(this);
            alertView.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
            alertView.addMessage(alertMessage);
            alertView.addButton(getResources().getString(R.string.general_confirm), null);
            alertView.show();

            // Update Contact
            mMember.updateContactStatusWWithType(type, "2");
            initMemberContact();
            // clear cache (chat listing)
            DataLoader.SharedLoader(this).clearDataWithKey("ChatListing_AllMember");
        }
    }

    @Override
    public void didContactInfoRequest_Error(ContactInfoRequest request, int requestType, String message, ETConnection.ConnectionErrorType errorType, int errorCode, int actionType, int popupType, String contactType, int position, int option, String countryCode, boolean canEditCountryCode, ArrayList<PhoneCountryCode> countryCodeArr, String userCountry, String desc, String provider, Map<String, Object> otherData, String iconURL) {
        // Cleared before any branch so the user can tap again whatever the error handling does.
        isRequesting = false;
        hideProgress();

        // When the helper reports a forced re-login, none of the error handling below runs.
        if (!GeneralHelper.isForceReLogin(this, errorType, errorCode)) {

            // PopupOrRedirectHelper gets the first chance; a true result means it handled the
            // error and nothing else is shown.
            boolean showResult = PopupOrRedirectHelper.show(this, actionType, popupType, otherData, null);
            // If Handle Successful
            if (showResult) {
                return;
            }

            // 1: redirect to payment plan, 3: redirect to phone verification
            if (actionType == 1) {
                // Opens the payment plan as a popup, with comeFrom set to 3.
                Intent intent = new Intent(this, PaymentPlanActivity.class);
                intent.putExtra("isPopup", true);
                intent.putExtra("comeFrom", 3);
                startActivity(intent);
                AnimationHelper.intentDialogAnimation(this);
            } else if (actionType == 3) {
                this.intentToSMS(countryCodeArr, userCountry, desc, provider, iconURL);
            } else {
                // Any other action type falls back to a confirm-only alert built from the message,
                // error type and error code.
                AppGlobal.showAlertConfirmOnly(this, AppGlobal.showErrorMeesageWithType(this, message, errorType, this, request, requestType, errorCode), null);
            }
        }
    }

    // -------------------
    // Intent
    // -------------------
    private void intentToSMS(ArrayList<PhoneCountryCode> countryCodeArr, String userCountry, String desc, String provider, String iconURL) {

        // Opens SMS verification with the "VerifyPhone" function and the server-supplied country
        // codes, user country, description, provider and icon URL. It is started without a request
        // code, so returning from it does not refresh the icons.
        Intent intent = new Intent(this, SmsBasicActivity.class);
        intent.putParcelableArrayListExtra("countryCodeArrayList", countryCodeArr);
        intent.putExtra("userCountry", userCountry);
        intent.putExtra("desc", desc);
        intent.putExtra("iconURLL", iconURL);
        intent.putExtra("function", "VerifyPhone");
        intent.putExtra("provider", provider);
        startActivity(intent);
    }

    public void intentToMemberProfile() {
        // Started for result under RequestCode_MemberProfile, so onActivityResult can merge the
        // contact statuses the profile screen returns.
        Intent intent = new Intent(this, MemberProfileActivity.class);
        intent.putExtra("randomKey", mMember.mRandomKey);
        intent.putExtra("userKey", mMember.mPkey);
        intent.putExtra("comeFrom", "ContactInfoFragment");
        startActivityForResult(intent, RequestCode_MemberProfile);
    }

    // -------------------
    // Request delegate
    // -------------------

    // Phone Verification Request delegate
    @Override
    public void didPhoneVerificationRequest_VerifyCodeFinished(boolean success, int errorState, String message) {
        // An alert appears only when there is a message; the title switches to the success title
        // when success is true.
        hideProgress();
        if (!TextUtils.isEmpty(message)) {
            new AppAlertView(this)
                    .setTitle(success ? R.string.sms_code_verify_success_title : R.string.Activity_Msg_Alert_Title)
                    .addMessage(message)
                    .addButton(R.string.general_confirm, null)
                    .show();
        }
    }

    @Override
    public void didPhoneVerificationRequest_Error(PhoneVerificationRequest request, int requestType, String message, ETConnection.ConnectionErrorType errorType, int errorCode) {
        // Shows a confirm-only error alert unless the helper reports a forced re-login.
        hideProgress();

        if (!GeneralHelper.isForceReLogin(this, errorType, errorCode)) {
            AppGlobal.showAlertConfirmOnly(this, AppGlobal.showErrorMeesageWithType(this, message, errorType, this, request, requestType, errorCode), null);
        }
    }

}

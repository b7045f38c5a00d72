/*
 * Shows the quota-purchase dialog screen, built from a PurchaseQuotaPopupData passed in the
 * intent, and carries out whichever action the user taps. onCreate reads the data, binds views,
 * fills them and wires the close button, in that order, since filling needs both the data and the
 * views. A tapped action either opens the payment plan screen, starts a point purchase through
 * PointRequest, or closes the screen; for one type it first asks ChatRequest to hide a prompt. The
 * two request objects report back through the delegate methods here. A completed purchase sets
 * RESULT_OK and closes, while an error is first offered to PopupOrRedirectHelper and otherwise
 * shown as an alert.
 */
package com.seldanex.android.content.activity.Quota;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.payment.PaymentPlanActivity;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppBuildInType;
import com.seldanex.android.content.helper.AnimationHelper;
import com.seldanex.android.content.module.PhoneCountryCode;
import com.seldanex.android.request.ChatRequest;
import com.seldanex.android.request.PointRequest;
import com.bumptech.glide.Glide;

import et.android.library.connection.ETConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PurchaseQuotaPopup extends AppCompatActivity implements PointRequest.Delegate, ChatRequest.Delegate {

    private Button btnClose;
    private ImageView ivPhoto;
    private TextView tvTitle, tvSubTitle, tvDesc, tvSubDesc, tvHint;
    private RecyclerView recyclerView;
    PurchaseQuotaActionAdapter purchaseQuotaActionAdapter;
    PurchaseQuotaPopupData popupData;
    /**
     * initVar replaces both request objects with new instances and sets their delegate to this
     * screen explicitly.
     */
    PointRequest pointRequest = new PointRequest(this);
    ChatRequest chatRequest = new ChatRequest(this);
    private LinearLayout progressBar;

    // Public Static Member Variable
    public static boolean isShowing = false;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_quota_popup);

        initVar();
        findViewById();
        initView();
        setListener();

        // isShowing is a static flag that PopupOrRedirectHelper reads to drop repeat launches. A
        // timer clears it after one second, not the screen closing, so it only blocks requests
        // that arrive within that second.
        isShowing = true;
        new Handler().postDelayed(() -> isShowing = false, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed already finishes the activity; finishAct is still called so the
        // slide-down exit animation runs.
        finishAct();
    }

    private void initVar() {
        // Created here rather than relying only on the field initializers, and mDelegate is
        // assigned so the callbacks land in this screen.
        pointRequest = new PointRequest(this);
        pointRequest.mDelegate = this;

        chatRequest = new ChatRequest(this);
        chatRequest.mDelegate = this;

        // The data arrives as a Parcelable under the same key PopupOrRedirectHelper writes, and is
        // rebuilt through PurchaseQuotaPopupData.CREATOR.
        if (getIntent().hasExtra("EXTRA_PurchaseQuotaPopupData")) {
            popupData = getIntent().getParcelableExtra("EXTRA_PurchaseQuotaPopupData");
        } else {
            finishAct();
        }
    }

    private void findViewById() {
        // Must run after setContentView in onCreate, because these views come from
        // activity_purchase_quota_popup.
        this.btnClose = findViewById(R.id.btnClose);
        this.tvTitle = findViewById(R.id.tvTitle);
        this.tvSubTitle = findViewById(R.id.tvSubTitle);
        this.tvDesc = findViewById(R.id.tvDesc);
        this.tvSubDesc = findViewById(R.id.tvSubDesc);
        this.tvHint = findViewById(R.id.tvHint);
        this.ivPhoto = findViewById(R.id.ivPhoto);
        this.recyclerView = findViewById(R.id.popup_recycler_view);
        this.progressBar = findViewById(R.id.progress_layout);

    }

    /**
     * Each text field follows the same rule as the action rows: it is shown only when non-null and
     * non-empty, with literal backslash-n sequences turned into line breaks.
     */
    private void initView() {
        // Set Title
        if (popupData.title != null && !popupData.title.isEmpty()) {
            this.tvTitle.setText(popupData.title.replace("\\n", "\n"));
            this.tvTitle.setVisibility(View.VISIBLE);
        } else {
            this.tvTitle.setVisibility(View.GONE);
        }

        // Set Sub Title
        if (popupData.subTitle != null && !popupData.subTitle.isEmpty()) {
            this.tvSubTitle.setText(popupData.subTitle.replace("\\n", "\n"));
            this.tvSubTitle.setVisibility(View.VISIBLE);
        } else {
            this.tvSubTitle.setVisibility(View.GONE);
        }

        // Set Desc
        if (popupData.desc != null && !popupData.desc.isEmpty()) {
            this.tvDesc.setText(popupData.desc.replace("\\n", "\n"));
            this.tvDesc.setVisibility(View.VISIBLE);
        } else {
            this.tvDesc.setVisibility(View.GONE);
        }

        // Set Sub Desc
        if (popupData.subDesc != null && !popupData.subDesc.isEmpty()) {
            this.tvSubDesc.setText(popupData.subDesc.replace("\\n", "\n"));
            this.tvSubDesc.setVisibility(View.VISIBLE);
        } else {
            this.tvSubDesc.setVisibility(View.GONE);
        }

        // Set Hint
        if (popupData.hint != null && !popupData.hint.isEmpty()) {
            this.tvHint.setText(popupData.hint.replace("\\n", "\n"));
            this.tvHint.setVisibility(View.VISIBLE);
        } else {
            this.tvHint.setVisibility(View.GONE);
        }

        // Set Photo
        if (popupData.photo != null && !popupData.photo.isEmpty()) {
            // Loads the photo field, which the JSON constructor fills from the image key.
            Glide
                    .with(this)
                    .load(popupData.photo)
                    .into(this.ivPhoto);
            this.ivPhoto.setVisibility(View.VISIBLE);
        } else {
            this.ivPhoto.setVisibility(View.GONE);
        }


        // With no actions, the list gets no adapter and shows no rows; the close button and back
        // key still close the screen.
        if (popupData.actions.size() > 0) {
            // use a linear layout manager
            recyclerView.setLayoutManager(new LinearLayoutManager(this));

            // specify an adapter
            purchaseQuotaActionAdapter = new PurchaseQuotaActionAdapter(popupData.actions);

            // Implement interface
            purchaseQuotaActionAdapter.setOnItemClickListener((view, action) -> {
                // Type 10 opens the payment plans and leaves this popup open underneath. Type 14
                // shows the progress overlay and buys with points for this popup's functionKey,
                // with the outcome arriving in the PointRequest delegate methods. Every other type
                // closes the popup, and for type 16 it first asks the server to hide the prompt.
                if (action.type == 10) {
                    intentToPaymentListing();
                } else if (action.type == 14) {
                    showProgress();
                    pointRequest.pointPurchase(popupData.functionKey);
                } else {
                    if (action.type == 16) {
                        chatRequest.hidesSuperMsgPrompt();
                    }

                    finishAct();
                }
            });

            // Calling notifyDataSetChanged right after setAdapter only redraws what the new
            // adapter already shows.
            recyclerView.setAdapter(purchaseQuotaActionAdapter);
            purchaseQuotaActionAdapter.notifyDataSetChanged();
        }
    }

    private void showProgress() {
        // Shown while a point purchase is in flight. It is hidden again on error, while success
        // finishes the screen instead.
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    private void setListener() {
        // The close button uses the same exit path as the back key, so it closes without setting a
        // result.
        this.btnClose.setOnClickListener(v -> finishAct());
    }

    private void intentToPaymentListing() {
        // comeFrom defaults to 1. The functionKey is matched, case-insensitively, against the
        // point item ids the build type maps from feature names. For example, a key equal to the
        // Stickers id gives 8, while a null or unmatched key keeps 1. These codes differ from
        // getPointSource, which gives 5 for Stickers and 4 for SuperMessage.
        int comeFrom = 1;

        if (popupData.functionKey != null) {
            if (
                    popupData.functionKey.equalsIgnoreCase(AppBuildInType
                            .SharedBuildType()
                            .getPointItemIdByName("RequestContact"))
            ) {
                comeFrom = 3;
            } else if (
                    popupData.functionKey.equalsIgnoreCase(AppBuildInType
                            .SharedBuildType()
                            .getPointItemIdByName("YesNo"))
            ) {
                comeFrom = 2;
            } else if (
                    popupData.functionKey.equalsIgnoreCase(AppBuildInType
                            .SharedBuildType()
                            .getPointItemIdByName("Stickers"))
            ) {
                comeFrom = 8;
            } else if (
                    popupData.functionKey.equalsIgnoreCase(AppBuildInType
                            .SharedBuildType()
                            .getPointItemIdByName("SuperMessage"))
            ) {
                // Assigns the same value as the default, so SuperMessage and unmatched keys lead
                // to the same comeFrom.
                comeFrom = 1;
            }
        }

        Intent intent = new Intent(this, PaymentPlanActivity.class);
        intent.putExtra("isPopup", true);
        intent.putExtra("comeFrom", comeFrom);
        // Started without a result, so nothing done on the plan screen closes this popup or sets
        // its result.
        startActivity(intent);
        AnimationHelper.intentDialogAnimation(this);
    }

    private void finishAct() {
        // Every exit path goes through here so the slide-down exit animation is applied
        // consistently.
        finish();
        AnimationHelper.finishExitSlideDown(this);
    }


    @Override
    public void didPointRequest_PointPurchaseFinished(String functionKey, String functionName) {
        // When this popup was opened through PopupOrRedirectHelper, RESULT_OK reaches the
        // launcher's callback under RequestCode_PurchaseQuota.
        setResult(RESULT_OK);
        finishAct();
    }

    @Override
    public void didPointRequest_Error(PointRequest request, int errorCode, String message, int redirectActionType, int showPopupType, ETConnection.ConnectionErrorType errorType, int requestCode) {
        // The overlay is hidden first so the screen is usable again whichever way the error is
        // handled.
        hideProgress();
        Map<String, Object> data = new HashMap<>();
        // POINT_SOURCE is derived from the functionKey. For example, the RequestContact id gives
        // 3, so a buy-point popup opened from here receives 3.
        data.put("POINT_SOURCE", popupData.getPointSource());

        // Passes the server's redirect and popup codes in the helper's argument order, with a null
        // callback. The message is shown only when the helper declines; an empty or null message
        // shows nothing.
        if (PopupOrRedirectHelper.show(this, redirectActionType, showPopupType, data, null)) {
            return;
        }

        if (message != null && message.length() > 0) {
            new AppAlertView(this)
                    .setTitle(R.string.general_message)
                    .addMessage(message)
                    .addButton(R.string.general_confirm, null)
                    .show();
        }
    }

    /**
     * The tap that sends this request also closes the popup, so a successful hide needs no
     * handling here.
     */
    @Override
    public void didChatRequest_HidesSuperMsgPrompt(ChatRequest chatRequest, String errorMsg) {
    }

    @Override
    public void didChatRequest_Error(ChatRequest request, ETConnection connection, int errorCode,
                                     String errorMsg, int redirectType, int showPopupType, int actionType,
                                     ETConnection.ConnectionErrorType connectionErrorType,
                                     int statusCode, ArrayList<PhoneCountryCode> phoneCountryCodes, String
                                             userCountryCode, String countryAlertTitle, String countryAlertMessage,
                                     Map<String, Object> cVerification, String phoneNumber, boolean
                                             phoneInputDisable) {
        // On error the hide request is sent again after 100 ms. Each further error schedules
        // another attempt.
        new Handler().postDelayed(() -> chatRequest.hidesSuperMsgPrompt(), 100);
    }
}

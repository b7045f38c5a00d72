/*
 * Coupon offer dialog built from intent extras: a title, an HTML description shown in a WebView,
 * an optional icon loaded with Glide, and the submit label. Submit shows a progress overlay and
 * asks PaymentRequest for a coupon, with this class as its delegate. On success the dialog closes
 * and opens CouponActivity with the returned country codes, discount, send method, header and
 * content. On error the overlay is hidden, and the dialog either leaves it to forced re-login
 * handling or shows an alert whose confirm closes the dialog. The remaining delegate callbacks do
 * nothing.
 */
package com.seldanex.android.content.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldanex.android.R;
import com.seldanex.android.content.ViewModule.PaymentCancelRecurring;
import com.seldanex.android.content.ViewModule.PaymentFeature;
import com.seldanex.android.content.activity.coupon.CouponActivity;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.module.CountryCode;
import com.seldanex.android.content.module.Payment;
import com.seldanex.android.content.module.PaymentCouponButtonConfig;
import com.seldanex.android.content.module.PaymentTab;
import com.seldanex.android.request.PaymentRequest;
import com.bumptech.glide.Glide;

import et.android.library.connection.ETConnection;

import java.util.ArrayList;

public class CouponDialog extends BaseDialog implements PaymentRequest.GetListDelegate {


    private TextView tvTitle;
    private ImageView ivIcon;

    private WebView webView;

    private Button btnClose;
    private Button btnSubmit;
    private RelativeLayout container;

    private String title;
    private String desc;
    private String iconURL;
    private String submitText;
    private FrameLayout progress_layout;

    private PaymentRequest paymentRequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters. initVar fills the strings and the request before initView reads them.
        // findViewById sets the view fields before setListener and initView use them.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_coupon_dialog);

        initVar();
        findViewById();
        setListener();
        initView();
    }

    public void initVar() {
        Intent intent = getIntent();

        title = intent.getStringExtra("title");
        desc = intent.getStringExtra("desc");
        // The icon URL comes from the extra named "iconURLL". A caller using any other key leaves
        // it empty, and no icon is loaded.
        iconURL = intent.getStringExtra("iconURLL");
        submitText = intent.getStringExtra("button");

        // Missing extras become "", so setText and loadDataWithBaseURL never get null. The
        // empty-check on iconURL then decides whether Glide runs.
        if (title == null) {
            title = "";
        }
        if (desc == null) {
            desc = "";
        }
        if (iconURL == null) {
            iconURL = "";
        }
        if (submitText == null) {
            submitText = "";
        }

        paymentRequest = new PaymentRequest(this);
        // Setting this as mGetListDelegate sends getCoupon results and errors back to the did...
        // methods below.
        paymentRequest.mGetListDelegate = this;
    }

    public void findViewById() {
        container = (RelativeLayout) findViewById(R.id.container);
        btnClose = (Button) findViewById(R.id.btnClose);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        ivIcon = (ImageView) findViewById(R.id.ivIcon);
        webView = (WebView) findViewById(R.id.webview);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        progress_layout = (FrameLayout) findViewById(R.id.progress_layout);
    }

    private void setListener() {
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAct();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progress_layout.setVisibility(View.VISIBLE);
                // The overlay stays visible until didPaymentRequest_GetCouponFinished or
                // didPaymentRequest_Error hides it. The button is not disabled, so repeated taps
                // send more requests.
                paymentRequest.getCoupon("");

            }
        });

        // This local variable hides the field but looks up the same view id.
        WebView webView = (WebView) findViewById(R.id.webview);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Once the HTML has loaded, requesting layout on the container lets the dialog
                // measure again around the WebView's new content height.
                container.requestLayout();
            }
        });
    }

    private void initView() {
        WebView webView = (WebView) findViewById(R.id.webview);
        // desc is loaded as UTF-8 HTML with no base URL or history URL. An empty desc gives an
        // empty page.
        webView.loadDataWithBaseURL(null, desc, "text/html", "UTF-8", null);

        tvTitle.setText(title);

        if (!TextUtils.isEmpty(iconURL)) {
            // The stored path goes through AppGlobal.getPhotoUrl before Glide loads it into the
            // icon view.
            Glide.with(this)
                    .load(AppGlobal.getPhotoUrl(iconURL))
                    .into(ivIcon);
        }

        btnSubmit.setText(submitText);
    }

    private void finishAct() {
        close();
    }

    @Override
    public void didPaymentRequest_GetCouponFinished(ArrayList<CountryCode> countryCodeArr, String discount, String sendCouponMethod, String header, String content, String resultMessage) {
        progress_layout.setVisibility(View.GONE);

        // The returned header is passed under the "title" key. The other values keep their own
        // names.
        Intent intent = new Intent(this, CouponActivity.class);
        intent.putParcelableArrayListExtra("countryCodeArr", countryCodeArr);
        intent.putExtra("discount", discount);
        intent.putExtra("sendCouponMethod", sendCouponMethod);
        intent.putExtra("title", header);

        intent.putExtra("content", content);
        // close() notifies any delegate, removes this dialog from the shown list and finishes it.
        // CouponActivity is then started with this activity as the context.
        finishAct();
        startActivity(intent);
    }

    @Override
    public void didPaymentRequest_Error(PaymentRequest request, int requestType, String errorMessage, ETConnection.ConnectionErrorType connectionErrorType, int iOS_HttpErrorStatusCode) {
        progress_layout.setVisibility(View.GONE);

        // When this returns true the method stops there: the overlay is already hidden, no alert
        // is shown and the dialog stays open.
        if (GeneralHelper.isForceReLogin(this, connectionErrorType, iOS_HttpErrorStatusCode)) {
            return;
        }

        // The raw message is replaced by the text from showErrorMeesageWithType, which also gets
        // the request and request type.
        errorMessage = AppGlobal.showErrorMeesageWithType(this, errorMessage, connectionErrorType, this, request, requestType, iOS_HttpErrorStatusCode);
        // Confirming the alert closes the coupon dialog.
        AppGlobal.showAlertConfirmOnly(this, errorMessage, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAct();
            }
        });

    }

    /**
     * Required by PaymentRequest.GetListDelegate. This dialog only calls getCoupon, so this and
     * the next two callbacks are left empty.
     */
    @Override
    public void didPaymentRequest_GetPlanListFinished(ArrayList<PaymentTab> paymentTabs, int defaultPlanNum, int bestPricePlanNum, int popularPlanNum, String availablePaymentMethod, boolean hasResumePurchase, boolean canUseBrowseRecord, String currency, int groupNum, String popupTitle, String popupMessage, String discountImage, boolean showSelectMethodPopup, ArrayList<PaymentFeature> paymentFeatures, String planTipsIcon, boolean showExclusiveFunctionTag, PaymentCouponButtonConfig paymentCouponButtonConfig, boolean isAvgPrice, int defaultTabsPos, String layoutType, boolean priceFromGoogle) {

    }

    @Override
    public void didPaymentRequest_GetListFinished(ArrayList<Payment> payments, boolean hasRecurring, boolean hasiTunesRecurring, String cancelRecurringDate, ArrayList<PaymentCancelRecurring> cancelRecurringArrayList) {

    }

    @Override
    public void didPaymentRequest_CancelRecurringFinished(String message) {

    }
}

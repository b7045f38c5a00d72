/*
 * Wraps the Google Play Billing client so the app can load product prices, buy items and restore
 * earlier purchases, reporting each outcome to a delegate as an integer status code. A purchase
 * runs through these steps: doPurchase, an SKU-details query if the item is not cached, a query of
 * owned purchases, a server pre-checkout through ETIabHelperRequest, launchBillingFlow,
 * onPurchasesUpdated, acknowledgement, and server verification that ends in completeVerify. A
 * restore queries owned subscriptions and in-app items, then verifies each one or asks the server
 * to restore. mHelperStatus is shared by every path: isReady reads it to refuse new work, and
 * completeVerify reads it to choose purchase or restore wording. The ON_CREATE callback must run
 * before any method that touches billingClient.
 */
package com.seldanex.android.InAppPurchase.google;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.seldanex.android.R;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.GeneralHelper;

import et.android.library.connection.Connectivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One shared object serves as lifecycle observer, purchase-update listener, connection-state
 * listener and delegate of the server request helper, so every asynchronous answer comes back into
 * this instance.
 */
public class ETIabHelperV2 implements LifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener, ETIabHelperRequest.ETIabHelperRequestDelegate {

    public String TAG = "IABHelper.V2";
    /**
     * Internal states held in mHelperStatus: negative values mean billing cannot be used, 0 means
     * ready, and positive values mean an operation is in progress.
     */
    private static final int HelperStatus_NotReady = -1;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile ETIabHelperV2 INSTANCE = null;
    private static final int HelperStatus_Purchasing = 1;
    private static final int HelperStatus_Restoring = 2;
    private static final int HelperStatus_VerifyCachedData = 3;
    private static final int HelperStatus_VerifyPurchasedData = 4;
    private static final int HelperStatus_Checkouting = 6;
    private static final int HelperStatus_Ready = 0;
    private static final int HelperStatus_NeedLoginGooglePlay = -2;
    private static final int HelperStatus_NotSupportGooglePlay = -3;
    /**
     * Public codes passed as the first argument of didETIabHelperResult so callers can tell
     * outcomes apart.
     */
    public static final int Status_PurchaseSuccess = 0;

    public static final int Status_HelperIsNull = 1;

    public static final int Status_PurchaseFailure = 2;

    public static final int Status_PurchaseLoadInventoryFailure = 3;
    public static final int Status_PurchaseIsPurchased = 4;
    public static final int Status_RestoreSuccess = 5;

    public static final int Status_RestoreLoadInventoryFailure = 6;
    public static final int Status_RestoreNoPurchasedItem = 7;
    public static final int Status_RestorePurchaseUsed = 8;

    public static final int Status_HelperPurchasing = 9;
    public static final int Status_HelperRestoring = 10;
    public static final int Status_HelperVerifing = 11;

    public static final int Status_HelperCheckouting = 14;
    public static final int Status_HelperCheckoutFailure = 15;
    public static final int Status_GoogleNeedLogin = 19;
    public static final int Status_Consuming = 20;
    public static final int Status_NoNetworks = 22;
    public static final int Status_VerifyFailure = 23;

    /**
     * Codes 99 to 103 come from getDebugMessage, which maps a failed SKU-details query to one of
     * them.
     */
    public static final int Status_SKU_QUERY_DISCONNECTED = 99;
    public static final int Status_SKU_QUERY_SKU_NOT_FOUND = 100;
    public static final int Status_SKU_QUERY_SKU_ERROR = 101;
    public static final int Status_SKU_QUERY_SKU_USER_CANCELED = 102;
    public static final int Status_SKU_QUERY_SKU_NOT_EXPECTED = 103;

    /**
     * Codes 104 to 109 are raised by onPurchasesUpdated and verifyPurchaseData when the billing
     * library returns an error or a null result.
     */
    public static final int Status_BILLING_RESULT_NULL = 104;
    public static final int Status_BILLING_USER_CANCELED = 105;
    public static final int Status_BILLING_ITEM_ALREADY_OWNED = 106;
    public static final int Status_BILLING_DEVELOPER_ERROR = 107;
    public static final int Status_BILLING_PURCHASELIST_NULL = 108;
    public static final int Status_VERIFY_PURCHASE_NULL = 109;

    public static final int Status_BILLING_NOT_SUPPORT = 110;
    public static final int Status_SERVICE_UNAVAILABLE = 111;

    public static final int Status_CREDIT_CARD_FAIL = 200;

    /**
     * Stays null until the ON_CREATE callback builds it, and is rebuilt each time that callback
     * runs.
     */
    private BillingClient billingClient;

    private Application app;

    /**
     * Caches SkuDetails by product id and is filled only by addSkuDetails, so doPurchase can skip
     * the details query on a hit.
     */
    private Map<String, SkuDetails> mSkuDetails;
    public ETIabHelperDelegate mDelegate;
    /**
     * Product ids returned by a SUBS query; didPurchaseValid reads it to avoid consuming
     * subscriptions. A repeated query adds the same id again, and it is read only through
     * contains().
     */
    private ArrayList<String> mSkuIsSubscription;
    /**
     * Set by the constructor; getInstance assigns it only while creating the instance. It is used
     * to launch the billing flow and to read string resources.
     */
    private Activity activity;

    /**
     * Purchases sent to the server for verification; completeVerify waits until
     * mPurchaseVerifyResults holds the same number of entries.
     */
    private ArrayList<Purchase> mPurchseDetails;
    private ArrayList<PurchaseVerifyResult> mPurchaseVerifyResults;
    private ETIabHelperRequest mHelperRequest;
    /**
     * Starts as NotReady and becomes Ready only when billing setup reports OK.
     */
    private int mHelperStatus = HelperStatus_NotReady;

    /**
     * The last sku given to doPurchase, used to cancel the server pre-checkout when the billing
     * flow is cancelled.
     */
    private String currentSku;
    /**
     * Caller-supplied source value forwarded with every server request and error report.
     */
    private int mSource;

    /**
     * Hands the request helper the Application rather than the Activity, and registers this object
     * as its delegate so server answers reach the did* callbacks below.
     */
    private ETIabHelperV2(Activity activity) {
        this.activity = activity;
        app = activity.getApplication();
        mHelperRequest = new ETIabHelperRequest(app);
        mHelperRequest.mDelegate = this;

        mPurchseDetails = new ArrayList<>();
        mPurchaseVerifyResults = new ArrayList<>();
        mSkuDetails = new HashMap<>();
        mSkuIsSubscription = new ArrayList<>();
    }

    /**
     * Double-checked locking: only the first call builds the instance. Later calls return it
     * unchanged and do not replace its activity.
     */
    public static ETIabHelperV2 getInstance(Activity activity) {
        if (INSTANCE == null) {
            synchronized (ETIabHelperV2.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ETIabHelperV2(activity);
                }
                INSTANCE.activity = activity;
            }
        }
        return INSTANCE;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void create() {
        Log.d(TAG, "ON_CREATE");

        // The billing library requires enablePendingPurchases before build; every purchase update
        // is sent to onPurchasesUpdated on this object.
        billingClient = BillingClient.newBuilder(app).setListener(this).enablePendingPurchases().build();
        startBillingClientConnection();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        Log.d(TAG, "ON_DESTROY");
        // Ends the connection only if it is ready. The next ON_CREATE builds a new client, because
        // an ended client is not reused.
        if (billingClient.isReady()) {
            Log.d(TAG, "BillingClient can only be used once -- closing connection");
            billingClient.endConnection();
        }
    }

    /**
     * Quiet check with no network test and no status callback to the delegate; a not-ready status
     * is still sent to the server error log.
     */
    public boolean isReady() {
        return isReady(null, false);
    }

    /**
     * Loud check: it tests the network and tells the delegate why the helper is busy or unusable.
     */
    public boolean isReady(Activity act) {
        return isReady(act, true);
    }

    /**
     * The delegate must be non-null whenever this method can call it. Example: status Restoring,
     * network up, showAlert true gives Status_HelperRestoring, an error report, and false.
     * NotReady and Checkouting have no case, so they only log and return false.
     */
    private boolean isReady(Activity act, boolean showAlert) {
        if (mHelperStatus == HelperStatus_Ready) {
            return true;
        } else {
            // The network is tested only when an activity is given, because Connectivity needs a
            // context.
            if (act != null && !Connectivity.isNetworkConnected(act)) {
                mDelegate.didETIabHelperResult(Status_NoNetworks, null, null, null, false);
                mHelperRequest.doSubmitErrorMessage("[isReady] No Network ", mSource);
            } else {
                if (showAlert) {
                    String statusMessage = "";
                    switch (mHelperStatus) {
                        case HelperStatus_Purchasing: {
                            statusMessage = "";
                            mDelegate.didETIabHelperResult(Status_HelperPurchasing, statusMessage, "", null, false);
                            break;
                        }
                        case HelperStatus_Restoring: {
                            statusMessage = "";
                            mDelegate.didETIabHelperResult(Status_HelperRestoring, statusMessage, "", null, false);
                            break;
                        }
                        case HelperStatus_NeedLoginGooglePlay: {
                            statusMessage = "";
                            mDelegate.didETIabHelperResult(Status_GoogleNeedLogin, statusMessage, "", null, false);
                            break;
                        }
                        case HelperStatus_VerifyCachedData:
                        case HelperStatus_VerifyPurchasedData: {
                            statusMessage = "";
                            mDelegate.didETIabHelperResult(Status_HelperVerifing, statusMessage, "", null, false);
                            break;
                        }
                        case HelperStatus_NotSupportGooglePlay: {
                            statusMessage = "";
                            mDelegate.didETIabHelperResult(Status_BILLING_NOT_SUPPORT, statusMessage, "", null, false);
                            break;
                        }
                    }
                }
                mHelperRequest.doSubmitErrorMessage("[isReady] mHelperStatus:" + mHelperStatus, mSource);

            }
        }
        return false;
    }

    /**
     * Skips the call while already connected; the result of a new connection arrives in
     * onBillingSetupFinished.
     */
    private void startBillingClientConnection() {
        if (!billingClient.isReady()) {
            Log.d(TAG, "BillingClient: Start connection...");
            billingClient.startConnection(this);
        }
    }

    /**
     * Gathers the SUBS and INAPP answers for one SKU list. When both have arrived, in either
     * order, it calls didQuerySkuDetailsFinished. The flags are never reset, so each instance
     * serves a single pair of queries.
     */
    class QuerySkuDetailsListener {
        boolean hasReceivedSubs = false;
        boolean hasReceivedInApp = false;

        BillingResult billingResultSubs;
        List<SkuDetails> skuDetailsListSubs;
        BillingResult billingResultInApp;
        List<SkuDetails> skuDetailsListInApp;

        /**
         * Stores the result under its type, caches a successful list, and on the second arrival
         * calls the finish hook whether either query failed or not.
         */
        void didQuerySkuDetails(BillingResult billingResult, List<SkuDetails> skuDetailsList, String skuType) {
            if (skuType.equals(BillingClient.SkuType.SUBS)) {
                billingResultSubs = billingResult;
                skuDetailsListSubs = skuDetailsList;
                hasReceivedSubs = true;
            } else {
                billingResultInApp = billingResult;
                skuDetailsListInApp = skuDetailsList;
                hasReceivedInApp = true;
            }

            // Only successful lists are cached; a failed result is kept so getDebugMessage can
            // report it.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                addSkuDetails(skuDetailsList, skuType);
            }

            if (hasReceivedSubs && hasReceivedInApp) {
                didQuerySkuDetailsFinished();
            }
        }

        /**
         * Empty hook; the anonymous subclasses in doPurchase and restoreAction override it to
         * continue their flow.
         */
        public void didQuerySkuDetailsFinished() {

        }

        // Returns the first failed query's code and message, or "" when both queries succeeded
        String getDebugMessage(boolean callbackDelegate) {

            // Safe to read only after both answers have arrived, so neither result is null. SUBS
            // is checked first, so when both fail the SUBS error is the one reported.
            BillingResult[] billingResultList = new BillingResult[]{billingResultSubs, billingResultInApp};
            for (BillingResult billingResult : billingResultList) {
                // Example: SUBS returns OK with an empty list and INAPP returns DEVELOPER_ERROR,
                // so the delegate may get Status_SKU_QUERY_SKU_ERROR and the text is
                // "(code)message". When both are OK the loop ends and "" is returned.
                int responseCode = billingResult.getResponseCode();
                String debugMessage = billingResult.getDebugMessage();

                switch (responseCode) {
                    case BillingClient.BillingResponseCode.OK: {
                        continue;
                    }
                    case BillingClient.BillingResponseCode.USER_CANCELED: {
                        if (callbackDelegate)
                            mDelegate.didETIabHelperResult(Status_SKU_QUERY_SKU_USER_CANCELED, debugMessage, "", null, false);
                        return "(" + responseCode + ")" + debugMessage;
                    }
                    case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                    case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE: {
                        if (callbackDelegate)
                            mDelegate.didETIabHelperResult(Status_SERVICE_UNAVAILABLE, debugMessage, "", null, false);
                        return "(" + responseCode + ")" + debugMessage;
                    }
                    case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                    case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                    case BillingClient.BillingResponseCode.ERROR: {
                        if (callbackDelegate)
                            mDelegate.didETIabHelperResult(Status_SKU_QUERY_SKU_ERROR, debugMessage, "", null, false);
                        return "(" + responseCode + ")" + debugMessage;
                    }
                    //The BILLING_RESPONSE_RESULT_SERVICE_DISCONNECTED error code indicates the API client has been disconnected from the IAB service
                    case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED: {
                        if (callbackDelegate)
                            mDelegate.didETIabHelperResult(Status_SKU_QUERY_DISCONNECTED, debugMessage, "", null, false);
                        return "(" + responseCode + ")" + debugMessage;
                    }
                    default: {
                        if (callbackDelegate)
                            mDelegate.didETIabHelperResult(Status_SKU_QUERY_SKU_NOT_EXPECTED, debugMessage, "", null, false);
                        return "(" + responseCode + ")" + debugMessage;
                    }

                }
            }
            return "";
        }
    }


    /**
     * The same list is queried as both SUBS and INAPP because a sku's type is not known in
     * advance. A null listener is replaced by a plain one that only caches.
     */
    private void querySkuDetailsAsync(List<String> skuList, QuerySkuDetailsListener querySkuDetailsListener) {
        if (querySkuDetailsListener == null) {
            querySkuDetailsListener = new QuerySkuDetailsListener();
        }

        querySkuDetailsAsync(BillingClient.SkuType.SUBS, skuList, querySkuDetailsListener);
        querySkuDetailsAsync(BillingClient.SkuType.INAPP, skuList, querySkuDetailsListener);

    }

    /**
     * Sends the type along with the answer so the shared listener knows which slot to fill.
     */
    private void querySkuDetailsAsync(String skuType, List<String> skuList, QuerySkuDetailsListener querySkuDetailsListener) {
        SkuDetailsParams skuDetailsParams = SkuDetailsParams.newBuilder()
                .setType(skuType)
                .setSkusList(skuList)
                .build();


        billingClient.querySkuDetailsAsync(skuDetailsParams, (responseCode, skuDetailsList) -> {
            querySkuDetailsListener.didQuerySkuDetails(responseCode, skuDetailsList, skuType);
        });

    }


    /**
     * A null list is ignored, and a sku returned again replaces its earlier entry.
     */
    private void addSkuDetails(List<SkuDetails> skuDetailsList, String skuType) {
        boolean isSubs = (skuType.equals(BillingClient.SkuType.SUBS));

        if (skuDetailsList != null) {
            for (SkuDetails skuDetails : skuDetailsList) {
                mSkuDetails.put(skuDetails.getSku(), skuDetails);
                if (isSubs)
                    mSkuIsSubscription.add(skuDetails.getSku());
            }
        }
    }


    /**
     * Pieces are not trimmed, and String.split drops trailing empty strings: "a, b" gives ["a", "
     * b"] and "a," gives ["a"]. The argument must be non-null.
     */
    public static List<String> getSkusWithString(String skus) {
        List<String> skuList = new ArrayList<>();

        if (skus.contains(",")) {
            skuList.addAll(Arrays.asList(skus.split(",")));
        } else {
            skuList.add(skus);
        }

        return skuList;
    }

    /**
     * Records the sku and source for later callbacks. On a cache miss it queries details and then
     * calls itself, which now takes the cached branch.
     */
    public void doPurchase(String sku, int source) {
        SkuDetails skuDetails = mSkuDetails.get(sku);
        currentSku = sku;
        mSource = source;

        if (skuDetails == null) {

            querySkuDetailsAsync(getSkusWithString(sku), new QuerySkuDetailsListener() {
                @Override
                public void didQuerySkuDetailsFinished() {
                    // A sku that was found and cached re-enters doPurchase. Otherwise the failure
                    // is reported, and mHelperStatus is left as it was.
                    if (mSkuDetails.containsKey(sku)) {
                        doPurchase(sku, source);
                    } else {

                        // getDebugMessage(true) already tells the delegate about a failed query;
                        // "" means both queries succeeded but no such sku exists, so only that
                        // case sends SKU_NOT_FOUND.
                        String debugMessage = getDebugMessage(true);
                        if (debugMessage.length() == 0) {
                            mDelegate.didETIabHelperResult(Status_SKU_QUERY_SKU_NOT_FOUND, "", "", null, false);
                        }

                        if (TextUtils.isEmpty(debugMessage))
                            debugMessage = "Sku not found";

                        mHelperRequest.doSubmitErrorMessage("[doPurchase] " + debugMessage, mSource);

                    }

                }

            });
        } else {
            // An already owned item goes to verification instead of a new checkout
            billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(@androidx.annotation.NonNull BillingResult billingResult
                        , @androidx.annotation.Nullable List<Purchase> list) {
                    boolean isPurchased = false;
                    if (list != null && list.size() > 0) {
                        for (Purchase purchase : list) {
                            if (purchase.getSkus().contains(sku)) {
                                // Only a purchase listing this sku whose state equals
                                // UNSPECIFIED_STATE is sent to verification; the loop stops at the
                                // first one.
                                if (purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                                    isPurchased = true;
                                    mHelperStatus = HelperStatus_VerifyPurchasedData;
                                    verifyPurchaseData(purchase);
                                    break;
                                }
                            }
                        }
                    }
                    // A null or empty list, a failed query, or no matching purchase all lead to a
                    // new checkout.
                    if (!isPurchased) {
                        checkOutItem(sku, source);
                    }

                }
            });

        }
    }

    /**
     * The server pre-checkout answers through didPurchasePreCheckout; the status meanwhile makes
     * isReady refuse new work.
     */
    private void checkOutItem(final String sku, int source) {
        mHelperStatus = HelperStatus_Checkouting;
        mHelperRequest.doPreCheckOut(mSkuDetails.get(sku), source);
    }

    /**
     * Setting Purchasing lets completeVerify choose purchase wording later. The sku must already
     * be cached, because the flow needs its SkuDetails. The result arrives in onPurchasesUpdated.
     */
    private void doPurchaseWithFinishedCheckout(final String sku) {
        mHelperStatus = HelperStatus_Purchasing;

        SkuDetails skuDetails = mSkuDetails.get(sku);

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();

        billingClient.launchBillingFlow(activity, billingFlowParams);
    }

    /**
     * Acknowledges the purchase if needed, then sends it to the server for verification.
     */
    private void verifyPurchaseData(Purchase purchase) {
        if (purchase == null) {
            mDelegate.didETIabHelperResult(Status_VERIFY_PURCHASE_NULL, "", "", null, false);
            mHelperRequest.doSubmitErrorMessage("[verifyPurchaseData] Verify Purchase Null", mSource);
        } else {

            // Only the first product of a purchase is used to look up its SkuDetails for the
            // server.
            String sku = purchase.getSkus().get(0);
            // Play refunds purchases that are never acknowledged, so an unacknowledged purchase is
            // acknowledged before verification.
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams.Builder acknowledgePurchaseParamsBuilder = AcknowledgePurchaseParams.newBuilder();
                acknowledgePurchaseParamsBuilder.setPurchaseToken(purchase.getPurchaseToken());


                billingClient.acknowledgePurchase(acknowledgePurchaseParamsBuilder.build(), new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(@androidx.annotation.NonNull BillingResult billingResult) {
                        // Verification runs whatever the acknowledgement result. The purchase is
                        // added first so completeVerify's count includes it before any answer can
                        // arrive.
                        mPurchseDetails.add(purchase);
                        mHelperRequest.doVerifyPurchase(purchase, true, mSkuDetails.get(sku), true, mSource);
                    }
                });
            } else {
                mPurchseDetails.add(purchase);
                // doVerifyPurchase answers through didPurchaseValid, didPurchaseNotValid or
                // didPurchaseError.
                mHelperRequest.doVerifyPurchase(purchase, true, mSkuDetails.get(sku), true, mSource);
            }

        }
    }

    /**
     * Setup billing client.
     *
     * @param billingResult the setup result
     */
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Only OK makes the helper ready. Other codes, such as SERVICE_UNAVAILABLE, leave the
        // previous status, and no retry is made here.
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Log.d(TAG, "onBillingSetupFinished: " + responseCode + " " + debugMessage);
        switch (responseCode) {
            case BillingClient.BillingResponseCode.OK:
                mHelperStatus = HelperStatus_Ready;
                // The delegate may not be set yet when setup finishes, so the callback is guarded.
                if (mDelegate != null)
                    mDelegate.didBillingSetupFinished();
                break;
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                mHelperStatus = HelperStatus_NeedLoginGooglePlay;
                break;
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                mHelperStatus = HelperStatus_NotSupportGooglePlay;
                break;
        }

    }

    @Override

    public void onBillingServiceDisconnected() {
        Log.d(TAG, "onBillingServiceDisconnected");
        // NotReady makes isReady return false until the reconnect started on the next line reports
        // OK to onBillingSetupFinished.
        mHelperStatus = HelperStatus_NotReady;
        billingClient.startConnection(this);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

        if (billingResult == null) {
            mDelegate.didETIabHelperResult(Status_BILLING_RESULT_NULL, "", "", null, false);
            mHelperRequest.doSubmitErrorMessage("[onPurchasesUpdated] Billing Result null", mSource);
        } else {

            // The result is handled after a short delay
            new Handler().postDelayed(() -> {
                int responseCode = billingResult.getResponseCode();
                String debugMessage = billingResult.getDebugMessage();
                Log.d(TAG, "onPurchasesUpdated: $responseCode $debugMessage");

                switch (responseCode) {
                    case BillingClient.BillingResponseCode.OK: {
                        // Each purchase is verified. The early return skips the error report and
                        // the reset to Ready, so the status stays Purchasing until completeVerify
                        // clears it.
                        if (list != null) {
                            for (Purchase purchase : list) {
                                verifyPurchaseData(purchase);
                            }
                            return;
                        } else {

                            // A null list under OK is treated as a cancellation: the delegate gets
                            // both codes and the server pre-checkout for currentSku is cancelled.
                            mDelegate.didETIabHelperResult(Status_BILLING_PURCHASELIST_NULL, debugMessage, "", null, false);
                            Log.d(TAG, "onPurchasesUpdated: null purchase list");

                            mDelegate.didETIabHelperResult(Status_BILLING_USER_CANCELED, debugMessage, "", null, false);
                            mHelperRequest.doCancelPreCheckOut(currentSku, "");
                            Log.i(TAG, "onPurchasesUpdated: User canceled the purchase");
                        }
                        break;
                    }
                    // ITEM_UNAVAILABLE is handled like a cancellation, and the pre-checkout is
                    // cancelled with an empty order id.
                    case BillingClient.BillingResponseCode.USER_CANCELED:
                    case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE: {
                        mDelegate.didETIabHelperResult(Status_BILLING_USER_CANCELED, debugMessage, "", null, false);
                        mHelperRequest.doCancelPreCheckOut(currentSku, "");
                        Log.i(TAG, "onPurchasesUpdated: User canceled the purchase");
                        break;
                    }
                    case BillingClient.BillingResponseCode.DEVELOPER_ERROR: {
                        mDelegate.didETIabHelperResult(Status_BILLING_DEVELOPER_ERROR, debugMessage, "", null, false);
                        Log.e(TAG, "onPurchasesUpdated: Developer error means that Google Play " +
                                "does not recognize the configuration. If you are just getting started, " +
                                "make sure you have configured the application correctly in the " +
                                "Google Play Console. The SKU product ID must match and the APK you " +
                                "are using must be signed with release keys."
                        );
                        break;
                    }
                    case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED: {
                        mDelegate.didETIabHelperResult(Status_BILLING_ITEM_ALREADY_OWNED, debugMessage, "", null, false);
                        Log.i(TAG, "onPurchasesUpdated: The user already owns this item");
                        break;
                    }
                }
                // Every code that reaches here except USER_CANCELED is sent to the error log,
                // including codes with no case above, such as ERROR, which get no delegate
                // callback.
                if (responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
                    mHelperRequest.doSubmitErrorMessage("[onPurchasesUpdated] ResponseCode:" + responseCode, mSource);
                }

                // Each non-OK outcome ends with the helper ready again. Example:
                // ITEM_ALREADY_OWNED gives code 106, an error report, then Ready.
                mHelperStatus = HelperStatus_Ready;
            }, 500);
        }
    }

    @Override
    public void didPurchaseValid(Purchase p, String message, String redirect, String vipExpireDate) {
        // The result is recorded first so completeVerify can match its count against
        // mPurchseDetails.
        PurchaseVerifyResult result = PurchaseVerifyResult.NewValidResult(p, message, redirect);
        mPurchaseVerifyResults.add(result);
        boolean isOneTimePurchase = true;
        // The first product decides. A sku never seen in a SUBS query counts as one-time and is
        // consumed so it can be bought again; the consume result is ignored.
        isOneTimePurchase = !mSkuIsSubscription.contains(p.getSkus().get(0));
        if (isOneTimePurchase) {
            ConsumeParams.Builder consumeParamsBuilder = ConsumeParams.newBuilder();
            consumeParamsBuilder.setPurchaseToken(p.getPurchaseToken());

            billingClient.consumeAsync(consumeParamsBuilder.build(), (billingResult, s) -> {
            });
        }

        // A server-sent VIP expiry date is copied into the global member data before the delegate
        // is told.
        if (GeneralHelper.isValidString(vipExpireDate)) {
            AppGlobal.mMember().mVipExpireDate = vipExpireDate;
        }

        completeVerify();
    }

    @Override
    public void didPurchaseNotValid(Purchase p, String message, boolean showServerErrMsg, boolean showRestorePurchase) {
        // An invalid result still counts toward the total, so a batch of purchases can finish even
        // when some fail.
        PurchaseVerifyResult result = PurchaseVerifyResult.NewInvalidResult(p, message, showServerErrMsg, showRestorePurchase);
        mPurchaseVerifyResults.add(result);

        completeVerify();
    }

    @Override
    public void didRestoreFinished(Boolean success, String message, String redirect, String vipExpireDate) {
        if (success) {
            PurchaseVerifyResult result = PurchaseVerifyResult.NewValidResult(null, message, redirect);
            mDelegate.didETIabHelperResult(Status_RestoreSuccess, activity.getResources().getString(R.string.iab_restore_success_added_vip), result.redirect, null, false);
        } else {
            mDelegate.didETIabHelperResult(Status_RestoreNoPurchasedItem, "", "", null, false);
        }
        mHelperStatus = HelperStatus_Ready;
    }

    @Override
    public void didGetProductIDsFinished(ArrayList<String> skuList) {

        getProductData(skuList);

    }

    private void completeVerify() {
        // Waits for every pending verification. Example: a restore of three purchases with two
        // answers gives 3 versus 2 and nothing happens; the third answer triggers reporting.
        if (mPurchseDetails.size() == mPurchaseVerifyResults.size()) {
            String message;
            for (PurchaseVerifyResult result : mPurchaseVerifyResults) {
                // Any valid result wins: the first one found is reported, both lists are cleared
                // and the helper is ready again.
                if (result.isValid) {

                    // Purchasing and the verify states get purchase wording; any other state, such
                    // as Restoring, gets the restore message.
                    if (mHelperStatus == HelperStatus_Purchasing || mHelperStatus == HelperStatus_VerifyCachedData || mHelperStatus == HelperStatus_VerifyPurchasedData) {
                        mDelegate.didETIabHelperResult(Status_PurchaseSuccess, result.message, result.redirect, null, false);
                    } else {
                        mDelegate.didETIabHelperResult(Status_RestoreSuccess, activity.getResources().getString(R.string.iab_restore_success_added_vip), result.redirect, null, false);
                    }

                    mPurchseDetails.clear();
                    mPurchaseVerifyResults.clear();
                    mHelperStatus = HelperStatus_Ready;
                    return;
                }
            }

            // No result was valid. The lists are not empty here, because this method runs only
            // after a result has been added, so the first result is reported.
            PurchaseVerifyResult result = mPurchaseVerifyResults.get(0);
            if (mHelperStatus == HelperStatus_Purchasing || mHelperStatus == HelperStatus_VerifyCachedData || mHelperStatus == HelperStatus_VerifyPurchasedData) {
                mDelegate.didETIabHelperResult(Status_VerifyFailure, result);
            } else {
                // For a restore, the server's message is replaced by a fixed resource string.
                message = activity.getResources().getString(R.string.iab_error_restore_fail_used_record);
                result.message = message;

                mDelegate.didETIabHelperResult(Status_RestorePurchaseUsed, result);
            }


            mPurchseDetails.clear();
            mPurchaseVerifyResults.clear();
            mHelperStatus = HelperStatus_Ready;

        }
    }

    @Override
    public void didPurchaseError(Purchase p) {
        // Resets only the status; no verify result is added for this purchase.
        mHelperStatus = HelperStatus_Ready;
    }

    @Override
    public void didPurchasePreCheckout(Boolean success, String sku, String message) {
        if (success) {
            doPurchaseWithFinishedCheckout(sku);
        } else {

            mHelperStatus = HelperStatus_Ready;
            mDelegate.didETIabHelperResult(Status_HelperCheckoutFailure, message, null, null, false);
            mHelperRequest.doSubmitErrorMessage("[didPurchasePreCheckout] Pre checkout failure", mSource);

        }
    }

    @Override
    public void didPurchaseCancelPreCheckout(Boolean success, String sku, String orderID) {
        // Each failed cancel sends the same cancel request again.
        if (!success) {
            mHelperRequest.doCancelPreCheckOut(sku, orderID);
        }
    }

    @Override
    public void didPurchaseTokenError(boolean isMissingToken) {
        mDelegate.didETIabHelperTokenError(isMissingToken);

    }

    /**
     * Both queries share allPurchase and the restoreAddCount counter, which is reset here.
     * Whichever callback arrives second hands the combined list to restoreAction.
     */
    public void doRestore() {
        if (mDelegate != null) {
            mDelegate.didETIabHelperDoRestore();

        }

        mHelperStatus = HelperStatus_Restoring;
        restoreAddCount = 0;
        ArrayList<Purchase> allPurchase = new ArrayList<>();


        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.SUBS).build(),
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(@androidx.annotation.NonNull BillingResult billingResult, @androidx.annotation.Nullable List<Purchase> list) {
                        // The result code is not checked, so a failed query still counts as an
                        // arrival and adds nothing when its list is null.
                        restoreAddCount++;
                        if (list != null)
                            allPurchase.addAll(list);
                        if (restoreAddCount == 2) {
                            restoreAction(allPurchase);
                        }
                    }
                }
        );
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.INAPP).build(),
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(@androidx.annotation.NonNull BillingResult billingResult, @androidx.annotation.Nullable List<Purchase> list) {
                        restoreAddCount++;
                        if (list != null)
                            allPurchase.addAll(list);
                        if (restoreAddCount == 2) {
                            restoreAction(allPurchase);
                        }
                    }
                }
        );

    }

    /**
     * Number of owned-purchase queries answered for the current restore; 2 means both types are
     * in.
     */
    private int restoreAddCount;

    /**
     * With no purchases, needQuerySkuDetails stays false, so the empty case asks the server to
     * restore. Example: A is cached and B is not, so [A, B] is queried as both types and both are
     * then verified.
     */
    private void restoreAction(ArrayList<Purchase> allPurchase) {
        boolean needQuerySkuDetails = false;
        ArrayList<String> needQuerySku = new ArrayList<>();

        for (Purchase purchase : allPurchase) {
            needQuerySku.addAll(purchase.getSkus());
            if (!mSkuDetails.containsKey(purchase.getSkus().get(0))) {
                needQuerySkuDetails = true;
            }
        }

        if (needQuerySkuDetails) {
            querySkuDetailsAsync(needQuerySku, new QuerySkuDetailsListener() {
                @Override
                public void didQuerySkuDetailsFinished() {
                    // Verification runs even if the details query failed, in which case
                    // verifyPurchaseData passes null details for that sku.
                    for (Purchase purchase : allPurchase) {
                        verifyPurchaseData(purchase);
                    }
                }
            });

        } else {
            if (allPurchase.size() == 0) {
                mHelperRequest.restore();
            } else {
                for (Purchase purchase : allPurchase) {
                    verifyPurchaseData(purchase);
                }
            }
        }

    }

    /**
     * The server answers through didGetProductIDsFinished, which then queries prices.
     */
    public void fetchProductIds() {
        mHelperRequest.getProductIds();
    }

    /**
     * Queries subscriptions only and does not fill mSkuDetails; a new map goes to the delegate. An
     * empty list or a failed query both lead to didGetPriceFailed.
     */
    public void getProductData(ArrayList<String> sku) {


        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(sku)
                .setType(BillingClient.SkuType.SUBS)
                .build();


        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(@androidx.annotation.NonNull BillingResult billingResult, @androidx.annotation.Nullable List<SkuDetails> list) {

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {

                    if (list.size() > 0) {

                        Map<String, SkuDetails> skuDetailsMap = new HashMap<>();

                        for (int i = 0; i < list.size(); i++) {
                            skuDetailsMap.put(list.get(i).getSku(), list.get(i));
                        }

                        if (mDelegate != null)
                            mDelegate.didGetPriceFinished(skuDetailsMap);
                    } else {
                        if (mDelegate != null)
                            mDelegate.didGetPriceFailed();
                    }
                } else {

                    if (mDelegate != null)
                        mDelegate.didGetPriceFailed();
                }
            }
        });


    }

    public void fetchSubDatas(ArrayList<String> productIDs) {
    }

    /**
     * The methods with a default body are optional; a caller must implement the restore notice,
     * both result overloads and the token error callback.
     */
    public interface ETIabHelperDelegate {
        default void didBillingSetupFinished() {
        }

        void didETIabHelperDoRestore();

        /**
         * Used when a failed verification's result object, with its message and flags, must reach
         * the caller.
         */
        void didETIabHelperResult(int status, PurchaseVerifyResult result);

        /**
         * In every call shown here, detail is null and flag is false; message and redirect carry
         * the useful data.
         */
        void didETIabHelperResult(int status, String message, String redirect, String detail, boolean flag);

        void didETIabHelperTokenError(boolean isMissingToken);

        default void didGetPriceFailed() {
        }

        default void didGetPriceFinished(Map<String, SkuDetails> prices) {
        }
    }
}

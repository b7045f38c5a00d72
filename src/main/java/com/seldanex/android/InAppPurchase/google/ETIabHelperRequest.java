/*
 * Sends form requests to the server's GooglePlay and Payment endpoints to verify purchases, report
 * errors, pre-check-out and cancel orders, restore purchases and list product IDs, then turns the
 * JSON replies into calls on mDelegate. Each request is posted with a tag, and both connection
 * callbacks switch on conn.connectionType to route the reply. Verification and error-report
 * requests carry a counter that is also used as a map key, so a reply can be matched to its
 * Purchase or message. mDelegate must be assigned before any reply arrives, since most branches
 * call it without a null check.
 */
package com.seldanex.android.InAppPurchase.google;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.seldanex.android.content.global.AppGlobal;

import et.android.library.connection.ConnectionBase;
import et.android.library.connection.ETConnection;
import et.android.library.connection.ETKeyValuePairList;
import et.android.library.connection.ETUrlConnection;
import et.android.library.connection.authorization.TokenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ETIabHelperRequest extends ConnectionBase
        implements ETConnection.ETConnectionListener {

    /**
     * Tags passed as the last argument of postRequestWithAuth and read back as conn.connectionType
     * in didConnectionFinished and didConnectionFailed; VerifyManaged shares the VerifyScription
     * branch in both.
     */
    private static final int kRequestTag_VerifyScription = 1;
    private static final int kRequestTag_VerifyManaged = 2;
    private static final int kRequestTag_SentErrorMessage = 3;
    private static final int kRequestTag_PreCheckOut = 4;
    private static final int kRequestTag_CancelPreCheckOut = 5;
    private static final int kRequestTag_Restore = 6;
    private static final int kRequestTag_GetProductID = 7;

    /**
     * Read once from the Context in the constructor and sent with verify, error-report,
     * pre-checkout and cancel requests.
     */
    private String packageName;

    public interface ETIabHelperRequestDelegate {
        void didPurchasePreCheckout(Boolean isValid, String productID, String message);
        void didPurchaseCancelPreCheckout(Boolean isValid, String productID, String orderID);
        void didPurchaseValid(Purchase purchase, String message, String redirect, String vipExpireDate);
        void didPurchaseNotValid(Purchase purchase, String message, boolean isShowErrorMessage, boolean isShowRestorePurchase);
        void didPurchaseError(Purchase purchase);
        void didPurchaseTokenError(boolean isTokenMissing);

        /**
         * Has an empty default body, so implementers that never call restore need not override it.
         */
        default void didRestoreFinished(Boolean result, String message, String redirect, String vipExpireDate) {};

        void didGetProductIDsFinished(ArrayList<String> productIDList);
    }

    public ETIabHelperRequest(Context context) {

        packageName = context.getPackageName();
    }
    /**
     * Shared by doVerifyPurchase and doSubmitErrorMessage, so a key is never reused across the two
     * maps; pre-increment makes the first request use 1.
     */
    private Integer mVerifyingCount = 0;
    /**
     * Holds each in-flight verification's Purchase under its counter until the reply or failure
     * removes it.
     */
    private Map<Integer, Purchase> sMappedPurchaseValues = new HashMap<>();
    private Map<Integer, String> sMappedErrorMessageValues = new HashMap<>();
    public ETIabHelperRequestDelegate mDelegate;

    /**
     * Only the first SKU of the purchase is sent; Currency and Amount are added only when
     * skuDetail is non-null, both turned into strings by the "" + concatenation (Amount in micros,
     * so a price of 1.99 is sent as "1990000").
     */
    public void doVerifyPurchase(final Purchase p, final boolean isCheck, final SkuDetails skuDetail, final boolean isSubscription, int source) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ETKeyValuePairList nvc = new ETKeyValuePairList();
                nvc.add("PurchaseToken", p.getPurchaseToken());
                nvc.add("ProductID", p.getSkus().get(0));
                nvc.add("OrderID", p.getOrderId());
                nvc.add("ErrorMeesage", "");
                nvc.add("PackageName", packageName);
                nvc.add("IsSubscriptions", isSubscription);
                nvc.add("IsCheck", isCheck);
                nvc.add("source", source);
                if (skuDetail != null) {
                    nvc.add("Currency", "" + skuDetail.getPriceCurrencyCode());
                    nvc.add("Amount", "" + skuDetail.getPriceAmountMicros());
                }

                // The incremented value is both the map key and the verifyingCount field, e.g.
                // after two earlier requests the purchase is stored under 3 and the request
                // carries 3, which the reply looks up.
                sMappedPurchaseValues.put(++mVerifyingCount, p);
                nvc.add("verifyingCount", mVerifyingCount);

                // Subscription and one-time purchases use the same endpoint and tag;
                // isSubscription only travels as the IsSubscriptions field.
                postRequestWithAuth(AppGlobal.Server_Api + "/api/GooglePlay/Add",
                        nvc, kRequestTag_VerifyScription);
            }
        });
    }

    /**
     * Submits an error message to the server.
     * @param errorMessage error message to submit
     */
    public void doSubmitErrorMessage(final String errorMessage, int source) {

        // Without selected token info nothing is sent, which also stops the delayed retry loop in
        // didConnectionFailed.
        if (TokenHelper.getSelected_TokenInfo() == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {

            ETKeyValuePairList nvc = new ETKeyValuePairList();
            nvc.add("PurchaseToken", "");
            nvc.add("ProductID", "");
            nvc.add("OrderID", "");
            nvc.add("PackageName", packageName);
            nvc.add("ErrorMeesage", errorMessage);
            nvc.add("source", source);

            // The message is kept so that didConnectionFailed can take it back out and resend it.
            sMappedErrorMessageValues.put(++mVerifyingCount, errorMessage);
            nvc.add("verifyingCount", mVerifyingCount);

            // Shares the verify endpoint, with empty token, product and order fields; the
            // SentErrorMessage tag keeps its reply out of the purchase branch.
            postRequestWithAuth(AppGlobal.Server_Api + "/api/GooglePlay/Add",
                    nvc, kRequestTag_SentErrorMessage);
        });
    }

    /**
     * Sends an empty form and runs on the calling thread rather than being posted to the main
     * looper.
     */
    public void restore() {
        ETKeyValuePairList nvc = new ETKeyValuePairList();

        postRequestWithAuth(AppGlobal.Server_Api + "/api/Payment/restore",
                nvc, kRequestTag_Restore);
    }

    public void doPreCheckOut(final SkuDetails skuDetail, int source) {
        // A missing SkuDetails fails at once, with no network call: false, an empty product ID and
        // a null message.
        if (skuDetail == null) {
            mDelegate.didPurchasePreCheckout(false, "", null);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> {
                ETKeyValuePairList nvc = new ETKeyValuePairList();
                nvc.add("ProductID", skuDetail.getSku());
                nvc.add("PackageName", packageName);
                nvc.add("Currency", skuDetail.getPriceCurrencyCode());
                // Sent here as the raw long in micros, unlike the string form doVerifyPurchase
                // uses.
                nvc.add("Amount", skuDetail.getPriceAmountMicros());
                nvc.add("source", source);

                postRequestWithAuth(AppGlobal.Server_Api + "/api/GooglePlay/PreCheckout",
                        nvc, kRequestTag_PreCheckOut);
            });
        }
    }
    /**
     * Sends an empty form; the list arrives in the GetProductID branch of didConnectionFinished.
     */
    public void getProductIds() {

        ETKeyValuePairList nvc = new ETKeyValuePairList();
        postRequestWithAuth(AppGlobal.Server_Api + "/api/GooglePlay/GetProductIDList",
                nvc, kRequestTag_GetProductID);
    }

    public void doCancelPreCheckOut(final String sku, final String orderID) {

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ETKeyValuePairList nvc = new ETKeyValuePairList();
                nvc.add("ProductID", sku);
                nvc.add("OrderID", orderID);
                nvc.add("PackageName", packageName);

                postRequestWithAuth(AppGlobal.Server_Api + "/api/GooglePlay/CancelPreCheckout",
                        nvc, kRequestTag_CancelPreCheckOut);
            }
        });
    }

    @Override
    public void didConnectionFinished(ETConnection etConnection, JSONObject jsonObject) {

        new Handler(Looper.getMainLooper()).post(() -> {

        });
        // The cast requires every connection reaching this listener to be an ETUrlConnection; its
        // keyPairValues returns the fields that were sent.
        ETUrlConnection conn = (ETUrlConnection) etConnection;
        switch (conn.connectionType) {

            case kRequestTag_VerifyManaged:
            case kRequestTag_VerifyScription: {

                // The counter comes from the request's own fields, so overlapping verifications
                // each find their own Purchase.
                Integer verifyingCount = (Integer) conn.keyPairValues.get("verifyingCount").value;
                Purchase purchase = sMappedPurchaseValues.get(verifyingCount);

                // Removing the entry keeps the map small; a second reply for the same counter
                // would get a null purchase.
                sMappedPurchaseValues.remove(verifyingCount);

                try {
                    // getJSONObject throws when resultDict is missing, which leads to the catch:
                    // not valid, null message, both flags false.
                    JSONObject resultDict = jsonObject.getJSONObject("resultDict");
                    String retVal = resultDict.optString("result", "");
                    String message = resultDict.optString("message", "");
                    boolean showServerErrMsg = resultDict.optBoolean("showServerErrMsg", false);
                    boolean showRestorePurchase = resultDict.optBoolean("showRestorePurchase", false);
                    // A null default, so an absent vipExpireDate reaches the delegate as null
                    // rather than "".
                    String vipExpireDate = resultDict.optString("vipExpireDate", null);

                    // Only a result of "1" counts as valid; anything else, including an empty or
                    // absent result, goes to didPurchaseNotValid with the server's display flags.
                    if (retVal.equals("1")) {

                        String redirect = resultDict.optString("redirectURL", "");
                        mDelegate.didPurchaseValid(purchase, message, redirect,vipExpireDate);
                    } else {

                        mDelegate.didPurchaseNotValid(purchase, message, showServerErrMsg, showRestorePurchase);
                    }
                } catch (JSONException e) {
                    mDelegate.didPurchaseNotValid(purchase, null, false, false);
                }
            }
            break;
            case kRequestTag_SentErrorMessage: {

                Integer verifyingCount = (Integer) conn.keyPairValues.get("verifyingCount").value;
                // The reply body is ignored; the stored message is only discarded.
                sMappedErrorMessageValues.remove(verifyingCount);
            }
            break;
            case kRequestTag_PreCheckOut: {
                try {
                    JSONObject resultDict = jsonObject.getJSONObject("resultDict");
                    String retVal = resultDict.optString("result", "");
                    String message = resultDict.optString("message", "");

                    // The product ID is taken from the sent request, not from the reply, so it is
                    // reported even when the server omits it.
                    mDelegate.didPurchasePreCheckout(retVal.equals("1"),
                            (String) conn.keyPairValues.get("ProductID").value, message);
                } catch (JSONException e) {

                    mDelegate.didPurchasePreCheckout(false,
                            (String) conn.keyPairValues.get("ProductID").value, null);
                }
            }
            break;
            case kRequestTag_CancelPreCheckOut: {
                try {

                    JSONObject resultDict = jsonObject.getJSONObject("resultDict");
                    String retVal = resultDict.optString("result", "");
                    String message = resultDict.optString("message", "");

                    // Both IDs are echoed from the request; success again means a result of
                    // exactly "1".
                    mDelegate.didPurchaseCancelPreCheckout(retVal.equals("1"),
                            (String) conn.keyPairValues.get("ProductID").value,
                            (String) conn.keyPairValues.get("OrderID").value);
                } catch (JSONException e) {

                    mDelegate.didPurchaseCancelPreCheckout(false,
                            (String) conn.keyPairValues.get("ProductID").value,
                            (String) conn.keyPairValues.get("OrderID").value);
                }
            }
            break;

            case kRequestTag_Restore: {
                // optJSONObject is used here, and the delegate is null-checked before the restore
                // outcome is reported.
                JSONObject jsonObj = jsonObject.optJSONObject("resultDict");
                String retVal = jsonObj.optString("result", "");
                String message = jsonObj.optString("message", "");

                Boolean result = retVal.equals("1");
                String vipExpireDate = jsonObj.optString("vipExpireDate", null);
                String redirect = jsonObj.optString("redirectURL", "");
                if (mDelegate != null) {

                    mDelegate.didRestoreFinished(result, message, redirect,vipExpireDate);
                }
            }
            break;

            case kRequestTag_GetProductID: {

                JSONObject resultDict = jsonObject.optJSONObject("resultDict");
                // A missing productIDList gives the delegate an empty list rather than null; each
                // entry is read with optString.
                JSONArray productIDList = resultDict.optJSONArray("productIDList");

                ArrayList<String> s = new ArrayList<>();
                if (productIDList != null) {

                    for (int i = 0; i < productIDList.length(); i++) {
                        String productID = productIDList.optString(i);

                        s.add(productID);
                    }
                }

                if (mDelegate != null) {

                    mDelegate.didGetProductIDsFinished(s);
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void didConnectionFailed(ETConnection etConnection, ETConnection.ConnectionErrorType connectionErrorType) {

        // Token failures are handled before the tag switch for every request type: the delegate
        // gets true for a missing token and false for a refresh error, and nothing else runs.
        if (connectionErrorType == ETConnection.ConnectionErrorType.TokenMissing
        || connectionErrorType == ETConnection.ConnectionErrorType.TokenRefreshError) {

            mDelegate.didPurchaseTokenError(connectionErrorType == ETConnection.ConnectionErrorType.TokenMissing);
            return;
        }

        final ETUrlConnection conn = (ETUrlConnection) etConnection;
        switch (conn.connectionType) {
            case kRequestTag_VerifyManaged:
            case kRequestTag_VerifyScription: {

                Integer verifyingCount = (Integer) conn.keyPairValues.get("verifyingCount").value;
                Purchase purchase = sMappedPurchaseValues.get(verifyingCount);

                sMappedPurchaseValues.remove(verifyingCount);

                // The purchase taken from the map is reported as an error.
                mDelegate.didPurchaseError(purchase);
                break;
            }
            case kRequestTag_SentErrorMessage: {

                Integer verifyingCount = (Integer) conn.keyPairValues.get("verifyingCount").value;
                // The message is removed from the map before the retry, so the resent request
                // stores it again under a new counter.
                final String message = sMappedErrorMessageValues.remove(verifyingCount);

                if (connectionErrorType != ETConnection.ConnectionErrorType.TokenMissing) {

                    // Retry the submission after a short delay
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            doSubmitErrorMessage(message, (Integer) conn.keyPairValues.get("source").value);
                        }
                    }, 5000);
                }
                break;
            }
            case kRequestTag_PreCheckOut: {

                // A failed pre-checkout reports false with the request's product ID and no
                // message.
                mDelegate.didPurchasePreCheckout(false,
                        (String) conn.keyPairValues.get("ProductID").value, null);
                break;
            }
            case kRequestTag_CancelPreCheckOut: {

                // Restore and GetProductID failures match no case, so only token errors reach the
                // delegate for those requests.
                mDelegate.didPurchaseCancelPreCheckout(false,
                        (String) conn.keyPairValues.get("ProductID").value, null);
                break;
            }
        }
    }
}

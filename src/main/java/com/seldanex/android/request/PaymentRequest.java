/*
 * Sends authenticated payment API requests and turns their JSON replies into model objects handed
 * to a GetListDelegate. Each public request method fills an ETKeyValuePairList and calls
 * postRequestWithAuth with one of the request-type constants. The connection layer then calls
 * didConnectionFinished or didConnectionFailed, which read that constant back from the
 * ETUrlConnection to choose how to parse. A reply counts as success only when it has a resultDict
 * whose result reads as the string "1". Any other reply, or a JSONException while parsing, falls
 * through to didPaymentRequest_Error. mGetListDelegate must be assigned before a successful reply
 * arrives, because the success branches call it without a null check.
 */
package com.seldanex.android.request;

import android.content.Context;
import android.text.TextUtils;

import com.seldanex.android.R;
import com.seldanex.android.content.ViewModule.PaymentCancelRecurring;
import com.seldanex.android.content.ViewModule.PaymentFeature;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.module.CountryCode;
import com.seldanex.android.content.module.Payment;
import com.seldanex.android.content.module.PaymentCouponButtonConfig;
import com.seldanex.android.content.module.PaymentTab;

import et.android.library.connection.ConnectionBase;
import et.android.library.connection.ETConnection;
import et.android.library.connection.ETKeyValuePairList;
import et.android.library.connection.ETUrlConnection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentRequest extends ConnectionBase implements ETConnection.ETConnectionListener{
    /**
     * Each constant travels with its request as connectionType and selects the parsing branch in
     * didConnectionFinished. GetCoupon is shared by the email and SMS coupon requests, so both
     * replies are parsed the same way.
     */
    public static final int PaymentRequestType_GetList = 1;
    public static final int PaymentRequestType_CancelRecurring = 2;
    public static final int PaymentRequestType_GetPlanList = 3;
    public static final int PaymentRequestType_GetCoupon = 4;
    public static final int PaymentRequestType_GetPointList = 5;

    private Context mContext;
    /**
     * Receives every result and error of this request object. It is a public field that the caller
     * sets; only the error paths tolerate it being null.
     */
    public GetListDelegate mGetListDelegate;

    public PaymentRequest(Context context){
        mContext = context;
    }

    /**
     * Sends source as its decimal string, e.g. 3 becomes "3". The reply is parsed by the branch
     * shared with getPointList.
     */
    public void getPlantList(int source){
        ETKeyValuePairList keyValuePair = new ETKeyValuePairList();
        keyValuePair.add("source",source + "");
        postRequestWithAuth(AppGlobal.Server_Api + "/api/Payment/PlanListing", keyValuePair, PaymentRequestType_GetPlanList);
    }

    /**
     * Same parameter and reply format as getPlantList; only the endpoint and the request type
     * differ.
     */
    public void getPointList(int source){
        ETKeyValuePairList keyValuePair = new ETKeyValuePairList();
        keyValuePair.add("source",source + "");
        postRequestWithAuth(AppGlobal.Server_Api + "/api/Payment/PointListing", keyValuePair, PaymentRequestType_GetPointList);
    }

    /**
     * Posts no parameters of its own beyond whatever postRequestWithAuth adds.
     */
    public void getList(){
        ETKeyValuePairList keyValuePair = new ETKeyValuePairList();
        postRequestWithAuth(AppGlobal.Server_Api + "/api/Payment/Listing", keyValuePair, PaymentRequestType_GetList);
    }

    /**
     * The outcome reaches the delegate only as the server's message string.
     */
    public void doCancelRecurring(){
        ETKeyValuePairList keyValuePair = new ETKeyValuePairList();
        postRequestWithAuth(AppGlobal.Server_Api + "/api/Payment/CancelRecurring", keyValuePair, PaymentRequestType_CancelRecurring);
    }

    public void getCoupon(String email){
        ETKeyValuePairList keyValuePair = new ETKeyValuePairList();
        // A null or empty email leaves the Email key out entirely rather than sending it blank.
        if(!TextUtils.isEmpty(email)) {
            keyValuePair.add("Email", email);
        }
        postRequestWithAuth(AppGlobal.Server_Api + "/api/Payment/sendCoupon", keyValuePair, PaymentRequestType_GetCoupon);
    }

    public void getCouponBySMS(String phone, CountryCode countryCode){
        ETKeyValuePairList keyValuePair = new ETKeyValuePairList();
        // countryCode must be non-null because getDescription is called on it; its description is
        // what the server receives as CountryCode.
        keyValuePair.add("CountryCode", countryCode.getDescription());
        keyValuePair.add("phoneNo",phone);
        postRequestWithAuth(AppGlobal.Server_Api + "/api/Payment/sendCouponBySMS", keyValuePair, PaymentRequestType_GetCoupon);
    }

    @Override
    public void didConnectionFinished(ETConnection connection, JSONObject data) {
        // The cast assumes every connection reporting here is an ETUrlConnection. connectionType
        // holds the constant that was passed when posting.
        int connectionType = ((ETUrlConnection) connection).connectionType;
        // This localized text is used only when there is no resultDict or parsing fails before the
        // next assignment. Once resultDict is read, the server's message replaces it, and that
        // message is "" if absent, even on the error path.
        String message = mContext.getResources().getString(R.string.Connection_Fail_Message);

        try {
            if (data.has("resultDict")) {
                JSONObject resultDict = data.getJSONObject("resultDict");
                String result = resultDict.optString("result", "");
                message = resultDict.optString("message", "");
                // optString turns a numeric 1 into "1", so both 1 and "1" count as success. "0",
                // "true" or a missing result all go to the error callback.
                if (result.equals("1")) {

                    switch (connectionType) {
                        case PaymentRequestType_GetList:{
                            // getJSONArray makes paymentDatas mandatory. If it is missing, a
                            // JSONException is thrown and the reply is reported as an error.
                            JSONArray jsonArray = resultDict.getJSONArray("paymentDatas");
                            boolean hasRecurring = resultDict.optBoolean("hasRecurring", false);
                            boolean hasiTunesRecurring = resultDict.optBoolean("hasiTunesRecurring", false);
                            String cancelledRecurringDate = resultDict.optString("cancelledRecurringDate", "");
                            // Any value containing the substring "null", such as the literal
                            // "null", is normalised to an empty string.
                            if (cancelledRecurringDate.contains("null")) cancelledRecurringDate = "";


                            // cancelRecurringInfo is optional; when it is absent the delegate
                            // still receives an empty, non-null list.
                            JSONArray jsonArray1 = resultDict.optJSONArray("cancelRecurringInfo");
                            ArrayList<PaymentCancelRecurring> paymentCancelRecurrings = new ArrayList<PaymentCancelRecurring>();
                            ArrayList<Payment> payments = new ArrayList<Payment>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                payments.add(new Payment(object));
                            }
                            if (jsonArray1 != null) {
                                for (int i = 0; i < jsonArray1.length(); i++) {
                                    PaymentCancelRecurring paymentCancelRecurring = new PaymentCancelRecurring(jsonArray1.getJSONObject(i));
                                    paymentCancelRecurrings.add(paymentCancelRecurring);
                                }
                            }
                            mGetListDelegate.didPaymentRequest_GetListFinished(payments, hasRecurring, hasiTunesRecurring, cancelledRecurringDate, paymentCancelRecurrings);
                        }
                            break;

                        case PaymentRequestType_CancelRecurring:
                            mGetListDelegate.didPaymentRequest_CancelRecurringFinished(message);
                            break;
                        case PaymentRequestType_GetPlanList:
                        // Plan and point listings share one reply format, so both request types
                        // end in didPaymentRequest_GetPlanListFinished.
                        case PaymentRequestType_GetPointList:{
                            int defaultPlanNum = resultDict.optInt("defaultPlanNum", 0);
                            int bestPricePlanNum = resultDict.optInt("bestPricePlanNum", 0);
                            int popularPlanNum = resultDict.optInt("popularPlanNum", 0);
                            int groupNum = resultDict.optInt("groupNum", 0);
                            // These three fields fall back to null rather than "" when their keys
                            // are missing, so the delegate must handle null.
                            String popupTitle = resultDict.optString("popupTitle", null);
                            String popupMessage = resultDict.optString("popupMessage", null);
                            String discountImage = resultDict.optString("discountImage", null);
                            boolean showSelectMethodPopup = resultDict.optBoolean("showSelectMethodPopup", false);
                            boolean showExclusiveFunctionTag = resultDict.optBoolean("showExclusiveFunctionTag", false);
                            String exclusiveFunctionIcon = resultDict.optString("exclusiveFunctionIcon", "");
                            boolean isAvgPrice = resultDict.optBoolean("isAvgPrice", false);
                            int defaultTabsPos = resultDict.optInt("defaultTabsPos", 0);
                            String layoutType = resultDict.optString("layoutType", "");
                            // tabs is optional; if it is absent, paymentTabs stays empty.
                            JSONArray tabArray = resultDict.optJSONArray("tabs");
                            ArrayList<PaymentTab> paymentTabs = new ArrayList<>();
                            if (tabArray != null) {
                                for (int i = 0; i < tabArray.length(); i++) {
                                    JSONObject obj = tabArray.getJSONObject(i);
                                    paymentTabs.add(new PaymentTab(obj));
                                }
                            }

                            // slider, unlike tabs, is mandatory. If it is missing, the
                            // JSONException aborts the branch and the error callback fires.
                            JSONArray sliderArray = resultDict.getJSONArray("slider");
                            ArrayList<PaymentFeature> paymentFeatures = new ArrayList<>();
                            for (int i = 0; i < sliderArray.length(); i++){
                                JSONObject obj = sliderArray.getJSONObject(i);
                                PaymentFeature paymentFeature = new PaymentFeature(obj);
                                paymentFeatures.add(paymentFeature);
                            }

                            boolean priceFromGoogle = resultDict.optBoolean("priceFromGoogle", false);
                            // The button config reads its own keys from the whole resultDict
                            // rather than from a nested object.
                            PaymentCouponButtonConfig couponButtonConfig = new PaymentCouponButtonConfig(resultDict);
                            // Several values are read inline here. For example, currency defaults
                            // to "$" and availablePaymentMethod defaults to "" when absent.
                            mGetListDelegate.didPaymentRequest_GetPlanListFinished(paymentTabs, defaultPlanNum, bestPricePlanNum, popularPlanNum, resultDict.optString("availablePaymentMethod", ""), resultDict.optBoolean("hasResumePurchase", false), resultDict.optBoolean("canUseBrowseRecord", false), resultDict.optString("currency", "$"), groupNum, popupTitle, popupMessage, discountImage, showSelectMethodPopup, paymentFeatures, exclusiveFunctionIcon, showExclusiveFunctionTag, couponButtonConfig, isAvgPrice, defaultTabsPos, layoutType, priceFromGoogle);
                            break;
                        }
                        case PaymentRequestType_GetCoupon:{
                            // Each coupon field defaults to "" when absent.
                            String amout = resultDict.optString("couponAmount", "");
                            String sendMethod = resultDict.optString("sendCouponMethod", "");
                            String header = resultDict.optString("header", "");
                            String content = resultDict.optString("content", "");
                            JSONArray countryCodeList = resultDict.optJSONArray("countryCodeList");
                            ArrayList<CountryCode> countryCodes = new ArrayList<CountryCode>();
                            if (countryCodeList != null) {
                                for (int i = 0; i < countryCodeList.length(); i++) {
                                    // optJSONObject returns null for entries that are not objects,
                                    // so those entries are skipped instead of throwing.
                                    JSONObject object = countryCodeList.optJSONObject(i);
                                    if (object != null) {
                                        CountryCode obj = new CountryCode(object);
                                        countryCodes.add(obj);
                                    }
                                }
                            }
                            mGetListDelegate.didPaymentRequest_GetCouponFinished(countryCodes, amout, sendMethod, header, content, message);
                        }
                            break;

                        // An unknown request type with result "1" notifies no one, not even the
                        // error callback, because the return below still runs.
                        default:
                            break;
                    }

                    // Returning here keeps a handled success from also reaching the error callback
                    // below.
                    return;
                }

            }
        } catch (JSONException e) {
            // Parse failures are only logged, then handled like a non-success reply.
            e.printStackTrace();
        }

        // Both a non-"1" result and a parse failure are reported as DataReturnZero, together with
        // the HTTP response code from the connection.
        if(mGetListDelegate != null) {
            mGetListDelegate.didPaymentRequest_Error(this, connectionType, message, ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode);
        }
    }

    @Override
    public void didConnectionFailed(ETConnection connection, ETConnection.ConnectionErrorType errorType) {
        // Transport failures always carry the localized fail message and pass through the
        // errorType chosen by the connection layer.
        int connectionType = ((ETUrlConnection) connection).connectionType;
        String message = mContext.getResources().getString(R.string.Connection_Fail_Message);
        if(mGetListDelegate != null) {
            mGetListDelegate.didPaymentRequest_Error(this, connectionType, message, errorType, connection.connectionResponseCode);
        }
    }


    /**
     * Callbacks for the success of each request type plus one shared error callback. The request
     * argument of the error callback is the request-type constant.
     */
    public interface GetListDelegate{
        void didPaymentRequest_GetListFinished(final ArrayList<Payment> paymentArray, boolean hasRecurring, boolean hasiTunesRecurring, String cancelledRecurringDate, ArrayList<PaymentCancelRecurring> paymentCancelRecurrings);
        void didPaymentRequest_CancelRecurringFinished(String message);
        void didPaymentRequest_GetPlanListFinished(final ArrayList<PaymentTab> paymentTabs, int defaultPlanNum, int bestPricePlanNum, int popularPlanNum, String availablePaymentMethod, boolean hasResumePurchase, boolean canUseBrowseRecord, String currency, int GroupNum, String popupTitle, String popupMessage, String discountImage, boolean showSelectMethodPopup, ArrayList<PaymentFeature> paymentFeatures, String exclusiveFunctionIcon, boolean showExclusiveFunctionTag, PaymentCouponButtonConfig paymentCouponButtonConfig, boolean isAvgPrice, int defaultTabsPos, String layoutType, boolean priceFromGoogle);
        void didPaymentRequest_GetCouponFinished(ArrayList<CountryCode> countryCodes, String amount, String method, String header, String content, String message);
        void didPaymentRequest_Error(PaymentRequest sender, int request, String message, ETConnection.ConnectionErrorType connectionErrorType, int responseCode);
    }
}

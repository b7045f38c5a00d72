/*
 * Describes a payment plan or payment record: pricing strings, platform and transaction data,
 * period information, two lists of feature names, and a selection flag. Objects are built from a
 * server JSON object (PaymentTab builds them from its plan array) or passed between components as
 * a Parcel. The Parcel constructor and writeToParcel share a fixed field order. In that order each
 * feature list is sent as a count, followed by a string array only when the count is positive. Any
 * field added to one side must be added to the other at the same position.
 */
package com.seldanex.android.content.module;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Payment implements Parcelable {

    public enum PaymentMethod {
        Native, CreditCard
    }

    public String mPkey;
    public String mPlatform;
    public String mInternalRefNum;
    public String mTransactionID;
    public String mCurrency;
    public String mPoint;
    public String mAmountPerPoint;
    public String mAmount;
    public String mFilePath;
    public String mTransferDate;
    public String mSettledDate;
    public String mCreatedDate;
    public String mItem;
    public String mPeriod;
    public String mExtraPeriod;
    /**
     * Private selection state, changed through setSelected. JSON parsing resets it to false, and a
     * Parcel carries it as 1 or 0.
     */
    private boolean isSelected = false;
    public String mMonthlyAmount;
    public String mMainPrice;
    /**
     * mMainPriceFinal and mSubPriceFinal are neither parsed from JSON nor parcelled, so they hold
     * whatever callers assign and are empty after a Parcel round trip.
     */
    public String mMainPriceFinal = "";
    public String mSubPrice;
    public String mSubPriceFinal  = "";
    public JSONArray mBasicFunction;
    public JSONArray mExclusiveFunction;
    public String mProductID;
    public String mDiscountRate;
    public String mDailyChatQuotaTitle;
    public String mGooglePlayExtraPeriod;
    public String url;

    public Payment() {

    }

    /**
     * A null object returns with every field null. Absent string keys become null, except url and
     * dailyChatQuotaTitle, which become empty; the two feature arrays are null when absent.
     */
    public Payment(JSONObject jObject) throws JSONException {

        if (jObject == null) {
            return;
        }

        mPkey = jObject.optString("pkey", null);
        mPlatform = jObject.optString("platform", null);
        mInternalRefNum = jObject.optString("internalRefNum", null);
        mTransactionID = jObject.optString("transactionID", null);
        mCurrency = jObject.optString("currency", null);
        mPoint = jObject.optString("point", null);
        mAmountPerPoint = jObject.optString("amountPerPoint", null);
        mAmount = jObject.optString("amount", null);
        mFilePath = jObject.optString("filePath", null);
        mTransferDate = jObject.optString("transferDate", null);
        mSettledDate = jObject.optString("settledDate", null);
        mCreatedDate = jObject.optString("createdDate", null);
        mItem = jObject.optString("item", null);
        mPeriod = jObject.optString("period", null);
        mExtraPeriod = jObject.optString("extraPeriod", null);
        mMonthlyAmount = jObject.optString("monthlyAmount", null);
        mBasicFunction = jObject.optJSONArray("basicFunction");
        mExclusiveFunction = jObject.optJSONArray("exclusiveFunction");
        mProductID = jObject.optString("productID", null);
        mMainPrice = jObject.optString("mainPrice", null);
        mSubPrice = jObject.optString("subPrice", null);
        mDiscountRate = jObject.optString("discountRate", null);
        mGooglePlayExtraPeriod = jObject.optString("googlePlayExtraPeriod", null);
        isSelected = false;
        url = jObject.optString("url", "");
        mDailyChatQuotaTitle = jObject.optString("dailyChatQuotaTitle", "");

        // A "0" extra period means there is none
        if (mExtraPeriod != null && !mExtraPeriod.isEmpty() && mExtraPeriod.equalsIgnoreCase("0")) {
            mExtraPeriod = "";
        }
        // The same rule applies to the store-specific extra period: "0" becomes "", and any other
        // value, including null, is kept.
        if (mGooglePlayExtraPeriod != null && !mGooglePlayExtraPeriod.isEmpty() && mGooglePlayExtraPeriod.equalsIgnoreCase("0")) {
            mGooglePlayExtraPeriod = "";
        }
    }


    public Payment(Parcel in) {

        mPkey = in.readString();
        mPlatform = in.readString();
        mInternalRefNum = in.readString();
        mTransactionID = in.readString();
        mCurrency = in.readString();
        mFilePath = in.readString();
        mTransferDate = in.readString();
        mSettledDate = in.readString();
        mCreatedDate = in.readString();
        mItem = in.readString();
        mDailyChatQuotaTitle = in.readString();
        mPeriod = in.readString();
        mExtraPeriod = in.readString();
        mGooglePlayExtraPeriod = in.readString();
        mMonthlyAmount = in.readString();
        mMainPrice = in.readString();
        mSubPrice = in.readString();
        // Each feature list arrives as a count, then a string array of that length only if the
        // count is positive. A count of 0 leaves the JSONArray null, so an empty list sent through
        // a Parcel comes back as null rather than as an empty array.
        int exclusiveCount = in.readInt();
        if (exclusiveCount > 0) {
            String[] exclusive = new String[exclusiveCount];

            mBasicFunction = new JSONArray();
            // readStringArray fills the supplied array, which is why it is sized to the count
            // written before it.
            in.readStringArray(exclusive);
            for (int i = 0; i < exclusiveCount; i++) {
                mBasicFunction.put(exclusive[i]);
            }
        }
        // The same counter is reused for the exclusive features, which follow the same layout.
        exclusiveCount = in.readInt();
        if (exclusiveCount > 0) {
            Log.e("AAA", "exclusiveCount: " + exclusiveCount);
            String[] exclusive = new String[exclusiveCount];

            mExclusiveFunction = new JSONArray();
            in.readStringArray(exclusive);
            for (int i = 0; i < exclusiveCount; i++) {
                mExclusiveFunction.put(exclusive[i]);
            }
        }
        mProductID = in.readString();
        mDiscountRate = in.readString();
        mPoint = in.readString();
        mAmountPerPoint = in.readString();
        mAmount = in.readString();
        // writeToParcel stores 1 for selected and 0 otherwise.
        isSelected = (in.readInt() == 1) ? true : false;
        url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPkey);
        dest.writeString(mPlatform);
        dest.writeString(mInternalRefNum);
        dest.writeString(mTransactionID);
        dest.writeString(mCurrency);
        dest.writeString(mFilePath);
        dest.writeString(mTransferDate);
        dest.writeString(mSettledDate);
        dest.writeString(mCreatedDate);
        dest.writeString(mItem);
        dest.writeString(mDailyChatQuotaTitle);
        dest.writeString(mPeriod);
        dest.writeString(mExtraPeriod);
        dest.writeString(mGooglePlayExtraPeriod);
        dest.writeString(mMonthlyAmount);
        dest.writeString(mMainPrice);
        dest.writeString(mSubPrice);

        // Each element is converted with optString. The count is written first and the array only
        // when the list is non-empty, matching the reader.
        ArrayList<String> basicFunction = new ArrayList<>();
        if (this.mBasicFunction != null) {
            for (int i = 0; i < this.mBasicFunction.length(); i++) {
                basicFunction.add(this.mBasicFunction.optString(i));
            }
        }
        dest.writeInt(basicFunction.size());
        if (basicFunction.size() > 0) {
            dest.writeStringArray(basicFunction.toArray(new String[this.mBasicFunction.length()]));
        }

        ArrayList<String> exclusiveFunction = new ArrayList<>();
        if (this.mExclusiveFunction != null) {
            for (int i = 0; i < this.mExclusiveFunction.length(); i++) {
                exclusiveFunction.add(this.mExclusiveFunction.optString(i));
            }
        }
        dest.writeInt(exclusiveFunction.size());
        if (exclusiveFunction.size() > 0) {
            dest.writeStringArray(exclusiveFunction.toArray(new String[this.mExclusiveFunction.length()]));
        }

        dest.writeString(mProductID);
        dest.writeString(mDiscountRate);
        dest.writeString(mPoint);
        dest.writeString(mAmountPerPoint);
        dest.writeString(mAmount);

        int select = (isSelected) ? 1 : 0;
        dest.writeInt(select);
        dest.writeString(url);
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public Payment createFromParcel(Parcel in) {
            return new Payment(in);
        }

        @Override
        public Payment[] newArray(int size) {
            return new Payment[size];
        }
    };

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Joins the basic feature names with the ideographic comma "、", with no separator after the
     * last; ["A","B","C"] gives "A、B、C". A null list gives an empty string, and if getString
     * throws, the text built so far is returned.
     */
    public String getBasicFunctionInString() {
        StringBuilder builder = new StringBuilder();
        if (mBasicFunction != null) {
            try {
                for (int i = 0; i < mBasicFunction.length(); i++) {
                    builder.append(mBasicFunction.getString(i));

                    if (i < mBasicFunction.length() - 1) {
                        builder.append("、");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return builder.toString();
    }

}

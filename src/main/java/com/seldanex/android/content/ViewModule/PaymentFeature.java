/*
 * Holds one slider page's image URL, title and description, built either from a JSON object or
 * from a Parcel so it can travel inside an Intent or Bundle. The Parcel constructor and
 * writeToParcel must agree on field order.
 */
package com.seldanex.android.content.ViewModule;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * One page of the feature slider on the payment screens ("slider" of the plan listing).
 */
public class PaymentFeature implements Parcelable {
    private String imageURL;
    private String title;
    private String desc;

    public PaymentFeature(JSONObject jsonObject) {
        // A key missing from the JSON becomes "", so a page built from JSON has no null fields.
        imageURL = jsonObject.optString("image", "");
        title = jsonObject.optString("title", "");
        desc = jsonObject.optString("desc", "");
    }

    protected PaymentFeature(Parcel in) {
        // Reads in the order writeToParcel writes them; reordering one side alone would put the
        // fields into the wrong places.
        imageURL = in.readString();
        title = in.readString();
        desc = in.readString();
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageURL);
        dest.writeString(title);
        dest.writeString(desc);
    }

    public static final Creator<PaymentFeature> CREATOR = new Creator<PaymentFeature>() {
        @Override
        public PaymentFeature createFromParcel(Parcel in) {
            return new PaymentFeature(in);
        }

        @Override
        public PaymentFeature[] newArray(int size) {
            return new PaymentFeature[size];
        }
    };
}

/*
 * Holds one country entry built from a JSON object or read back from a Parcel, so it can be passed
 * between screens. Missing JSON keys become empty strings.
 */
package com.seldanex.android.content.module;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * Country of the coupon-by-SMS form: the country name and its dialling code ("description"),
 * parcelled as those two strings.
 */
public class CountryCode implements Parcelable {

    private String country;
    private String description;

    /**
     * Both fields fall back to "" when the key is absent, so objects built from JSON never hold
     * null here.
     */
    public CountryCode(JSONObject jsonObject) {
        country = jsonObject.optString("country", "");
        description = jsonObject.optString("description", "");
    }

    /**
     * Must read in the same order writeToParcel writes: country first, then description; swapping
     * either side mixes the two fields up.
     */
    protected CountryCode(Parcel in) {
        country = in.readString();
        description = in.readString();
    }

    public String getCountry() {
        return country;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(country);
        dest.writeString(description);
    }

    public static final Creator<CountryCode> CREATOR = new Creator<CountryCode>() {
        @Override
        public CountryCode createFromParcel(Parcel in) {
            return new CountryCode(in);
        }

        @Override
        public CountryCode[] newArray(int size) {
            return new CountryCode[size];
        }
    };
}

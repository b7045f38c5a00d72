/*
 * Represents one phone country entry with an id, a country name and a description;
 * getCountryWithCode shows the description after a plus sign. Lists of entries are parsed from a
 * JSON array string, and a list can be reduced to its country names for display. The object is
 * parcelled as three strings in a fixed order.
 */
package com.seldanex.android.content.module;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhoneCountryCode implements Parcelable {

    private String id;
    private String country;
    private String description;

    public PhoneCountryCode(String id, String country, String description) {
        this.id = id;
        this.country = country;
        this.description = description;
    }

    public PhoneCountryCode(JSONObject jsonObject) {
        id = jsonObject.optString("id", "");
        country = jsonObject.optString("country", "");
        description = jsonObject.optString("description", "");
    }

    /**
     * Parses the string as a JSON array of objects. On a JSONException, such as unparseable text
     * or a non-object element, it prints the stack trace and returns the entries parsed before the
     * failure, which may be an empty list.
     */
    public static ArrayList<PhoneCountryCode> convertFromJsonString(String codes) {
        ArrayList<PhoneCountryCode> result = new ArrayList<>();

        try {
            JSONArray jsonArray = new JSONArray(codes);
            for (int i = 0; i <jsonArray.length(); i ++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                result.add(new PhoneCountryCode(jsonObject));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }


    /**
     * Keeps the input order, with one country name per entry.
     */
    public static ArrayList<String> getCountryCodeArray(ArrayList<PhoneCountryCode> arrayList) {
        ArrayList<String> result = new ArrayList<>();
        for (PhoneCountryCode code : arrayList) {
            result.add(code.getCountry());
        }

        return result;
    }

    public String getId() {
        return id;
    }

    public String getCountry() {
        return country;
    }

    public String getDescription() {
        return description;
    }

    /**
     * For country "Japan" and description "81" this gives "Japan +81".
     */
    public String getCountryWithCode() {
        return getCountry() + " +" + getDescription();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeString(id);
        dest.writeString(country);
        dest.writeString(description);
    }

    public static final Creator CREATOR = new Creator() {

        @Override
        public PhoneCountryCode createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the three reads match the id, country,
            // description order used by writeToParcel.
            return new PhoneCountryCode(in.readString(), in.readString(), in.readString());
        }

        @Override
        public PhoneCountryCode[] newArray(int size) {
            return new PhoneCountryCode[size];
        }
    };


}

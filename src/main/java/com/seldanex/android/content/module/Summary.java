package com.seldanex.android.content.module;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * One entry of the summary popup list ("list" of the daily promote answer). Type "3" is the chat
 * entry the popup shows with its count and photo.
 */
public class Summary implements Parcelable {
    public String type = "";
    public String count = "";
    public String photo = "";

    public Summary(JSONObject jsonObject) {
        type = jsonObject.optString("type", "");
        count = jsonObject.optString("count", "");
        photo = jsonObject.optString("photo", "");
    }

    /**
     * Reads in the order writeToParcel writes: type, count, photo.
     */
    protected Summary(Parcel in) {
        type = in.readString();
        count = in.readString();
        photo = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(count);
        dest.writeString(photo);
    }

    public static final Creator<Summary> CREATOR = new Creator<Summary>() {
        @Override
        public Summary createFromParcel(Parcel in) {
            return new Summary(in);
        }

        @Override
        public Summary[] newArray(int size) {
            return new Summary[size];
        }
    };
}

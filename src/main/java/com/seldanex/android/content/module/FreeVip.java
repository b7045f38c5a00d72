/*
 * Holds the content of a popup: an icon, header, title, description, display type and list of
 * buttons, built either from a server JSON object or from a Parcel. The JSON constructor gives
 * every field a default when its key is absent. The Parcel constructor reads fields back in
 * exactly the order writeToParcel writes them, so the two must change together. Each button is a
 * nested Parcelable that is parsed and written in the same way.
 */
package com.seldanex.android.content.module;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FreeVip implements Parcelable {

    public String icon = "";
    public String header = "";
    public String title = "";
    public String desc = "";
    public int showPopUpType = 0;
    public ArrayList<FreeViewPopupButton> freeViewPopupButtons = new ArrayList<>();

    /**
     * A missing buttonList leaves the list empty rather than null, and each array element becomes
     * one button, kept in array order.
     */
    public FreeVip(JSONObject jObject) {

        icon = jObject.optString("icon", "");
        header = jObject.optString("header", "");
        title = jObject.optString("title", "");
        desc = jObject.optString("desc", "");
        showPopUpType = jObject.optInt("showPopUpType", 0);

        JSONArray buttonList = jObject.optJSONArray("buttonList");
        if (buttonList != null) {
            for (int i = 0; i < buttonList.length(); i++) {
                FreeViewPopupButton freeViewPopupButton = new FreeViewPopupButton(buttonList.optJSONObject(i));
                freeViewPopupButtons.add(freeViewPopupButton);
            }
        }
    }

    /**
     * Read order must mirror writeToParcel: four strings, then the button list, then
     * showPopUpType. The list is rebuilt with the button class's loader so its Parcelable entries
     * can be recreated.
     */
    public FreeVip(Parcel in) {
        icon = in.readString();
        header = in.readString();
        title = in.readString();
        desc = in.readString();
        freeViewPopupButtons = new ArrayList<>();
        in.readList(freeViewPopupButtons, FreeVip.FreeViewPopupButton.class.getClassLoader());
        showPopUpType = in.readInt();
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public FreeVip createFromParcel(Parcel source) {
            return new FreeVip(source);
        }

        @Override
        public FreeVip[] newArray(int size) {
            return new FreeVip[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(icon);
        dest.writeString(header);
        dest.writeString(title);
        dest.writeString(desc);
        // The buttons are written as a list of Parcelable values, which readList in the Parcel
        // constructor decodes.
        dest.writeList(freeViewPopupButtons);
        dest.writeInt(showPopUpType);
    }

    public static class FreeViewPopupButton implements Parcelable {

        public String title = "";
        public int redirectActionType = 0;
        public int source = 0;
        public String icon = "";

        /**
         * Absent keys fall back to an empty string or 0.
         */
        public FreeViewPopupButton(JSONObject jsonObject) {
            title = jsonObject.optString("title", "");
            redirectActionType = jsonObject.optInt("redirectActionType", 0);
            source = jsonObject.optInt("source", 0);
            icon = jsonObject.optString("icon", "");
        }

        /**
         * Reads title, redirectActionType, source and icon in the same order that writeToParcel
         * emits them.
         */
        public FreeViewPopupButton(Parcel in) {
            title = in.readString();
            redirectActionType = in.readInt();
            source = in.readInt();
            icon = in.readString();
        }

        public static final Creator CREATOR = new Creator() {
            @Override
            public FreeViewPopupButton createFromParcel(Parcel source) {
                return new FreeViewPopupButton(source);
            }

            @Override
            public FreeViewPopupButton[] newArray(int size) {
                return new FreeViewPopupButton[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeInt(redirectActionType);
            dest.writeInt(source);
            dest.writeString(icon);
        }
    }
}

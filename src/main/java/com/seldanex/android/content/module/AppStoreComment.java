/*
 * Holds a store review prompt: a title, an icon, two headers, an email subject and a list of rows,
 * each with a header, title, button text, URL and hint. Both classes are built either from server
 * JSON, where missing keys become empty strings, or from a Parcel, so they can be passed between
 * Android components. On the Parcel path, each class's reading constructor must consume values in
 * the order its writeToParcel emits them.
 */
package com.seldanex.android.content.module;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppStoreComment implements Parcelable {
    public String title = "";
    public String icon = "";
    public String header1 = "";
    public String header2 = "";
    public String emailSubject = "";
    public String rowTitle = "";

    public ArrayList<AppStoreCommentRow> rows = new ArrayList<>();

    /**
     * Raw Creator the Android framework uses to rebuild instances from a Parcel and to size arrays
     * of them.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public AppStoreComment createFromParcel(Parcel in) {
            return new AppStoreComment(in);
        }

        @Override
        public AppStoreComment[] newArray(int size) {
            return new AppStoreComment[size];
        }
    };

    /**
     * Fields must be read in the exact order writeToParcel writes them: title, icon, header1,
     * header2, rowTitle, emailSubject, then the rows list.
     */
    public AppStoreComment(Parcel in) {
        title = in.readString();
        icon = in.readString();
        header1 = in.readString();
        header2 = in.readString();
        rowTitle = in.readString();
        emailSubject = in.readString();

        // Rows are read into the list created by the field initializer; the row class's loader
        // resolves the row type that writeList recorded.
        in.readList(rows, AppStoreComment.AppStoreCommentRow.class.getClassLoader());
    }

    public AppStoreComment(JSONObject jsonObject) {
        this.title = jsonObject.optString("title", "");
        this.icon = jsonObject.optString("icon", "");
        this.header1 = jsonObject.optString("header1", "");
        this.header2 = jsonObject.optString("header2", "");
        this.rowTitle = jsonObject.optString("rowTitle", "");
        this.emailSubject = jsonObject.optString("emailSubject", "");

        // A missing "rows" array leaves the list empty; an entry that is not an object comes back
        // null from optJSONObject, and the row constructor then throws NullPointerException out of
        // this constructor.
        JSONArray rowsArray = jsonObject.optJSONArray("rows");
        if (rowsArray != null) {
            for (int i = 0; i < rowsArray.length(); i++) {
                this.rows.add(new AppStoreCommentRow(rowsArray.optJSONObject(i)));
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.icon);
        dest.writeString(this.header1);
        dest.writeString(this.header2);
        dest.writeString(this.rowTitle);
        dest.writeString(this.emailSubject);
        // writeList writes each row with its class name followed by its own writeToParcel output,
        // which the Parcel constructor reads back with readList.
        dest.writeList(this.rows);
    }

    public static class AppStoreCommentRow implements Parcelable {
        public String header = "";
        public String title = "";
        public String buttonText = "";
        public String url = "";
        public String hint = "";

        public static final Creator CREATOR = new Creator() {
            @Override
            public AppStoreCommentRow createFromParcel(Parcel in) {
                return new AppStoreCommentRow(in);
            }

            @Override
            public AppStoreCommentRow[] newArray(int size) {
                return new AppStoreCommentRow[size];
            }
        };

        /**
         * Reads header, title, buttonText, url and hint in exactly the order writeToParcel writes
         * them; reordering either side shifts every later field.
         */
        public AppStoreCommentRow(Parcel in) {
            header = in.readString();
            title = in.readString();
            buttonText = in.readString();
            url = in.readString();
            hint = in.readString();
        }

        public AppStoreCommentRow(JSONObject jsonObject) {
            this.header = jsonObject.optString("header", "");
            this.title = jsonObject.optString("title", "");
            this.buttonText = jsonObject.optString("buttonText", "");
            this.url = jsonObject.optString("url", "");
            this.hint = jsonObject.optString("hint", "");
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.header);
            dest.writeString(this.title);
            dest.writeString(this.buttonText);
            dest.writeString(this.url);
            dest.writeString(this.hint);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}

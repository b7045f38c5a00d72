/*
 * Models one sticker built from JSON or from an index, and passes it between components as a
 * Parcelable. writeToParcel and the Parcel constructor handle pkey, category, seq, image,
 * isSelected and index in one fixed order that both must keep. The drawable is not written, so a
 * sticker rebuilt from a Parcel has none.
 */
package com.seldanex.android.content.module;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class Sticker implements Parcelable {

    public String pkey, category, image;
    /**
     * Boxed so it can be null; only the index-only constructor leaves it null.
     */
    public Integer seq;
    public Drawable drawable;
    public boolean isSelected = false;
    public int index;

    /**
     * Like the JSON-only constructor but also records the position index.
     */
    public Sticker(int index, JSONObject jObj) {
        this.index = index;
        this.pkey = jObj.optString("pkey", "");
        this.category = jObj.optString("category", "");
        this.seq = jObj.optInt("seq", 0);
        this.image = jObj.optString("image", "");
    }

    /**
     * Leaves index at 0.
     */
    public Sticker(JSONObject jObj) {
        this.pkey = jObj.optString("pkey", "");
        this.category = jObj.optString("category", "");
        this.seq = jObj.optInt("seq", 0);
        this.image = jObj.optString("image", "");
    }

    /**
     * Leaves pkey, category and image null and seq null.
     */
    public Sticker(int index) {
        this.index = index;
    }

    protected Sticker(Parcel in) {
        pkey = in.readString();
        category = in.readString();
        seq = in.readInt();
        image = in.readString();
        isSelected = in.readByte() != 0;
        index = in.readInt();
    }

    public static final Parcelable.Creator<Sticker> CREATOR = new Parcelable.Creator<Sticker>() {
        @Override
        public Sticker createFromParcel(Parcel in) {
            return new Sticker(in);
        }

        @Override
        public Sticker[] newArray(int size) {
            return new Sticker[size];
        }
    };

    @Override
    public String toString() {
        return "(" + pkey + " : " + category + " : " + seq + " : " + image + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(pkey);
        parcel.writeString(category);
        // A null seq is written as 0, so after a round trip through a Parcel it reads back as 0,
        // not null.
        if (seq == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(seq);
        }
        parcel.writeString(image);
        parcel.writeInt(isSelected ? 1 : 0);
        parcel.writeInt(index);
    }
}

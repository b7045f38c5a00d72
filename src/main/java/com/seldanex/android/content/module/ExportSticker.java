/*
 * Describes one exportable sticker pack built from server JSON and passed between components as a
 * Parcelable. The JSON constructor reads pkey, title, whatsAppJson, signalURL and image with
 * getString, so a missing one throws JSONException, while seq, isNew, type and identifier fall
 * back to defaults. The sticker list comes from the optional "content" array and is parcelled with
 * writeList, so each Sticker must be a type Parcel.writeValue accepts.
 */
package com.seldanex.android.content.module;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExportSticker implements Parcelable {
    public String pkey;
    public String title;
    public int seq;
    public boolean isNew;
    public String whatsAppJson;
    public String signalURL;
    public String image;
    public ArrayList<Sticker> contents;
    public int type;
    public String identifier;

    public ExportSticker(JSONObject jsonObject) throws JSONException
    {
        this.pkey = jsonObject.getString("pkey");
        this.title = jsonObject.getString("title");
        this.seq = jsonObject.optInt("seq", 0);
        this.isNew = jsonObject.optBoolean("isNew",false);
        this.whatsAppJson = jsonObject.getString("whatsAppJson");
        this.signalURL = jsonObject.getString("signalURL");
        this.image = jsonObject.getString("image");
        this.type = jsonObject.optInt("type", 0);
        // optString without a fallback returns an empty string when identifier is absent.
        this.identifier = jsonObject.optString("identifier");

        JSONArray array = jsonObject.optJSONArray("content");
        this.contents = new ArrayList<>();
        // A missing content array leaves contents empty rather than null; a non-object element
        // throws from getJSONObject.
        for (int i=0; array != null && i < array.length(); i++) {
            Sticker sticker = new Sticker(array.getJSONObject(i));
            this.contents.add(sticker);
        }
    }

    /**
     * Reads fields in writeToParcel's order and refills contents through readList using Sticker's
     * class loader.
     */
    protected ExportSticker(Parcel in) {
        this.pkey = in.readString();
        this.title = in.readString();
        this.seq = in.readInt();
        this.isNew = in.readByte() != 0;
        this.whatsAppJson = in.readString();
        this.signalURL = in.readString();
        this.image = in.readString();
        this.type = in.readInt();
        this.identifier = in.readString();

        this.contents = new ArrayList<>();
        in.readList(this.contents, Sticker.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pkey);
        dest.writeString(this.title);
        dest.writeInt(this.seq);
        dest.writeInt(isNew ? 1: 0);
        dest.writeString(this.whatsAppJson);
        dest.writeString(this.signalURL);
        dest.writeString(this.image);
        dest.writeInt(this.type);
        dest.writeString(this.identifier);

        dest.writeList(this.contents);
    }

    public static final Parcelable.Creator<ExportSticker> CREATOR = new Parcelable.Creator<ExportSticker>() {
        @Override
        public ExportSticker createFromParcel(Parcel in) {
            return new ExportSticker(in);
        }

        @Override
        public ExportSticker[] newArray(int size) {
            return new ExportSticker[size];
        }
    };
}

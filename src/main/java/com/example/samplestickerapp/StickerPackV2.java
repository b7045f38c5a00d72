/*
 * Holds one sticker pack's metadata and stickers and carries them between Android components as a
 * Parcelable. writeToParcel and the private Parcel constructor must keep the same field order,
 * since each read takes the next value written; CREATOR is what Android calls to rebuild
 * instances.
 */
package com.example.samplestickerapp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StickerPackV2 implements Parcelable {
    public String identifier;
    public String name;
    public String publisher;
    public String trayImageFile;
    public List<Sticker> stickers;
    /**
     * Recomputed only by setStickers; assigning stickers directly, as the parser does, leaves it
     * at its previous value, 0 for a new object.
     */
    private long totalSize;
    /**
     * Separate from trayImageFile; the parser fills this one, and both travel through the parcel.
     */
    public String tray_image;

    StickerPackV2(){}

    StickerPackV2(String identifier, String name, String publisher, String trayImageFile, String imageDataVersion, String avoidCache, String animatedStickerPack, String licenseAgreementWebsite, String privacyPolicyWebsite, boolean isWhitelisted, boolean b) {
        this.identifier = identifier;
        this.name = name;
        this.publisher = publisher;
        this.trayImageFile = trayImageFile;
        this.tray_image = "";
    }

    private StickerPackV2(Parcel in) {
        identifier = in.readString();
        name = in.readString();
        publisher = in.readString();
        trayImageFile = in.readString();

        // Pairs with writeTypedList and uses Sticker.CREATOR to rebuild each element; a null list
        // written there reads back as null.
        stickers = in.createTypedArrayList(Sticker.CREATOR);
        totalSize = in.readLong();
        tray_image = in.readString();
    }


    void setStickers(List<Sticker> stickers) {
        this.stickers = stickers;
        // Resetting before the loop makes each call give only the new list's sum, e.g. sizes 100
        // and 250 give 350 regardless of any earlier total; a null list throws
        // NullPointerException in the loop.
        totalSize = 0;
        for(Sticker s: this.stickers) {
            totalSize += s.size;
        }
    }

    public List<Sticker> getStickers() {
        return this.stickers;
    }

    long getTotalSize() {
        return totalSize;
    }

    public static final Parcelable.Creator<StickerPackV2> CREATOR = new Parcelable.Creator<StickerPackV2>() {
        @Override
        public StickerPackV2 createFromParcel(Parcel in) {
            return new StickerPackV2(in);
        }

        @Override
        public StickerPackV2[] newArray(int size) {
            return new StickerPackV2[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(identifier);
        parcel.writeString(name);
        parcel.writeString(publisher);
        parcel.writeString(trayImageFile);

        parcel.writeTypedList(stickers);
        parcel.writeLong(totalSize);
        parcel.writeString(tray_image);
    }

}

/*
 * Glide bitmap transformation that crops a loaded photo using an x and y offset read from the
 * photo URL's query string. The constructor parses the query into valuesMap once, and getX and
 * getY read from it. transform uses those offsets to cut a region sized from the bitmap's shorter
 * side and ratio, and returns the bitmap untouched when either offset is absent. equals and
 * updateDiskCacheKey both depend on the URL, ratio and orientation, so Glide treats
 * transformations with the same three values as interchangeable for caching.
 */
package com.seldanex.android.content.activity.imageBrowser;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class CropPhotoTransformation extends BitmapTransformation {

    /**
     * Scale for one side of the square crop: it multiplies the height when isHorizontal is true
     * and the width otherwise.
     */
    public double ratio;
    public boolean isHorizontal;
    private static final String ID = "com.seldanex.android.content.activity.imageBrowser.CropPhotoTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));
    /**
     * Query parameters of photoURL; stays null when the URL is null, empty or has no '?', which
     * makes getX and getY return -1.
     */
    private HashMap<String, String> valuesMap = null;

    private String photoURL;


    public CropPhotoTransformation(String photoURL, double ratio, boolean isHorizontal) {
        this.photoURL = photoURL;
        this.ratio = ratio;
        this.isHorizontal = isHorizontal;
        if (photoURL == null || photoURL.isEmpty()) {
            return;
        }
        // Everything after the first '?' is the query: for "a?b?c" the split gives three parts,
        // and the block below rejoins them into ["a", "b?c"].
        String[] array = photoURL.split("\\?");
        if (array.length < 2) {
            return;
        }
        if (array.length > 2) {
            ArrayList<String> tList = new ArrayList<>();
            tList.add(array[0]);
            ArrayList<String> tList2 = new ArrayList<>(Arrays.asList(array));
            tList2.remove(0);
            String tString0 = TextUtils.join("?", tList2.toArray());
            tList.add(tString0);
            array = tList.toArray(new String[tList.size()]);
        }
        valuesMap = new HashMap<>();
        String allKeyAndValues = array[1];
        array = allKeyAndValues.split("&");
        for (String keyAndValue : array) {
            // Only the first '=' separates key from value: "k=a=b" stores k -> "a=b", while a part
            // without '=' such as "flag" is skipped.
            String[] keyAndValueArray = keyAndValue.split("=");
            if (keyAndValueArray.length == 2) {
                valuesMap.put(keyAndValueArray[0], keyAndValueArray[1]);
            } else if (keyAndValueArray.length > 2) {
                ArrayList<String> tempList = new ArrayList<>(Arrays.asList(keyAndValueArray));
                tempList.remove(0);
                valuesMap.put(keyAndValueArray[0], TextUtils.join("=", tempList.toArray()));
            }
        }
    }

    public int getX() {
        // An absent key gives -1; a value that is not an integer makes Integer.parseInt throw
        // NumberFormatException.
        if (valuesMap != null && valuesMap.containsKey("x")) {
            return Integer.parseInt(valuesMap.get("x"));
        }

        return -1;
    }

    public int getY() {
        if (valuesMap != null && valuesMap.containsKey("y")) {
            return Integer.parseInt(valuesMap.get("y"));
        }

        return -1;
    }

    public String getNewPhotoURL() {
        // With both offsets present the URL is kept; otherwise every "_s1" in it becomes "_s2".
        if (this.getX() > -1 && this.getY() > -1) {
            return this.photoURL;
        }

        return this.photoURL.replace("_s1", "_s2");
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {

        if (photoURL != null && !photoURL.contains("?")) {
            return toTransform;
        }

        // A null URL also lands here, since valuesMap is then null and getX returns -1.
        if (this.getX() <= -1 || this.getY() <= -1) {
            return toTransform;
        }

        int originWidth;
        int originHeight;

        if (toTransform.getWidth() > toTransform.getHeight()) {
            originHeight = toTransform.getHeight();
            originWidth = originHeight;
        } else {
            originWidth = toTransform.getWidth();
            originHeight = originWidth;
        }

        int newOriginX = this.getX();
        int newOriginY = this.getY();
        // Example: an 800x600 bitmap gives a square side of 600; with isHorizontal and ratio 0.5
        // the crop is 600x300. Offsets x=300, y=400 run past the edges (900 > 800, 700 > 600), so
        // they are pulled back to 200 and 300, and the crop ends exactly at the right and bottom
        // edges.
        int newWidth = isHorizontal ? originWidth : (int) ((double) originWidth * ratio);
        int newHeight = isHorizontal ? (int) ((double) originHeight * ratio) : originHeight;
        if ((newOriginX + newWidth) > toTransform.getWidth()) {
            newOriginX = toTransform.getWidth() - newWidth;
        }
        if ((newOriginY + newHeight) > toTransform.getHeight()) {
            newOriginY = toTransform.getHeight() - newHeight;
        }
        return Bitmap.createBitmap(toTransform, newOriginX, newOriginY, newWidth, newHeight);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CropPhotoTransformation)) {
            return false;
        }
        CropPhotoTransformation other = (CropPhotoTransformation) obj;
        return TextUtils.equals(photoURL, other.photoURL)
                && Double.compare(ratio, other.ratio) == 0
                && isHorizontal == other.isHorizontal;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The disk cache key holds the class ID bytes followed by the URL, ratio and orientation.
        messageDigest.update(ID_BYTES);
        // Uses the same three fields as equals, so instances that compare equal write identical
        // key bytes.
        String params = photoURL + "|" + ratio + "|" + isHorizontal;
        messageDigest.update(params.getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public int hashCode() {
        // One fixed value for every instance, which keeps equal objects on equal hash codes as
        // equals requires.
        return -266154707;
    }
}

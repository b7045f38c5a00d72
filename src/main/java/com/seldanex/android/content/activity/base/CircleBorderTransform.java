/*
 * A Glide bitmap transformation that crops the center square of an image and draws it as a circle
 * inside a solid ring. The chained setters borderColor and borderRadius return this. equals,
 * hashCode and updateDiskCacheKey all depend on both fields, so each color and thickness pair gets
 * its own cache entry.
 */
package com.seldanex.android.content.activity.base;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 圓形邊框
 */
public class CircleBorderTransform extends BitmapTransformation {

    /**
     * Ring thickness in pixels, subtracted from the image circle's radius.
     */
    private int borderRadius=20;
    private int borderColor = Color.WHITE;

    public CircleBorderTransform borderColor(int borderColor){
        this.borderColor = borderColor;
        return this;
    }

    public CircleBorderTransform borderRadius(int borderRadius){
        this.borderRadius = borderRadius;
        return this;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {

        Bitmap source = toTransform;

        // For a 200x100 source, size is 100 with x=50 and y=0, so the middle square is kept.
        int size = Math.min(source.getWidth(), source.getHeight());

        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        // The output is size by size in the source config; outWidth and outHeight are not used.
        Bitmap result = Bitmap.createBitmap(size, size, source.getConfig());

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        Paint paint0 = new Paint();
        paint0.setColor(borderColor);
        paint0.setAntiAlias(true);

        // The full circle in borderColor is drawn first, then the image circle on top. For size
        // 100, r is 50 and the image radius is 30 with the default thickness, which leaves a
        // 20-pixel ring.
        canvas.drawCircle(r, r, r, paint0);
        canvas.drawCircle(r, r, r - borderRadius, paint);

        squared.recycle();
        return result;
    }

    /**
     * Instances compare equal and share one hash and one disk-cache key only when their
     * borderColor and borderRadius match.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof CircleBorderTransform
                && ((CircleBorderTransform) o).borderColor == borderColor
                && ((CircleBorderTransform) o).borderRadius == borderRadius;
    }

    @Override
    public int hashCode() {
        // A fixed class seed is combined with both fields, matching equals.
        return (1734508470 * 31 + borderColor) * 31 + borderRadius;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Eight bytes hold the two 4-byte ints, after the class ID bytes.
        messageDigest.update(ByteBuffer.allocate(8).putInt(borderColor).putInt(borderRadius).array());
    }

    private static final String ID = "com.seldanex.android.content.activity.base.CircleBorderTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));
}

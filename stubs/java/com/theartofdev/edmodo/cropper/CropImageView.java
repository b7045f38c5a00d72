// Stand-in for com.theartofdev.edmodo.cropper.CropImageView (Android-Image-Cropper is not served
// by the registry here). Written from CropPhotoActivity's calls: it loads an image from a uri,
// shows it with a crop window (dimmed outside) that is moved by dragging inside it and resized by
// dragging a corner, keeping the set aspect ratio, rotates the image, and reports the chosen
// rectangle in pixels of the image as rotated, with the rotation.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;

public class CropImageView extends View {

    public enum ScaleType {
        /** Fits the image into the view, scaling it up or down. */
        FIT_CENTER,
        /** Fits the image into the view, scaling it down only. */
        CENTER_INSIDE
    }

    public interface OnSetImageUriCompleteListener {
        /** error is null when the image was loaded and is shown. */
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /** The chosen rectangle, in pixels of the image rotated by getRotation() degrees clockwise. */
    public static class CropResult {
        private final Rect mCropRect;
        private final int mRotation;
        private final Exception mError;

        CropResult(Rect cropRect, int rotation, Exception error) {
            mCropRect = cropRect;
            mRotation = rotation;
            mError = error;
        }

        public Rect getCropRect() {
            return mCropRect;
        }

        public int getRotation() {
            return mRotation;
        }

        @Nullable
        public Exception getError() {
            return mError;
        }
    }

    private static final int CORNER_NONE = -1;
    private static final int MOVE = 4;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint mDimPaint = new Paint();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mImageMatrix = new Matrix();
    private final float mTouchRadius;
    private final float mMinCropSize;

    private OnSetImageUriCompleteListener mOnSetImageUriCompleteListener;
    private OnCropImageCompleteListener mOnCropImageCompleteListener;
    private ScaleType mScaleType = ScaleType.FIT_CENTER;
    private int mAspectRatioX;
    private int mAspectRatioY;

    private Bitmap mOriBitmap;
    private Bitmap mBitmap;
    private int mRotation;
    /** The crop window in pixels of mBitmap. */
    private final RectF mCropRect = new RectF();
    /** Image to view: view = image * mScale + offset. */
    private float mScale = 1f;
    private float mOffsetX;
    private float mOffsetY;

    private int mTouchMode = CORNER_NONE;
    private float mLastX;
    private float mLastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mTouchRadius = 24 * density;
        mMinCropSize = 40 * density;
        mDimPaint.setColor(0xAA000000);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2 * density);
        mCornerPaint.setColor(Color.WHITE);
        mCornerPaint.setStyle(Paint.Style.STROKE);
        mCornerPaint.setStrokeWidth(4 * density);
    }

    public void setOnSetImageUriCompleteListener(@Nullable OnSetImageUriCompleteListener listener) {
        mOnSetImageUriCompleteListener = listener;
    }

    public void setOnCropImageCompleteListener(@Nullable OnCropImageCompleteListener listener) {
        mOnCropImageCompleteListener = listener;
    }

    /** Fixes the crop window's width:height ratio, e.g. 1, 1 for a square. */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        mAspectRatioX = aspectRatioX;
        mAspectRatioY = aspectRatioY;
        resetCropRect();
        invalidate();
    }

    public void setScaleType(@NonNull ScaleType scaleType) {
        mScaleType = scaleType;
        updateImageMatrix();
        invalidate();
    }

    /** The image as loaded, before any rotation. */
    public Bitmap getOriBitmap() {
        return mOriBitmap;
    }

    /**
     * Loads the image on a background thread, then shows it with the largest centred crop window
     * and tells the OnSetImageUriCompleteListener (with the error, if it could not be loaded).
     */
    public void setImageUriAsync(final Uri uri) {
        final Context context = getContext().getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                Exception error = null;
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    // The whole image is decoded at full size and its EXIF orientation is ignored
                    // in this stub, unlike the library, which samples a large image down when
                    // loading it and, by default, turns it upright from its EXIF orientation.
                    bitmap = in == null ? null : BitmapFactory.decodeStream(in);
                    if (bitmap == null) {
                        error = new IOException("Cannot decode image: " + uri);
                    }
                } catch (IOException | SecurityException | IllegalArgumentException e) {
                    error = e;
                }
                final Bitmap loaded = bitmap;
                final Exception loadError = error;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loaded != null) {
                            mOriBitmap = loaded;
                            mBitmap = loaded;
                            mRotation = 0;
                            resetCropRect();
                            updateImageMatrix();
                            invalidate();
                        }
                        if (mOnSetImageUriCompleteListener != null) {
                            mOnSetImageUriCompleteListener.onSetImageUriComplete(CropImageView.this, uri, loadError);
                        }
                    }
                });
            }
        }).start();
    }

    /** Sets the crop window to rect, in pixels of the image as currently rotated. */
    public void setCropRect(Rect rect) {
        if (mBitmap == null || rect == null) {
            return;
        }
        mCropRect.set(rect);
        mCropRect.intersect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        invalidate();
    }

    /** Turns the image clockwise by degrees (a multiple of 90); the crop window turns with it. */
    public void rotateImage(int degrees) {
        if (mOriBitmap == null) {
            return;
        }
        int turns = ((degrees / 90) % 4 + 4) % 4;
        for (int i = 0; i < turns; i++) {
            // A clockwise quarter turn of a w x h image maps (x, y) to (h - y, x).
            float height = mBitmap.getHeight();
            mCropRect.set(height - mCropRect.bottom, mCropRect.left, height - mCropRect.top, mCropRect.right);
            mRotation = (mRotation + 90) % 360;
            Matrix matrix = new Matrix();
            matrix.postRotate(mRotation);
            mBitmap = mRotation == 0 ? mOriBitmap : Bitmap.createBitmap(mOriBitmap, 0, 0,
                    mOriBitmap.getWidth(), mOriBitmap.getHeight(), matrix, true);
        }
        updateImageMatrix();
        invalidate();
    }

    /** Tells the OnCropImageCompleteListener the chosen rectangle, after this call returns. */
    public void getCroppedImageAsync() {
        // This stub only reports the rounded crop window and the rotation, and it makes no cropped
        // bitmap. The library, in contrast, crops the image on a background task and hands the
        // cropped bitmap to the listener in its result.
        final CropResult result;
        if (mBitmap == null) {
            result = new CropResult(null, mRotation, new IllegalStateException("No image is loaded"));
        } else {
            Rect rect = new Rect(Math.round(mCropRect.left), Math.round(mCropRect.top),
                    Math.round(mCropRect.right), Math.round(mCropRect.bottom));
            rect.intersect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
            result = new CropResult(rect, mRotation, null);
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnCropImageCompleteListener != null) {
                    mOnCropImageCompleteListener.onCropImageComplete(CropImageView.this, result);
                }
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateImageMatrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null) {
            return;
        }
        canvas.drawBitmap(mBitmap, mImageMatrix, mBitmapPaint);
        RectF image = toView(new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight()));
        RectF crop = toView(new RectF(mCropRect));
        canvas.drawRect(image.left, image.top, image.right, crop.top, mDimPaint);
        canvas.drawRect(image.left, crop.bottom, image.right, image.bottom, mDimPaint);
        canvas.drawRect(image.left, crop.top, crop.left, crop.bottom, mDimPaint);
        canvas.drawRect(crop.right, crop.top, image.right, crop.bottom, mDimPaint);
        canvas.drawRect(crop, mBorderPaint);
        float arm = Math.min(mTouchRadius, Math.min(crop.width(), crop.height()) / 3);
        for (int corner = 0; corner < 4; corner++) {
            float x = corner % 2 == 0 ? crop.left : crop.right;
            float y = corner < 2 ? crop.top : crop.bottom;
            float dx = corner % 2 == 0 ? arm : -arm;
            float dy = corner < 2 ? arm : -arm;
            canvas.drawLine(x, y, x + dx, y, mCornerPaint);
            canvas.drawLine(x, y, x, y + dy, mCornerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchMode = findTouchMode(event.getX(), event.getY());
                mLastX = event.getX();
                mLastY = event.getY();
                if (mTouchMode != CORNER_NONE && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return mTouchMode != CORNER_NONE;
            case MotionEvent.ACTION_MOVE:
                if (mTouchMode == MOVE) {
                    moveCropRect((event.getX() - mLastX) / mScale, (event.getY() - mLastY) / mScale);
                } else if (mTouchMode != CORNER_NONE) {
                    resizeCropRect(mTouchMode, (event.getX() - mOffsetX) / mScale, (event.getY() - mOffsetY) / mScale);
                }
                mLastX = event.getX();
                mLastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchMode = CORNER_NONE;
                return true;
            default:
                return true;
        }
    }

    /** A corner (0 top left, 1 top right, 2 bottom left, 3 bottom right), MOVE, or CORNER_NONE. */
    private int findTouchMode(float x, float y) {
        RectF crop = toView(new RectF(mCropRect));
        for (int corner = 0; corner < 4; corner++) {
            float cx = corner % 2 == 0 ? crop.left : crop.right;
            float cy = corner < 2 ? crop.top : crop.bottom;
            if (Math.abs(x - cx) <= mTouchRadius && Math.abs(y - cy) <= mTouchRadius) {
                return corner;
            }
        }
        return crop.contains(x, y) ? MOVE : CORNER_NONE;
    }

    private void moveCropRect(float dx, float dy) {
        dx = Math.max(-mCropRect.left, Math.min(mBitmap.getWidth() - mCropRect.right, dx));
        dy = Math.max(-mCropRect.top, Math.min(mBitmap.getHeight() - mCropRect.bottom, dy));
        mCropRect.offset(dx, dy);
    }

    /** Moves the corner to (x, y) in image pixels; the opposite corner stays where it is. */
    private void resizeCropRect(int corner, float x, float y) {
        boolean left = corner % 2 == 0;
        boolean top = corner < 2;
        float anchorX = left ? mCropRect.right : mCropRect.left;
        float anchorY = top ? mCropRect.bottom : mCropRect.top;
        float maxWidth = left ? anchorX : mBitmap.getWidth() - anchorX;
        float maxHeight = top ? anchorY : mBitmap.getHeight() - anchorY;
        float minSize = Math.min(mMinCropSize / mScale, Math.min(maxWidth, maxHeight));
        float width = Math.max(minSize, Math.min(maxWidth, Math.abs(x - anchorX)));
        float height = Math.max(minSize, Math.min(maxHeight, Math.abs(y - anchorY)));
        if (mAspectRatioX > 0 && mAspectRatioY > 0) {
            float ratio = (float) mAspectRatioX / mAspectRatioY;
            width = Math.min(Math.max(width, height * ratio), Math.min(maxWidth, maxHeight * ratio));
            height = width / ratio;
        }
        mCropRect.set(left ? anchorX - width : anchorX, top ? anchorY - height : anchorY,
                left ? anchorX : anchorX + width, top ? anchorY : anchorY + height);
    }

    /** The largest window of the aspect ratio (or the whole image), centred. */
    private void resetCropRect() {
        if (mBitmap == null) {
            return;
        }
        float width = mBitmap.getWidth();
        float height = mBitmap.getHeight();
        if (mAspectRatioX > 0 && mAspectRatioY > 0) {
            float ratio = (float) mAspectRatioX / mAspectRatioY;
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        float left = (mBitmap.getWidth() - width) / 2;
        float top = (mBitmap.getHeight() - height) / 2;
        mCropRect.set(left, top, left + width, top + height);
    }

    private void updateImageMatrix() {
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        mScale = Math.min(availableWidth / mBitmap.getWidth(), availableHeight / mBitmap.getHeight());
        if (mScaleType == ScaleType.CENTER_INSIDE) {
            mScale = Math.min(1f, mScale);
        }
        mOffsetX = getPaddingLeft() + (availableWidth - mBitmap.getWidth() * mScale) / 2;
        mOffsetY = getPaddingTop() + (availableHeight - mBitmap.getHeight() * mScale) / 2;
        mImageMatrix.setScale(mScale, mScale);
        mImageMatrix.postTranslate(mOffsetX, mOffsetY);
    }

    private RectF toView(RectF imageRect) {
        mImageMatrix.mapRect(imageRect);
        return imageRect;
    }
}

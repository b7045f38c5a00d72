// Stand-in for eightbitlab.com.blurview.BlurView (com.eightbitlab:blurview is not served by the
// registry here). Written from MemberProfileActivity's and ChatDetailMessageHideItem's calls: a
// FrameLayout that, once set up with a root view, draws a blurred copy of what the root shows
// behind it, then its own children on top. Not set up, it is a plain FrameLayout.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BlurView extends FrameLayout {
    /** The root is drawn at 1/SCALE of the size, which makes the blur cheaper and wider. */
    private static final int SCALE = 8;

    private ViewGroup mRootView;
    private Drawable mFrameClearDrawable;
    private float mBlurRadius = 16f;
    private boolean mHasFixedTransformationMatrix;

    private Bitmap mBlurBitmap;
    private boolean mCapturing;
    private final int[] mRootLocation = new int[2];
    private final int[] mLocation = new int[2];
    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect mDestRect = new Rect();

    private final ViewTreeObserver.OnPreDrawListener mPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            if (isShown()) {
                updateBlur();
            }
            return true;
        }
    };

    public BlurView(@NonNull Context context) {
        super(context);
    }

    public BlurView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Blurs what rootView (an ancestor of this view) draws behind this view's bounds. */
    @NonNull
    public BlurViewFacade setupWith(@NonNull ViewGroup rootView) {
        if (mRootView != null && isAttachedToWindow()) {
            mRootView.getViewTreeObserver().removeOnPreDrawListener(mPreDrawListener);
        }
        mRootView = rootView;
        setWillNotDraw(false);
        if (isAttachedToWindow()) {
            mRootView.getViewTreeObserver().addOnPreDrawListener(mPreDrawListener);
        }
        return new BlurViewFacade();
    }

    /** The settings of a set-up BlurView, each returning itself for chaining. */
    public class BlurViewFacade {
        /** Drawn first in each blurred frame, under the root's content. */
        @NonNull
        public BlurViewFacade setFrameClearDrawable(@Nullable Drawable frameClearDrawable) {
            mFrameClearDrawable = frameClearDrawable;
            return this;
        }

        @NonNull
        public BlurViewFacade setBlurRadius(float radius) {
            mBlurRadius = radius;
            return this;
        }

        /** True when neither this view nor the root moves, so their offset is measured once. */
        @NonNull
        public BlurViewFacade setHasFixedTransformationMatrix(boolean hasFixedTransformationMatrix) {
            mHasFixedTransformationMatrix = hasFixedTransformationMatrix;
            return this;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRootView != null) {
            mRootView.getViewTreeObserver().addOnPreDrawListener(mPreDrawListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mRootView != null) {
            mRootView.getViewTreeObserver().removeOnPreDrawListener(mPreDrawListener);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mBlurBitmap = null;
    }

    @Override
    public void draw(Canvas canvas) {
        // While the root is drawn into the blur bitmap this view must not draw itself into it.
        if (mCapturing) {
            return;
        }
        if (mBlurBitmap != null) {
            mDestRect.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(mBlurBitmap, null, mDestRect, mBitmapPaint);
        }
        super.draw(canvas);
    }

    private void updateBlur() {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int width = Math.max(1, getWidth() / SCALE);
        int height = Math.max(1, getHeight() / SCALE);
        if (mBlurBitmap == null || !mHasFixedTransformationMatrix) {
            mRootView.getLocationOnScreen(mRootLocation);
            getLocationOnScreen(mLocation);
        }
        if (mBlurBitmap == null) {
            mBlurBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(mBlurBitmap);
        canvas.scale((float) width / getWidth(), (float) height / getHeight());
        canvas.translate(mRootLocation[0] - mLocation[0], mRootLocation[1] - mLocation[1]);
        if (mFrameClearDrawable != null) {
            mFrameClearDrawable.setBounds(0, 0, mRootView.getWidth(), mRootView.getHeight());
            mFrameClearDrawable.draw(canvas);
        } else {
            mBlurBitmap.eraseColor(0);
        }
        mCapturing = true;
        try {
            mRootView.draw(canvas);
        } finally {
            mCapturing = false;
        }
        boxBlur(mBlurBitmap, Math.max(1, Math.round(mBlurRadius / SCALE)));
        invalidate();
    }

    /** Three box blur passes, horizontal then vertical, close to a gaussian blur of the radius. */
    private static void boxBlur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] buffer = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            blurLines(pixels, buffer, w, h, radius, 1, w);
            blurLines(buffer, pixels, h, w, radius, w, 1);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /**
     * Averages each pixel with its neighbours within radius along one direction. length is the
     * number of pixels along that direction, lines the number of lines; step is the index distance
     * between neighbours in a line and lineStep between the starts of two lines.
     */
    private static void blurLines(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = in[start + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    count++;
                }
                out[start + i * step] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
    }
}

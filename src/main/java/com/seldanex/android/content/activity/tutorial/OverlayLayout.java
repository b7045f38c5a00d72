/*
 * Dims the tutorial screen above its children and cuts a transparent hole over one highlighted
 * view. The overlay is rendered into an offscreen bitmap sized to this view and drawn after the
 * children; onLayout drops that bitmap so the next draw rebuilds it at the new size. Target
 * rectangles come from the map passed to setDetailFields under "rlYesNoText" or "ivSticker", and
 * are shifted up by the status bar height. With setMask(false), the next frame built is dimmed
 * with no hole.
 */
package com.seldanex.android.content.activity.tutorial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.seldanex.android.R;
import com.seldanex.android.content.MyApplication;

import java.util.HashMap;

public class OverlayLayout extends LinearLayout {

    public OverlayLayout(Context context) {
        super(context);
    }

    public OverlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverlayLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public OverlayLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Builds the frame on the first draw after layout, when getWidth and getHeight hold the
        // laid-out size.
        if (bitmap == null)
            createWindowFrame();
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    private boolean mask = true;

    public void setMask(boolean checkMask) {
        mask = checkMask;
    }

    protected void createWindowFrame() {
        bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);

        Canvas osCanvas = new Canvas(bitmap);

        RectF outerRectangle = new RectF(0, 0, getWidth(), getHeight());

        Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dimPaint.setColor(getResources().getColor(R.color.tutorial_bg_dim_color));
        osCanvas.drawRect(outerRectangle, dimPaint);

        Paint innerPaint = new Paint();
        innerPaint.setColor(getResources().getColor(android.R.color.transparent));
        // CLEAR erases pixels to fully transparent instead of painting over them, which punches
        // the hole; the paint colour has no effect.
        innerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // A missing key gives null, and with both null no hole is cut.
        Rect yesTextRect = (Rect) detailFields.get("rlYesNoText");
        Rect stickerRect = (Rect) detailFields.get("ivSticker");

        Rect frame = new Rect();
        // The top of the current activity's visible display frame is the status bar height,
        // subtracted from the target rectangles to move them into this view's coordinates.
        MyApplication.getApplication().mCurrentActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        int yOffset = (int) getContext().getResources().getDimension(R.dimen._10sdp);

        if (mask) {

            // The yes/no text takes priority over the sticker. Its hole grows by _10sdp above and
            // below and by _24sdp on the right; e.g. top 300, bottom 360, status bar 60 and
            // yOffset 20 give a hole from 220 to 320.
            if (yesTextRect != null) {
                Rect yesTextHole = new Rect(yesTextRect.left, yesTextRect.top - statusBarHeight - yOffset, yesTextRect.right + (int) getContext().getResources().getDimension(R.dimen._24sdp), yesTextRect.bottom - statusBarHeight + yOffset);
                osCanvas.drawRect(yesTextHole, innerPaint);
            } else if (stickerRect != null) {
                // The sticker gets an exact rectangular hole plus an outlined circle of radius
                // _20sdp at its centre, drawn in the tutorial text colour.
                Paint borderPaint = new Paint();
                borderPaint.setColor(getContext().getResources().getColor(R.color.tutorial_text_color));
                borderPaint.setStrokeWidth(getContext().getResources().getDimension(R.dimen._3sdp));
                borderPaint.setStyle(Paint.Style.STROKE);

                Rect stickerHole = new Rect(stickerRect.left, stickerRect.top - statusBarHeight, stickerRect.right, stickerRect.bottom - statusBarHeight);
                osCanvas.drawRect(stickerHole, innerPaint);
                osCanvas.drawCircle(stickerRect.centerX(), stickerRect.centerY() - statusBarHeight, getContext().getResources().getDimension(R.dimen._20sdp), borderPaint);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Drops the cached frame on every layout so dispatchDraw rebuilds it.
        bitmap = null;
    }

    @Override
    public boolean isInEditMode() {
        return true;
    }

    private HashMap detailFields = new HashMap();

    private Bitmap bitmap;

    public void setDetailFields(HashMap detailViews) {
        detailFields = detailViews;
    }
}

/*
 * Fits the text into the view by measuring it at falling sizes just before layout. The largest
 * size comes from the constructor or from setTextSize. Text changes, size changes and new sizes
 * only set a flag, and onLayout does the measuring when that flag is set or the bounds changed.
 * The chosen size is applied through the superclass, so it never becomes the new largest size.
 */
package et.android.library.customview.TextView;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that shrinks its text, one pixel at a time from the size it was given, until the
 * text fits the view's width and height (the height only when it is not wrap_content), and no
 * smaller than 8sp. When the text or the size changes it starts again from the given size.
 */
public class AutoResizeTextView extends AppCompatTextView {
    private static final float MIN_TEXT_SIZE_SP = 8f;

    private float mMaxTextSize;
    private float mMinTextSize;
    private boolean mNeedsResize;

    public AutoResizeTextView(Context context) {
        super(context);
        init();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // getTextSize() is in pixels, so the maximum and the minimum are both kept in pixels.
        mMaxTextSize = getTextSize();
        mMinTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP, getResources().getDisplayMetrics());
        mNeedsResize = true;
    }

    /**
     * The size set here is the largest the text will take.
     */
    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        mMaxTextSize = getTextSize();
        mNeedsResize = true;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        mNeedsResize = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) mNeedsResize = true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (changed || mNeedsResize) {
            int width = right - left - getCompoundPaddingLeft() - getCompoundPaddingRight();
            int height = bottom - top - getCompoundPaddingBottom() - getCompoundPaddingTop();
            resizeText(width, height);
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    private void resizeText(int width, int height) {
        CharSequence text = getText();
        // With nothing to measure, the flag stays set so that a later layout tries again.
        if (text == null || text.length() == 0 || width <= 0 || mMaxTextSize <= 0) return;
        mNeedsResize = false;

        ViewGroup.LayoutParams params = getLayoutParams();
        // A wrap_content height grows with the text, so then only the width limits it; missing
        // layout params count as a fixed height.
        boolean limitHeight = params == null || params.height != ViewGroup.LayoutParams.WRAP_CONTENT;

        // A copy, so that trying sizes does not change the paint the view draws with.
        TextPaint paint = new TextPaint(getPaint());
        float size = mMaxTextSize;
        // For example, a maximum of 40px and a minimum of 16px try 40, 39, 38 and so on, until one
        // fits or the size reaches the minimum.
        while (size > mMinTextSize && !fits(text, paint, size, width, limitHeight ? height : Integer.MAX_VALUE)) {
            size -= 1;
        }
        // The loop can step just below the minimum, e.g. from 16.5 to 15.5 with a 16px minimum, so
        // the size is raised back to it; calling super leaves mMaxTextSize unchanged.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(size, mMinTextSize));
    }

    @SuppressWarnings("deprecation")
    private boolean fits(CharSequence text, TextPaint paint, float size, int width, int height) {
        paint.setTextSize(size);
        int maxLines = getMaxLines();
        if (maxLines == 1) {
            // On one line, the whole text's width and the font's line height must both fit.
            return paint.measureText(text, 0, text.length()) <= width
                    && paint.getFontMetricsInt(null) <= height;
        }
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        // With a positive line limit, any size that wraps into more lines than allowed fails.
        if (maxLines > 0 && layout.getLineCount() > maxLines) return false;
        return layout.getHeight() <= height;
    }
}

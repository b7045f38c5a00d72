/*
 * Draws its text through a blur mask filter on a software layer, with the blur radius and x and y
 * offsets read from XML attributes or defaults. The measured size grows by the offsets, the top
 * padding equals the y offset, and setBlurRadius swaps the filter at run time.
 */
package com.seldanex.android.content.customView.blur_text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.seldanex.android.R;

public class BlurTextView extends TextView {

    private float _blurRadius;
    private float _offsetX;
    private float _offsetY;

    private boolean isAppendPadding;

    private Context mContext;

    public BlurTextView(Context context) {
        this(context, null, 0);
        init();
    }

    public BlurTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    /**
     * Attributes are read by index: 0 is the radius, defaulting to the text size, and 1 and 2 are
     * the offsets, defaulting to 0. With no attributes the radius is 5 and both offsets stay 0.
     */
    public BlurTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BlurTextView);
            _blurRadius = array.getFloat(0, getTextSize());
            _offsetX = array.getDimension(1, 0);
            _offsetY = array.getDimension(2, 0);
            array.recycle();
        } else {
            _blurRadius = 5f;
        }
        init();
    }

    public void setBlurRadius(float blurRadius) {
        _blurRadius = blurRadius;
        // BlurMaskFilter takes only a positive radius; 0 or less takes the blur off.
        getPaint().setMaskFilter(_blurRadius > 0 ? new BlurMaskFilter(_blurRadius, BlurMaskFilter.Blur.NORMAL) : null);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        // Each measure enlarges the size super measured by the offsets, e.g. 100x40 with offsets
        // 4 and 6 becomes 104x46.
        setMeasuredDimension(measuredWidth + (int) _offsetX, measuredHeight + (int) _offsetY);
    }

    private void init() {
        // Blur mask filters are not drawn under hardware acceleration, so the view renders in
        // software.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        BlurMaskFilter filter = new BlurMaskFilter(_blurRadius, BlurMaskFilter.Blur.NORMAL);
        getPaint().setMaskFilter(filter);
        // The flag makes a second call reset the padding and filter and then run once more, so the
        // shorter constructors, which call this twice, still end with top padding equal to the y
        // offset and an active filter.
        if (!isAppendPadding) {
            isAppendPadding = true;
            setPadding(0, (int) _offsetY, 0, 0);
        } else {
            isAppendPadding = false;
            setPadding(0, 0, 0, 0);
            getPaint().setMaskFilter(null);
            init();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int txtcolor = getTextColors().getDefaultColor();
        // Both branches draw through super.onDraw using the paint's mask filter; save and restore
        // leave the canvas state unchanged afterwards.
        if (_blurRadius > 0) {
            final CharSequence text = getText();
            final float left = getPaddingLeft();
            final float baseline = getBaseline();
            canvas.save();
            canvas.translate(0, 0);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}

/*
 * Measures in two passes. The normal RelativeLayout pass sizes the children, then the bubble size
 * is worked out from the message and time-block sizes, and the parent is measured again with that
 * exact size. Multi-line text keeps its width, and adds the time block's height only when the time
 * will not fit after the last line. A single line sits beside the time when both fit the width;
 * otherwise the two stack. If the time block is missing, gone or not a direct child, or no visible
 * TextView comes before it, the first pass stands.
 */
package com.seldanex.android.content.customView;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldanex.android.R;

/**
 * A chat bubble body: the message text and the date/time block (llDateTime, laid out at the
 * bottom end of this layout). The time block shares the last line of the text when it fits there,
 * otherwise the bubble grows by a line to hold it. The message is the last TextView child before
 * the time block.
 */
public class ImFlexboxLayout extends RelativeLayout {

    public ImFlexboxLayout(Context context) {
        super(context);
    }

    public ImFlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImFlexboxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        View slave = findViewById(R.id.llDateTime);
        TextView main = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == slave) {
                break;
            }
            if (child instanceof TextView && child.getVisibility() != GONE) {
                main = (TextView) child;
            }
        }
        // findViewById also searches nested views, so the parent check keeps the time block to a
        // direct child.
        if (slave == null || slave.getParent() != this || main == null || slave.getVisibility() == GONE) {
            return;
        }

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int paddingWidth = getPaddingLeft() + getPaddingRight();
        int paddingHeight = getPaddingTop() + getPaddingBottom();
        // An UNSPECIFIED width has no limit, so a single line always takes the side-by-side case.
        int availableWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - paddingWidth;

        LayoutParams mainParams = (LayoutParams) main.getLayoutParams();
        LayoutParams slaveParams = (LayoutParams) slave.getLayoutParams();
        int mainWidth = main.getMeasuredWidth() + mainParams.leftMargin + mainParams.rightMargin;
        int mainHeight = main.getMeasuredHeight() + mainParams.topMargin + mainParams.bottomMargin;
        int slaveWidth = slave.getMeasuredWidth() + slaveParams.leftMargin + slaveParams.rightMargin;
        int slaveHeight = slave.getMeasuredHeight() + slaveParams.topMargin + slaveParams.bottomMargin;

        Layout layout = main.getLayout();
        // Before the text has a Layout, it is treated as one line whose width is mainWidth.
        int lineCount = layout != null ? layout.getLineCount() : 1;
        // Adds the text padding and left margin, so the last line can be compared with mainWidth.
        // Example: a mainWidth of 300, a last line of 180 plus 20 of padding gives 200; with a
        // time width of 90 the total is 290, which is at most 300, so the height stays mainHeight.
        float lastLineWidth = layout != null && lineCount > 0
                ? layout.getLineWidth(lineCount - 1) + main.getPaddingLeft() + main.getPaddingRight() + mainParams.leftMargin
                : mainWidth;

        int width;
        int height;
        if (lineCount > 1) {
            width = mainWidth;
            height = lastLineWidth + slaveWidth <= mainWidth ? mainHeight : mainHeight + slaveHeight;
        } else if (mainWidth + slaveWidth <= availableWidth) {
            width = mainWidth + slaveWidth;
            height = Math.max(mainHeight, slaveHeight);
        } else {
            width = Math.max(mainWidth, slaveWidth);
            height = mainHeight + slaveHeight;
        }
        width += paddingWidth;
        height += paddingHeight;

        // The second pass uses EXACTLY, so RelativeLayout positions the children inside the
        // computed box.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}

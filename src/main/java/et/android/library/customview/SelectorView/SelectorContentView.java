package et.android.library.customview.SelectorView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * A row of tabs of equal width with a bar under the selected one. A tap selects a tab and tells
 * the delegate; {@link #setSelected(float)} moves the bar to a tab, or between two tabs for a
 * fractional position (as a pager reports while it scrolls). The selected tab's title and the bar
 * take the theme's accent colour, the others grey.
 */
public class SelectorContentView extends FrameLayout {

    public interface SelectorContentViewDelegate {
        void didSelectorContentViewSelected(SelectorContentView sender, int selector_position);
    }

    /** Told when the user taps a tab, with its index. */
    public SelectorContentViewDelegate delegate;

    private static final int NORMAL_COLOR = 0xFF8A8A8A;

    private final ArrayList<Item> mItems = new ArrayList<>();
    private LinearLayout mItemContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mIndicatorHeight;
    private float mSelectedPosition = 0;
    private int mSelectedColor;

    private static class Item {
        final String title;
        final int iconResId;
        final int badgeResId;

        Item(String title, int iconResId, int badgeResId) {
            this.title = title;
            this.iconResId = iconResId;
            this.badgeResId = badgeResId;
        }
    }

    public SelectorContentView(Context context) {
        super(context);
        init(context);
    }

    public SelectorContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SelectorContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mSelectedColor = resolveAccentColor(context);
        mIndicatorPaint.setColor(mSelectedColor);
        mIndicatorHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());

        mItemContainer = new LinearLayout(context);
        mItemContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mItemContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private static int resolveAccentColor(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorAccent, value, true)
                || context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)) {
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return value.data;
            }
            if (value.resourceId != 0) {
                return ContextCompat.getColor(context, value.resourceId);
            }
        }
        return 0xFFFF4081;
    }

    public void addItem(String title) {
        addItem(title, 0, 0);
    }

    /**
     * A tab with an icon before its title and a badge after it; 0 leaves either out.
     */
    public void addItem(String title, int iconResId, int badgeResId) {
        mItems.add(new Item(title, iconResId, badgeResId));
        reloadView();
    }

    public void removeAllItem() {
        mItems.clear();
        reloadView();
    }

    /**
     * Rebuilds the tabs from the items, keeping the selection where it fits.
     */
    public void reloadView() {
        mItemContainer.removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());

        for (int i = 0; i < mItems.size(); i++) {
            Item item = mItems.get(i);
            TextView tab = new TextView(getContext());
            tab.setText(item.title);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setPadding(0, padding, 0, padding);
            tab.setCompoundDrawablesWithIntrinsicBounds(item.iconResId, 0, item.badgeResId, 0);
            tab.setCompoundDrawablePadding(padding / 2);

            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelected(index);
                    if (delegate != null) {
                        delegate.didSelectorContentViewSelected(SelectorContentView.this, index);
                    }
                }
            });
            mItemContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        setSelected(mSelectedPosition);
    }

    /**
     * Selects the tab at position, kept within the tabs there are; between two indices the bar
     * sits between their tabs and the nearer one is shown selected.
     */
    public void setSelected(float position) {
        mSelectedPosition = mItems.isEmpty() ? 0 : Math.max(0, Math.min(position, mItems.size() - 1));
        int selectedIndex = Math.round(mSelectedPosition);
        for (int i = 0; i < mItemContainer.getChildCount(); i++) {
            ((TextView) mItemContainer.getChildAt(i)).setTextColor(i == selectedIndex ? mSelectedColor : NORMAL_COLOR);
        }
        invalidate();
    }

    /**
     * The index of the selected tab, or -1 when there are no tabs.
     */
    public int getSelectedIndex() {
        return mItems.isEmpty() ? -1 : Math.round(mSelectedPosition);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mItems.isEmpty()) return;

        float itemWidth = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / mItems.size();
        float left = getPaddingLeft() + mSelectedPosition * itemWidth;
        float bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(left, bottom - mIndicatorHeight, left + itemWidth, bottom, mIndicatorPaint);
    }
}

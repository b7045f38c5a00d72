// Stand-in for com.aurelhubert.ahbottomnavigation.AHBottomNavigation (the served
// ahbottomnavigation 2.1.0/2.2.0 are built on the old support library). Written from
// MainContentActivity's calls: a bar of equal-width tabs, each showing its icon (the selected
// icon when selected), its title unless titles are hidden, and a badge set by setNotification.
// Tapping a tab, or setCurrentItem, asks the OnTabSelectedListener, which switches the pager; the
// tab becomes the selected one when the listener returns true.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class AHBottomNavigation extends FrameLayout {

    /**
     * Only two of the library's title states: the library also has SHOW_WHEN_ACTIVE, which is its
     * default, while this stub starts at ALWAYS_SHOW.
     */
    public enum TitleState {
        ALWAYS_SHOW,
        ALWAYS_HIDE
    }

    public interface OnTabSelectedListener {
        /**
         * position is the tab tapped or set; wasSelected tells whether it was already the selected
         * one. Returning true makes it the selected tab.
         */
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private static final int INACTIVE_COLOR = 0xFF747474;

    private final List<AHBottomNavigationItem> mItems = new ArrayList<>();
    private final List<String> mNotifications = new ArrayList<>();
    private final LinearLayout mTabContainer;
    private final float mDensity;
    private OnTabSelectedListener mTabSelectedListener;
    private int mCurrentItem = 0;
    private TitleState mTitleState = TitleState.ALWAYS_SHOW;
    private boolean mForceTint = true;
    private boolean mColored;
    private int mDefaultBackgroundResource;
    @ColorInt
    private int mNotificationBackgroundColor = Color.RED;
    @ColorInt
    private int mNotificationTextColor = Color.WHITE;

    public AHBottomNavigation(@NonNull Context context) {
        this(context, null);
    }

    public AHBottomNavigation(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AHBottomNavigation(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = getResources().getDisplayMetrics().density;
        mTabContainer = new LinearLayout(context);
        mTabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void addItem(@NonNull AHBottomNavigationItem item) {
        mItems.add(item);
        mNotifications.add("");
        refresh();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int position) {
        setCurrentItem(position, true);
    }

    /**
     * Selects the tab at position; with useCallback the listener is asked first. A position
     * outside the tabs is ignored.
     */
    public void setCurrentItem(int position, boolean useCallback) {
        if (position < 0 || position >= mItems.size()) {
            return;
        }
        boolean wasSelected = position == mCurrentItem;
        if (useCallback && mTabSelectedListener != null
                && !mTabSelectedListener.onTabSelected(position, wasSelected)) {
            return;
        }
        mCurrentItem = position;
        refresh();
    }

    public void setOnTabSelectedListener(@Nullable OnTabSelectedListener listener) {
        mTabSelectedListener = listener;
    }

    public void setDefaultBackgroundResource(int defaultBackgroundResource) {
        mDefaultBackgroundResource = defaultBackgroundResource;
        refresh();
    }

    public void setTitleState(@NonNull TitleState titleState) {
        mTitleState = titleState;
        refresh();
    }

    /** True tints each icon: with the tab's colour when selected, grey otherwise. */
    public void setForceTint(boolean forceTint) {
        mForceTint = forceTint;
        refresh();
    }

    /** True gives the bar the selected tab's colour as background. */
    public void setColored(boolean colored) {
        mColored = colored;
        refresh();
    }

    public void setNotificationBackgroundColorResource(@ColorRes int colorResource) {
        mNotificationBackgroundColor = ContextCompat.getColor(getContext(), colorResource);
        refresh();
    }

    public void setNotificationTextColor(@ColorInt int textColor) {
        mNotificationTextColor = textColor;
        refresh();
    }

    /**
     * The badge text of the tab at position: "" hides the badge, blank text shows a dot, other
     * text shows in a round badge.
     */
    public void setNotification(String title, int position) {
        if (position < 0 || position >= mItems.size()) {
            return;
        }
        mNotifications.set(position, title == null ? "" : title);
        refresh();
    }

    public void hideBottomNavigation(boolean withAnimation) {
        float offset = getHeight();
        if (withAnimation) {
            animate().translationY(offset).setDuration(300).start();
        } else {
            setTranslationY(offset);
        }
    }

    public void restoreBottomNavigation(boolean withAnimation) {
        if (withAnimation) {
            animate().translationY(0).setDuration(300).start();
        } else {
            setTranslationY(0);
        }
    }

    /** Rebuilds the tab views from the items and the current settings. */
    private void refresh() {
        Context context = getContext();
        if (mColored && mCurrentItem < mItems.size()) {
            setBackgroundColor(mItems.get(mCurrentItem).getColor(context));
        } else if (mDefaultBackgroundResource != 0) {
            setBackgroundResource(mDefaultBackgroundResource);
        }
        mTabContainer.removeAllViews();
        for (int i = 0; i < mItems.size(); i++) {
            mTabContainer.addView(createTab(context, i),
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
    }

    private View createTab(Context context, final int position) {
        AHBottomNavigationItem item = mItems.get(position);
        boolean selected = position == mCurrentItem;

        FrameLayout tab = new FrameLayout(context);
        tab.setClickable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentItem(position, true);
            }
        });

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        tab.addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        ImageView icon = new ImageView(context);
        icon.setImageDrawable(selected ? item.getSelectedDrawable(context) : item.getDrawable(context));
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        if (mForceTint) {
            icon.setColorFilter(selected ? item.getColor(context) : INACTIVE_COLOR);
        }
        content.addView(icon, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        String title = item.getTitle(context);
        if (mTitleState != TitleState.ALWAYS_HIDE && title != null && !title.isEmpty()) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? 14 : 12);
            titleView.setTextColor(selected ? item.getColor(context) : INACTIVE_COLOR);
            titleView.setSingleLine(true);
            content.addView(titleView);
        }

        String notification = mNotifications.get(position);
        if (!notification.isEmpty()) {
            boolean dot = notification.trim().isEmpty();
            TextView badge = new TextView(context);
            badge.setText(dot ? "" : notification);
            badge.setTextColor(mNotificationTextColor);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            badge.setGravity(Gravity.CENTER);
            GradientDrawable background = new GradientDrawable();
            background.setColor(mNotificationBackgroundColor);
            background.setCornerRadius(10 * mDensity);
            badge.setBackground(background);
            int size = (int) ((dot ? 8 : 18) * mDensity);
            badge.setMinWidth(size);
            badge.setMinHeight(size);
            badge.setPadding(dot ? 0 : (int) (4 * mDensity), 0, dot ? 0 : (int) (4 * mDensity), 0);
            LayoutParams params = new LayoutParams(dot ? size : ViewGroup.LayoutParams.WRAP_CONTENT, size,
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            params.topMargin = (int) (4 * mDensity);
            tab.addView(badge, params);
            badge.setTranslationX(14 * mDensity);
        }
        return tab;
    }
}

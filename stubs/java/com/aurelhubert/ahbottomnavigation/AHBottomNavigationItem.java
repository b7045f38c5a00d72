// Stand-in for com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem (the served
// ahbottomnavigation 2.1.0/2.2.0 are built on the old support library and lack the
// selected-icon constructor). Written from MainContentActivity's calls: one tab of the bar, with
// a title, an icon, an optional icon for the selected state and a colour.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

public class AHBottomNavigationItem {
    private String mTitle = "";
    private Drawable mDrawable;
    private int mColor;
    @StringRes
    private int mTitleRes;
    @DrawableRes
    private int mDrawableRes;
    @DrawableRes
    private int mSelectedDrawableRes;
    @ColorRes
    private int mColorRes;

    /** Resource ids; a title of 0 means no title, a selected icon of 0 means the same icon. */
    public AHBottomNavigationItem(@StringRes int titleRes, @DrawableRes int drawableRes,
                                  @ColorRes int colorRes, @DrawableRes int selectedDrawableRes) {
        mTitleRes = titleRes;
        mDrawableRes = drawableRes;
        mColorRes = colorRes;
        mSelectedDrawableRes = selectedDrawableRes;
    }

    public AHBottomNavigationItem(String title, Drawable drawable, @ColorInt int color) {
        mTitle = title;
        mDrawable = drawable;
        mColor = color;
    }

    String getTitle(Context context) {
        return mTitleRes != 0 ? context.getString(mTitleRes) : mTitle;
    }

    Drawable getDrawable(Context context) {
        return mDrawableRes != 0 ? AppCompatResources.getDrawable(context, mDrawableRes) : mDrawable;
    }

    Drawable getSelectedDrawable(Context context) {
        return mSelectedDrawableRes != 0
                ? AppCompatResources.getDrawable(context, mSelectedDrawableRes) : getDrawable(context);
    }

    @ColorInt
    int getColor(Context context) {
        return mColorRes != 0 ? ContextCompat.getColor(context, mColorRes) : mColor;
    }
}

// Stand-in for com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager (the served
// ahbottomnavigation 2.1.0/2.2.0 extend the old support library's ViewPager, which takes no
// AndroidX adapter). Written from MainContentActivity's calls: the pager behind the bottom bar.
// Its pages change only through setCurrentItem, as the bar selects them; swipes do not page.
package com.aurelhubert.ahbottomnavigation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class AHBottomNavigationViewPager extends ViewPager {

    public AHBottomNavigationViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}

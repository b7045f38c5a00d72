// Stand-in for com.shasin.notificationbanner.Banner (the notification banner library is not
// served by the registry here). Written from InAppNotificationHelper's calls: make() inflates the
// given layout, the caller fills it through getBannerView(), and show() shows it across the top
// of the given view's window for the set duration.
package com.shasin.notificationbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

public class Banner {
    public static final int TOP = 0;

    private static Banner sInstance;

    private final View mParent;
    private final int mPosition;
    private final View mBannerView;
    private int mAnimationStyle = -1;
    private int mDuration = 3000;

    private Banner(View parent, int position, View bannerView) {
        mParent = parent;
        mPosition = position;
        mBannerView = bannerView;
    }

    /** Makes the banner that getInstance() returns from now on; any position but TOP is the bottom. */
    @NonNull
    public static Banner make(@NonNull View parent, @NonNull Context context, int position, @LayoutRes int layout) {
        View bannerView = LayoutInflater.from(context).inflate(layout, null, false);
        sInstance = new Banner(parent, position, bannerView);
        return sInstance;
    }

    public static Banner getInstance() {
        return sInstance;
    }

    @NonNull
    public View getBannerView() {
        return mBannerView;
    }

    public void setCustomAnimationStyle(@StyleRes int animationStyle) {
        mAnimationStyle = animationStyle;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    /**
     * Shows the banner across the window's width and dismisses it after the duration. Nothing is
     * shown when the parent view is no longer in a window.
     */
    public void show() {
        if (mParent.getWindowToken() == null) {
            return;
        }
        final PopupWindow popupWindow = new PopupWindow(mBannerView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (mAnimationStyle != -1) {
            popupWindow.setAnimationStyle(mAnimationStyle);
        }
        popupWindow.showAtLocation(mParent, mPosition == TOP ? Gravity.TOP : Gravity.BOTTOM, 0, 0);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (popupWindow.isShowing() && mParent.getWindowToken() != null) {
                    popupWindow.dismiss();
                }
            }
        }, mDuration);
    }
}

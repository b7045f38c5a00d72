/*
 * Base fragment that gives subclasses fade animations, optional tab handling and empty hooks.
 * willBeDisplayed and willBeHidden fade fragmentContainer in or out, and do nothing while it is
 * null. The addTab overloads turn resource ids into a string and a drawable, then all lead to
 * addTab(String, Drawable), which needs mTabLayout to be set by a subclass. setSelectedTab selects
 * a tab once the fragment is added. Before then it stores the position in mTabPosition.
 */
package com.seldanex.android.content.activity.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.seldanex.android.R;
import com.google.android.material.tabs.TabLayout;

public class BaseFragment extends Fragment {
    protected static final String IMAGE_CACHE_DIR = "images";
    protected static final String EXTRA_IMAGE = "extra_image";
    protected TabLayout mTabLayout;

    public View.OnClickListener
            mFloatingButtonAction;
    protected FrameLayout fragmentContainer;
    /**
     * Position remembered by setSelectedTab while the fragment is not yet added; defaults to 0.
     */
    protected int mTabPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void willBeDisplayed() {
        if (fragmentContainer != null) {
            Animation fadeIn = AnimationUtils.loadAnimation(getAppCompatActivty(), R.anim.fade_in);
            fragmentContainer.startAnimation(fadeIn);
        }
    }

    public void willBeHidden() {
        if (fragmentContainer != null) {
            Animation fadeOut = AnimationUtils.loadAnimation(getAppCompatActivty(), R.anim.fade_out);
            fragmentContainer.startAnimation(fadeOut);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Get the hosting AppCompatActivity
     */
    public AppCompatActivity getAppCompatActivty() {
        // Returns null while the fragment is not attached. It throws ClassCastException if the
        // host is not an AppCompatActivity.
        return (AppCompatActivity) getActivity();
    }

    public TabLayout.Tab getTabBar(int index) {
        // Null when no TabLayout is set or the index has no tab.
        if (mTabLayout != null) return mTabLayout.getTabAt(index);
        else return null;
    }

    /**
     * Resolves the drawable id, then delegates to the String and Drawable overload.
     */
    public void addTab(String strIconName, int selectedImg) {
        Drawable drawable = getResources().getDrawable(selectedImg);
        addTab(strIconName, drawable);
    }

    public void addTab(int strIconName, Drawable selectedImg) {
        String iconName = getResources().getString(strIconName);
        addTab(iconName, selectedImg);
    }

    public void addTab(int strIconName, int selectedImg) {
        String iconName = getResources().getString(strIconName);
        Drawable drawable = getResources().getDrawable(selectedImg);
        addTab(iconName, drawable);
    }

    /**
     * Inflates custom_scene_tab without a parent and appends it as a new tab. It does nothing
     * without mTabLayout.
     */
    public void addTab(String strIconName, Drawable selectedImg) {
        if (mTabLayout != null) {
            int layoutId = R.layout.custom_scene_tab;
            View customView = LayoutInflater.from(getContext()).inflate(layoutId, null);

            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setCustomView(customView);
            mTabLayout.addTab(tab);
        }
    }

    public void setSelectedTab(final int position) {
        if (isAdded()) {
            if (mTabLayout != null) {
                // Out-of-range positions are ignored.
                if (position < mTabLayout.getTabCount()) {
                    // Selecting an already selected tab does not change the selection, so the
                    // fade-in is replayed directly instead.
                    if (mTabLayout.getTabAt(position).isSelected()) {
                        willBeDisplayed();
                    } else {
                        mTabLayout.getTabAt(position).select();
                    }
                }
            }

        } else {
            // 當前tab先記住指定位置，再等fragment被創建後再選該位置
            mTabPosition = position;
        }
    }

    // Overridden by subclasses
    public void goToTop() {
    }

    /**
     * Empty default for subclasses to override.
     */
    public void refresh() {
    }

}

/*
 * Watches a view's layout and reports, through a CallBack that is told to init first, how much the
 * view's height changed since the last layout pass.
 */
package com.seldanex.android.content.helper;

import android.view.View;

public class KeyboardUtil {
    public interface CallBack {
        public void init();
        public void onHeightChange(int height);
    };

    private int perviousHeight = 0;
    private int viewHeight = 0;

    public KeyboardUtil() {
    }

    public void add(final View v, final CallBack callback) {
        callback.init();
        v.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int height = v.getHeight();
            // Layout passes that leave the height unchanged report nothing.
            if(height == perviousHeight) {
                return;
            }
            // report the change relative to the last known height
            if(perviousHeight != 0) {
                // Positive when the view shrinks: going from 1800 to 1000 pixels reports 800, and
                // growing back reports -800. The first pass only records the height, because
                // perviousHeight starts at 0.
                int offset = perviousHeight - height;
                callback.onHeightChange(offset);
            }
            perviousHeight = height;
        });
    }
}

// Stand-in for com.ablanco.zoomy.Zoomy (zoomy is not served by the registry here). Written from
// the blog screens' calls: a view registered through Zoomy.Builder can be pinched to zoom; while
// the pinch lasts a copy of the view is shown scaled over the whole activity, and on release it
// goes away. A single tap goes to the TapListener, or is a click on the view when there is none.
package com.ablanco.zoomy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public class Zoomy {
    private static final float MAX_SCALE = 4f;

    private Zoomy() {
    }

    public static class Builder {
        private final Activity mActivity;
        private View mTarget;
        private TapListener mTapListener;

        public Builder(@NonNull Activity activity) {
            mActivity = activity;
        }

        @NonNull
        public Builder target(@NonNull View target) {
            mTarget = target;
            return this;
        }

        @NonNull
        public Builder tapListener(@NonNull TapListener tapListener) {
            mTapListener = tapListener;
            return this;
        }

        /** Takes over the target's touches; registering again replaces the earlier registration. */
        @SuppressLint("ClickableViewAccessibility")
        public void register() {
            mTarget.setOnTouchListener(new ZoomTouchListener(mActivity, mTarget, mTapListener));
        }
    }

    private static class ZoomTouchListener implements View.OnTouchListener {
        private final Activity mActivity;
        private final View mTarget;
        private final TapListener mTapListener;
        private final ScaleGestureDetector mScaleDetector;
        private final GestureDetector mTapDetector;
        private ImageView mZoomView;
        private float mScale = 1f;
        private float mStartFocusX;
        private float mStartFocusY;

        ZoomTouchListener(Activity activity, View target, TapListener tapListener) {
            mActivity = activity;
            mTarget = target;
            mTapListener = tapListener;
            mScaleDetector = new ScaleGestureDetector(activity, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScaleBegin(ScaleGestureDetector detector) {
                    mStartFocusX = detector.getFocusX();
                    mStartFocusY = detector.getFocusY();
                    return startZoom();
                }

                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    mScale = Math.max(1f, Math.min(MAX_SCALE, mScale * detector.getScaleFactor()));
                    mZoomView.setScaleX(mScale);
                    mZoomView.setScaleY(mScale);
                    mZoomView.setTranslationX(detector.getFocusX() - mStartFocusX);
                    mZoomView.setTranslationY(detector.getFocusY() - mStartFocusY);
                    return true;
                }
            });
            mTapDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    if (mTapListener != null) {
                        mTapListener.onTap(mTarget);
                    } else {
                        mTarget.performClick();
                    }
                    return true;
                }
            });
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            mScaleDetector.onTouchEvent(event);
            if (mZoomView == null) {
                mTapDetector.onTouchEvent(event);
            }
            if (event.getPointerCount() > 1 && v.getParent() != null) {
                // Keeps a scrolling parent from taking the pinch.
                v.getParent().requestDisallowInterceptTouchEvent(true);
            }
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                endZoom();
            }
            return true;
        }

        /** Puts a picture of the target over the activity, at the target's place on screen. */
        private boolean startZoom() {
            if (mZoomView != null || mTarget.getWidth() == 0 || mTarget.getHeight() == 0) {
                return mZoomView != null;
            }
            ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(mTarget.getWidth(), mTarget.getHeight(), Bitmap.Config.ARGB_8888);
            mTarget.draw(new Canvas(bitmap));
            int[] targetLocation = new int[2];
            int[] decorLocation = new int[2];
            mTarget.getLocationOnScreen(targetLocation);
            decor.getLocationOnScreen(decorLocation);

            mZoomView = new ImageView(mActivity);
            mZoomView.setImageBitmap(bitmap);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mTarget.getWidth(), mTarget.getHeight());
            params.leftMargin = targetLocation[0] - decorLocation[0];
            params.topMargin = targetLocation[1] - decorLocation[1];
            decor.addView(mZoomView, params);
            // Scaling happens around the pinch's starting point.
            mZoomView.setPivotX(mStartFocusX);
            mZoomView.setPivotY(mStartFocusY);
            mTarget.setVisibility(View.INVISIBLE);
            mScale = 1f;
            return true;
        }

        /**
         * Takes the copy away at once, with no animation back to the target's place, unlike Zoomy,
         * which by default animates the zoomed view back before removing it unless
         * animateZooming(false) is set.
         */
        private void endZoom() {
            if (mZoomView == null) {
                return;
            }
            ((ViewGroup) mZoomView.getParent()).removeView(mZoomView);
            mZoomView = null;
            mTarget.setVisibility(View.VISIBLE);
        }
    }
}

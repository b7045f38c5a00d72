package com.seldanex.android.content.helper;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;

import com.seldanex.android.R;

/**
 * Screen transitions for popup screens and small view animations.
 * R.anim.top_to_bottom brings a screen in from the top, R.anim.bottom_to_top takes one out
 * upward (the pair the app uses when it opens a popup screen).
 */
public class AnimationHelper {

    /**
     * Called right after startActivity: the popup screen drops in from the top while the screen
     * below stays.
     */
    public static void intentDialogAnimation(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.top_to_bottom, 0);
        }
    }

    /**
     * Called right after finish(). No slide-down resource exists, so the screen fades out.
     */
    public static void finishExitSlideDown(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, R.anim.fade_out);
        }
    }

    /**
     * Called right after finish(): the screen leaves upward.
     */
    public static void finishExitSlideTop(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, R.anim.bottom_to_top);
        }
    }

    /**
     * Called right after finish(): the screen fades out.
     */
    public static void finishExitFadeOut(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, R.anim.fade_out);
        }
    }

    public static void animateFadeIn(final View view, long duration) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        if (view.getVisibility() != View.VISIBLE) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
        }
        view.animate().alpha(1f).setDuration(duration).start();
    }

    public static void animateFadeOut(final View view, long duration) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        view.animate().alpha(0f).setDuration(duration).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
                view.setAlpha(1f);
            }
        }).start();
    }

    /**
     * Plays the view's TransitionDrawable background forward (isForward) or back. A view whose
     * background is no TransitionDrawable is left alone.
     */
    public static void animateTransitionDrawable(View view, int duration, boolean isForward) {
        if (view == null) {
            return;
        }
        Drawable background = view.getBackground();
        if (background instanceof TransitionDrawable) {
            TransitionDrawable transition = (TransitionDrawable) background;
            if (isForward) {
                transition.startTransition(duration);
            } else {
                transition.reverseTransition(duration);
            }
        }
    }

    /**
     * Animates a color from colorFrom to colorTo; the listener reads each value as an int color.
     */
    public static ValueAnimator animateColorChange(int colorFrom, int colorTo, int duration, ValueAnimator.AnimatorUpdateListener listener) {
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        colorAnimation.setDuration(duration);
        colorAnimation.addUpdateListener(listener);
        colorAnimation.start();
        return colorAnimation;
    }
}

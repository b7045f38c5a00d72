package com.seldanex.android.content.helper;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Pulses the glow views behind a button: each grows and fades out, over and over. The second view
 * runs half a cycle behind the first, so one glow is always showing.
 */
public class AnimationGlowButtonHelper {
    private static final int PULSE_DURATION = 1500;
    private static final float PULSE_SCALE = 1.3f;

    public void startAnimation(View pulseView, View pulseView2) {
        startPulse(pulseView, 0);
        startPulse(pulseView2, PULSE_DURATION / 2);
    }

    private void startPulse(View view, long startDelay) {
        if (view == null) {
            return;
        }
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, PULSE_SCALE);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, PULSE_SCALE);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f);
        for (ObjectAnimator animator : new ObjectAnimator[]{scaleX, scaleY, alpha}) {
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY, alpha);
        set.setDuration(PULSE_DURATION);
        set.setStartDelay(startDelay);
        set.start();
    }
}

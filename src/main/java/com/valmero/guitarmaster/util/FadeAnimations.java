/*
 * Starts a float ValueAnimator that fades a view's alpha from startValue to endValue. It waits
 * startDelay milliseconds, runs for duration milliseconds, and is returned so the caller can
 * cancel it or add listeners.
 */
package com.valmero.guitarmaster.util;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

public class FadeAnimations {

    public static Animator animateAlpha(View view, float startValue, float endValue, int duration, int startDelay) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(startValue, endValue);
        valueAnimator.addUpdateListener(new AlphaUpdateListener(view));
        valueAnimator.setDuration(duration);
        valueAnimator.setStartDelay(startDelay);
        valueAnimator.start();
        return valueAnimator;
    }
}

/*
 * Copies each animation frame's value onto a view's alpha; the animator must produce Float values,
 * because the update casts getAnimatedValue to Float.
 */
package com.valmero.guitarmaster.util;

import android.animation.ValueAnimator;
import android.view.View;

final class AlphaUpdateListener implements
        ValueAnimator.AnimatorUpdateListener {

    final View view;

    AlphaUpdateListener(final View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator valueAnimator) {
        final Float alpha = (Float) valueAnimator
                .getAnimatedValue();
        this.view.setAlpha(alpha);
    }
}

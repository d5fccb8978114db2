/*
 * Animator update listener that slides the activity's tonic panel. Each frame it copies the
 * animated integer into the given relative-layout params' left margin and requests a new layout.
 */
package com.valmero.guitarmaster.Activities;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class ScaleInfoSlideListener implements ValueAnimator.AnimatorUpdateListener {
	final ScaleInfoActivity activity;
	final RelativeLayout.LayoutParams params;
	
    ScaleInfoSlideListener(ScaleInfoActivity a, RelativeLayout.LayoutParams lp) {
    	activity = a;
    	params = lp;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        params.leftMargin = (Integer) valueAnimator.getAnimatedValue();
        activity.tonicPanel.requestLayout();
    }
}

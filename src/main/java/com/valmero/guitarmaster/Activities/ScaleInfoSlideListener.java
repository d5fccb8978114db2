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
        // Animated values must be Integers.
        int leftMarginValue = (Integer) valueAnimator.getAnimatedValue();
        params.leftMargin = leftMarginValue;
        // The margin only takes effect once tonicPanel is laid out again.
        activity.tonicPanel.requestLayout();
    }
}

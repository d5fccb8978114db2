/*
 * Animator update listener that moves a given view. Each frame it writes the animated integer into
 * that view's linear-layout params' left margin and requests a layout on the same view.
 */
package com.valmero.guitarmaster.Activities;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.LinearLayout;

class ScaleFragmentSlideListener implements ValueAnimator.AnimatorUpdateListener {
	final FragmentScale scaleFragment;
	final LinearLayout.LayoutParams params;
	final View view;
	
    ScaleFragmentSlideListener(FragmentScale f, LinearLayout.LayoutParams lp, View v) {
        scaleFragment = f;
    	params = lp;
    	view = v;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        params.leftMargin = (Integer) valueAnimator.getAnimatedValue();
        view.requestLayout();
    }
}

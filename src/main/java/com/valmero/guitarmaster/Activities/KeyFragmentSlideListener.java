/*
 * Animator update listener that slides the key fragment's key button panel. Each frame it writes
 * the animated integer into the given params' left margin and requests a new layout.
 */
package com.valmero.guitarmaster.Activities;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class KeyFragmentSlideListener implements ValueAnimator.AnimatorUpdateListener {
	final FragmentChordByKey keyFragment;
	final RelativeLayout.LayoutParams params;

	KeyFragmentSlideListener(FragmentChordByKey f, RelativeLayout.LayoutParams lp) {
		keyFragment = f;
		params = lp;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator valueAnimator) {
		params.leftMargin = (Integer) valueAnimator.getAnimatedValue();
		keyFragment.keyButtons.requestLayout();
	}
}

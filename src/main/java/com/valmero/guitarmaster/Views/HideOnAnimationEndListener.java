/*
 * Animation listener that sets the given layout to GONE when the animation ends, removing it from
 * layout. It ignores start and repeat, and stores neckView without reading it.
 */
package com.valmero.guitarmaster.Views;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

class HideOnAnimationEndListener implements Animation.AnimationListener {

	final EUMGuitarNeckView neckView;
	final RelativeLayout layout;

	HideOnAnimationEndListener(EUMGuitarNeckView view, RelativeLayout layout) {
		this.neckView = view;
		this.layout = layout;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		layout.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}

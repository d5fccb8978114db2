/*
 * Plays the scale fragment's current scale data on click, and does nothing while that data is
 * null.
 */
package com.valmero.guitarmaster.Activities;

import android.view.View;

class ScaleFragmentPlayClickListener implements View.OnClickListener {
	final FragmentScale scaleFragment;
	
	ScaleFragmentPlayClickListener(FragmentScale f) {
		scaleFragment = f;
	}
	
	@Override
	public void onClick(View v) {
		if(scaleFragment.scaleData != null) {
			scaleFragment.scaleData.play();
		}
	}
}

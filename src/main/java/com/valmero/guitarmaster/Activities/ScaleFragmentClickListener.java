/*
 * Click handler whose only action is to toggle highlighting in the scale fragment.
 */
package com.valmero.guitarmaster.Activities;

import android.view.View;

class ScaleFragmentClickListener implements View.OnClickListener {
	final FragmentScale scaleFragment;
	
	ScaleFragmentClickListener(FragmentScale f) {
		scaleFragment = f;
	}
	
	@Override
	public void onClick(View v) {
		scaleFragment.toggleHighlight();
	}
}

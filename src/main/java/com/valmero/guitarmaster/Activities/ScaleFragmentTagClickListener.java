/*
 * Selects, in the scale fragment, the fret whose index is stored as the clicked view's Integer
 * tag.
 */
package com.valmero.guitarmaster.Activities;

import android.view.View;

class ScaleFragmentTagClickListener implements View.OnClickListener {
	final FragmentScale scaleFragment;
	
	ScaleFragmentTagClickListener(FragmentScale f) {
		scaleFragment = f;
	}
	
	@Override
	public void onClick(View v) {
		int fretIndex = (Integer) v.getTag();
    	scaleFragment.selectFret(fretIndex);
	}
}

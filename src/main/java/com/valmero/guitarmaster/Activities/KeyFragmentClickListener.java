/*
 * Click handler that moves the key fragment's key forward one step through shiftKey(1) on every
 * click.
 */
package com.valmero.guitarmaster.Activities;

import android.view.View;

class KeyFragmentClickListener implements View.OnClickListener {
	final FragmentChordByKey keyFragment;
	
	KeyFragmentClickListener(FragmentChordByKey f) {
		keyFragment = f;
	}
	
	@Override
	public void onClick(View v) {
        keyFragment.shiftKey(1);
	}
}

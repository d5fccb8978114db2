/*
 * Stores the key signature held in the clicked view's Integer tag in the shared settings. It then
 * toggles the fragment's key panel and refreshes its key.
 */
package com.valmero.guitarmaster.Activities;

import android.view.View;

import com.valmero.guitarmaster.prefs.AppSettings;

class KeyFragmentTagClickListener implements View.OnClickListener {
	final FragmentChordByKey keyFragment;
	
	KeyFragmentTagClickListener(FragmentChordByKey f) {
		keyFragment = f;
	}
	
	@Override
	public void onClick(View v) {
        int signature = (Integer) v.getTag();
        AppSettings.getInstance().setSignature(signature);
        keyFragment.toggleKeyPanel();
		keyFragment.refreshKey();
	}
}

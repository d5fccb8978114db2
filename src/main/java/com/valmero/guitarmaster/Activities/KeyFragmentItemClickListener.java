/*
 * Handles taps on chord-by-key grid cells. A locked card opens the share flow for the pro package,
 * and an unlocked card plays its chord.
 */
package com.valmero.guitarmaster.Activities;

import android.view.View;
import android.widget.AdapterView;

import com.valmero.guitarmaster.EUMApplication;
import com.valmero.guitarmaster.Views.ChordCardView;
import com.valmero.guitarmaster.util.PurchaseUtils;

class KeyFragmentItemClickListener implements AdapterView.OnItemClickListener {
	final FragmentChordByKey keyFragment;
	
	KeyFragmentItemClickListener(FragmentChordByKey f) {
		keyFragment = f;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int i, long l) {
		ChordCardView view = keyFragment.chordAdapter.getCell(i);
		// getCell returns null for positions with no cached card, such as blank cells, so taps on
		// those do nothing.
		if(view != null) {
			if(view.isLocked()) {
				EUMApplication.instance.share(keyFragment.getActivity(), PurchaseUtils.proPackage);
			}
			else {
				view.playChord();
			}
		}				
	}
}

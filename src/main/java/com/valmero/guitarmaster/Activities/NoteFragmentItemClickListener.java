/*
 * Handles taps on chord-by-note grid cells. Locked cards open the pro package share flow, and
 * unlocked cards play their chord.
 */
package com.valmero.guitarmaster.Activities;

import android.view.View;
import android.widget.AdapterView;

import com.valmero.guitarmaster.EUMApplication;
import com.valmero.guitarmaster.Views.ChordCardView;
import com.valmero.guitarmaster.util.PurchaseUtils;

class NoteFragmentItemClickListener implements AdapterView.OnItemClickListener {
	final FragmentChordByNote noteFragment;
	
	NoteFragmentItemClickListener(FragmentChordByNote n) {
		noteFragment = n;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int i, long l) {
		// The view is cast directly, with no cache lookup, so every cell in this grid must be a
		// ChordCardView.
		ChordCardView view = (ChordCardView) v;
		if(view.isLocked()) {
			EUMApplication.instance.share(noteFragment.getActivity(), PurchaseUtils.proPackage);
		}
		else {
			view.playChord();
		}
	}
}

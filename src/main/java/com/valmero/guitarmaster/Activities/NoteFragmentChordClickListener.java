/*
 * Turns a click on a note button into the new base chord. The button's label is reduced to its
 * base note, passed through AudioLib.transpose with zero shifts, and saved. The chord list and
 * note selection are then redrawn.
 */
package com.valmero.guitarmaster.Activities;

import android.view.View;

import com.valmero.audiolib.AudioLib;
import com.valmero.guitarmaster.Views.NoteButtonView;
import com.valmero.guitarmaster.prefs.AppSettings;
import com.valmero.guitarmaster.util.UiUtils;

class NoteFragmentChordClickListener implements View.OnClickListener {
	final FragmentChordByNote noteFragment;

	NoteFragmentChordClickListener(FragmentChordByNote n) {
		noteFragment = n;
	}
	
	@Override
	public void onClick(View v) {
		// Clicks on any view that is not a NoteButtonView are ignored.
		if(v instanceof NoteButtonView) {
			NoteButtonView view = (NoteButtonView) v;
            String chord = AudioLib.transpose(UiUtils.baseNote(view.nameText.getText().toString()), 0, 0);
            AppSettings.getInstance().setBaseChord(chord);
            noteFragment.chordAdapter.notifyDataSetChanged();
			noteFragment.updateNoteSelection();
		}
	}
}

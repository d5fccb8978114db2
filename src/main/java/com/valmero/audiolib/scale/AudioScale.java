/*
 * Describes one scale as semitone offsets from its tonic, plus its formula string, and either
 * plays it or names its notes for a given tonic. play reads the saved tonic from AppSettings and
 * hands MIDI numbers to the application's note player.
 */
package com.valmero.audiolib.scale;

import com.valmero.audiolib.NoteNames;
import com.valmero.guitarmaster.EUMApplication;
import com.valmero.guitarmaster.prefs.AppSettings;

import java.util.ArrayList;

public class AudioScale {

	public int index;
	public String name;
	public String formula;
	public ArrayList<Integer> notes = new ArrayList<Integer>();

	// Sounds the scale up from the saved tonic in the octave of C3, ending on the octave.
	public void play() {
		int root = 48 + AppSettings.getInstance().getScaleTonic();
		ArrayList<Integer> midiNotes = new ArrayList<Integer>();
		for (Integer note : notes) {
			midiNotes.add(root + note);
		}
		midiNotes.add(root + 12);
		EUMApplication.instance.notePlayer.playNotes(midiNotes, 250.0f);
	}

	public String notesForTonic(int tonic) {
		StringBuilder names = new StringBuilder();
		for (Integer note : notes) {
			// Each offset is wrapped to a pitch class before naming, e.g. tonic 9 and offset 3
			// give 0, named C.
			names.append(names.length() > 0 ? " " : "").append(NoteNames.noteName((tonic + note) % 12));
		}
		return names.toString();
	}

	public String getDetail(int tonic) {
		return formula + "  (" + notesForTonic(tonic) + ")";
	}
}

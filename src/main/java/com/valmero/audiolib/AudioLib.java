package com.valmero.audiolib;

public class AudioLib {

	/**
	 * Moves the root (letter plus optional '#' or 'b') by semitones and keeps the suffix. Spelling
	 * 0 gives the default names, above 0 sharps, below 0 flats.
	 */
	public static String transpose(String chordName, int semitones, int spelling) {
		int rootLength = chordName.length() > 1 && "#b".indexOf(chordName.charAt(1)) >= 0 ? 2 : 1;
		int note = (NoteParser.parseNote(chordName.substring(0, rootLength)) + semitones % 12 + 12) % 12;
		String[] names = spelling == 0 ? NoteNames.NAMES : spelling > 0 ? NoteNames.SHARPS : NoteNames.FLATS;
		return names[note] + chordName.substring(rootLength);
	}

	public static String chordName(String note, int semitones, int spelling) {
		return transpose(note, semitones, spelling);
	}
}

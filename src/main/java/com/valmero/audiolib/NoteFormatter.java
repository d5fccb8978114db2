package com.valmero.audiolib;

public class NoteFormatter {

	/** Degree label of note in the key whose tonic is keyDegree, or its name when useNote. */
	public static String format(int note, int keyDegree, boolean useNote) {
		return NoteNames.keyName(note, keyDegree, useNote);
	}
}

package com.valmero.audiolib;

public class NoteParser {

	/** Pitch class 0-11 of a note name such as "C", "C#" or "Db"; -1 if it is none. */
	public static int parseNote(String name) {
		if (!name.matches("[A-G][#b]?")) {
			return -1;
		}
		int note = "C D EF G A B".indexOf(name.charAt(0));
		if (name.length() > 1) {
			note += name.charAt(1) == '#' ? 1 : -1;
		}
		return (note + 12) % 12;
	}
}

/*
 * Looks up a note name's pitch class through NoteParser.parseNote.
 */
package com.valmero.audiolib;

public class NoteUtils {

	public static int noteIndex(String name) {
		return NoteParser.parseNote(name);
	}
}

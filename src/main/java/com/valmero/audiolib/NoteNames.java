package com.valmero.audiolib;

import com.valmero.audiolib.scale.ScaleIntervals;

import java.util.ArrayList;

public class NoteNames {

	static final String[] NAMES = {"C", "C#", "D", "Eb", "E", "F", "F#", "G", "Ab", "A", "Bb", "B"};
	static final String[] SHARPS = {"C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B"};
	static final String[] FLATS = {"C", "Db", "D", "Eb", "E", "F", "Gb", "G", "Ab", "A", "Bb", "B"};
	static final String[] DEGREES = {"1", "b2", "2", "b3", "3", "4", "b5", "5", "b6", "6", "b7", "7"};

	public static String noteName(int note) {
		return NAMES[note];
	}

	public static String keyShortName(int key) {
		return noteName(key);
	}

	public static String keyName(int key) {
		return "Key of " + noteName(key);
	}

	/** The note's name when useNote, else its degree above key. */
	public static String keyName(int note, int key, Boolean useNote) {
		return useNote ? noteName(note) : DEGREES[(note - key + 12) % 12];
	}

	/**
	 * The note's name when useNote, else the token of formula (e.g. "1 2 b3 #4") that lies
	 * (note - tonic) semitones above the tonic, else the plain degree.
	 */
	public static String noteName(String keyName, int note, int tonic, String formula, Boolean useNote) {
		if (!useNote) {
			String[] tokens = formula.trim().split("\\s+");
			ArrayList<Integer> offsets = ScaleIntervals.fromFormula(formula);
			for (int i = 0; i < tokens.length; i++) {
				if ((offsets.get(i) - note + tonic) % 12 == 0) {
					return tokens[i];
				}
			}
		}
		return keyName(note, tonic, useNote);
	}
}

package com.valmero.audiolib.theory;

import com.valmero.audiolib.scale.ScaleIntervals;

import java.util.ArrayList;

public class NoteBank {

	public static ArrayList<Integer> transpose(ArrayList<Integer> notes, int key) {
		ArrayList<Integer> result = new ArrayList<Integer>();
		for (Integer note : notes) {
			result.add(note + key);
		}
		return result;
	}

	// Every note of the bank (any octave) on a string, from its open note up to fretCount frets.
	public static ArrayList<Integer> notesOnString(ArrayList<Integer> bank, int openNote, int fretCount) {
		ArrayList<Integer> result = new ArrayList<Integer>();
		for (int note = openNote; note <= openNote + fretCount; note++) {
			for (Integer n : bank) {
				if ((n - note) % 12 == 0) {
					result.add(note);
					break;
				}
			}
		}
		return result;
	}

	// One semitone offset per degree of the formula.
	public static ArrayList<Integer> chordNotes(String formula) {
		return ScaleIntervals.fromFormula(formula);
	}
}

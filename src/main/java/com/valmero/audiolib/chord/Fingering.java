package com.valmero.audiolib.chord;

import java.util.ArrayList;

/**
 * Frets per string, low string first: -1 muted, 0 open. whichFingers holds each string's finger
 * (0 none, 1-4) and must be filled before setFingering.
 */
public class Fingering {

	public static class Barre {
		private final int start, end;

		Barre(int start, int end) {
			this.start = start;
			this.end = end;
		}

		public int getStart() {
			return start;
		}

		public int getEnd() {
			return end;
		}
	}

	public ArrayList<Integer> stringPitches = new ArrayList<Integer>();
	public ArrayList<Integer> whichFingers = new ArrayList<Integer>();
	public ArrayList<Integer> noteColors;
	public int baseFret, highestFret, capo;
	public boolean hasBarre;
	public Barre barre;
	private ArrayList<Integer> frets;

	/**
	 * Sets the frets and works out baseFret (lowest fret above 0, 1 when none), highestFret and
	 * the barre: the first finger pressing two or more strings at one fret, from its first string
	 * to its last.
	 */
	public void setFingering(ArrayList<Integer> frets) {
		this.frets = frets;
		baseFret = Integer.MAX_VALUE;
		highestFret = 0;
		barre = null;
		for (int i = 0; i < frets.size(); i++) {
			int fret = frets.get(i);
			baseFret = fret > 0 ? Math.min(baseFret, fret) : baseFret;
			highestFret = Math.max(highestFret, fret);
			for (int j = frets.size() - 1; barre == null && fret > 0 && whichFingers.get(i) > 0 && j > i; j--) {
				if (frets.get(j) == fret && whichFingers.get(j).equals(whichFingers.get(i))) {
					barre = new Barre(i, j);
				}
			}
		}
		baseFret = baseFret == Integer.MAX_VALUE ? 1 : baseFret;
		hasBarre = barre != null;
	}

	public int getStringCount() {
		return frets.size();
	}

	public ArrayList<Integer> getFrets() {
		return frets;
	}

	/** Sounding notes: open string pitch plus fret for every string that is not muted. */
	public ArrayList<Integer> getNotes() {
		ArrayList<Integer> notes = new ArrayList<Integer>();
		for (int i = 0; i < frets.size(); i++) {
			if (frets.get(i) >= 0) {
				notes.add(stringPitches.get(i) + frets.get(i));
			}
		}
		return notes;
	}
}

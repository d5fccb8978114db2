/*
 * Turns a degree formula such as "1 b3 #11" into semitone offsets above the tonic, one per token.
 */
package com.valmero.audiolib.scale;

import java.util.ArrayList;

public class ScaleIntervals {

	// Semitones above the tonic of degrees 1-7.
	static final int[] DEGREES = {0, 2, 4, 5, 7, 9, 11};

	public static ArrayList<Integer> fromFormula(String formula) {
		ArrayList<Integer> offsets = new ArrayList<Integer>();
		for (String token : formula.trim().split("\\s+")) {
			int shift = 0;
			while (token.startsWith("b") || token.startsWith("#")) {
				shift += token.charAt(0) == 'b' ? -1 : 1;
				token = token.substring(1);
			}
			int degree = Integer.parseInt(token) - 1;
			// Degrees past 7 move up an octave: "#11" is index 10, so 5 + 12 + 1 = 18.
			offsets.add(DEGREES[degree % 7] + 12 * (degree / 7) + shift);
		}
		return offsets;
	}
}

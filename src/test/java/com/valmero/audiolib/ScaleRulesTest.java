/*
 * Plain JUnit checks of formula parsing, note search along a string, transposition and degree
 * naming.
 */
package com.valmero.audiolib;

import com.valmero.audiolib.scale.ScaleIntervals;
import com.valmero.audiolib.theory.NoteBank;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class ScaleRulesTest {

	@Test
	public void formulas() {
		// The leading space is trimmed; b9 is 14 - 1 = 13, and 13 is 9 + 12 = 21.
		assertEquals(Arrays.asList(0, 3, 6, 8, 10, 13, 18, 21),
				ScaleIntervals.fromFormula(" 1 b3 #4 b6 b7 b9 #11 13"));
	}

	@Test
	public void notesOnStringAtTheFretLimits() {
		ArrayList<Integer> bank = new ArrayList<>(Arrays.asList(4, 9));
		assertEquals(Arrays.asList(40, 45, 52, 57, 64), NoteBank.notesOnString(bank, 40, 24));
		// Open 41 with 16 frets reaches 57; 41 matches no bank note, so the first hit is 45.
		assertEquals(Arrays.asList(45, 52, 57), NoteBank.notesOnString(bank, 41, 16));
	}

	@Test
	public void transposeAcrossTheOctave() {
		ArrayList<Integer> minor = NoteBank.transpose(new ArrayList<>(Arrays.asList(0, 3, 7)), 10);
		assertEquals(Arrays.asList(41, 46, 49, 53), NoteBank.notesOnString(minor, 40, 13));
		minor = NoteBank.transpose(new ArrayList<>(Arrays.asList(0, 3, 7)), -3);
		// Key -3 gives -3, 0 and 4; a signed % still yields 0 for exact multiples, so 40, 45, 48
		// and 52 match.
		assertEquals(Arrays.asList(40, 45, 48, 52), NoteBank.notesOnString(minor, 40, 12));
	}

	@Test
	public void noteNames() {
		assertEquals("F#", NoteNames.keyName(6, 2, true));
		assertEquals("Bb", NoteNames.keyName(10, 2, true));
		assertEquals("b6", NoteNames.keyName(10, 2, false));
		assertEquals("7", NoteNames.keyName(1, 2, false));
		String lydianDominant = "1 2 3 #4 5 6 b7";
		// Note 4 lies 6 semitones above tonic 10, which is the #4 token's offset.
		assertEquals("#4", NoteNames.noteName("", 4, 10, lydianDominant, false));
		assertEquals("b7", NoteNames.noteName("", 8, 10, lydianDominant, false));
		// Note 1 is 3 above tonic 10, and no token has offset 3, so the plain degree b3 is
		// returned.
		assertEquals("b3", NoteNames.noteName("", 1, 10, lydianDominant, false));
		assertEquals("Ab", NoteNames.noteName("", 8, 10, lydianDominant, true));
		assertEquals("b3", NoteNames.noteName("", 5, 2, "1 2 b3 4 5 b6 b7", false));
	}
}

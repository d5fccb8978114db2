/*
 * Checks chord spelling and shapes under Robolectric. Transpose cases are written as "chord shift
 * spelling expected". Fingering tests cover base fret, top fret, barre and sounding notes. The
 * last test moves every chord the loaded library lists to all 12 keys and each spelling, and
 * requires a findChord entry whose pitch classes match the interval table for its suffix.
 */
package com.valmero.audiolib;

import com.valmero.audiolib.chord.Chord;
import com.valmero.audiolib.chord.ChordLibrary;
import com.valmero.audiolib.chord.Fingering;
import com.valmero.guitarmaster.EUMApplication;
import com.valmero.guitarmaster.util.ChordHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class ChordRulesTest {

	@Test
	public void transposeMovesRootAndSpellsIt() {
		// E.g. "Db -13 0 C": -13 % 12 is -1, so Db (1) moves to 0, which is C.
		String[] cases = {"Bb7 2 0 C7", "C#m -1 0 Cm", "Am 3 0 Cm", "B 1 0 C", "C -1 0 B", "Db -13 0 C",
				"Bm7b5 1 0 Cm7b5", "C 1 1 C#", "C 1 -1 Db", "Eb 3 0 F#", "Eb 3 -1 Gb", "G# 2 1 A#", "A 1 -1 Bb"};
		for (String c : cases) {
			String[] p = c.split(" ");
			assertEquals(c, p[3], AudioLib.transpose(p[0], Integer.parseInt(p[1]), Integer.parseInt(p[2])));
		}
		assertEquals("Eb", AudioLib.chordName("D#", 0, 0));
	}

	static Fingering fingering(String frets, String fingers) {
		Fingering f = new Fingering();
		f.stringPitches.addAll(Arrays.asList(40, 45, 50, 55, 59, 64));
		for (String s : fingers.split(" ")) {
			f.whichFingers.add(Integer.parseInt(s));
		}
		ArrayList<Integer> list = new ArrayList<>();
		for (String s : frets.split(" ")) {
			list.add(Integer.parseInt(s));
		}
		f.setFingering(list);
		return f;
	}

	static String shape(Fingering f) {
		// Encodes base fret, highest fret and, when a barre exists, its string span, e.g. "5 7
		// 0-5".
		return f.baseFret + " " + f.highestFret + (f.hasBarre ? " " + f.barre.getStart() + "-" + f.barre.getEnd() : "");
	}

	@Test
	public void fingeringFindsBaseFretHighestFretAndBarre() {
		Fingering open = fingering("-1 3 2 0 1 0", "0 3 2 0 1 0");
		assertEquals("1 3", shape(open));
		assertEquals(Arrays.asList(48, 52, 55, 60, 64), open.getNotes());
		// Finger 1 presses strings 0, 4 and 5 at fret 5, and the barre runs from the first to the
		// last of them.
		assertEquals("5 7 0-5", shape(fingering("5 7 7 6 5 5", "1 3 4 2 1 1")));
		assertEquals("3 5 1-5", shape(fingering("-1 3 5 5 4 3", "0 1 3 4 2 1")));
		// Only open and muted strings: with no positive fret, baseFret falls back to 1 and
		// highestFret stays 0.
		assertEquals("1 0", shape(fingering("-1 -1 0 0 0 0", "0 0 0 0 0 0")));
	}

	@Test
	public void everyChordAPageShowsHasAFingeringSoundingItsNotes() {
		// Each suffix is followed by its pitch classes above the root, written as hex digits, so a
		// and b stand for 10 and 11.
		List<String> table = Arrays.asList("", "047", "m", "037", "7", "047a", "maj7", "047b", "m7", "037a", "6", "0479",
				"m6", "0379", "9", "0247a", "maj9", "0247b", "m9", "0237a", "m7b5", "036a", "dim", "036");
		ChordLibrary library = ChordHelper.loadChords(EUMApplication.instance.getAssets());
		ArrayList<String> keyOfC = new ArrayList<>();
		for (String suffix : library.allChords) {
			keyOfC.add("C" + suffix);
		}
		for (ArrayList<String> group : library.groups.values()) {
			keyOfC.addAll(group);
		}
		for (String c : keyOfC) {
			// Empty names are skipped; each remaining chord must resolve in all keys and all three
			// spellings.
			for (int key = 0; key < 12 && !c.isEmpty(); key++) {
				for (int spelling = -1; spelling <= 1; spelling++) {
					String name = AudioLib.transpose(c, key, spelling);
					Chord chord = ChordHelper.findChord(name);
					assertNotNull(name, chord);
					TreeSet<Integer> want = new TreeSet<>(), have = new TreeSet<>();
					// Only the first letter is read, so c must start on a natural root.
					int root = "C D EF G A B".indexOf(c.charAt(0)) + key;
					for (char d : table.get(table.indexOf(c.substring(1)) + 1).toCharArray()) {
						want.add((root + Character.digit(d, 16)) % 12);
					}
					for (int note : chord.chord.getNotes()) {
						have.add(note % 12);
					}
					assertEquals(name, want, have);
				}
			}
		}
	}
}

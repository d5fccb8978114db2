/*
 * Wraps a single Fingering, which Chord extends with a name.
 */
package com.valmero.audiolib.chord;

public class ChordEntry {
	public Fingering chord;
}

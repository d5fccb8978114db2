/*
 * A fingering entry that also carries its chord name.
 */
package com.valmero.audiolib.chord;

public class Chord extends ChordEntry {
	public String name;
}

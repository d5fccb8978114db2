/*
 * Chooses how ChordNameAdapter builds cards; only CHORD_BY_KEY shows the level label.
 */
package com.valmero.guitarmaster.Adapters;

public enum ChordAdapterType {
	CHORD_BY_NOTE,
	CHORD_BY_KEY,
}

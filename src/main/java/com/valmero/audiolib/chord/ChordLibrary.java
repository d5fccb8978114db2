/*
 * Holds a chord catalogue as public lists: named groups of chord names, a degree list and
 * allChords suffixes.
 */
package com.valmero.audiolib.chord;

import java.util.ArrayList;
import java.util.HashMap;

public class ChordLibrary {
	public HashMap<String, ArrayList<String>> groups = new HashMap<String, ArrayList<String>>();
	public ArrayList<String> degrees = new ArrayList<String>();
	public ArrayList<String> allChords = new ArrayList<String>();
}

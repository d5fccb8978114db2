/*
 * Builds a two-row note picker layout and loads chord and fingering data from plist assets. Each
 * parsed result is cached in a static field, so later calls reuse it. loadChords fills a
 * ChordLibrary with groups, degrees and chord names. findChord loads fingerings lazily from the
 * application's assets and looks a chord name up in them, retrying with the other spelling of a
 * sharp or flat root. isBasicChordSuffix is a plain string test.
 */
package com.valmero.guitarmaster.util;

import android.content.res.AssetManager;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.valmero.audiolib.chord.Chord;
import com.valmero.audiolib.chord.ChordLibrary;
import com.valmero.audiolib.chord.Fingering;
import com.valmero.guitarmaster.EUMApplication;
import com.valmero.guitarmaster.R;
import com.valmero.guitarmaster.Views.NoteButtonView;
import com.longevitysoft.android.xml.plist.PListXMLHandler;
import com.longevitysoft.android.xml.plist.PListXMLParser;
import com.longevitysoft.android.xml.plist.domain.Array;
import com.longevitysoft.android.xml.plist.domain.Dict;
import com.longevitysoft.android.xml.plist.domain.PListObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ChordHelper {

	/**
	 * Null until the first loadChords call; after that, every call returns this same instance.
	 */
	private static ChordLibrary chordLibrary;
	/**
	 * Chord name to fingering, filled once by loadFingerings.
	 */
	private static HashMap<String, Fingering> fingerings;

    /**
     * Lays out seven equal slots per row: the top row holds five sharp/flat buttons, and the
     * bottom row holds the seven natural notes. Worked at 1 px per dp with width 370: marginSum is
     * 20 + 6 = 26, size is 344 / 7 = 49, buttonHeight is min(50, 49) = 49, and the layout is 99 px
     * tall.
     */
    public static RelativeLayout buildNoteLayout(int width, int level) {
        RelativeLayout layout = new RelativeLayout(EUMApplication.context);
        int offset = UiUtils.dpToPx(1);
        int xMargin = UiUtils.dpToPx(10);
        int marginSum = xMargin * 2 + offset * 6; // total margin from layout root
        int size = (width - marginSum) / 7;
        // button height is capped, button width and spacing are not
        int buttonHeight = Math.min(UiUtils.dpToPx(50), size);
        int height = buttonHeight * 2 + offset;
        LayoutParams params = new LayoutParams(width, height);
        layout.setLayoutParams(params);

        // Shifts the top row half a slot right, so each top button sits between two bottom
        // buttons; with size 49 and offset 1, it starts at 10 + 25 = 35.
        int left = xMargin + (size + offset) / 2;
        int top = 0;
        // The empty entry leaves a gap above E and F, but the loop still advances left for it, so
        // the buttons after it stay aligned with the bottom row.
        String row1[] = {"C#/Db", "D#/Eb", "", "F#/Gb", "G#/Ab", "A#/Bb"};
        for (int i = 0; i < row1.length; i++) {
            String noteName = row1[i];
            if (!noteName.equalsIgnoreCase("")) {
                LayoutParams buttonLayoutParams = new LayoutParams(size, buttonHeight);
                buttonLayoutParams.leftMargin = left;
                buttonLayoutParams.topMargin = top;
                int imgId = R.drawable.selector_note_button;
                // The first and last entries of a row get corner backgrounds; all others share the
                // plain selector.
                if (i == 0) {
                    imgId = R.drawable.selector_note_button_top_left;
                }else if (i == row1.length - 1){
                    imgId = R.drawable.selector_note_button_top_right;
                }
                NoteButtonView button = createNoteButton(layout, noteName, buttonLayoutParams, imgId);
                button.setLevelWithKey(level);
            }
            left += size + offset;
        }

        top = buttonHeight + offset;
        left = xMargin; // reset to original left
        String row2[] = {"C", "D", "E", "F", "G", "A", "B"};
        for (int i = 0; i < row2.length; i++) {
            String noteName = row2[i];
            if (!noteName.equalsIgnoreCase("")) {
                LayoutParams buttonLayoutParams = new LayoutParams(size, buttonHeight);
                buttonLayoutParams.leftMargin = left;
                buttonLayoutParams.topMargin = top;
                int imgId = R.drawable.selector_note_button;
                if (i == 0) {
                    imgId = R.drawable.selector_note_button_bottom_left;
                }else if (i == row2.length - 1){
                    imgId = R.drawable.selector_note_button_bottom_right;
                }
                NoteButtonView button = createNoteButton(layout, noteName, buttonLayoutParams, imgId);
                button.setLevelWithKey(level);
            }
            left += size + offset;
        }

        return layout;
    }

    /**
     * Sets the label and background and adds the button with the given params; the caller applies
     * the level afterwards.
     */
    private static NoteButtonView createNoteButton(RelativeLayout layout, String name, LayoutParams params, int imgId){
        NoteButtonView button = new NoteButtonView(layout.getContext());
        button.nameText.setText(name);
        button.setBackgroundResource(imgId);
        layout.addView(button, params);
        return button;
    }

	/**
	 * Parses kschords.plist only on the first call. IllegalStateException and IOException from
	 * opening or parsing are printed, not rethrown, so the method goes on to read whatever root
	 * the handler holds. Group maps each key to a list of strings, while Degree and AllChords are
	 * flat string lists; a missing key is skipped.
	 */
	public static ChordLibrary loadChords(AssetManager assetManager) {
		if (chordLibrary == null) {
			chordLibrary = new ChordLibrary();

			PListXMLParser parser = new PListXMLParser();
			parser.setHandler(new PListXMLHandler());
			try {
				try (InputStream in = assetManager.open("kschords.plist")) {
					parser.parse(in);
				}
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// The root must be a dict, and Group entries must be arrays of plist strings; any
			// other type throws ClassCastException.
			Dict dict = (Dict) ((PListXMLHandler)parser.getHandler()).getPlist().getRootElement();
			Map<String, PListObject> rootMap = dict.getConfigMap();

			Dict group = ((Dict)rootMap.get("Group"));
			if (group != null) {
				Map<String, PListObject> map = group.getConfigMap();
				Set<String> keys = map.keySet();
				for (String key: keys) {
					Array array = (Array)map.get(key);
					ArrayList<String> list = new ArrayList<String>();
					for (PListObject obj: array) {
						list.add(((com.longevitysoft.android.xml.plist.domain.String)obj).getValue());
					}
					chordLibrary.groups.put(key, list);
				}
			}

			Array array = (Array)rootMap.get("Degree");
			if (array != null) {
				for (PListObject obj: array) {
					com.longevitysoft.android.xml.plist.domain.String element = (com.longevitysoft.android.xml.plist.domain.String)obj;
					chordLibrary.degrees.add(element.getValue());
				}
			}

			array = (Array)rootMap.get("AllChords");
			if (array != null) {
				for (PListObject obj: array) {
					com.longevitysoft.android.xml.plist.domain.String element = (com.longevitysoft.android.xml.plist.domain.String)obj;
					chordLibrary.allChords.add(element.getValue());
				}
			}
		}
		return chordLibrary;
	}

    /**
     * Matching ignores case, so "M" counts as basic like "m", while "maj7" gives false. The suffix
     * must be non-null.
     */
    public static Boolean isBasicChordSuffix(String suffix) {
        if (suffix.equalsIgnoreCase("") || suffix.equalsIgnoreCase("m") || suffix.equalsIgnoreCase("7")) {
            return true;
        }else{
            return false;
        }
    }

	/**
	 * Parses finger_eadgbe.plist only on the first call into a map keyed by each entry's
	 * chordString. The configs and fingerings keys must be present; a missing one throws
	 * NullPointerException. Each Fingering gets the stringPitch values plus its own whichFinger
	 * and fingering integers. A repeated chordString replaces the earlier entry.
	 */
	private static HashMap<String, Fingering> loadFingerings(AssetManager assetManager) {
		if (fingerings == null) {
			fingerings = new HashMap<String, Fingering>();
			PListXMLParser parser = new PListXMLParser();
			parser.setHandler(new PListXMLHandler());
			try {
				try (InputStream in = assetManager.open("finger_eadgbe.plist")) {
					parser.parse(in);
				}
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			Dict dict = (Dict) ((PListXMLHandler)parser.getHandler()).getPlist().getRootElement();
			Map<String, PListObject> rootMap = dict.getConfigMap();

			Map<String, PListObject> configs = ((Dict)rootMap.get("configs")).getConfigMap();
			Array stringPitches = (Array)configs.get("stringPitch");

			Array fingerings_array = (Array)rootMap.get("fingerings");
			for (PListObject fingering_obj: fingerings_array) {
				Dict fingering_dict = (Dict)fingering_obj;
				Map<String, PListObject> fingering_dict_map = fingering_dict.getConfigMap();

				com.longevitysoft.android.xml.plist.domain.String chordString = (com.longevitysoft.android.xml.plist.domain.String)fingering_dict_map.get("chordString");
				Array fingering = (Array)fingering_dict_map.get("fingering");
				Array whichFinger = (Array)fingering_dict_map.get("whichFinger");

				Fingering fingeringDefinition = new Fingering();
				for (PListObject stringPitcheObj: stringPitches) {
					com.longevitysoft.android.xml.plist.domain.Integer stringPitch = (com.longevitysoft.android.xml.plist.domain.Integer)stringPitcheObj;
					fingeringDefinition.stringPitches.add(stringPitch.getValue());
				}
				for (PListObject fingerObj: whichFinger) {
					com.longevitysoft.android.xml.plist.domain.Integer finger = (com.longevitysoft.android.xml.plist.domain.Integer)fingerObj;
					fingeringDefinition.whichFingers.add(finger.getValue());
				}

				// setFingering receives plain Integers rather than plist objects.
				ArrayList<Integer> fingeringClean = new ArrayList<Integer>();
				for (PListObject fingerObj: fingering) {
					com.longevitysoft.android.xml.plist.domain.Integer finger = (com.longevitysoft.android.xml.plist.domain.Integer)fingerObj;
					fingeringClean.add(finger.getValue());
				}
				fingeringDefinition.setFingering(fingeringClean);
				fingerings.put(chordString.getValue(), fingeringDefinition);
			}
		}
		return fingerings;
	}

	/**
	 * Tries the exact name first, then the other spelling of a sharp or flat root, and returns
	 * null when neither is a key. Example: if "Db7" is missing, the C#/Db pair matches its flat
	 * half, so "C#7" is looked up. The returned Chord keeps the requested name, not the spelling
	 * that matched.
	 */
	public static Chord findChord(String chordString) {
		HashMap<String, Fingering> fingerings = loadFingerings(EUMApplication.instance.getAssets());
        String chordStringClean = chordString;
        if (!fingerings.containsKey(chordString)) {
            // try the enharmonic spelling of the root note
            String replacements[] = {"C#/Db", "D#/Eb", "F#/Gb", "G#/Ab", "A#/Bb"};
            // Stops at the first pair whose either half prefixes the name; natural roots such as
            // "C" match no pair and stay unchanged.
            for (String pairName: replacements) {
                String pair[] = pairName.split("/");
                if (chordString.startsWith(pair[0])) {
                    chordStringClean = pair[1] + chordString.substring(pair[0].length());
                    break;
                }else if (chordString.startsWith(pair[1])) {
                    chordStringClean = pair[0] + chordString.substring(pair[1].length());
                    break;
                }
            }
        }else{
            chordStringClean = chordString;
        }
		if (fingerings.containsKey(chordStringClean)) {
			Chord chord = new Chord();
			chord.name = chordString;
			chord.chord = fingerings.get(chordStringClean);
			return chord;
		}else{
			return null;
		}
	}

}

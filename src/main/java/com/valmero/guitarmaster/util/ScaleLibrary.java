/*
 * Parses scales.plist into a cached list of AudioScale objects and looks scales up by id.
 * loadScales fills the static list on its first call and returns that same list afterwards.
 * findScale goes through loadScales, so the AssetManager is only read the first time.
 */
package com.valmero.guitarmaster.util;

import android.content.res.AssetManager;

import com.valmero.audiolib.scale.AudioScale;
import com.longevitysoft.android.xml.plist.PListXMLHandler;
import com.longevitysoft.android.xml.plist.PListXMLParser;
import com.longevitysoft.android.xml.plist.domain.Array;
import com.longevitysoft.android.xml.plist.domain.Dict;
import com.longevitysoft.android.xml.plist.domain.PListObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;

public class ScaleLibrary {

	private static ArrayList<AudioScale> scales;
	
	/**
	 * Searches linearly by index. An unknown id falls back to the first scale in file order rather
	 * than null, so null comes back only when the list is empty.
	 */
	public static AudioScale findScale(int scale_id, AssetManager assetManager) {
		ArrayList<AudioScale> scales = loadScales(assetManager);
		if (scales != null && scales.size() > 0) {
			for (AudioScale scale: scales) {
				if (scale.index == scale_id) {
					return scale;
				}
			}
			return scales.get(0);
		}else{
			return null;
		}
	}
	
	public static ArrayList<AudioScale> loadScales(AssetManager assetManager) {
		if (scales != null) {
			return scales;
		}
		scales = new ArrayList<AudioScale>();
		
		PListXMLParser _parser = new PListXMLParser();

		_parser.setHandler(new PListXMLHandler());

		try {
			try (InputStream in = assetManager.open("scales.plist")) {
				_parser.parse(in);
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		Dict _rootDict = (Dict)((PListXMLHandler)_parser.getHandler()).getPlist().getRootElement();

		Map<String, PListObject> _rootMap = _rootDict.getConfigMap();
		Array _scales = (Array)_rootMap.get("scales");

		// Each entry must be a dict with an integer id, a string name, a string under "scales"
		// (stored as formula) and an integer notes array; a missing key throws
		// NullPointerException.
		for (PListObject obj: _scales) {
			Dict dict = (Dict)obj;
			Map<String, PListObject> map = dict.getConfigMap();
			AudioScale scale = new AudioScale();
			scale.index = ((com.longevitysoft.android.xml.plist.domain.Integer)map.get("id")).getValue();
			scale.name = ((com.longevitysoft.android.xml.plist.domain.String)map.get("name")).getValue();
			scale.formula = ((com.longevitysoft.android.xml.plist.domain.String)map.get("scales")).getValue();

			Array notes = (Array)map.get("notes");
			for (PListObject obj2: notes) {
				com.longevitysoft.android.xml.plist.domain.Integer note = (com.longevitysoft.android.xml.plist.domain.Integer)obj2;
				scale.notes.add(note.getValue());
			}

			scales.add(scale);
		}
		
		return scales;
	}
	
}

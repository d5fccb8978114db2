package com.longevitysoft.android.xml.plist;

import com.longevitysoft.android.xml.plist.domain.PList;

/**
 * Stand-in (see PListXMLParser): holds the plist that the parser read.
 */
public class PListXMLHandler {

	PList plist;

	public PList getPlist() {
		return plist;
	}
}

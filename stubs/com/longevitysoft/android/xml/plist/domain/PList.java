package com.longevitysoft.android.xml.plist.domain;

/**
 * Stand-in (see PListXMLParser): a parsed plist document.
 */
public class PList {

	private final PListObject root;

	public PList(PListObject root) {
		this.root = root;
	}

	public PListObject getRootElement() {
		return root;
	}
}

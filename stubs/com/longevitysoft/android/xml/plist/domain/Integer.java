package com.longevitysoft.android.xml.plist.domain;

/**
 * Stand-in (see PListXMLParser): a plist integer.
 */
public class Integer extends PListObject {

	private final java.lang.Integer value;

	public Integer(java.lang.Integer value) {
		this.value = value;
	}

	public java.lang.Integer getValue() {
		return value;
	}
}

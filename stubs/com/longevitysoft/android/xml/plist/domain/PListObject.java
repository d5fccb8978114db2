package com.longevitysoft.android.xml.plist.domain;

/**
 * Stand-in (see PListXMLParser): any value of a plist.
 */
public abstract class PListObject {
}

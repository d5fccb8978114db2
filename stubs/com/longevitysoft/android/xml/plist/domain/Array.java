package com.longevitysoft.android.xml.plist.domain;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Stand-in (see PListXMLParser): a plist array.
 */
public class Array extends PListObject implements Iterable<PListObject> {

	private final ArrayList<PListObject> items = new ArrayList<>();

	public void add(PListObject item) {
		items.add(item);
	}

	@Override
	public Iterator<PListObject> iterator() {
		return items.iterator();
	}
}

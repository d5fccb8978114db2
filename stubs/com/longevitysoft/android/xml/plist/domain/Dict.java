package com.longevitysoft.android.xml.plist.domain;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in (see PListXMLParser): a plist dict, keys in document order.
 */
public class Dict extends PListObject {

	private final Map<java.lang.String, PListObject> configMap = new LinkedHashMap<>();

	public Map<java.lang.String, PListObject> getConfigMap() {
		return configMap;
	}
}

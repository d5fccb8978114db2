package com.longevitysoft.android.xml.plist;

import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSNumber;
import com.dd.plist.NSObject;
import com.dd.plist.NSString;
import com.dd.plist.PropertyListParser;
import com.longevitysoft.android.xml.plist.domain.Array;
import com.longevitysoft.android.xml.plist.domain.Dict;
import com.longevitysoft.android.xml.plist.domain.PList;
import com.longevitysoft.android.xml.plist.domain.PListObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Stand-in for the plist reader the app was written against, which no registry serves: it hands the
 * XML parsing to dd-plist and gives the result to its handler as the few domain types the app reads.
 */
public class PListXMLParser {

	private PListXMLHandler handler;

	public void setHandler(PListXMLHandler handler) {
		this.handler = handler;
	}

	public PListXMLHandler getHandler() {
		return handler;
	}

	public void parse(InputStream in) throws IOException {
		try {
			handler.plist = new PList(convert(PropertyListParser.parse(in)));
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static PListObject convert(NSObject object) {
		if (object instanceof NSDictionary) {
			Dict dict = new Dict();
			for (Map.Entry<String, NSObject> entry : ((NSDictionary) object).entrySet()) {
				dict.getConfigMap().put(entry.getKey(), convert(entry.getValue()));
			}
			return dict;
		}
		if (object instanceof NSArray) {
			Array array = new Array();
			for (NSObject item : ((NSArray) object).getArray()) {
				array.add(convert(item));
			}
			return array;
		}
		if (object instanceof NSNumber) {
			return new com.longevitysoft.android.xml.plist.domain.Integer(((NSNumber) object).intValue());
		}
		return new com.longevitysoft.android.xml.plist.domain.String(((NSString) object).getContent());
	}
}

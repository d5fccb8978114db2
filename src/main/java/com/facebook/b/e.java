/*
 * e is a List of T that also converts itself to a JSONArray and yields a c-typed e.
 */
package com.facebook.b;

import java.util.List;

import org.json.JSONArray;

public interface e<T> extends List<T> {
	<U extends c> e<U> a(Class<U> graphObjectClass);

	JSONArray a();
}

package com.facebook.b;

/**
 * Base type that b, e, f and g extend; a.b is the element type token that d keeps.
 */
public interface c {

	final class a {

		static final class b {
		}
	}
}

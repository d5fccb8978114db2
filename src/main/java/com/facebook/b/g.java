/*
 * g extends c and adds two String-returning accessors, a and b.
 */
package com.facebook.b;

public interface g extends c {
	String a();

	String b();
}

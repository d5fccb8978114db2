/*
 * f extends c and adds a single String-returning accessor named a.
 */
package com.facebook.b;

public interface f extends c {
	String a();
}

/*
 * Annotation i holds one String element a and is kept at runtime for reflection.
 */
package com.facebook.b;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface i {
	String a();
}

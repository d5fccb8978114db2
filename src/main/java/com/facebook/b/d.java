/*
 * d implements ParameterizedType for e parameterized by one element class, and it carries an
 * element type token in a.
 */
package com.facebook.b;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

class d implements ParameterizedType {

	final c.a.b a;
	private final Class b;

	d(c.a.b elementTypeToken, Class elementClass) {
		this.a = elementTypeToken;
		this.b = elementClass;
	}

	@Override
	public Type[] getActualTypeArguments() {
		return new Type[] { b };
	}

	@Override
	public Type getOwnerType() {
		// No owner type, since e is a top-level interface.
		return null;
	}

	@Override
	public Type getRawType() {
		return e.class;
	}
}

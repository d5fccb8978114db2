/*
 * Interface b extends c and adds a(), returning an e list of c objects.
 */
package com.facebook.b;

public interface b extends c {
	e<c> a();
}

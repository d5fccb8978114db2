/*
 * IntTriple is a mutable holder of three public ints, all set together by its constructor.
 */
package com.valmero.guitarmaster.prefs;

public class IntTriple {
	
	public int first;
	public int second;
	public int third;
	
	public IntTriple(int first, int second, int third) {
		
		this.first = first;
		this.second = second;
		this.third = third;
	}
}

/*
 * Two layout orientations, each with a fixed int code from getValue.
 */
package com.elnotra.util;

public enum Orientation {
	vertical(0),
	horizontal(1);
	
	
	private final int value;
	
	private Orientation (int _value){
		this.value = _value;
	}
	
	public final int getValue() {
		return value;
	}
}

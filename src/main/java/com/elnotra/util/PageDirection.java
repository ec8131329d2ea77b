/*
 * Three page directions: previous, next, or _default.
 */
package com.elnotra.util;

public enum PageDirection {
	previous, next, _default
	
}

/*
 * Plain mutable holder of start, end and count integers, with no logic.
 */
package com.elnotra.dev;

final class Cursor {
	int start;
	int end;
	int count;
}

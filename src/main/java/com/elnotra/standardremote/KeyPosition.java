package com.elnotra.standardremote;

/**
 * An empty key of the drawn standard remote where a key can be placed: its key code and the
 * square it takes in the drawing, in pixels.
 */
final class KeyPosition {
	int keyId;
	int x;
	int y;
	int size;
}

/*
 * Mutable holder of byte data, head, escape and validity flags, index and length.
 */
package com.elnotra.dev;

final class PacketState {
	byte[] data;
	boolean isHead;
	boolean isEscape;
	boolean isValid;
	int index;
	int length;
}

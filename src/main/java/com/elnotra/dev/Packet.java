/*
 * Plain data holder for header and payload bytes, length, read flag and type.
 */
package com.elnotra.dev;

final class Packet {
	byte[] header;
	byte[] payload;
	int length;
	boolean isRead;
	int type;
}

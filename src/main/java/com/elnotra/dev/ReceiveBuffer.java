/*
 * Fixed 2048-byte receive buffer with a fill length, tied to its DeviceHolder.
 */
package com.elnotra.dev;

final class ReceiveBuffer {
	final DeviceHolder holder;
	byte[] data;
	int length;

	public ReceiveBuffer(DeviceHolder holder_) {
		holder = holder_;
		data = new byte[2048];
		length = 0;
	}
}

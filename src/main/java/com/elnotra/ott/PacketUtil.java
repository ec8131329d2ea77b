/*
 * Decodes ints, strings and app records from a byte array at a given offset, and writes strings in
 * the same length-prefixed form.
 */
package com.elnotra.ott;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.elnotra.app.IControlApplication;

import java.io.ByteArrayOutputStream;

/**
 * 数据包工具: the box's packets are big-endian ints and strings written as [int length][UTF-8 bytes].
 * An app record is [name][package][int uninstallable][int versionCode][int iconLength][PNG icon].
 */
final class PacketUtil {

	private PacketUtil() {
	}

	/**
	 * Big-endian: the bytes 00 00 01 02 read as 258. Masking with 0xff keeps negative bytes from
	 * sign-extending.
	 */
	static int readInt(byte[] data, int offset) {
		return ((data[offset] & 0xff) << 24) | ((data[offset + 1] & 0xff) << 16)
				| ((data[offset + 2] & 0xff) << 8) | (data[offset + 3] & 0xff);
	}

	static String readString(byte[] data, int offset) {
		int length = readInt(data, offset);
		// Reads exactly the prefixed number of bytes, starting after the 4-byte prefix.
		return new String(data, offset + 4, length, java.nio.charset.Charset.forName("UTF-8"));
	}

	static void writeString(ByteArrayOutputStream out, String text) {
		// A null string is written as length 0.
		byte[] bytes = (text == null ? "" : text).getBytes(java.nio.charset.Charset.forName("UTF-8"));
		// Only the first four bytes of the encoded length are written.
		out.write(ByteEncoder.encode(bytes.length), 0, 4);
		out.write(bytes, 0, bytes.length);
	}

	/**
	 * 读取应用信息
	 * @param data 数据包
	 * @param offset 应用记录的起点
	 * @return 应用
	 */
	static AppInfo readAppInfo(byte[] data, int offset) {
		String name = readString(data, offset);
		// Skips the 4-byte prefix plus the string's bytes, so a name of 6 UTF-8 bytes moves the
		// offset by 10.
		offset += 4 + readInt(data, offset);
		String packageName = readString(data, offset);
		offset += 4 + readInt(data, offset);
		// The three ints sit at offset, offset + 4 and offset + 8; the icon bytes start at offset
		// + 12.
		boolean uninstallable = readInt(data, offset) != 0;
		int versionCode = readInt(data, offset + 4);
		int iconLength = readInt(data, offset + 8);
		BitmapDrawable icon = null;
		// A zero or negative length leaves the icon null.
		if (iconLength > 0) {
			icon = new BitmapDrawable(IControlApplication.getAppContext().getResources(),
					BitmapFactory.decodeByteArray(data, offset + 12, iconLength));
		}
		return new AppInfo(name, icon, packageName, uninstallable, versionCode);
	}
}

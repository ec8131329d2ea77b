package com.elnotra.ott;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;

/**
 * 按键反序列化: reads back an object stored as Base64 of its Java serialization, the form in which
 * WifiRemoteControlFragment keeps the keys of its slots.
 */
final class RemoteSerializer {

	private RemoteSerializer() {
	}

	static Object deserialize(String value) throws Exception {
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, 0)));
		try {
			return in.readObject();
		} finally {
			in.close();
		}
	}
}

// Stand-in for the iFlytek speech SDK (com.iflytek.cloud), a cloud service that cannot be had:
// the app's registration, made from "key=value,..." parameters that must name an appid.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

	private static SpeechUtility utility;

	private SpeechUtility() {
	}

	/** The registration, or null when the parameters name no appid. */
	public static synchronized SpeechUtility createUtility(Context context, String params) {
		for (String pair : params.split(",")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2 && kv[0].trim().equals("appid") && kv[1].trim().length() > 0) {
				utility = new SpeechUtility();
				return utility;
			}
		}
		return null;
	}

	public static synchronized SpeechUtility getUtility() {
		return utility;
	}
}

// Stand-in for the iFlytek speech SDK (com.iflytek.cloud), a cloud service that cannot be had:
// holds the "key=value,..." parameters of the app's registration.
package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SpeechUtility {

	private static SpeechUtility utility;

	private final Map<String, String> params = new HashMap<String, String>();

	private SpeechUtility(String params) {
		for (String pair : params.split(",")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				this.params.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
			}
		}
	}

	public static synchronized SpeechUtility createUtility(Context context, String params) {
		utility = new SpeechUtility(params);
		return utility;
	}

	public static synchronized SpeechUtility getUtility() {
		return utility;
	}

	public String getParameter(String key) {
		return params.get(key);
	}
}

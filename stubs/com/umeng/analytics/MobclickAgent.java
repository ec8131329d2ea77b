// Stand-in for Umeng analytics (com.umeng.analytics): the served 6.x jars lack updateOnlineConfig
// and setAutoLocation. Events are counted in memory and logged, nothing is sent.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class MobclickAgent {

	private static final String TAG = "MobclickAgent";
	private static final Map<String, Integer> EVENT_COUNTS = new HashMap<String, Integer>();
	private static boolean autoLocation = true;

	private MobclickAgent() {
	}

	public static void onEvent(Context context, String eventId) {
		onEvent(context, eventId, new HashMap<String, String>());
	}

	public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
		synchronized (EVENT_COUNTS) {
			Integer count = EVENT_COUNTS.get(eventId);
			EVENT_COUNTS.put(eventId, count == null ? 1 : count + 1);
		}
		Log.d(TAG, "event " + eventId + " " + attributes);
	}

	/** No online parameters exist here: the app keeps its defaults. */
	public static void updateOnlineConfig(Context context) {
		Log.d(TAG, "online config: none, defaults kept (auto location " + autoLocation + ")");
	}

	public static void setAutoLocation(boolean enabled) {
		autoLocation = enabled;
	}
}

// Stand-in for Umeng analytics (com.umeng.analytics): the served 6.x jars lack updateOnlineConfig
// and setAutoLocation. Events are counted in memory and logged, nothing is sent. The app's online
// parameters are fetched from the cloud stand-in (POST /app/online_config) and kept in preferences.
package com.umeng.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixtetro.icontrol.net.BaseCloudService;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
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

	private static SharedPreferences onlineConfig(Context context) {
		return context.getApplicationContext().getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE);
	}

	/** Fetches the online parameters in the background; those kept stay when the fetch fails. */
	public static void updateOnlineConfig(final Context context) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(BaseCloudService.serverUrl("http://oc.umeng.example/app/online_config")).openConnection();
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					OutputStream out = conn.getOutputStream();
					out.write("{\"data\":null}".getBytes("UTF-8"));
					out.close();
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buf = new byte[4096];
					for (int n; (n = in.read(buf)) != -1;) {
						body.write(buf, 0, n);
					}
					in.close();
					JSONObject params = JSON.parseObject(body.toString("UTF-8")).getJSONObject("data");
					SharedPreferences.Editor editor = onlineConfig(context).edit().clear();
					for (String key : params.keySet()) {
						editor.putString(key, params.getString(key));
					}
					editor.commit();
				} catch (Exception e) {
					Log.d(TAG, "online config not loaded: " + e);
				}
			}
		}).start();
	}

	/** The online parameter of the key, "" when there is none. */
	public static String getConfigParams(Context context, String key) {
		return onlineConfig(context).getString(key, "");
	}

	public static void setAutoLocation(boolean enabled) {
		autoLocation = enabled;
	}
}

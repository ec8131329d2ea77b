/*
 * Downloads the skin list for the activity's skin type on a worker thread, turns each JSON object
 * into a SkinInfo, stores the list in SkinCache and hands it to the activity's detailHandler as
 * message 0. Any failure on the way goes to the catch instead: a network error, bad JSON, or a
 * missing "id", "name", "url" or "path". It is logged and reported as message 3.
 */
package com.elnotra.ott;

import android.util.Log;

import com.ixtetro.icontrol.net.BaseCloudService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取皮肤列表: the skins of the activity's type from the skin shop, kept in SkinCache.
 */
final class SkinFetchTask implements Runnable {

	final SkinTVDetailActivity activity;

	SkinFetchTask(SkinTVDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		HttpURLConnection connection = null;
		try {
			URL url = new URL(BaseCloudService.serverUrl("http://203.0.113.10/Example_skinshop/skins.php?type=" + activity.skinType));
			connection = (HttpURLConnection) url.openConnection();
			BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			StringBuilder builder = new StringBuilder();
			String line;
			// The lines are joined without separators, since JSON parsing does not need the line
			// breaks.
			while ((line = br.readLine()) != null) {
				builder.append(line);
			}
			br.close();
			JSONArray array = new JSONArray(builder.toString());
			List<SkinInfo> skins = new ArrayList<SkinInfo>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject j = array.getJSONObject(i);
				SkinInfo info = new SkinInfo();
				info.setId(j.getInt("id"));
				// Every entry takes its type from the activity, not from the reply.
				info.setSkin(SkinType.fromId(activity.skinType));
				info.setName(j.getString("name"));
				info.setUrl(j.getString("url"));
				info.setPath(j.getString("path"));
				// optInt gives 0 when "order" or "count" is absent, while the getInt and getString
				// calls above throw and turn the whole fetch into message 3.
				info.setOrder(j.optInt("order"));
				info.setCount(j.optInt("count"));
				skins.add(info);
			}
			SkinCache.putSkins(activity.skinType, skins);
			activity.detailHandler.obtainMessage(0, skins).sendToTarget();
		} catch (Exception e) {
			Log.e("SkinTVShopActivity", "get skins failed! " + e);
			activity.detailHandler.sendEmptyMessage(3);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}

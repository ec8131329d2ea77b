/*
 * Runs on a worker thread: it builds the query for a category page and an optional name, reads the
 * JSON reply, turns each record of its data array into an AppInfo and hands the list to the
 * callback. While it runs, AppStoreActivity.isLoading is set. On a zero ret the category's total
 * goes into categoryCounts and the apps into categoryCache. Any failure is logged, and the
 * callback still receives whatever was parsed, possibly an empty list.
 */
package com.elnotra.ott;

import android.util.Log;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取商店应用: one page (10 apps) of a category, or every app for ALL, optionally filtered by name.
 * The category's total is kept in AppStoreActivity.categoryCounts and its apps in categoryCache.
 */
final class FetchAppsTask implements Runnable {

	final AppCategory category;
	final String keyword;
	final int page;
	final AppDataCallback callback;

	FetchAppsTask(AppCategory category, String keyword, int page, AppDataCallback callback) {
		this.category = category;
		this.keyword = keyword;
		this.page = page;
		this.callback = callback;
	}

	@Override
	public final void run() {
		List<AppInfo> apps = new ArrayList<AppInfo>();
		AppStoreActivity.isLoading = true;
		HttpURLConnection connection = null;
		try {
			StringBuilder address = new StringBuilder("http://203.0.113.10/queryapp.php?");
			// ALL sends neither category nor page.
			if (category != AppCategory.ALL) {
				address.append("category=").append(category.getId()).append("&page=").append(page);
			}
			if (keyword != null) {
				address.append("&name=").append(URLEncoder.encode(keyword, "UTF-8"));
			}
			URL url = new URL(com.ixtetro.icontrol.net.BaseCloudService.serverUrl(address.toString()));
			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestProperty("connection", "close");
			BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			StringBuilder builder = new StringBuilder();
			String line;
			while ((line = br.readLine()) != null) {
				builder.append(line);
			}
			br.close();
			JSONObject json = new JSONObject(builder.toString());
			// A non-zero ret leaves the counts and cache untouched, and the callback gets an empty
			// list.
			if (json.getInt("ret") == 0) {
				AppStoreActivity.categoryCounts.put(category, json.getInt("total"));
				JSONArray array = json.getJSONArray("data");
				for (int i = 0; i < array.length(); i++) {
					JSONObject j = array.getJSONObject(i);
					AppInfo app = new AppInfo(j.getString("name"));
					app.setPackageName(j.getString("package"));
					app.setId(j.getInt("id"));
					app.setDescription(j.getString("introduction"));
					app.setSize(j.getString("size") + "M");
					app.setDownloadCount(j.getString("downloadCount") + IControlApplication.getAppContext().getString(R.string.install_count));
					app.setStatus(AppInfoHelper.getStatus(app));
					// The category field may hold several ids separated by commas; only the first
					// is used, e.g. "3,7" gives id 3.
					app.setCategory(AppCategory.fromId(Integer.parseInt(j.getString("category").split(",")[0])));
					app.setDownloadUrl(j.getString("apkUrl"));
					app.setLogoUrl(j.getString("logoUrl"));
					// Duplicates within one reply, as judged by AppInfo.equals, are dropped.
					if (!apps.contains(app)) {
						apps.add(app);
					}
				}
				List<AppInfo> cached = AppStoreActivity.categoryCache.get(category);
				// Page 0 replaces the cached list; later pages append to it.
				if (cached == null || page == 0) {
					cached = new ArrayList<AppInfo>();
					AppStoreActivity.categoryCache.put(category, cached);
				}
				cached.addAll(apps);
			}
		} catch (Exception e) {
			Log.e("AppStoreActivity", "获取应用商店信息失败" + e);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
			AppStoreActivity.isLoading = false;
		}
		// Outside the try, so it runs after isLoading is cleared, and on this worker thread.
		callback.onAppsLoaded(apps);
	}
}

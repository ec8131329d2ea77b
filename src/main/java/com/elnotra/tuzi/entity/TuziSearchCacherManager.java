/*
 * Keeps a search history as one comma-separated string in its own SharedPreferences file, with the
 * newest entry first and every entry followed by a comma. The preferences handle sits in a static
 * field that getCache and saveSearch fill on first use, while clear fetches it again on each call.
 */
package com.elnotra.tuzi.entity;

import android.content.SharedPreferences;

import com.elnotra.util.AppPreferences;

public class TuziSearchCacherManager {

	private static SharedPreferences sharedPreferences;
	private static String cacheKey = "cache_tuzisearch_sharedpreference";

	public static String getCache() {
		if (sharedPreferences == null) {
			sharedPreferences = AppPreferences.getInstance().getPreferences(cacheKey);
		}
		// The key name is also the file name, and a missing value reads back as an empty history.
		return sharedPreferences.getString(cacheKey, "");
	}

	// Moves the search to the front of the comma-separated history
	public static void saveSearch(String search) {

		if (sharedPreferences == null) {
			sharedPreferences = AppPreferences.getInstance().getPreferences(cacheKey);
		}

		String cacherStr = getCache();
		StringBuilder builder = new StringBuilder(cacherStr);
		// A leading comma makes only whole entries match
		String delimitedStr = "," + cacherStr;
		if (delimitedStr.contains("," + search + ",")) {
			String tmpStr = search + ",";
			int start = delimitedStr.indexOf("," + search + ",");
			// Because of the leading comma, an index found in delimitedStr points at the entry
			// itself in builder. For example, with history "b,a," and search "a", indexOf finds
			// ",a," at 2, deleting 2 to 4 leaves "b,", and the insert gives "a,b,".
			builder.delete(start, start + tmpStr.length());
			builder.insert(0, search + ",");
			// commit writes synchronously before returning.
			sharedPreferences.edit().putString(cacheKey, builder.toString()).commit();
			return;
		} else {
			// A new search is prepended, and nothing here trims the history's length.
			builder.insert(0, search + ",");
			sharedPreferences.edit().putString(cacheKey, builder.toString()).commit();
		}
	}

	public static void clear() {
		sharedPreferences = AppPreferences.getInstance().getPreferences(cacheKey);
		sharedPreferences.edit().putString(cacheKey, "").commit();
	}

}

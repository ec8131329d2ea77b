/*
 * Stores and loads video-browsing state in separate SharedPreferences files: the selected video
 * source, a loved category per source, tag caches per source and category, TV lists, TV-control
 * caches and a last-watched string per category. Objects are written as JSON strings with fastjson
 * and parsed back with type references. Each file's handle sits in a static field filled on first
 * use by either its getter or its saver, so the calls can come in any order. Writes use commit,
 * which blocks until the value is stored.
 */
package com.elnotra.tuzi.entity;

import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.elnotra.util.AppPreferences;

public class TuziVideosCacherManager {

	private static SharedPreferences lovedCategoryPrefs;
	private static SharedPreferences watchHistoryPrefs;
	private static SharedPreferences tvControlPrefs;
	private static SharedPreferences videoSourcePrefs;
	private static SharedPreferences tagCacherPrefs;
	private static SharedPreferences tvsPrefs;

	private static String videoPrefsName = "new_cache_tuzivideo_sharedpreference";
	private static String tvsPrefsName = "new_cache_tuzivideo_tvs_sharedpreference";
	private static String categoryTagPrefsName = "new_cache_tuzivideo_category_tag";
	private static String watchHistoryPrefsName = "newcache_tvs_watch_history";
	private static String lovedCategoryPrefsName = "new_cache_love_category";

	private static String tagsPrefsName = "cache_tuzivideo_tags_sharedpreference";

	private static String videoSourcePrefsName = "cache_video_source_sharedpreference";
	private static String controlPrefsName = "cache_tuzivideo_control_sharedpreference";

	public static int getVideoSource() {
		if (videoSourcePrefs == null) {
			videoSourcePrefs = AppPreferences.getInstance().getPreferences(videoSourcePrefsName);
		}
		// The file name also serves as the key for the single int. With nothing saved, TUZI's
		// value 1 is returned.
		return videoSourcePrefs.getInt(videoSourcePrefsName, VideoSource.TUZI.getValue());
	}

	/**
	 * The key is videoSource.toString(), which is a localized string resource, so a saved entry is
	 * found only while that string stays the same.
	 */
	public static TuziVideoBigCategoryDataBean getLovedCategory(VideoSource videoSource) {
		if (lovedCategoryPrefs == null) {
			lovedCategoryPrefs = AppPreferences.getInstance().getPreferences(lovedCategoryPrefsName);
		}
		String lovedStr = lovedCategoryPrefs.getString(videoSource.toString(), null);
		TuziVideoBigCategoryDataBean lovedCategory = null;
		// With nothing saved, TUZI gets a default bean with category "2" and YOUKU gets one with
		// category "112", both with the same fixed name. These defaults are not written back.
		if (lovedStr == null && videoSource == VideoSource.TUZI) {
			lovedCategory = new TuziVideoBigCategoryDataBean();
			lovedCategory.setCategory("2");
			lovedCategory.setName("视频点播");
		} else if (lovedStr == null && videoSource == VideoSource.YOUKU) {
			lovedCategory = new TuziVideoBigCategoryDataBean();
			lovedCategory.setCategory("112");
			lovedCategory.setName("视频点播");
		} else {
			// Every other case reaches here, including SEARCH with nothing saved, which passes a
			// null string.
			lovedCategory = JSON.parseObject(lovedStr, new LovedCategoryTypeReference());
		}

		return lovedCategory;
	}

	// Tag caches are keyed by the video source's display name plus the category
	public static TuziVideoTagCacher getTagCacher(VideoSource videoSource, String category) {
		if (tagCacherPrefs == null) {
			tagCacherPrefs = AppPreferences.getInstance().getPreferences(tagsPrefsName);
		}
		TuziVideoTagCacher cacher = null;
		// The key is the display name followed directly by the category, with no separator.
		String catehoryStr = tagCacherPrefs.getString(videoSource.toString() + category, null);
		if (catehoryStr != null) {
			cacher = JSON.parseObject(catehoryStr, new TuziVideoTagCacherTypeReference());
		}
		// Returns null when no cacher has been saved for that source and category.
		return cacher;
	}

	/**
	 * TV lists are keyed by category alone, not by source. Returns null when nothing has been
	 * saved.
	 */
	public static TuziVideoTvsBean getTvs(String category) {
		if (tvsPrefs == null) {
			tvsPrefs = AppPreferences.getInstance().getPreferences(tvsPrefsName);
		}
		TuziVideoTvsBean tvsBean = null;
		String tvs = tvsPrefs.getString(category, null);
		if (tvs != null) {
			tvsBean = JSON.parseObject(tvs, new TvsTypeReference());
		}
		return tvsBean;
	}

	/**
	 * Replaces any earlier loved category for that source, and the whole bean, including its
	 * lists, is serialized.
	 */
	public static void saveLovedCategory(VideoSource videoSource, TuziVideoBigCategoryDataBean bean) {
		if (lovedCategoryPrefs == null) {
			lovedCategoryPrefs = AppPreferences.getInstance().getPreferences(lovedCategoryPrefsName);
		}
		String dataBeanStr = JSON.toJSONString(bean);
		lovedCategoryPrefs.edit().putString(videoSource.toString(), dataBeanStr).commit();
	}

	public static void saveTagCacher(VideoSource videoSource, String category, TuziVideoTagCacher cacher) {
		if (tagCacherPrefs == null) {
			tagCacherPrefs = AppPreferences.getInstance().getPreferences(tagsPrefsName);
		}
		String cacherStr = JSON.toJSONString(cacher);
		tagCacherPrefs.edit().putString(videoSource.toString() + category, cacherStr).commit();
	}

	/**
	 * TV-control caches live in their own file and are keyed by category only.
	 */
	public static void saveTvControlCacher(String category, TuziVideoTvControlCacher cacher) {
		if (tvControlPrefs == null) {
			tvControlPrefs = AppPreferences.getInstance().getPreferences(controlPrefsName);
		}
		String dataBeanStr = JSON.toJSONString(cacher);
		tvControlPrefs.edit().putString(category, dataBeanStr).commit();
	}

	public static void saveTvs(String category, TuziVideoTvsBean beans) {
		if (tvsPrefs == null) {
			tvsPrefs = AppPreferences.getInstance().getPreferences(tvsPrefsName);
		}
		String tagsStr = JSON.toJSONString(beans);
		tvsPrefs.edit().putString(category, tagsStr).commit();
	}

	/**
	 * Stores a plain string without JSON, and a later call for the same category replaces it.
	 */
	public static void saveWatchHistory(String category, String lastWatched) {
		if (watchHistoryPrefs == null) {
			watchHistoryPrefs = AppPreferences.getInstance().getPreferences(watchHistoryPrefsName);
		}
		watchHistoryPrefs.edit().putString(category, lastWatched).commit();
	}

	public static String getWatchHistory(String category) {
		if (watchHistoryPrefs == null) {
			watchHistoryPrefs = AppPreferences.getInstance().getPreferences(watchHistoryPrefsName);
		}
		// Null means no history has been saved for the category.
		return watchHistoryPrefs.getString(category, null);
	}

	public static void saveVideoSource(VideoSource videoSource) {
		if (videoSourcePrefs == null) {
			videoSourcePrefs = AppPreferences.getInstance().getPreferences(videoSourcePrefsName);
		}
		// Saved as the enum's int value so that getVideoSource and VideoSource.getByValue can map
		// it back.
		videoSourcePrefs.edit().putInt(videoSourcePrefsName, videoSource.getValue()).commit();
	}

	/**
	 * Counterpart of saveTvControlCacher. Returns null when that category has nothing saved.
	 */
	public static TuziVideoTvControlCacher getTvControlCacher(String category) {
		if (tvControlPrefs == null) {
			tvControlPrefs = AppPreferences.getInstance().getPreferences(controlPrefsName);
		}
		TuziVideoTvControlCacher cacher = null;
		String catehoryStr = tvControlPrefs.getString(category, null);
		if (catehoryStr != null) {
			cacher = JSON.parseObject(catehoryStr, new TvControlCacherTypeReference());
		}
		return cacher;
	}

}

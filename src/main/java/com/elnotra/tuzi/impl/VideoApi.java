package com.elnotra.tuzi.impl;

import android.content.Context;
import android.util.Log;

import com.elnotra.tuzi.entity.VideoSource;
import com.ixtetro.icontrol.net.BaseCloudService;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 视频接口: the video catalogue's HTTP API. Each call returns the server's JSON text in the source's
 * own format (see VideoParser), or null when the request fails.
 */
public final class VideoApi {

	private static final String HOST = "http://video.example/video/";

	private static String sourceName(VideoSource source) {
		return source == VideoSource.YOUKU ? "youku" : "tuzi";
	}

	private static String encode(String text) {
		try {
			return URLEncoder.encode(text == null ? "" : text, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	private static String get(String address) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(BaseCloudService.serverUrl(address)).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			Log.e("VideoApi", "request failed: " + address + " " + e);
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/**
	 * 分类下某标签的视频列表
	 * @param category 分类
	 * @param page 页码(从1开始)
	 * @param size 每页个数
	 * @param tag 标签, 空串为全部
	 */
	public static String getVideoList(VideoSource source, String category, int page, int size, String tag, Context context) {
		return get(HOST + "list?source=" + sourceName(source) + "&category=" + encode(category) + "&tag=" + encode(tag)
				+ "&page=" + page + "&size=" + size);
	}

	/**
	 * 搜索地址
	 */
	public static String getSearchUrl(VideoSource source, SearchType type) {
		return HOST + "search?source=" + sourceName(source) + "&type=" + type.name();
	}

	/**
	 * 按搜索地址搜索视频
	 */
	public static String searchVideos(VideoSource source, String keyword, String url, int page, Context context) {
		return get(url + "&keyword=" + encode(keyword) + "&page=" + page);
	}

	/**
	 * 搜索建议
	 */
	public static String searchVideos(VideoSource source, String keyword, Context context) {
		return get(HOST + "suggest?source=" + sourceName(source) + "&keyword=" + encode(keyword));
	}

	/**
	 * 剧集列表
	 * @param tnum 总集数
	 */
	public static String getTvVideos(VideoSource source, String vid, String tnum, Context context) {
		return get(HOST + "tvs?source=" + sourceName(source) + "&vid=" + encode(vid) + "&tnum=" + encode(tnum));
	}

	/**
	 * 兔子视频的播放信息: {tvid, source, num}
	 * @param tvid 剧集编号, 空串为第一集
	 */
	public static String getVideoPlayInfo(String vid, String tvid) {
		return get(HOST + "playinfo?vid=" + encode(vid) + "&tvid=" + encode(tvid));
	}

	/**
	 * 优酷节目详情
	 */
	public static String getYoukuVideoDetail(String vid) {
		return get(HOST + "detail?vid=" + encode(vid));
	}
}

/*
 * Runs one video query for TuziVideoSearchFragment and posts the parsed result to the fragment's
 * handler. The video source is the one set in BaseRemoteActivity, or TUZI when none is set. The
 * fragment's fields pick the request: a name search when searchText is set or videoService is
 * null, a keyword or actor search for those two service values, and otherwise a category and tag
 * listing. Any exception is reported as a defaultPage message with no object.
 */
package com.ixtetro.icontrol;

import android.os.Message;
import android.util.Log;

import com.elnotra.tuzi.entity.TuziVideoBean;
import com.elnotra.tuzi.entity.VideoSource;
import com.elnotra.tuzi.impl.SearchType;
import com.elnotra.tuzi.impl.VideoApi;
import com.elnotra.tuzi.impl.VideoParser;

final class SearchTask implements Runnable {

	final TuziVideoSearchFragment fragment;

	SearchTask(TuziVideoSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		TuziVideoBean videoBean;
		Message message = new Message();
		try {
			// Set before the request starts; SearchResultHandler clears it when the firstPage
			// message arrives.
			fragment.loading = true;
			VideoSource videoSource;
			if (BaseRemoteActivity.currentVideoSource == null) {
				videoSource = VideoSource.TUZI;
			} else {
				videoSource = BaseRemoteActivity.currentVideoSource;
			}
			if (fragment.videoService != null) {
				// A non-null searchText wins over any videoService value.
				if (fragment.searchText != null) {
					VideoApi videoApi = new VideoApi();
					String url = videoApi.getSearchUrl(videoSource, SearchType.VideoName);
					String videoData = videoApi.searchVideos(videoSource,
							fragment.searchText, url, fragment.page,
							fragment.getActivity());
					videoBean = VideoParser.parseSearchResults(videoSource, videoData);
				} else if (fragment.videoService.equals("search_keyword")
						|| fragment.videoService.equals("search_actor")) {
					String keys;
					// The actor takes priority over the keyword, whichever of the two services is
					// set; with neither, a null search string is sent.
					if (fragment.actor != null) {
						keys = fragment.actor;
					} else if (fragment.keyword != null) {
						keys = fragment.keyword;
					} else {
						keys = null;
					}
					VideoApi videoApi = new VideoApi();
					String videoData = videoApi.searchVideos(videoSource, keys,
							VideoApi.getSearchUrl(videoSource, SearchType.VideoName),
							fragment.page, fragment.getActivity());
					videoBean = VideoParser.parseSearchResults(videoSource, videoData);
				} else {
					// Null category and tag are replaced by empty strings, and the empty values
					// stay in the fragment for later runs.
					if (fragment.category == null) {
						fragment.category = "";
					}
					if (fragment.tag == null) {
						fragment.tag = "";
					}
					VideoApi videoApi = new VideoApi();
					String videoData = videoApi.getVideoList(
							videoSource, fragment.category,
							fragment.page, 21, fragment.tag,
							fragment.getActivity());
					videoBean = VideoParser.parseVideoList(videoSource,
							videoData);
				}
			} else {
				VideoApi videoApi = new VideoApi();
				String url = VideoApi.getSearchUrl(videoSource, SearchType.VideoName);
				String videoData = videoApi.searchVideos(videoSource,
						fragment.searchText, url, fragment.page,
						fragment.getActivity());
				videoBean = VideoParser.parseSearchResults(videoSource, videoData);
			}
			Log.e("搜索完成", ".......................................");
			// firstPage marks every successful fetch, whatever page was requested;
			// SearchResultHandler reads the bean from obj.
			message.what = TuziVideoSearchFragment.firstPage;
			message.obj = videoBean;
			fragment.handler.sendMessage(message);
		} catch (Exception e) {
			// Any exception from fetching or parsing lands here, and the handler shows the error
			// view for this code.
			message.what = TuziVideoSearchFragment.defaultPage;
			message.obj = null;
			fragment.handler.sendMessage(message);
			Log.e("兔子视频获取数据失败", String.valueOf(e.getMessage()));
		}
	}
}

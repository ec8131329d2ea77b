/*
 * Loads one video's episode list for TvsFragment, taking it from TuziVideosCacherManager when
 * cached and otherwise fetching and parsing it through VideoApi and VideoParser. The
 * watched-episode name from the history is copied into the fragment before any message is sent, so
 * TvsLoadHandler can pass it to the adapter. The outcome reaches the fragment's handler as a
 * loadedWhat or errorWhat message.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.elnotra.tuzi.entity.TuziVideoTvsBean;
import com.elnotra.tuzi.entity.TuziVideosCacherManager;
import com.elnotra.tuzi.entity.VideoSource;
import com.elnotra.tuzi.impl.VideoApi;
import com.elnotra.tuzi.impl.VideoParser;

final class TvsLoadTask implements Runnable {

	final TvsFragment fragment;

	TvsLoadTask(TvsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		// Both the cache and the watch history are looked up by the video's id.
		TuziVideoTvsBean tvsBean = TuziVideosCacherManager
				.getTvs(fragment.videoItem.getVid());
		String nameString = TuziVideosCacherManager
				.getWatchHistory(fragment.videoItem.getVid());
		// A missing history entry leaves the fragment's previous tvsName in place.
		if (nameString != null) {
			fragment.tvsName = nameString;
		}
		if (tvsBean == null) {
			try {
				VideoSource videoSource = BaseRemoteActivity.currentVideoSource;
				VideoApi videoApi = new VideoApi();
				String videoData = videoApi.getTvVideos(
						BaseRemoteActivity.currentVideoSource,
						fragment.videoItem.getVid(),
						fragment.videoItem.getTnum(), fragment.getActivity());
				tvsBean = VideoParser.parseTvsList(videoSource, videoData);
				// Only items whose isend is "1" are cached; the rest are fetched again on every
				// load. A failed cache write does not keep the parsed bean from being shown.
				if ("1".equals(fragment.videoItem.getIsend())) {
					try {
						TuziVideosCacherManager.saveTvs(
								fragment.videoItem.getVid(), tvsBean);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				Message message = new Message();
				message.what = fragment.loadedWhat;
				message.obj = tvsBean;
				fragment.handler.sendMessage(message);
			} catch (Exception e) {
				// Any exception from fetching or parsing is reported with errorWhat, and the
				// handler then shows the error view.
				Message message = new Message();
				message.what = fragment.errorWhat;
				message.obj = tvsBean;
				fragment.handler.sendMessage(message);
				e.printStackTrace();
			}
		} else {
			// Cached episodes are shown without fetching again
			Message message = new Message();
			message.what = fragment.loadedWhat;
			message.obj = tvsBean;
			fragment.handler.sendMessage(message);
		}
	}
}

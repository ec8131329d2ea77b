/*
 * Sends the prepared play bean to the OTT client as a VideoSource.TUZI source, serialized to a
 * JSON string with fastjson, on a worker thread so the call stays off the UI thread.
 */
package com.elnotra.view;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.elnotra.tuzi.entity.VideoSource;
import com.elnotra.tuzi.entity.TuziVideoPlayBean;

final class PlayBeanPublishTask implements Runnable {

		final ItemClickListener itemListener;
		final TuziVideoPlayBean playBean;

		PlayBeanPublishTask(ItemClickListener paramBeanPublishTask, TuziVideoPlayBean bean) {
			itemListener = paramBeanPublishTask;
			playBean = bean;
		}

		public final void run() {
			
			IControlApplication
			.getOttClient()
			.playSource(VideoSource.TUZI, JSON.toJSONString(playBean));
		}

	}

/*
 * Builds a ykew play URI from the video's id, the tapped episode's id and the video name, then
 * sends it to the OTT client as a VideoSource.YOUKU source. Only the title is encoded with
 * Uri.encode, so a name such as "A B" becomes "A%20B"; the ids are appended as they are.
 */
package com.elnotra.view;

import android.net.Uri;

import com.elnotra.app.IControlApplication;
import com.elnotra.tuzi.entity.VideoSource;
import com.ixtetro.icontrol.BaseRemoteActivity;

final class YoukuPlayTask implements Runnable {
		final ItemClickListener itemListener;
		YoukuPlayTask(ItemClickListener paramBeanPublishTask) {
			itemListener = paramBeanPublishTask;
		}

		public final void run() {
				StringBuffer uri = (new StringBuffer(
						"ykew://play?")).append(
						"showid="+itemListener.adapter.videoBean.getVid()).append(
						"&vid="+itemListener.adapter.tvItems.get(itemListener.position).getId()).append("&title="+
				Uri.encode(itemListener.adapter.videoBean.getName()));
				IControlApplication
				.getOttClient().playSource(VideoSource.YOUKU, uri.toString());
		}
	}

/*
 * Handles a tap on an episode header: it selects the episode, records it, asks the OTT client to
 * play it, then scrolls the strip so the selection stays in view. Saving history and sending the
 * play request run on new threads. The scroll is posted to listView so it runs after the redraw.
 */
package com.elnotra.view;

import android.util.Log;
import android.view.View;

import com.elnotra.app.IControlApplication;
import com.elnotra.tuzi.entity.TuziVideoPlayBean;
import com.elnotra.tuzi.entity.VideoSource;
import com.ixtetro.icontrol.util.NetworkUtil;

final class ItemClickListener implements View.OnClickListener {
		final HorizontalAdapter adapter;
		final int position;

		ItemClickListener(HorizontalAdapter horizontaladapter, int position) {
			adapter = horizontaladapter;
			this.position = position;
		}

		public final void onClick(View view) 
		{
			// Nothing happens while checkPlayerReady returns true.
			if(!adapter.playback.checkPlayerReady()){
			adapter.selectedNum = Integer.valueOf(adapter
					.tvItems.get(position).getNum());
			// The task reads selectedNum when it runs, after the update above.
			new Thread(new CacheTvPositionTask(this)).start();
			final TuziVideoPlayBean bean = new TuziVideoPlayBean();
			// Without an OTT client the selection changes, but nothing is played, redrawn or
			// scrolled.
			if (IControlApplication.getOttClient() != null) {
				// VideoSource.TUZI videos are sent as a JSON play bean and VideoSource.YOUKU
				// videos as a URI; any other source is only redrawn and scrolled.
				if (adapter.videoBean.getVideoSource() == VideoSource.TUZI
						.getValue()) 
				{
					bean.setCate(adapter.videoBean.getCategory());
					bean.setName(adapter.videoBean.getName());
					bean.setPic(adapter.videoBean.getCover());
					bean.setPlaytime("0");
					bean.setPlayType("0");
					bean.setScore("0");
					bean.setVid(adapter.videoBean.getVid());
					bean.setVType("1");
					bean.setSonid(adapter.tvItems
							.get(position).getId());
					bean.setSource(adapter.tvItems
							.get(position).getSource());
					bean.setTvid(adapter.tvItems
							.get(position).getNum());
					NetworkUtil.performKeyFeedback(adapter.context);
					new Thread(new PlayBeanPublishTask(this, bean)).start();
				}else if (adapter.videoBean.getVideoSource() == VideoSource.YOUKU.getValue())
				{
					new Thread(new YoukuPlayTask(this)).start();
				}

				adapter.notifyDataSetChanged();

				int first = adapter.listView.getFirstVisiblePosition();
				int visible = adapter.listView.getChildCount();
				int totalItemCount=adapter.listView.getLayoutManager().getItemCount(); 
				Log.e("HorizontalAdapter","firstVisibleitem-"+first +" visibleitem-"+visible+" totalItemCount-"+totalItemCount);
				// Scrolling happens only when some items lie past the last visible one. Example
				// with first 3, visible 5 and 20 items: a tap on 6 scrolls to 5, a tap on 17
				// scrolls to 15, and a tap on 3 scrolls to 2.
				if (first+visible<totalItemCount) 
				{
					if ((position >= (first + 2) && (position + visible) < totalItemCount))
					{
						int scroposition = position - 1;
						adapter.listView.post(new ScrollToPreviousTask(this, scroposition));
					}
					else {
						// Near the end, the strip scrolls to the last window that still fills the
						// view.
						if (position + visible >= totalItemCount) {
							adapter.listView.post(new ScrollToEndTask(this, totalItemCount-visible));
						}else if (position==first && position>0)
						{
							first--;
							adapter.listView.post(new ScrollBackTask(this, first));
						}

					}

				}
			}}
		}
	}

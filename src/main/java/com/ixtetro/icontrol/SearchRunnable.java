/*
 * Runs a video search off the UI thread and reports the outcome to the fragment's handler as one
 * Message.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.elnotra.tuzi.entity.TuziVideoBean;
import com.elnotra.tuzi.entity.TuziVideoItemBean;
import com.elnotra.tuzi.impl.VideoApi;
import com.elnotra.tuzi.impl.VideoParser;

import java.util.ArrayList;
import java.util.List;

final class SearchRunnable implements Runnable {
	final SearchCallbackListener listener;
	final String keyword;

	SearchRunnable(SearchCallbackListener listener, String keyword) {
		this.listener = listener;
		this.keyword = keyword;
	}

	@Override
	public final void run() {
		// The Message is obtained with the handler as its target, so sendToTarget delivers it
		// there whichever branch runs.
		Message msg = Message.obtain(listener.fragment.handler);
	    
		try {
			TuziVideoBean searchResult=VideoParser.parseSuggestions(BaseRemoteActivity.currentVideoSource, new VideoApi().searchVideos(BaseRemoteActivity.currentVideoSource, keyword, listener.fragment.getActivity()));
			List<TuziVideoItemBean> list = new ArrayList<>();
			// A null parse result is sent as an empty list with MSG_SUCCESS. A null getData()
			// throws and is reported as MSG_FAILURE.
			if(searchResult!=null) {
				list=searchResult.getData().getList();
			}

			msg.what=TuziVideoSearchFragment2.MSG_SUCCESS;
			msg.obj=list;
			msg.sendToTarget();
		} catch(Exception e) {
			// A failure message carries no obj, so the handler must read obj only for MSG_SUCCESS.
			msg.what=TuziVideoSearchFragment2.MSG_FAILURE;
			msg.sendToTarget();
		}
	}
}

/*
 * Reads the saved search history on a background thread and posts it to the handler as a list of
 * strings, with what set to the search fragment's MSG_IDLE. Any exception is only printed, so no
 * message is sent.
 */
package com.elnotra.tuzi.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.elnotra.tuzi.entity.TuziSearchCacherManager;
import com.ixtetro.icontrol.TuziVideoSearchFragment2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SearchHistoryThread extends Thread {

	Handler handler;
	Context context;

	public SearchHistoryThread(Handler handler, Context context) {
		super();
		this.handler = handler;
		this.context = context;
	}

	@Override
	public void run() {
		super.run();
		try {
			String cache = TuziSearchCacherManager.getCache();
			List<String> caches = new ArrayList<String>();
			// An empty cache gives an empty list; otherwise the comma-separated text is split,
			// e.g. "a,b" gives [a, b].
			if(!cache.equals("")){
				caches = Arrays.asList(cache.split(","));
			}

			Message msg = Message
					.obtain(handler, TuziVideoSearchFragment2.MSG_IDLE);
			msg.obj = caches;
			msg.sendToTarget();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

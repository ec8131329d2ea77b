package com.ixtetro.icontrol;

import com.ixtetro.icontrol.entity.SuggestEntity;
import com.ixtetro.icontrol.net.SuggestService;

/**
 * Sends the suggestion off the main thread and hands the result code to the activity's handler.
 */
final class SubmitSuggestTask implements Runnable {
	final TiQiaCloudSuggestActivity activity;
	final SuggestService service;
	final SuggestEntity suggest;

	SubmitSuggestTask(TiQiaCloudSuggestActivity activity, SuggestService service, SuggestEntity suggest) {
		this.activity = activity;
		this.service = service;
		this.suggest = suggest;
	}

	@Override
	public final void run() {
		int code = service.submitSuggest(suggest);
		activity.handler.sendMessage(activity.handler.obtainMessage(code));
	}
}

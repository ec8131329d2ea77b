/*
 * Applies app store load results on the UI thread. Message 0 replaces the list with the message's
 * apps, 1 appends a further page and 2 marks the end. Each hides the progress bar and sets the
 * footer text, and the adapter is refreshed only when items changed.
 */
package com.elnotra.ott;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.assistant.icontrol.R;

import java.util.List;

/**
 * 应用商店界面消息: 0 shows a new list, 1 appends a page, 2 means no more apps.
 */
final class StoreHandler extends Handler {

	final AppStoreActivity activity;

	StoreHandler(AppStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.listItems.clear();
			activity.appendItems((List<AppInfo>) msg.obj);
			activity.loadProgress.setVisibility(View.GONE);
			// An empty first result shows "no more" at once rather than offering to load more.
			activity.loadMoreText.setText(activity.listItems.isEmpty() ? R.string.app_store_no_more : R.string.app_store_load_more);
			activity.adapter.notifyDataSetChanged();
			break;
		case 1:
			activity.appendItems((List<AppInfo>) msg.obj);
			activity.loadProgress.setVisibility(View.GONE);
			activity.loadMoreText.setText(R.string.app_store_load_more);
			activity.adapter.notifyDataSetChanged();
			break;
		case 2:
			activity.loadProgress.setVisibility(View.GONE);
			activity.loadMoreText.setText(R.string.app_store_no_more);
			break;
		default:
			break;
		}
	}
}

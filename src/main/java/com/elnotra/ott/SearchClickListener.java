/*
 * One object serves as click listener, worker and result callback. A click reads the trimmed
 * keyword, shows the progress bar and starts a thread that calls fetchAppList with this object as
 * callback. onAppList then posts the apps to the activity's handler as message 0.
 */
package com.elnotra.ott;

import android.view.View;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.BaseClickListener;

import java.util.List;

/**
 * 搜索应用: searches the store by the entered name on a worker thread; the handler shows the result.
 */
final class SearchClickListener extends BaseClickListener implements AppListCallback, Runnable {

	final AppSearchActivity activity;
	private String keyword;

	SearchClickListener(AppSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v) {
		keyword = activity.searchEditText.getText().toString().trim();
		// A blank or all-space entry only shows a toast and starts no search.
		if (keyword.length() == 0) {
			Toast.makeText(activity, R.string.search_app_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		activity.progressBar.setVisibility(View.VISIBLE);
		new Thread(this).start();
	}

	@Override
	public final void run() {
		AppStoreActivity.fetchAppList(keyword, this);
	}

	@Override
	public final int onAppList(List<AppInfo> apps) {
		activity.handler.obtainMessage(0, apps).sendToTarget();
		// Returns the number of apps found.
		return apps.size();
	}
}

/*
 * For each message it hides the progress bar, replaces the results with the list in obj and
 * redraws them. It also shows a toast when that list is empty.
 */
package com.elnotra.ott;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.assistant.icontrol.R;

import java.util.List;

/**
 * 搜索结果: shows the found apps, or says that none was found.
 */
final class SearchHandler extends Handler {

	final AppSearchActivity activity;

	SearchHandler(AppSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void handleMessage(Message msg) {
		activity.progressBar.setVisibility(View.GONE);
		// Every message is read as a list of apps, whatever its what value.
		List<AppInfo> apps = (List<AppInfo>) msg.obj;
		activity.results.clear();
		activity.results.addAll(apps);
		activity.adapter.notifyDataSetChanged();
		if (apps.isEmpty()) {
			Toast.makeText(activity, R.string.search_app_none, Toast.LENGTH_SHORT).show();
		}
	}
}

/*
 * Turns a data-refresh callback into message 1000 on the main activity's handler, so the reaction
 * runs wherever that handler's looper runs.
 */
package com.elnotra.ott;

final class AppListChangeListener implements DataRefreshListener {
	
	final WifiMainActivity activity;
	
	AppListChangeListener(WifiMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDataRefresh() {
		activity.handler.sendEmptyMessage(1000);
	}
}

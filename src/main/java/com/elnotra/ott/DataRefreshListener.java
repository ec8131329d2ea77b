package com.elnotra.ott;

/**
 * 拖动开始监听: a drag has started, so the dustbin is shown.
 */
interface DataRefreshListener {

	void onDataRefresh();
}

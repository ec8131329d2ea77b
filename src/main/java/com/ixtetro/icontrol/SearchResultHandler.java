/*
 * Applies the result of a SearchTask run to TuziVideoSearchFragment's views and paging state. A
 * firstPage message carries a parsed TuziVideoBean. A non-200 status shows the error view;
 * otherwise the items are appended to the fragment's list, hasMore and the next page are worked
 * out, and the grid is refreshed. A defaultPage message, which SearchTask sends when it threw,
 * shows the error view.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.elnotra.tuzi.entity.TuziVideoBean;

final class SearchResultHandler extends Handler {

	final TuziVideoSearchFragment fragment;

	SearchResultHandler(TuziVideoSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message message) {
		Log.e("搜索完成", "-------------");
		if (message.what == TuziVideoSearchFragment.firstPage) {
			TuziVideoBean videoBean = (TuziVideoBean) message.obj;
			Log.e("搜索完成", videoBean.getStatus() + "-------------");
			if (videoBean.getStatus() != 200) {
				Log.e("搜索完成", videoBean.getStatus() + "-------------");
				fragment.loadingMoreView.setVisibility(View.GONE);
				fragment.loadingView.setVisibility(View.GONE);
				fragment.noFilmLayout.setVisibility(View.GONE);
				fragment.errorView.setVisibility(View.VISIBLE);
			} else {
				fragment.loadingView.setVisibility(View.GONE);
				fragment.loadingMoreView.setVisibility(View.GONE);
				if (videoBean != null && videoBean.getData().getList().size() > 0) {
					// Items are appended rather than substituted, so later pages grow the same
					// list handed to the grid adapter.
					fragment.videoItems.addAll(videoBean.getData().getList());
					if (videoBean.getData().getPages() != null) {
						Log.e("search    pages  ", videoBean.getData().getPages());
					} else {
						Log.e("search    pages  ", "为空");
					}
					// Paging is complete once the current page times the page size reaches the
					// total. E.g. page 3 with pageSize 21 gives 63, which is at least a total of
					// 60, so hasMore becomes false. With a total of 100 it stays true, and page
					// becomes the reply's page plus one.
					if (fragment.page
							* Integer.valueOf(videoBean.getData().getPageSize()) >= Integer
							.valueOf(videoBean.getData().getTotal())) {
						fragment.hasMore = false;
					} else {
						fragment.hasMore = true;
						fragment.page = Integer.valueOf(videoBean.getData()
								.getPage()) + 1;
					}
					fragment.gridAdapter.setItems(fragment.videoItems);
				} else {
					// A successful reply with no items shows the no-film layout instead of
					// touching the grid.
					fragment.noFilmLayout.setVisibility(View.VISIBLE);
				}
			}
			// Cleared only for firstPage messages; SearchTask sets it at the start of each run.
			fragment.loading = false;
		} else if (message.what == TuziVideoSearchFragment.defaultPage) {
			fragment.loadingMoreView.setVisibility(View.GONE);
			fragment.loadingView.setVisibility(View.GONE);
			fragment.noFilmLayout.setVisibility(View.GONE);
			fragment.errorView.setVisibility(View.VISIBLE);
		}
	}
}

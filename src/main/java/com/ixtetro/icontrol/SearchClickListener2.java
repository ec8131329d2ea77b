/*
 * Opens TvForenoticeMoreActivity in search mode with the text typed into the search activity's
 * input. When the input is empty, it shows a toast asking for a query instead.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.elnotra.BaseClickListener;
import com.elnotra.tv.model.ForenoticeType;

final class SearchClickListener2 extends BaseClickListener {

	final TvForenoticeSearchActivity activity;

	SearchClickListener2(TvForenoticeSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View view) {
		// Only a completely empty input is refused; whitespace such as " " is passed on as the
		// search text.
		if (activity.searchInput.getText().toString() == null || "".equals(activity.searchInput.getText().toString())) {
			Toast.makeText(activity, "请输入查询条件", Toast.LENGTH_LONG).show();
		} else {
			Intent intent = new Intent(activity, TvForenoticeMoreActivity.class);
			intent.putExtra("tvforenotice_type", ForenoticeType.Search.getValue());
			intent.putExtra("tvforenotice_search", activity.searchInput.getText().toString());
			activity.startActivity(intent);
		}
	}
}

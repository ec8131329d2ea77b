/*
 * Opens TvForenoticeMoreActivity for one program group. The intent carries the group's type value
 * and the adapter's playing flag as extras.
 */
package com.elnotra.view;

import android.content.Intent;
import android.view.View;

import com.elnotra.BaseClickListener;
import com.elnotra.tv.model.ForenoticeGroup;
import com.ixtetro.icontrol.TvForenoticeMoreActivity;

final class ForenoticeMoreClickListener extends BaseClickListener {

	private final ForenoticeGroup forenotice;
	final  TvForenoticeAdapter adapter;

	ForenoticeMoreClickListener(TvForenoticeAdapter adapter, ForenoticeGroup forenotice2) {
		this.adapter = adapter;
		this.forenotice = forenotice2;
	}

	@Override
	public final void onViewClick(View v) {
		Intent intent = new Intent(adapter.context, TvForenoticeMoreActivity.class);
		intent.putExtra("tvforenotice_type", forenotice.getType().getValue());
		intent.putExtra("tvforenotice_playing", adapter.playing);
		adapter.context.startActivity(intent);
	}

}

/*
 * Click handler for a channel row. It serializes the row's channel to JSON with fastjson and
 * passes it as an extra to the schedule activity, which is started from the adapter's activity.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.elnotra.BaseClickListener;
import com.ixtetro.icontrol.tv.entity.TvChannel;

/**
 * Opens the schedule of the row's channel; a row whose channel is unknown does nothing.
 */
final class ChannelItemClickListener extends BaseClickListener {
	final ChannelProgramAdapter adapter;
	final TvChannel channel;

	ChannelItemClickListener(ChannelProgramAdapter adapter, TvChannel channel) {
		this.adapter = adapter;
		this.channel = channel;
	}

	@Override
	public final void onViewClick(View v) {
		if (channel == null) {
			return;
		}
		Intent intent = new Intent(adapter.activity, TvForenoticeForChannelListActivity.class);
		// The channel travels as a JSON string under this key, so the receiving activity must
		// parse it back with the same key.
		intent.putExtra("com.ixtetro.icontrol.forenotice_for_channel_json", JSON.toJSONString(channel));
		adapter.activity.startActivity(intent);
	}
}

package com.elnotra.view;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.elnotra.BaseClickListener;
import com.ixtetro.icontrol.TvForenoticeForChannelListActivity;
import com.ixtetro.icontrol.tv.entity.TvChannel;

/**
 * Opens the schedule of the cell's channel.
 */
final class ChannelLogoClickListener extends BaseClickListener {
    final TvForenoticeAdapter adapter;
    final TvChannel channel;

    ChannelLogoClickListener(TvForenoticeAdapter adapter, TvChannel channel) {
        this.adapter = adapter;
        this.channel = channel;
    }

    @Override
    public final void onViewClick(View v) {
        Intent intent = new Intent(adapter.context, TvForenoticeForChannelListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("com.ixtetro.icontrol.forenotice_for_channel_json", JSON.toJSONString(channel));
        adapter.context.startActivity(intent);
    }
}

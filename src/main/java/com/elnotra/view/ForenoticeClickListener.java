/*
 * Opens the program schedule screen for one channel when its row is tapped. The channel is passed
 * along as a JSON string extra.
 */
package com.elnotra.view;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.elnotra.BaseClickListener;
import com.elnotra.tv.model.TvChannelItem;
import com.ixtetro.icontrol.TvForenoticeForChannelListActivity;

final class ForenoticeClickListener extends BaseClickListener {
    
    final TvProgramListAdapter owner;
    final TvChannelItem tvChannel;

    ForenoticeClickListener(TvProgramListAdapter owner, TvChannelItem tvChannel) {
        this.owner = owner;
        this.tvChannel = tvChannel;
    }

    @Override
    public final void onViewClick(View v) {
        Intent i = new Intent(owner.context, TvForenoticeForChannelListActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a Context that is not an Activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The channel is serialized with fastjson, and this extra key must match the one the
        // receiving activity reads.
        i.putExtra("com.ixtetro.icontrol.forenotice_for_channel_json", JSON.toJSONString(tvChannel.getTvChannel()));
        owner.context.startActivity(i);
    }

}

package com.elnotra.view;

import android.content.DialogInterface;

import com.ixtetro.icontrol.tv.entity.TvChannel;

/**
 * The stored channel number is wrong: the dialog to set it opens.
 */
final class ChannelConfigIncorrectListener implements DialogInterface.OnClickListener {
    final TvForenoticeAdapter adapter;
    final int channelNum;
    final TvChannel channel;

    ChannelConfigIncorrectListener(TvForenoticeAdapter adapter, int channelNum, TvChannel channel) {
        this.adapter = adapter;
        this.channelNum = channelNum;
        this.channel = channel;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        adapter.showChannelConfigDialog(channelNum, channel);
    }
}

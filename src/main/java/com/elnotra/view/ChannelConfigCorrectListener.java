package com.elnotra.view;

import android.content.DialogInterface;

import com.elnotra.data.DataManager;

/**
 * The user confirmed the stored channel number: the remote is not asked about it again.
 */
final class ChannelConfigCorrectListener implements DialogInterface.OnClickListener {
    final TvForenoticeAdapter adapter;

    ChannelConfigCorrectListener(TvForenoticeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DataManager.getInstance().clearChannelTip(adapter.remoteId);
        dialog.dismiss();
    }
}

package com.elnotra.view;

import android.content.DialogInterface;
import android.widget.EditText;

import com.ixtetro.icontrol.tv.entity.ChannelNum;

/**
 * Cancelling the channel number dialog puts back the number from before the up/down presses.
 */
final class ChannelConfigCancelListener implements DialogInterface.OnClickListener {
    final TvProgramListAdapter owner;
    final ChannelNum channel;
    final int originalNum;
    final EditText editText;

    ChannelConfigCancelListener(TvProgramListAdapter owner, ChannelNum channel, int originalNum, EditText editText) {
        this.owner = owner;
        this.channel = channel;
        this.originalNum = originalNum;
        this.editText = editText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        channel.setNum(originalNum);
        editText.setText(String.valueOf(originalNum));
        owner.notifyDataSetChanged();
        dialog.dismiss();
    }
}

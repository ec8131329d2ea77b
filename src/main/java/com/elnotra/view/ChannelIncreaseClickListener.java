/*
 * Handles the up button in the channel number dialog and mirrors the decrease listener. It first
 * sends a remote channel key through the adapter. It then raises the number in the edit box by one
 * and passes it to changeChannelNum.
 */
package com.elnotra.view;

import android.view.View;
import android.widget.EditText;

import com.ixtetro.icontrol.tv.entity.ChannelNum;
import com.ixtetro.icontrol.tv.entity.TvChannel;

final class ChannelIncreaseClickListener implements View.OnClickListener {
    final TvProgramListAdapter owner;
    final EditText editText;
    final TvChannel tvProgram;
    final ChannelNum channel;

    ChannelIncreaseClickListener(TvProgramListAdapter owner, EditText editText, TvChannel tvProgram, ChannelNum channel) {
        this.owner = owner;
        this.editText = editText;
        this.tvProgram = tvProgram;
        this.channel = channel;
    }

    @Override
    public final void onClick(View v) {
        // stepChannel(true) sends the remote's first channel_down key, if the remote has one.
        owner.stepChannel(true);
        if (!editText.getText().toString().equals("")) {
            int num = Integer.parseInt(editText.getText().toString());
            // The ceiling is 999: at 998 the box becomes 999, and at 999 nothing changes.
            // Non-numeric text makes parseInt throw before this point.
            if (num < 999) {
                num += 1;
                editText.setText(String.valueOf(num));
                owner.changeChannelNum(num, channel);
            }
        }
    }
}

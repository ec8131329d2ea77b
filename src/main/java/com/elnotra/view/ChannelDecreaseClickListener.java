/*
 * Handles the down button in the channel number dialog. It first sends a remote channel key
 * through the adapter. It then lowers the number in the edit box by one and passes it to
 * changeChannelNum.
 */
package com.elnotra.view;

import android.view.View;
import android.widget.EditText;

import com.ixtetro.icontrol.tv.entity.ChannelNum;
import com.ixtetro.icontrol.tv.entity.TvChannel;

final class ChannelDecreaseClickListener implements View.OnClickListener {

    final TvProgramListAdapter owner;
	final EditText editText;
	final TvChannel tvProgram;
	final ChannelNum channel;
	
	ChannelDecreaseClickListener(TvProgramListAdapter owner, EditText editText, TvChannel tvProgram, ChannelNum channel) {
	    this.owner = owner;
		this.editText = editText;
		this.tvProgram = tvProgram;
		this.channel = channel;
	}
	
	@Override
	public final void onClick(View v) {
		// stepChannel(false) looks for the remote's channel_up key. It runs whether or not the box
		// holds a number.
		this.owner.stepChannel(false);
		
		if (!editText.getText().toString().equals("")) {
			int num = Integer.parseInt(editText.getText().toString());
			// The floor is 1: at 1 nothing changes, and at 5 the box shows 4 and channel gets 4.
			// Non-numeric text makes parseInt throw before this point.
			if (num > 1) {
				num -= 1;
				editText.setText(String.valueOf(num));
				this.owner.changeChannelNum(num, channel);
			}
		}
	}

}

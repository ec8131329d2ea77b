/*
 * Handles the lower step button in the channel dialog. It first sends a channel step key to the TV
 * through the adapter. Then it lowers the number in the text field by one, with 1 as the floor,
 * and stores and test-sends that number through setChannelNum.
 */
package com.elnotra.view;

import android.view.View;
import android.widget.EditText;

import com.ixtetro.icontrol.tv.entity.ChannelNum;
import com.ixtetro.icontrol.tv.entity.TvChannel;

final class ChannelDownClickListener implements android.view.View.OnClickListener {

	final EditText editText;
	final TvChannel channel;
	final ChannelNum channelNum;
	final TvForenoticeAdapter adapter;

	ChannelDownClickListener(TvForenoticeAdapter adapter, EditText edchannel, TvChannel c, ChannelNum cNum) {

		this.adapter = adapter;
		this.editText = edchannel;
		this.channel = c;
		this.channelNum = cNum;
	}

	@Override
	public final void onClick(View v) {
		// The key is sent even when the field is empty or already at 1.
		adapter.sendChannelStep(false);
		if (!editText.getText().toString().equals("")) {
			int channNumberE = Integer.parseInt(editText.getText().toString());
			// Example: "5" becomes 4 and is stored; "1" stays 1 and nothing is stored or
			// test-sent.
			if (channNumberE > 1) {
				channNumberE = channNumberE - 1;
				editText.setText(String.valueOf(channNumberE));
				adapter.setChannelNum(channNumberE, channelNum);
			}
		}

	}

}

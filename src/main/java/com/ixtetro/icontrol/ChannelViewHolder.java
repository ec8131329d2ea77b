package com.ixtetro.icontrol;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one channel row of the channel number settings.
 */
final class ChannelViewHolder {
	final ChannelProgramAdapter adapter;
	ImageView logoImage;
	TextView nameText;
	ImageView remoteButton;
	EditText channelNumEdit;

	ChannelViewHolder(ChannelProgramAdapter adapter) {
		this.adapter = adapter;
	}
}

package com.elnotra.view;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one row of the channel list.
 */
final class ChannelViewHolder {
    final TvProgramListAdapter owner;
    ImageView channelLogo;
    TextView channelName;
    TextView remoteText;
    TextView channelNumText;
    TextView programText;

    ChannelViewHolder(TvProgramListAdapter owner) {
        this.owner = owner;
    }
}

/*
 * Opens the channel number dialog for one row. The dialog shows the channel's logo and name and
 * puts the current number in an edit box. The up, down, done and cancel buttons are wired to their
 * listeners. All of these act on the ChannelNum found in the adapter's channelList by channel id;
 * the row's own channel field only supplies the first number shown. The number as it stood before
 * any edit is handed to the cancel listener.
 */
package com.elnotra.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.tv.model.TvChannelItem;
import com.elnotra.util.ImageLoaderHelper;
import com.ixtetro.icontrol.tv.entity.ChannelNum;
import com.ixtetro.icontrol.tv.entity.TvChannel;

final class ChannelNumClickListener implements View.OnClickListener {
    final TvProgramListAdapter owner;
    final ChannelNum channel;
    final TvChannelItem tvChannel;

    ChannelNumClickListener(TvProgramListAdapter owner, ChannelNum channel, TvChannelItem tvChannel) {
        this.owner = owner;
        this.channel = channel;
        this.tvChannel = tvChannel;
    }

    @Override
    public final void onClick(View v) {
        int num;

        // A negative number displays as 0, so -1 shows 0 while 12 stays 12.
        if (channel.getNum() < 0) {
            num = 0;
        } else {
            num = channel.getNum();
        }

        TvChannel tvc = tvChannel.getTvChannel();
        DialogBuilder builder = new DialogBuilder(owner.context);
        ButtonDialog dialog = builder.create();
        builder.setTitleRes(R.string.epgconfig);
        View contentView = LayoutInflater.from(owner.context).inflate(R.layout.epg_channel_config, null);

        ImageView mChannelImg = (ImageView)contentView.findViewById(R.id.channel_logo);
        TextView channelName = (TextView)contentView.findViewById(R.id.channel_name);
        final EditText editText = (EditText)contentView.findViewById(R.id.ed_channelNum);
        ImageButton imgbtnChannelUp = (ImageButton)contentView.findViewById(R.id.imgbtn_remote);
        ImageButton imgbtnChannelDown = (ImageButton)contentView.findViewById(R.id.imgbtn_remote_down);
        ChannelNum tempChannelNum = null;
        // the last entry matching the channel wins
        for (ChannelNum c: owner.channelList) {
            if (c.getChannel_id() == tvc.getId()) {
                tempChannelNum = c;
            }
        }
        
        // cNum and tempChannelNum are the same object. temp keeps its number from before any up or
        // down press, because those presses call changeChannelNum, which sets the number on this
        // object at once.
        ChannelNum cNum = tempChannelNum;
        int temp = cNum.getNum();

		// getInstance(context) is called first and its result is discarded; displayImage is then
		// called statically.
		ImageLoaderHelper.getInstance(owner.context);
		ImageLoaderHelper.displayImage(mChannelImg, tvc.getLogo_url());
		
        channelName.setText(tvc.getName());
        editText.setText(String.valueOf(num));
        // Touching the box focuses it, moves the cursor to the end and shows the keyboard.
        editText.setOnTouchListener(new EditTextTouchListener(owner.context, editText));
        
		imgbtnChannelUp.setOnClickListener(new ChannelIncreaseClickListener(owner, editText, tvc, tempChannelNum));
		imgbtnChannelDown.setOnClickListener(new ChannelDecreaseClickListener(owner, editText, tvc, tempChannelNum));

		builder.setCustomView(contentView);
		builder.setPositiveButtonRes(R.string.done,
				new ChannelConfigConfirmListener(owner, editText, tempChannelNum));


		// Cancel receives the edited object, its earlier number and the edit box.
		builder.setNegativeButtonRes(R.string.public_cancel, new ChannelConfigCancelListener(owner, cNum, temp, editText));
        dialog.show();
    }

}

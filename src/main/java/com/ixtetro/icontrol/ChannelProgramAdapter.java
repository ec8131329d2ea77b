/*
 * Backs TvProgramActivity's channel-number list. The constructor stores the current remote's saved
 * channel configuration in activity.forenoticeGroup. If there is none, it builds rows for every
 * known channel, enabled at number 0, and sets a new ChannelConfig there. Each row shows a
 * channel's logo, its name and an editable number, and per-row listeners act on that row's
 * ChannelNum.
 */
package com.ixtetro.icontrol;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.data.DataManager;
import com.elnotra.util.ImageLoaderHelper;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.tv.entity.ChannelConfig;
import com.ixtetro.icontrol.tv.entity.ChannelNum;
import com.ixtetro.icontrol.tv.entity.TvChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ChannelProgramAdapter extends BaseAdapter {

	final TvProgramActivity activity;
	
	/**
	 * Rows in display order. When a saved configuration exists, this is that configuration's own
	 * list; otherwise it is the list built in the constructor.
	 */
	List<ChannelNum> channelNums = new ArrayList<ChannelNum>();

	/**
	 * Maps a channel id to its channel, so getView can find the name and logo for each row's
	 * ChannelNum.
	 */
	Map<Integer, TvChannel> channelMap = new HashMap<Integer, TvChannel>();

	Remote remote;

	public ChannelProgramAdapter(TvProgramActivity activity) {
		this.activity = activity;
		IControlApplication app = IControlApplication.getInstance();
		String remoteId = IControlApplication.getCurrentRemoteId();
		// The remote current at construction time; when it is null, a fresh configuration is left
		// without a remote.
		remote = DataManager.getInstance().getRemote(remoteId);

		activity.forenoticeGroup = DataManager.getInstance().getChannelConfig(remoteId);
		List<TvChannel> channels = DataManager.getInstance().getTvChannels();
		for (TvChannel channel : channels) {
			channelMap.put(channel.getId(), channel);
		}

		// A saved configuration whose number list is null is treated as missing, so a new
		// ChannelConfig replaces it.
		if (activity.forenoticeGroup != null && activity.forenoticeGroup.getChannelNums() != null) {
			channelNums = activity.forenoticeGroup.getChannelNums();
		} else {
			// Fresh rows follow the order of getTvChannels, one per channel.
			for (TvChannel channel : channels) {
				ChannelNum channelNum = new ChannelNum();
				channelNum.setEnable(true);
				channelNum.setChannel_id(channel.getId());
				channelNum.setNum(0);
				channelNums.add(channelNum);
			}

			activity.forenoticeGroup = new ChannelConfig();
			if (remote != null) {
				activity.forenoticeGroup.setRemote(remote);
				activity.forenoticeGroup.setRemote_id(remoteId);
			}
		}
	}

	@Override
	public final int getCount() {
		return channelNums.size();
	}

	@Override
	public final Object getItem(int position) {
		return channelNums.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ChannelViewHolder holder = null;
		// Views are reused: only a new view is inflated, and its child views are cached in a
		// ChannelViewHolder stored as the view's tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.list_item_tv_program, null);
			holder = new ChannelViewHolder(this);
			holder.logoImage = (ImageView) convertView.findViewById(R.id.channel_logo);
			holder.nameText = (TextView) convertView.findViewById(R.id.channel_name);

			holder.remoteButton = (ImageView) convertView.findViewById(R.id.imgbtn_remote);
			holder.channelNumEdit = (EditText) convertView.findViewById(R.id.ed_channelNum);
			convertView.setTag(holder);
		} else {
			holder = (ChannelViewHolder) convertView.getTag();
		}

		ChannelNum channelNum = channelNums.get(position);
		// A ChannelNum whose channel id is not in channelMap still gets a row, with a blank name
		// and whatever logo the reused view last showed.
		TvChannel channel = channelMap.get(channelNum.getChannel_id());

		String channelName = "";
		if (channel != null) {
			ImageLoaderHelper.getInstance(activity);
			ImageLoaderHelper.displayImage(holder.logoImage, channel.getLogo_url());
			channelName = channel.getName();
		}
		holder.nameText.setText(channelName);

		// Focus leaves before the new number is shown, so a recycled row's old listener keeps
		// what was typed for its own channel.
		holder.channelNumEdit.clearFocus();
		// A negative stored number displays as 0 without changing the stored value; e.g. -1 shows
		// "0".
		if (channelNum.getNum() < 0) {
			holder.channelNumEdit.setText("0");
		} else {
			holder.channelNumEdit.setText("" + channelNum.getNum());
		}

		// The key, focus and click listeners are created anew on every bind, so a recycled view
		// acts on the ChannelNum and name of its current position.
		holder.channelNumEdit.setKeyListener(new ChannelNumKeyListener(this));

		ChannelNum channel_num = channelNums.get(position);

		holder.channelNumEdit.setFocusable(true);
		holder.channelNumEdit.setFocusableInTouchMode(true);
		holder.channelNumEdit.setClickable(true);
		holder.channelNumEdit.setOnFocusChangeListener(new ChannelNumFocusListener(this, holder, channel_num, channelName));

		holder.remoteButton.setOnClickListener(new ChannelRemoteClickListener(this, holder, channelName, channel_num));

		// The channel passed here is null when the id was not found in channelMap.
		convertView.setOnClickListener(new ChannelItemClickListener(this, channel));

		return convertView;
	}
}

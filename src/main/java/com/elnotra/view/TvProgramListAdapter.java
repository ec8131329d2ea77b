/*
 * Backs the channel guide list. Each row shows a channel's logo, name, current program and
 * configured number. A row wires taps to three listeners: one opens the number dialog, one sends
 * the channel to the remote and one opens the channel's schedule. Those listeners read the channel
 * items, the ChannelNum list, the remote and the ChannelConfig straight from package-private
 * fields. changeChannelNum and stepChannel let the number dialog send changes; each queues a
 * runnable on ConfigLoader after optional key feedback.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.tv.model.TvChannelItem;
import com.elnotra.util.ConfigLoader;
import com.elnotra.util.ImageLoaderHelper;
import com.elnotra.util.UserManager;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.util.NetworkUtil;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.tv.entity.ChannelConfig;
import com.ixtetro.icontrol.tv.entity.ChannelNum;

import java.util.List;

public final class TvProgramListAdapter extends BaseAdapter {
	
	Context context;
	
	/**
	 * These are the row data, and the size of this list is the row count.
	 */
	List<TvChannelItem> tvChannelList;
	
	/**
	 * The listeners update entries here in place. getView indexes this list by row position, so it
	 * needs at least as many entries as tvChannelList.
	 */
	List<ChannelNum> channelList;
	
	/**
	 * stepChannel uses this directly, so it must be set before the dialog's up and down buttons
	 * are pressed.
	 */
	Remote remote;
	
	/**
	 * The confirm listener fills and saves this config, and ChannelTestRunnable passes it to
	 * RemoteSender.
	 */
	ChannelConfig config;
	
	
	public TvProgramListAdapter(Context context, List<ChannelNum> channelList, List<TvChannelItem> tvChannels, Remote remote, ChannelConfig config) {
		this.context = context;
		this.tvChannelList = tvChannels;
		this.channelList = channelList;
		this.remote = remote;
		this.config = config;
	}

	/**
	 * The number is set at once, so the dialog's object changes before confirm or cancel. The send
	 * itself runs later on ConfigLoader through SendChannelNumRunnable.
	 */
	protected final void changeChannelNum(final int num, ChannelNum cn) {
		cn.setNum(num);
		Logger.info("TvProgramListAdapter", "set channel " + cn.getChannel_id() + " to " + num);
		UserManager.getInstance();
		if (UserManager.isVibrateEnabled()) {
			NetworkUtil.performKeyFeedback(context);
		}
		ConfigLoader.getInstance().execute(new SendChannelNumRunnable(this, cn));
	}

	public final void setTvChannels(List<TvChannelItem> tvChannels) {
		this.tvChannelList = tvChannels;
		notifyDataSetChanged();
	}
	
	/**
	 * All three references are replaced without copying. Listeners already attached keep their old
	 * ChannelNum objects until getView runs again.
	 */
	public final void updateAll(List<ChannelNum> channelList, List<TvChannelItem> tvChannels, ChannelConfig config) {
		this.tvChannelList = tvChannels;
		this.channelList = channelList;
		this.config = config;
		notifyDataSetChanged();
	}

	/**
	 * Does nothing when the remote has no key list or no key of the wanted type. For example,
	 * down=true with keys [power, channel_down] sends the channel_down key.
	 */
	protected final void stepChannel(boolean down) {
		List<RemoteKey> keys = remote.getKeys();
		RemoteKey channelKey = null;
		if (keys != null) {
			// pick the first channel_down key when down is set, otherwise the first channel_up key
			for (RemoteKey key: keys) {
				if (down) {
					if (key.getKeyType() == KeyType.channel_down) {
						channelKey = key;
						break;
					}
				} else {
					if (key.getKeyType() == KeyType.channel_up) {
						channelKey = key;
						break;
					}
				}
			}
		} else {
			return;
		}
		
		if (channelKey != null) {
			Logger.info("TvProgramListAdapter", "set channel " + (down? "up":"down"));
			UserManager.getInstance();
			if (UserManager.isVibrateEnabled()) {
				NetworkUtil.performKeyFeedback(context);
			}
			ConfigLoader.getInstance().execute(new SendRemoteKeyRunnable(this, channelKey));
		}
	}
	
	@Override
	public final int getCount() {
		return tvChannelList.size();
	}
	
	@Override
	public final Object getItem(int position) {
		return tvChannelList.get(position);
	}
	
	@Override
	public final long getItemId(int position) {
		return position;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		
		ChannelViewHolder viewHolder;
		// Views are inflated and looked up only for new rows; recycled rows reuse the
		// ChannelViewHolder in their tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_list_channel_navigation, null);
			viewHolder = new ChannelViewHolder(this);
			viewHolder.channelLogo = (ImageView) convertView.findViewById(R.id.channel_logo);
			viewHolder.channelName = (TextView) convertView.findViewById(R.id.channel_name);
			viewHolder.remoteText = (TextView) convertView.findViewById(R.id.txt_remote);
			viewHolder.channelNumText = (TextView) convertView.findViewById(R.id.txt_channelNum);
			viewHolder.programText = (TextView)convertView.findViewById(R.id.tv_show);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ChannelViewHolder) convertView.getTag();
		}
		
		// A null item leaves cNum null, and that shows as 0 below.
		ChannelNum cNum = tvChannelList.get(position) != null ? tvChannelList.get(position).getChannelNum() : null;
		
			TvChannelItem dd = tvChannelList.get(position);
			// name stays empty when the item or its TvChannel is null, so the name view and the
			// play toast show no name.
			String name = "";
			
			if (dd != null && dd.getTvChannel() != null) {
				ImageLoaderHelper.getInstance(context);
				ImageLoaderHelper.displayImage(viewHolder.channelLogo, dd.getTvChannel().getLogo_url());
				name = dd.getTvChannel().getName();
			} 
				
			
			viewHolder.channelName.setText(name);
			
			if (dd != null && dd.getNowForenotice() != null) {
				viewHolder.programText.setText(dd.getNowForenotice().getPn());
			} else {
				// This placeholder is shown when no current program is known.
				viewHolder.programText.setText("...");
			}
			
			if (cNum == null || cNum.getNum() < 0) {
				viewHolder.channelNumText.setText("0");
			} else {
				viewHolder.channelNumText.setText("" + cNum.getNum());
			}
			
			viewHolder.programText.setSelected(true);
		
			// New listeners are created on every bind, so a recycled row never keeps the data of
			// an earlier position.
			viewHolder.channelNumText.setOnClickListener(new ChannelNumClickListener(this, cNum, dd));
			
			
			// This entry is taken by position from channelList, not from the row item as cNum is,
			// so both lists must stay in the same order.
			ChannelNum c = channelList.get(position);
			viewHolder.remoteText.setOnClickListener(new ChannelPlayClickListener(this, name, c));
			
			convertView.setOnClickListener(new ForenoticeClickListener(this, dd));

		return convertView;
	}
}

package com.ixtetro.icontrol.tv.entity;

import com.ixtetro.IJsonable;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The number a channel has on the user's TV or set-top box, and whether it is shown. changed marks
 * a number the user edited.
 */
public class ChannelNum implements IJsonable {

	private int channel_id;
	private int num;
	private boolean enable;
	private boolean changed;

	public ChannelNum() {
	}

	public ChannelNum(int channel_id) {
		this.channel_id = channel_id;
	}

	public int getChannel_id() {
		return channel_id;
	}

	public void setChannel_id(int channel_id) {
		this.channel_id = channel_id;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public boolean isChanged() {
		return changed;
	}

	public void setChanged(boolean changed) {
		this.changed = changed;
	}

	/**
	 * The numbers ordered by the names of their channels; a number whose channel is not in
	 * channels goes last.
	 */
	public static List<ChannelNum> sortByChannelName(List<TvChannel> channels, List<ChannelNum> nums) {
		final Map<Integer, String> names = new HashMap<Integer, String>();
		for (TvChannel channel : channels) {
			if (channel != null && channel.getName() != null) {
				names.put(channel.getId(), channel.getName());
			}
		}
		final Collator collator = Collator.getInstance(Locale.CHINA);
		List<ChannelNum> sorted = new ArrayList<ChannelNum>(nums);
		Collections.sort(sorted, new Comparator<ChannelNum>() {
			@Override
			public int compare(ChannelNum lhs, ChannelNum rhs) {
				String left = names.get(lhs.getChannel_id());
				String right = names.get(rhs.getChannel_id());
				if (left == null || right == null) {
					return left == null ? (right == null ? 0 : 1) : -1;
				}
				return collator.compare(left, right);
			}
		});
		return sorted;
	}
}

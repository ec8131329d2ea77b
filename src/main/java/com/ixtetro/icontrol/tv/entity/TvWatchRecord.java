package com.ixtetro.icontrol.tv.entity;

import com.ixtetro.IJsonable;

import java.util.Date;

/**
 * A channel the user switched to and when, uploaded with the watch records.
 */
public class TvWatchRecord implements IJsonable {

	private int channel_id;
	private Date time;

	public int getChannel_id() {
		return channel_id;
	}

	public void setChannel_id(int channel_id) {
		this.channel_id = channel_id;
	}

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}

}

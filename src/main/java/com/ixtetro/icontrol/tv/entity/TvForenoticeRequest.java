package com.ixtetro.icontrol.tv.entity;

import com.ixtetro.IJsonable;

import java.util.Date;

/**
 * The request for programmes: those of the channels on a day, or those playing now.
 */
public class TvForenoticeRequest implements IJsonable {

	private Date date;
	private int[] channel_ids;
	private boolean playing;

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public int[] getChannel_ids() {
		return channel_ids;
	}

	public void setChannel_ids(int[] channel_ids) {
		this.channel_ids = channel_ids;
	}

	public boolean isPlaying() {
		return playing;
	}

	public void setPlaying(boolean playing) {
		this.playing = playing;
	}

}

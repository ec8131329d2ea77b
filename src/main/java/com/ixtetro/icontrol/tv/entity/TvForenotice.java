package com.ixtetro.icontrol.tv.entity;

import com.ixtetro.IJsonable;

import java.util.Date;

/**
 * One programme of the guide: its name (pn) on a channel from pt to et, the show it belongs to
 * and the show's picture.
 */
public class TvForenotice implements IJsonable {

	private int id;
	private int channel_id;
	private String pn;
	private Date pt;
	private Date et;
	private int tvshow_id;
	private TvShowImage tvshow_img;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getChannel_id() {
		return channel_id;
	}

	public void setChannel_id(int channel_id) {
		this.channel_id = channel_id;
	}

	public String getPn() {
		return pn;
	}

	public void setPn(String pn) {
		this.pn = pn;
	}

	public Date getPt() {
		return pt;
	}

	public void setPt(Date pt) {
		this.pt = pt;
	}

	public Date getEt() {
		return et;
	}

	public void setEt(Date et) {
		this.et = et;
	}

	public int getTvshow_id() {
		return tvshow_id;
	}

	public void setTvshow_id(int tvshow_id) {
		this.tvshow_id = tvshow_id;
	}

	public TvShowImage getTvshow_img() {
		return tvshow_img;
	}

	public void setTvshow_img(TvShowImage tvshow_img) {
		this.tvshow_img = tvshow_img;
	}

	/**
	 * The picture of a show.
	 */
	public static class TvShowImage implements IJsonable {

		private String url;

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}
}

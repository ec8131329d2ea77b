package com.elnotra.tuzi.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

import java.util.Date;
import java.util.List;

/**
 * The series last played on the box: when, which video, which episode (tvposition, position in the
 * list) and its episode list, so that the detail page can continue from there.
 */
public class TuziVideoTvControlCacher implements IJsonable {

	@JSONField(name = "playtime")
	Date playtime;

	@JSONField(name = "videobean")
	TuziVideoItemBean videobean;

	@JSONField(name = "tvposition")
	String tvposition;

	@JSONField(name = "position")
	int position;

	@JSONField(name = "list")
	List<TuziVideoTvsItemBean> list;

	public Date getPlaytime() {
		return playtime;
	}

	public void setPlaytime(Date playtime) {
		this.playtime = playtime;
	}

	public TuziVideoItemBean getVideobean() {
		return videobean;
	}

	public void setVideobean(TuziVideoItemBean videobean) {
		this.videobean = videobean;
	}

	public String getTvposition() {
		return tvposition;
	}

	public void setTvposition(String tvposition) {
		this.tvposition = tvposition;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public List<TuziVideoTvsItemBean> getList() {
		return list;
	}

	public void setList(List<TuziVideoTvsItemBean> list) {
		this.list = list;
	}
}

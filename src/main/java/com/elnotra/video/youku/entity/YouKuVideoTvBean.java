package com.elnotra.video.youku.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

/**
 * An episode of a Youku show: its number (show_videostage) and length in minutes.
 */
public class YouKuVideoTvBean implements IJsonable {

	@JSONField(name = "videoid")
	String videoid;

	@JSONField(name = "title")
	String title;

	@JSONField(name = "show_videostage")
	int show_videostage;

	@JSONField(name = "img")
	String img;

	@JSONField(name = "duration")
	double duration;

	public String getVideoid() {
		return videoid;
	}

	public void setVideoid(String videoid) {
		this.videoid = videoid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getShow_videostage() {
		return show_videostage;
	}

	public void setShow_videostage(int show_videostage) {
		this.show_videostage = show_videostage;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public double getDuration() {
		return duration;
	}

	public void setDuration(double duration) {
		this.duration = duration;
	}
}

package com.elnotra.video.youku.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

import java.util.List;

/**
 * A video found by a Youku search.
 */
public class YouKuSearchVideoBean implements IJsonable {

	@JSONField(name = "videoid")
	String videoid;

	@JSONField(name = "videoname")
	String videoname;

	@JSONField(name = "small_vertimgurl")
	String small_vertimgurl;

	@JSONField(name = "videodescription")
	String videodescription;

	@JSONField(name = "videoactors")
	List<String> videoactors;

	public String getVideoid() {
		return videoid;
	}

	public void setVideoid(String videoid) {
		this.videoid = videoid;
	}

	public String getVideoname() {
		return videoname;
	}

	public void setVideoname(String videoname) {
		this.videoname = videoname;
	}

	public String getSmall_vertimgurl() {
		return small_vertimgurl;
	}

	public void setSmall_vertimgurl(String small_vertimgurl) {
		this.small_vertimgurl = small_vertimgurl;
	}

	public String getVideodescription() {
		return videodescription;
	}

	public void setVideodescription(String videodescription) {
		this.videodescription = videodescription;
	}

	public List<String> getVideoactors() {
		return videoactors;
	}

	public void setVideoactors(List<String> videoactors) {
		this.videoactors = videoactors;
	}
}

package com.elnotra.video.youku.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

import java.util.List;

/**
 * A video search result of the Youku source. Status "success" means it worked.
 */
public class YouKuSearchListBean implements IJsonable {

	@JSONField(name = "status")
	String status;

	@JSONField(name = "videototalcount")
	int videototalcount;

	@JSONField(name = "videoinfos")
	List<YouKuSearchVideoBean> videoinfos;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getVideototalcount() {
		return videototalcount;
	}

	public void setVideototalcount(int videototalcount) {
		this.videototalcount = videototalcount;
	}

	public List<YouKuSearchVideoBean> getVideoinfos() {
		return videoinfos;
	}

	public void setVideoinfos(List<YouKuSearchVideoBean> videoinfos) {
		this.videoinfos = videoinfos;
	}
}

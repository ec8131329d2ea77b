package com.elnotra.video.youku.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

/**
 * A show of a Youku video list. completed is 0 while new episodes still come out; middle_stripe
 * tells how far it has got; duration is "h:mm".
 */
public class YouKuVideoBean implements IJsonable {

	@JSONField(name = "showid")
	String showid;

	@JSONField(name = "vid")
	String vid;

	@JSONField(name = "showname")
	String showname;

	@JSONField(name = "imgv_middle")
	String imgv_middle;

	@JSONField(name = "imgv_big")
	String imgv_big;

	@JSONField(name = "completed")
	int completed;

	@JSONField(name = "total")
	int total;

	@JSONField(name = "middle_stripe")
	String middle_stripe;

	@JSONField(name = "duration")
	String duration;

	public String getShowid() {
		return showid;
	}

	public void setShowid(String showid) {
		this.showid = showid;
	}

	public String getVid() {
		return vid;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

	public String getShowname() {
		return showname;
	}

	public void setShowname(String showname) {
		this.showname = showname;
	}

	public String getImgv_middle() {
		return imgv_middle;
	}

	public void setImgv_middle(String imgv_middle) {
		this.imgv_middle = imgv_middle;
	}

	public String getImgv_big() {
		return imgv_big;
	}

	public void setImgv_big(String imgv_big) {
		this.imgv_big = imgv_big;
	}

	public int getCompleted() {
		return completed;
	}

	public void setCompleted(int completed) {
		this.completed = completed;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public String getMiddle_stripe() {
		return middle_stripe;
	}

	public void setMiddle_stripe(String middle_stripe) {
		this.middle_stripe = middle_stripe;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}
}

/*
 * Holds one video entry from a list response, with JSON keys fixed by annotations. Most getters
 * return the fields as stored, but getName and getDesc pass text through PressTiming.convertText,
 * and getCover may append an image-size suffix for TUZI items.
 */
package com.elnotra.tuzi.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.elnotra.util.PressTiming;
import com.ixtetro.IJsonable;

public class TuziVideoItemBean implements IJsonable {

	@JSONField(name = "isend")
	String isend;

	@JSONField(name = "actor")
	String actor;

	@JSONField(name = "category")
	String category;

	@JSONField(name = "cover")
	String cover;

	@JSONField(name = "desc")
	String desc;

	@JSONField(name = "director")
	String director;

	@JSONField(name = "source")
	String source;

	@JSONField(name = "mins")
	String mins;
	@JSONField(name = "name")
	String name;

	@JSONField(name = "starring")
	String starring;

	@JSONField(name = "tnum")
	String tnum;

	@JSONField(name = "unum")
	String unum;
	@JSONField(name = "vid")
	String vid;

	@JSONField(name = "nutime")
	String nutime;
	/**
	 * Defaults to 1, which is TUZI's value, so an item parsed without a videoSource key is treated
	 * as TUZI by getCover.
	 */
	@JSONField(name = "videoSource")
	int videoSource = 1;

	@JSONField(name = "youkuvid")
	String youkuvid;

	public String getActor() {
		return actor;
	}

	public String getCategory() {
		return category;
	}

	/**
	 * A suffix is added only when the cover is non-empty, the item is TUZI and the last character
	 * is not an ASCII digit. A cover ending in 'g' gets "!179X256" appended, while one ending in
	 * '5' is returned unchanged. A cover that already ends with the suffix ends in '6', so it is
	 * not extended again.
	 */
	public String getCover() {
		if (cover != null) {
			if (cover.length() > 0 && videoSource == VideoSource.TUZI.getValue()) {
				char[] charCover = cover.toCharArray();
				char end = charCover[charCover.length - 1];
				if (end >= '0' && end <= '9') {
					return cover;
				} else {
					return cover + "!179X256";
				}
			}
		}
		// Null, empty and non-TUZI covers fall through and are returned unchanged.
		return cover;
	}

	public String getDesc() {
		return PressTiming.convertText(desc);
	}

	public String getDirector() {
		return director;
	}

	public String getIsend() {
		return isend;
	}

	public String getMins() {
		return mins;
	}

	public String getName() {
		return PressTiming.convertText(name);
	}

	public String getNutime() {
		return nutime;
	}

	public String getSource() {
		return source;
	}

	public String getStarring() {
		return starring;
	}

	public String getTnum() {
		return tnum;
	}

	public String getUnum() {
		return unum;
	}

	public String getVid() {
		return vid;
	}

	/**
	 * VideoSource.getByValue maps this int back to the enum and gives null for a number that
	 * matches no constant.
	 */
	public int getVideoSource() {
		return videoSource;
	}

	public String getYoukuvid() {
		return youkuvid;
	}

	public void setActor(String actor) {
		this.actor = actor;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setDirector(String director) {
		this.director = director;
	}

	public void setIsend(String isend) {
		this.isend = isend;
	}

	public void setMins(String mins) {
		this.mins = mins;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNutime(String nutime) {
		this.nutime = nutime;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setStarring(String starring) {
		this.starring = starring;
	}

	public void setTnum(String tnum) {
		this.tnum = tnum;
	}

	public void setUnum(String unum) {
		this.unum = unum;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

	public void setVideoSource(int videoSource) {
		this.videoSource = videoSource;
	}

	public void setYoukuvid(String youkuvid) {
		this.youkuvid = youkuvid;
	}

}

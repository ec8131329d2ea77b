package com.elnotra.tuzi.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

import java.util.Date;

/**
 * The cached videos of one tag and when they were fetched, so that a stale cache can be refetched.
 */
public class TuziVideoTagCacher implements IJsonable {

	@JSONField(name = "time")
	Date time;

	@JSONField(name = "tagbean")
	TuziVideoTagBean tagbean;

	public TuziVideoTagCacher() {
	}

	public TuziVideoTagCacher(Date time, TuziVideoTagBean tagbean) {
		this.time = time;
		this.tagbean = tagbean;
	}

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	public TuziVideoTagBean getTagbean() {
		return tagbean;
	}

	public void setTagbean(TuziVideoTagBean tagbean) {
		this.tagbean = tagbean;
	}
}

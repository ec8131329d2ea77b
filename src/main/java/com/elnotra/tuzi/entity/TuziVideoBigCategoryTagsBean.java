/*
 * One tag entry of a category, mapped from the JSON keys name, tag and tiqiaatag. getName converts
 * the name through PressTiming.convertText.
 */
package com.elnotra.tuzi.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.elnotra.util.PressTiming;
import com.ixtetro.IJsonable;

public class TuziVideoBigCategoryTagsBean implements IJsonable {
	@JSONField(name = "name")
	public String name;

	/**
	 * TuziVideoTagBean compares and hashes by this value, so two entries with equal tag strings
	 * count as the same tag.
	 */
	@JSONField(name = "tag")
	public String tag;

	@JSONField(name = "tiqiaatag")
	private String tiqiaatag;

	public String getName() {
		return PressTiming.convertText(name);
	}

	public String getTag() {
		return tag;
	}

	public String getTiqiaatag() {
		return tiqiaatag;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setTiqiaatag(String tiqiaatag) {
		this.tiqiaatag = tiqiaatag;
	}

}

/*
 * Describes one top-level category: its sid, category code and display name, plus lists of tag,
 * area, year and play-type entries. Only getName changes its value, through
 * PressTiming.convertText, and every other getter returns the field as stored.
 * TuziVideosCacherManager saves instances as JSON for the loved category and builds one with only
 * category and name when none is saved.
 */
package com.elnotra.tuzi.entity;

import com.elnotra.util.PressTiming;
import com.ixtetro.IJsonable;

import java.util.ArrayList;

public class TuziVideoBigCategoryDataBean implements IJsonable{
	public String sid;
	public String category;
	public String name;
	/**
	 * The lists are null until set. Getters hand out the same list object, so a caller's changes
	 * show up in this bean.
	 */
	public ArrayList<TuziVideoBigCategoryTagsBean> tags;
	public ArrayList<TuziVideoAreasBean> areas;
	public ArrayList<TuziVideoYearsBean> years;
	public ArrayList<TuziVideoPlayTypeBean> playtype;
	/**
	 * tiqiaacate is the only private field, so it can be reached only through its getter and
	 * setter.
	 */
	private String tiqiaacate;
	public ArrayList<TuziVideoAreasBean> getAreas() {
		return areas;
	}
	public String getCategory() {
		return category;
	}
	/**
	 * The conversion runs on every call, and the public name field keeps the raw text.
	 */
	public String getName() {
		return PressTiming.convertText(name);
	}
	
	
	public ArrayList<TuziVideoPlayTypeBean> getPlaytype() {
		return playtype;
	}
	
	public String getSid() {
		return sid;
	}
	public ArrayList<TuziVideoBigCategoryTagsBean> getTags() {
		return tags;
	}
	
	public String getTiqiaacate() {
		return tiqiaacate;
	}
	public ArrayList<TuziVideoYearsBean> getYears() {
		return years;
	}
	public void setAreas(ArrayList<TuziVideoAreasBean> areas) {
		this.areas = areas;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPlaytype(ArrayList<TuziVideoPlayTypeBean> playtype) {
		this.playtype = playtype;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}
	public void setTags(ArrayList<TuziVideoBigCategoryTagsBean> tags) {
		this.tags = tags;
	}
	public void setTiqiaacate(String tiqiaacate) {
		this.tiqiaacate = tiqiaacate;
	}
	public void setYears(ArrayList<TuziVideoYearsBean> years) {
		this.years = years;
	}


}

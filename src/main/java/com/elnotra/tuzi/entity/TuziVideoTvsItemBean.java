/*
 * One entry of a TV list, with id, number, name, cover, duration, category and source all held as
 * strings; TuziEvent carries a list of these. getName is the only getter that converts, through
 * PressTiming.convertText. Unlike TuziVideoItemBean, this class has no JSONField annotations, and
 * getCover adds no size suffix.
 */
package com.elnotra.tuzi.entity;

import com.elnotra.util.PressTiming;
import com.ixtetro.IJsonable;

public class TuziVideoTvsItemBean implements IJsonable {

	String category;

	String cover;

	String id;

	String mins;

	String name;

	String num;
	String source;

	public String getCategory() {
		return category;
	}

	public String getCover() {
		return cover;
	}

	public String getId() {
		return id;
	}

	public String getMins() {
		return mins;
	}

	public String getName() {
		return PressTiming.convertText(name);
	}

	public String getNum() {
		return num;
	}

	public String getSource() {
		return source;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMins(String mins) {
		this.mins = mins;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public void setSource(String source) {
		this.source = source;
	}

}

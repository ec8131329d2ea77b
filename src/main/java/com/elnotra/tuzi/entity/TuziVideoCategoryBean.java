package com.elnotra.tuzi.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

/**
 * The category a video list response belongs to.
 */
public class TuziVideoCategoryBean implements IJsonable {

	@JSONField(name = "id")
	String id;

	@JSONField(name = "name")
	String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}

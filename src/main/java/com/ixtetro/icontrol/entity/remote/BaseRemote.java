package com.ixtetro.icontrol.entity.remote;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

/**
 * What a scene lists: an infrared Remote or a wifi OttRemote. The category picks the page the
 * main screen shows for it: 1 an OTT box, 2 the wifi plug, 3 a TV remote with the programme
 * guide, 0 or any other value an infrared remote.
 */
public abstract class BaseRemote implements IJsonable {

	@JSONField(name = "category")
	private int category;

	public abstract String getId();

	public abstract String getName();

	public int getCategory() {
		return category;
	}

	public void setCategory(int category) {
		this.category = category;
	}
}

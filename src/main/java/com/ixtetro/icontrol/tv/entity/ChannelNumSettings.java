package com.ixtetro.icontrol.tv.entity;

import com.ixtetro.IJsonable;

/**
 * A TV provider of a city (a cable, IPTV or satellite operator), whose channel numbers the
 * cloud knows. A custom provider is one the user set up by hand.
 */
public class ChannelNumSettings implements IJsonable {

	private int id;
	private String name;
	private boolean custom;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isCustom() {
		return custom;
	}

	public void setCustom(boolean custom) {
		this.custom = custom;
	}

}

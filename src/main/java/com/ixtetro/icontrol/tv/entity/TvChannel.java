package com.ixtetro.icontrol.tv.entity;

import com.ixtetro.IJsonable;

/**
 * A TV channel of the programme guide. A channel with priority above 0 is enabled by default
 * when channel numbers are first set up.
 */
public class TvChannel implements IJsonable {

	private int id;
	private String name;
	private String logo_url;
	private boolean enable;
	private int priority;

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

	public String getLogo_url() {
		return logo_url;
	}

	public void setLogo_url(String logo_url) {
		this.logo_url = logo_url;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

}

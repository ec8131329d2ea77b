package com.ixtetro.icontrol.tv.entity;

import com.ixtetro.IJsonable;

import java.util.List;

/**
 * The room configs of a user, as uploaded to and downloaded from the cloud.
 */
public class ChannelSettings implements IJsonable {

	private String user_id;
	private int app_version;
	private List<ChannelConfig> settings;

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public int getApp_version() {
		return app_version;
	}

	public void setApp_version(int app_version) {
		this.app_version = app_version;
	}

	public List<ChannelConfig> getSettings() {
		return settings;
	}

	public void setSettings(List<ChannelConfig> settings) {
		this.settings = settings;
	}

}

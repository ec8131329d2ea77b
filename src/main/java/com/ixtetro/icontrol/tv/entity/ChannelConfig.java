package com.ixtetro.icontrol.tv.entity;

import com.ixtetro.IJsonable;
import com.ixtetro.icontrol.entity.remote.Remote;

import java.util.List;

/**
 * A room's TV setup (room config): the remote that switches channels, the city and TV provider,
 * and the number of each channel. config_name is the name of the scene it belongs to. Saved and
 * synced as JSON.
 */
public class ChannelConfig implements IJsonable {

	private String config_name;
	private String remote_id;
	private Remote remote;
	private boolean enable;
	private List<ChannelNum> channelNums;
	private int province_id;
	private int city_id;
	private int provider_id;
	private ChannelNumSettings provider;

	public String getConfig_name() {
		return config_name;
	}

	public void setConfig_name(String config_name) {
		this.config_name = config_name;
	}

	public String getRemote_id() {
		return remote_id;
	}

	public void setRemote_id(String remote_id) {
		this.remote_id = remote_id;
	}

	public Remote getRemote() {
		return remote;
	}

	public void setRemote(Remote remote) {
		this.remote = remote;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public List<ChannelNum> getChannelNums() {
		return channelNums;
	}

	public void setChannelNums(List<ChannelNum> channelNums) {
		this.channelNums = channelNums;
	}

	public int getProvince_id() {
		return province_id;
	}

	public void setProvince_id(int province_id) {
		this.province_id = province_id;
	}

	public int getCity_id() {
		return city_id;
	}

	public void setCity_id(int city_id) {
		this.city_id = city_id;
	}

	public int getProvider_id() {
		return provider_id;
	}

	public void setProvider_id(int provider_id) {
		this.provider_id = provider_id;
	}

	public ChannelNumSettings getProvider() {
		return provider;
	}

	public void setProvider(ChannelNumSettings provider) {
		this.provider = provider;
	}

}

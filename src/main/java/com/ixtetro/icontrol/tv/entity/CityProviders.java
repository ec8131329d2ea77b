/*
 * A plain bean of getters and setters with no logic, whose province_id and city_id match the
 * same-named fields of Province and ChannelConfig, and whose providers are ChannelNumSettings
 * entries.
 */
package com.ixtetro.icontrol.tv.entity;

import com.ixtetro.IJsonable;

import java.util.List;

/**
 * A city with the TV providers that serve it.
 */
public class CityProviders implements IJsonable {

	private int city_id;
	private int province_id;
	private String name;
	/**
	 * This is null until set, and neither the getter nor the setter copies the list, so callers
	 * share it with this object.
	 */
	private List<ChannelNumSettings> providers;

	public int getCity_id() {
		return city_id;
	}

	public void setCity_id(int city_id) {
		this.city_id = city_id;
	}

	public int getProvince_id() {
		return province_id;
	}

	public void setProvince_id(int province_id) {
		this.province_id = province_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<ChannelNumSettings> getProviders() {
		return providers;
	}

	public void setProviders(List<ChannelNumSettings> providers) {
		this.providers = providers;
	}

}

/*
 * A plain bean whose province_id is the value that a CityProviders or ChannelConfig carries in its
 * own province_id field.
 */
package com.ixtetro.icontrol.tv.entity;

import com.ixtetro.IJsonable;

/**
 * A province of the city list.
 */
public class Province implements IJsonable {

	private int province_id;
	private String name;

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

}

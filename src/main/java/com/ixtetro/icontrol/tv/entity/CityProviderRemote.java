package com.ixtetro.icontrol.tv.entity;

import com.ixtetro.IJsonable;

/**
 * A set-top box remote a provider hands out in a city. Only a valid one can be downloaded.
 */
public class CityProviderRemote implements IJsonable {

	private String remote_id;
	private String remote_name;
	private boolean valid;

	public String getRemote_id() {
		return remote_id;
	}

	public void setRemote_id(String remote_id) {
		this.remote_id = remote_id;
	}

	public String getRemote_name() {
		return remote_name;
	}

	public void setRemote_name(String remote_name) {
		this.remote_name = remote_name;
	}

	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

}

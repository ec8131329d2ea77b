package com.ixtetro.icontrol.entity;

import com.ixtetro.IJsonable;

/**
 * A suggestion the user sends from the feedback page. suggestType is the index of the chosen
 * kind; dev names the phone.
 */
public class SuggestEntity implements IJsonable {

	private String tittle;
	private String details;
	private String userId;
	private int suggestType;
	private String dev;
	private int app_version;

	public String getTittle() {
		return tittle;
	}

	public void setTittle(String tittle) {
		this.tittle = tittle;
	}

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getSuggestType() {
		return suggestType;
	}

	public void setSuggestType(int suggestType) {
		this.suggestType = suggestType;
	}

	public String getDev() {
		return dev;
	}

	public void setDev(String dev) {
		this.dev = dev;
	}

	public int getApp_version() {
		return app_version;
	}

	public void setApp_version(int app_version) {
		this.app_version = app_version;
	}

}

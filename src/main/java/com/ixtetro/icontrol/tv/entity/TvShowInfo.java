package com.ixtetro.icontrol.tv.entity;

import com.ixtetro.IJsonable;

/**
 * A show of the programme guide, loaded by its id.
 */
public class TvShowInfo implements IJsonable {

	private int id;
	private String name;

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

}

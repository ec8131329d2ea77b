package com.ixtetro.icontrol.tv.entity;

import com.ixtetro.IJsonable;

/**
 * A star (actor or host) of the programme guide, loaded by name.
 */
public class Star implements IJsonable {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}

package com.ixtetro.icontrol.tv.entity;

import com.ixtetro.IJsonable;

/**
 * A star (actor or host) of the programme guide, loaded by name, with what the guide tells of
 * the star.
 */
public class Star implements IJsonable {

	private String name;
	private String intro;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

}

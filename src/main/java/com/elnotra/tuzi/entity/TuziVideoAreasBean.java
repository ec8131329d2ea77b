/*
 * Pairs an area value with a display name. getName passes the stored name through
 * PressTiming.convertText, while getArea returns the raw value.
 */
package com.elnotra.tuzi.entity;

import com.elnotra.util.PressTiming;
import com.ixtetro.IJsonable;

public class TuziVideoAreasBean implements IJsonable {
	public String area;
	public String name;

	public String getArea() {
		return area;
	}

	public String getName() {
		return PressTiming.convertText(name);
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setName(String name) {
		this.name = name;
	}

}

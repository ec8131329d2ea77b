/*
 * Pairs a year value with a display name. getName converts the stored name through
 * PressTiming.convertText, while getYear returns the raw value.
 */
package com.elnotra.tuzi.entity;

import com.elnotra.util.PressTiming;
import com.ixtetro.IJsonable;

public class TuziVideoYearsBean implements IJsonable {
	public String year;
	public String name;
	public String getYear() {
		return year;
	}
	public String getName() {
		return PressTiming.convertText(name);
	}
	public void setYear(String year) {
		this.year = year;
	}
	public void setName(String name) {
		this.name = name;
	}
}

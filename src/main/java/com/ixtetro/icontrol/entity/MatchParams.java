package com.ixtetro.icontrol.entity;

import com.ixtetro.IJsonable;

import java.util.List;

/**
 * The request of an assist match: the marks of the signals learned from the user's remote, with
 * the brand and machine type.
 */
public class MatchParams implements IJsonable {

	private List<KeyMark> marks;
	private String brand_number;
	private int machineType;

	public List<KeyMark> getMarks() {
		return marks;
	}

	public void setMarks(List<KeyMark> marks) {
		this.marks = marks;
	}

	public String getBrand_number() {
		return brand_number;
	}

	public void setBrand_number(String brand_number) {
		this.brand_number = brand_number;
	}

	public int getMachineType() {
		return machineType;
	}

	public void setMachineType(int machineType) {
		this.machineType = machineType;
	}

}

/*
 * Holds the machine of a remote as a plain bean whose values are stored and returned unchanged.
 * Every field starts null, so callers must check machineType and brand before they use them.
 */
package com.ixtetro.icontrol.entity.remote;

import com.ixtetro.IJsonable;

/**
 * The machine a remote controls: its type, brand and model number (serialnumber).
 */
public class RemoteMachine implements IJsonable {

	private String id;
	private RemoteType machineType;
	private BrandInfo brand;
	private String serialnumber;
	private String remarks;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public RemoteType getMachineType() {
		return machineType;
	}

	public void setMachineType(RemoteType machineType) {
		this.machineType = machineType;
	}

	/**
	 * Returns the held BrandInfo object itself, so any change made through it also changes this
	 * machine.
	 */
	public BrandInfo getBrand() {
		return brand;
	}

	public void setBrand(BrandInfo brand) {
		this.brand = brand;
	}

	public String getSerialnumber() {
		return serialnumber;
	}

	public void setSerialnumber(String serialnumber) {
		this.serialnumber = serialnumber;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

}

package com.ixtetro.wifi.plug;

import com.ixtetro.IJsonable;

/**
 * What is told about a plug put on a network: its mac, the network (ssid, password, the phone's
 * BSSID) and where it is.
 */
public class PlugInfo implements IJsonable {

	String mac;
	String ssid;
	String pass;
	String bssid;
	String province;
	String city;

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getSsid() {
		return ssid;
	}

	public void setSsid(String ssid) {
		this.ssid = ssid;
	}

	public String getPass() {
		return pass;
	}

	public void setPass(String pass) {
		this.pass = pass;
	}

	public String getBssid() {
		return bssid;
	}

	public void setBssid(String bssid) {
		this.bssid = bssid;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}
}

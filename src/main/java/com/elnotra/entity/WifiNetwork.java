/*
 * JSON-able record of a Wi-Fi network: a date, an SSID, a boolean named net and a list of WifiPlug
 * objects. The values are exposed both as public fields and through getters and setters.
 */
package com.elnotra.entity;

import com.ixtetro.IJsonable;
import com.ixtetro.wifi.plug.WifiPlug;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class WifiNetwork implements IJsonable {


    public Date date;


    public String ssid;


    public boolean net;

    /**
     * Starts empty. getWifiPlugs returns this same list object, so callers changing it change the
     * record.
     */
    List<WifiPlug> wifiPlugs = new ArrayList<WifiPlug>();

    public Date getDate() {
	return date;
    }


    public String getSsid() {
	return ssid;
    }


    public List<WifiPlug> getWifiPlugs() {
	return wifiPlugs;
    }


    public boolean isnet() {
	return net;
    }


    public void setDate(Date date) {
	this.date = date;
    }


    public void setIsnet(boolean isnet) {
	this.net = isnet;
    }


    public void setSsid(String ssid) {
	this.ssid = ssid;
    }

    public void setWifiPlugs(List<WifiPlug> wifiPlugs) {
	this.wifiPlugs = wifiPlugs;
    }

}

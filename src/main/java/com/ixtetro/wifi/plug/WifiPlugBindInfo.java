/*
 * A plain holder of four strings, code, devicetoken, remoteid and wifissid, with getters and
 * setters only, so each field starts null; it is marked IJsonable.
 */
package com.ixtetro.wifi.plug;

import com.ixtetro.IJsonable;

public class WifiPlugBindInfo implements IJsonable {
	private String code;
	private String devicetoken;
	private String remoteid;
	private String wifissid;


	public String getCode() {
		return code;
	}

	public String getDevicetoken() {
		return devicetoken;
	}

	public String getRemoteid() {
		return remoteid;
	}


	public String getWifissid() {
		return wifissid;
	}


	public void setCode(String code) {
		this.code = code;
	}

	public void setDevicetoken(String devicetoken) {
		this.devicetoken = devicetoken;
	}

	public void setRemoteid(String remoteid) {
		this.remoteid = remoteid;
	}


	public void setWifissid(String wifissid) {
		this.wifissid = wifissid;
	}


}

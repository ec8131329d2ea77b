/*
 * Holds one Wi-Fi plug as kept in the cached plug list, with fastjson key names set by
 * annotations. The mac, name and ssid accessors of PlugWifiDevice are overridden to use this
 * class's own fields, so values copied in through those setters land here. Equality is decided
 * first by device token, and WifiPlugOperatorImpl relies on it to find a stored plug to merge or
 * delete. New instances come from the PlugWifiDevice constructor or from fromOtherWifiPlug.
 */
package com.ixtetro.wifi.plug;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;
import com.ixtetro.plug.data.PlugWifiDevice;

public class WifiPlug extends PlugWifiDevice implements IJsonable {

	@JSONField(name = "id")
	int id;
	/**
	 * Separate storage for the MAC, used by the overridden getMac and setMac instead of the
	 * parent's storage; name2 and ssid2 below work the same way.
	 */
	@JSONField(name = "mac")
	String mac2;
	@JSONField(name = "category")
	int category;
	@JSONField(name = "brandName")
	String brandName;
	@JSONField(name = "type")
	String type;
	@JSONField(name = "name")
	String name2;
	@JSONField(name = "powerOn")
	boolean powerOn;
	@JSONField(name = "ssid")
	String ssid2;
	/**
	 * Starts at 2, and fromOtherWifiPlug also resets it to 2 whatever the source held.
	 */
	@JSONField(name = "state")
	int state = 2;
	@JSONField(name = "net")
	boolean net = true;
	@JSONField(name = "power")
	boolean power = false;
	@JSONField(name = "usb")
	boolean usb = false;
	@JSONField(name = "lock")
	int lock;
	@JSONField(name = "password")
	int password;
	@JSONField(name = "group")
	int group = 0;
	@JSONField(name = "subdevice")
	int subdevice;

	@JSONField(name = "remote_id")
	String remoteId;

	WifiPlugTask task;

	/**
	 * Credentials of the network the plug joins, kept apart from ssid2. saveWifiPlug in
	 * WifiPlugOperatorImpl takes wifiSsid only when the incoming value is not blank, and the
	 * password whenever it is non-null.
	 */
	String wifiSsid;
	String wifiPassword;

	/**
	 * Merged in saveWifiPlug so that, once true, it stays true.
	 */
	boolean upload;

	@JSONField(name = "key")
	String key;

	public WifiPlug() {
	}

	/**
	 * Copies ip, mac, name, sn, version, token and ssid from another device and fixes category at
	 * 8. Because the mac, name and ssid setters are overridden, those three values go into this
	 * class's fields.
	 */
	public WifiPlug(PlugWifiDevice d) {
		super();

		setIp(d.getIp());

		setMac(d.getMac());
		setName(d.getName());
		setSn(d.getSn());
		setVersion(d.getVersion());
		setCategory(8);
		setToken(d.getToken());
		setSsid(d.getSsid());

	}

	/**
	 * Null input yields a plug holding only the field defaults. Otherwise it copies identity,
	 * token, remote id, group, ssid and the upload flag, sets category 8 and state 2, and leaves
	 * the rest (power, wifiSsid, wifiPassword, key) at their defaults.
	 */
	public static WifiPlug fromOtherWifiPlug(WifiPlug plug) {
		WifiPlug wifiPlug = new WifiPlug();

		if (plug != null) {
			wifiPlug.setIp(plug.getIp());

			wifiPlug.setMac(plug.getMac());
			wifiPlug.setName(plug.getName());
			wifiPlug.setSn(plug.getSn());
			wifiPlug.setVersion(plug.getVersion());
			wifiPlug.setCategory(8);
			wifiPlug.setToken(plug.getToken());

			wifiPlug.setRemote_id(plug.getRemote_id());
			wifiPlug.setState(2);
			wifiPlug.setGroup(plug.getGroup());
			wifiPlug.setSsid(plug.getSsid());
			wifiPlug.setUpload(plug.isUpload());

		}
		return wifiPlug;
	}

	@Override
	public boolean equals(Object o) {
		// Two plugs are equal when the argument's token is non-null and equals this token; for
		// example, plugs that both have token abc are equal even if their MACs differ. Otherwise
		// the parent's equals decides.
		if (o == null) {
			return false;
		}

		WifiPlug plug = null;

		if (o instanceof WifiPlug) {
			plug = (WifiPlug) o;
			if (plug != null && plug.getToken() != null && plug.getToken().equals(getToken())) {
				return true;
			}
		}

		return super.equals(o);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String getSsid() {
		return ssid2;
	}

	@Override
	public void setSsid(String ssid) {
		this.ssid2 = ssid;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public boolean isPower() {
		return power;
	}

	public void setPower(boolean power) {
		this.power = power;
	}

	public boolean isUsb() {
		return usb;
	}

	public void setUsb(boolean usb) {
		this.usb = usb;
	}

	public int getLock() {
		return lock;
	}

	public void setLock(int lock) {
		this.lock = lock;
	}

	public int getPassword() {
		return password;
	}

	public void setPassword(int password) {
		this.password = password;
	}

	public int getGroup() {
		return group;
	}

	public void setGroup(int group) {
		this.group = group;
	}

	@Override
	public String getMac() {
		return mac2;
	}

	public boolean isNet() {
		return net;
	}

	public void setNet(boolean net) {
		this.net = net;
	}

	@Override
	public void setMac(String mac) {
		this.mac2 = mac;
	}

	@Override
	public String getName() {
		return name2;
	}

	@Override
	public void setName(String name) {
		this.name2 = name;
	}

	public String getRemote_id() {
		return remoteId;
	}

	public String getWifissid() {
		return wifiSsid;
	}

	public String getWifipassword() {
		return wifiPassword;
	}

	public void setRemote_id(String remoteId) {
		this.remoteId = remoteId;
	}

	public void setWifissid(String wifiSsid) {
		this.wifiSsid = wifiSsid;
	}

	public void setWifipassword(String wifiPassword) {
		this.wifiPassword = wifiPassword;
	}

	public int getSubdevice() {
		return subdevice;
	}

	public void setSubdevice(int subdevice) {
		this.subdevice = subdevice;
	}

	public WifiPlugTask getTask() {
		return task;
	}

	public void setTask(WifiPlugTask task) {
		this.task = task;
	}

	public boolean isPowerOn() {
		return powerOn;
	}

	public void setPowerOn(boolean powerOn) {
		this.powerOn = powerOn;
	}

	public int getCategory() {
		return category;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public boolean isUpload() {
		return upload;
	}

	public void setUpload(boolean upload) {
		this.upload = upload;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

}

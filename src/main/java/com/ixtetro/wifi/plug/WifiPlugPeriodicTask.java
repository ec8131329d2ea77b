package com.ixtetro.wifi.plug;

import com.ixtetro.IJsonable;

import java.util.Date;

/**
 * A daily task kept with the plug record: the times of day it switches the plug on and off (null
 * for no switching) and whether it runs.
 */
public class WifiPlugPeriodicTask implements IJsonable {

	Date on_time;

	Date off_time;

	boolean enable;

	public Date getOn_time() {
		return on_time;
	}

	public void setOn_time(Date on_time) {
		this.on_time = on_time;
	}

	public Date getOff_time() {
		return off_time;
	}

	public void setOff_time(Date off_time) {
		this.off_time = off_time;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}
}

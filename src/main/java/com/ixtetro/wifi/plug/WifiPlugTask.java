/*
 * Wraps the list of daily on/off tasks kept with a plug; the list is held as passed and stays null
 * until set.
 */
package com.ixtetro.wifi.plug;

import com.ixtetro.IJsonable;

import java.util.List;

/**
 * The tasks kept with a plug record.
 */
public class WifiPlugTask implements IJsonable {

	List<WifiPlugPeriodicTask> periodicTasks;

	public List<WifiPlugPeriodicTask> getPeriodicTasks() {
		return periodicTasks;
	}

	public void setPeriodicTasks(List<WifiPlugPeriodicTask> periodicTasks) {
		this.periodicTasks = periodicTasks;
	}
}

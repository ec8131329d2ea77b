package com.ixtetro.wifi.plug;

/**
 * Told whether a save started in the background succeeded.
 */
public interface WifiPlugSaveTask {

	public void onResult(boolean result);
}

/*
 * Clears the fragment's initCancelled flag before running init again, because WifiManageHandler
 * drops every message while that flag is set.
 */
package com.ixtetro.icontrol;

final class RetryInitRunnable implements Runnable 
{
	final RetryInitListener listener;
	
	RetryInitRunnable(RetryInitListener listener){
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.fragment.initCancelled = false;
		WifiManageFragment.currentDevice.getOtt().init(listener.fragment.ottHandler);
	}
}

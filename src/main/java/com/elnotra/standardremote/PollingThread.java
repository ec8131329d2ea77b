/*
 * Background loop that posts empty message 0 to the adapter's refresh handler about every 600
 * milliseconds for as long as running stays true.
 */
package com.elnotra.standardremote;

final class PollingThread extends Thread {
	
	boolean running=true;
	
	final StandardRemoteAdapter2 adapter;
	
	private PollingThread(StandardRemoteAdapter2 adapter){
		this.adapter=adapter;
	}
	
	PollingThread(StandardRemoteAdapter2 adapter,byte flag){
		this(adapter);
	}

	@Override
	public final void run() {
		while(running){
			adapter.refreshHandler.sendEmptyMessage(0);
			try {Thread.sleep(600);} catch (Exception e) {e.printStackTrace();}
		}
		
	}
}

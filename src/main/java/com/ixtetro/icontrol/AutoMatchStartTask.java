/*
 * Runnable that calls startMatch in the forward direction on the activity's finishListener, which
 * must already exist when it runs.
 */
package com.ixtetro.icontrol;

final class AutoMatchStartTask implements Runnable {
	
	final AutoMatchStartClickListener withRef;
	
	AutoMatchStartTask(AutoMatchStartClickListener amr) {
		withRef = amr;
	}
	
	@Override
	public void run() {
        withRef.activity.finishListener.startMatch(MatchDirection.FORWARD);
	}

}

package com.ixtetro.icontrol;

	/**
	 * Runnable wrapper so getCurPageMatchControllers can be posted or delayed through a handler.
	 */
	final class AutoMatchDelayedTask implements Runnable {
		
		final AutoMatchRemoteActivity activity;
		
		AutoMatchDelayedTask(AutoMatchRemoteActivity amr) {
			activity = amr;
		}
		
		@Override
		public void run() {
			activity.getCurPageMatchControllers();
		}
	
	}

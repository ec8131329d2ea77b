package com.ixtetro.icontrol;

import android.os.Message;

import com.ixtetro.icontrol.util.Logger;

/**
 * Steps auto matching through the candidate remotes, sending each one's test key. startMatch
 * keeps stepping on the calling thread until pause or stop; a step waits while a page of
 * candidates is being downloaded. idle: no stepping is going on; stopped: not started or stopped
 * for good.
 */
final class AutoMatchControllerHandler {
	/** Time the user has to watch the appliance after each test key. */
	private static final long STEP_INTERVAL = 1500L;

	final AutoMatchRemoteActivity activity;
	volatile boolean idle = true;
	volatile boolean stopped = true;

	AutoMatchControllerHandler(AutoMatchRemoteActivity activity) {
		this.activity = activity;
	}

	/**
	 * Starts stepping in the given direction on a new thread.
	 */
	final void start(final int direction) {
		idle = false;
		stopped = false;
		new Thread(new Runnable() {
			@Override
			public void run() {
				runMatch(direction);
			}
		}).start();
	}

	/**
	 * Steps in the given direction on the calling thread until paused or stopped.
	 */
	final void startMatch(int direction) {
		idle = false;
		stopped = false;
		runMatch(direction);
	}

	/**
	 * Steps in the given direction with the flags as they are, until paused or stopped.
	 */
	private void runMatch(int direction) {
		while (!idle && !stopped && !activity.isDestroyed()) {
			if (!matchOnce(direction)) {
				break;
			}
			try {
				Thread.sleep(STEP_INTERVAL);
			} catch (InterruptedException e) {
				break;
			}
		}
		idle = true;
	}

	/**
	 * Moves one remote on and sends its test key; false at either end of the candidates.
	 */
	final boolean matchOnce(int direction) {
		waitForDownload();
		if (activity.needLoadNextPage(direction)) {
			activity.getMatchedControllers();
			waitForDownload();
		}
		int count = activity.matchedRemotes == null ? 0 : activity.matchedRemotes.size();
		if (direction == MatchDirection.FORWARD) {
			if (activity.curMatchedIndex >= count - 1) {
				activity.matchHandler.sendMessage(activity.matchHandler.obtainMessage(104));
				return false;
			}
			activity.increaseMatchIndex("AutoMatchControllerHandler");
		} else {
			if (activity.curMatchedIndex <= 0) {
				activity.matchHandler.sendMessage(activity.matchHandler.obtainMessage(104));
				return false;
			}
			activity.reduceMatchIndex("AutoMatchControllerHandler");
		}
		activity.matchRemote(activity.matchedRemotes.get(activity.curMatchedIndex));
		Message msg = new Message();
		msg.what = 107;
		activity.matchHandler.sendMessage(msg);
		return true;
	}

	final void pause() {
		idle = true;
	}

	final void stop() {
		idle = true;
		stopped = true;
	}

	/**
	 * Nothing could be matched at all: the failure screen takes over.
	 */
	final void onNoRemoteMatched() {
		stop();
		activity.gotoExactMatchFailed();
	}

	/**
	 * While candidates are downloading, waits for stopDownloadingShow to wake it.
	 */
	private void waitForDownload() {
		if (!activity.isDownloadingShown) {
			return;
		}
		activity.isLockedMatching = true;
		synchronized (activity.lockObject) {
			try {
				while (activity.isDownloadingShown && !stopped) {
					activity.lockObject.wait(1000L);
				}
			} catch (InterruptedException e) {
				Logger.warn("AutoMatchControllerHandler", "waitForDownload......interrupted");
			}
		}
		activity.isLockedMatching = false;
	}
}

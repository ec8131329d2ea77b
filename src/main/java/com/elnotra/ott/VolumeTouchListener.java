/*
 * Repeats a volume key while a button is held. Touch-down picks vol_up or vol_down from the view
 * id, creates the activity's sender if needed, and starts a worker that sends the key every 500
 * ms, at most 30 times. Release or cancel sets the count to 0, so the worker stops after its
 * current sleep.
 */
package com.elnotra.ott;

import android.view.MotionEvent;
import android.view.View;

import com.assistant.icontrol.R;

/**
 * Press-and-hold volume on the screenshot: sends the key every 500 ms while held, at most 30 times.
 */
final class VolumeTouchListener implements View.OnTouchListener, Runnable {

	final SnapShotActivity activity;
	private volatile int count;
	private String key;
	private volatile Thread worker;

	VolumeTouchListener(SnapShotActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (activity.stbControl == null) {
				activity.stbControl = SnapShotActivity.createRemoteSender();
			}
			key = v.getId() == R.id.volume_up ? "vol_up" : "vol_down";
			synchronized (this) {
				// A new press interrupts the previous worker, and both worker checks in run make
				// an old thread quit even if it missed the interrupt.
				if (worker != null) {
					worker.interrupt();
				}
				count = 30;
				worker = new Thread(this);
				worker.start();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			synchronized (this) {
				count = 0;
			}
			return true;
		default:
			return false;
		}
	}

	@Override
	public final void run() {
		while (count > 0 && worker == Thread.currentThread()) {
			activity.stbControl.sendCommand(key);
			synchronized (this) {
				if (worker != Thread.currentThread()) {
					return;
				}
				count--;
			}
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}

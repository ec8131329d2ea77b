package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.assistant.icontrol.R;
import com.elnotra.util.SceneManager;
import com.ixtetro.icontrol.util.Logger;

import java.util.Date;

/**
 * Routes the welcome screen by msg.what: MSG_INIT and MSG_RETRY_LAUNCH check the launch target,
 * MSG_GOTO_MAIN opens the main page (arg1 = 1 the introduction), MSG_GOTO_AUTO_MATCH the remote
 * matching for a room (arg1), MSG_UPDATING shows the data update note, and MSG_TIMEOUT opens the
 * main page when nothing was opened in time.
 */
final class WelcomeHandler extends Handler {
	final WelcomeActivity activity;
	private boolean launched = false;

	WelcomeHandler(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (activity.isFinishing() || activity.destroyed) {
			return;
		}
		if (msg.what == WelcomeActivity.MSG_INIT || msg.what == WelcomeActivity.MSG_RETRY_LAUNCH) {
			if (!launched) {
				activity.checkLaunchTarget();
			}
		} else if (msg.what == WelcomeActivity.MSG_UPDATING) {
			activity.txtUpdatingNote.setText(R.string.public_waiting);
			activity.txtUpdatingNote.setVisibility(View.VISIBLE);
		} else if (msg.what == WelcomeActivity.MSG_TIMEOUT) {
			if (!launched) {
				Logger.error("WelcomeActivity", "WelcomeHandler......timeout, opening the main page");
				sendEmptyMessage(WelcomeActivity.MSG_GOTO_MAIN);
			}
		} else if (msg.what == WelcomeActivity.MSG_GOTO_MAIN || msg.what == WelcomeActivity.MSG_GOTO_AUTO_MATCH) {
			if (launched) {
				return;
			}
			launched = true;
			Intent intent;
			if (msg.what == WelcomeActivity.MSG_GOTO_AUTO_MATCH) {
				intent = new Intent(activity, MachineTypeSelectActivity.class);
				intent.putExtra("intent_bundle_key_lounch_type", activity.getIntent().getIntExtra("intent_bundle_key_lounch_type", 0));
				intent.putExtra("com.ixtetro.icontrol.bundle_data_room_number", msg.arg1);
				if (SceneManager.getInstance().getCurrentScene() != null) {
					intent.putExtra("intent_params_scene_id", SceneManager.getInstance().getCurrentScene().getId());
				}
			} else if (msg.arg1 == 1) {
				intent = new Intent(activity, NavigationActivity.class);
			} else {
				intent = new Intent(activity, BaseRemoteActivity.class);
				intent.putExtra("startTime", activity.startTime);
				// The plug panel chosen at launch stays chosen: the main page keeps it only for
				// category 2.
				if (RemoteActivityMenuFragment.isWifiPlugShowing()) {
					intent.putExtra("intent_param_use_remote_category", 2);
				}
			}
			Logger.info("WelcomeActivity", "WelcomeHandler......open " + intent.getComponent().getClassName() + " after " + (new Date().getTime() - activity.startTime) + " ms");
			// The welcome screen stays below and finishes on the result of the opened page.
			activity.startActivityForResult(intent, WelcomeActivity.REQUEST_CODE);
			activity.overridePendingTransition(0, R.anim.anim_fade_and_zoom_out);
		}
	}
}

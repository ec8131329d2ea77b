/*
 * Opens scene sync for a logged-in user; otherwise it opens the login screen with a follow-up
 * target of 10001.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.BaseClickListener;
import com.elnotra.util.UserManager;

final class MoreSceneSyncClickListener extends BaseClickListener {

	final MoreActivity activity;

	MoreSceneSyncClickListener(MoreActivity activity) {
		this.activity = activity;
	}


		@Override
		public final void onViewClick(View v) {
			Intent intent = null;
			if (UserManager.getInstance().isLoggedIn()) {
				intent = new Intent(activity, SceneRemoteSettingSyncActivity_.class);
				// Both intents carry the same origin value 101, so both paths identify the More
				// screen the same way.
				intent.putExtra("intent_params_key_where_from", 101);
			} else {
				intent = new Intent(activity, TiQiaLoginActivity_.class);
				intent.putExtra("where_going_after_login", 10001);
				intent.putExtra("intent_params_key_where_from", 101);
			}
			activity.startActivity(intent);
		}

}

/*
 * Opens machine type selection with match way 2. It copies the launch type, room number and scene
 * id from the match-way screen's own intent, so they carry through to the next screen.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

final class MatchWaysTypeTwoClickListener implements android.view.View.OnClickListener {

	final MatchWaysActivity_ activity;

	MatchWaysTypeTwoClickListener(MatchWaysActivity_ activity) {
		this.activity = activity;
	}


	@Override
	public final void onClick(View v) {
		// Missing extras fall back to launch type 0, room number -1 and a null scene id, and these
		// are forwarded unchanged.
		int launcherType = activity.getIntent().getIntExtra("intent_bundle_key_lounch_type", 0);
		int room_number = activity.getIntent().getIntExtra("com.ixtetro.icontrol.bundle_data_room_number", -1);
		String scene_id = activity.getIntent().getStringExtra("intent_params_scene_id");

		Intent intent = new Intent(activity, MachineTypeSelectActivity.class);
		intent.putExtra("intent_bundle_key_lounch_type", launcherType);
		intent.putExtra("intent_params_scene_id", scene_id);
		intent.putExtra("intent_params_match_way", 2);
		intent.putExtra("com.ixtetro.icontrol.bundle_data_room_number", room_number);
		// The match-way screen stays open beneath the new screen, so Back returns to it.
		activity.startActivity(intent);
	}

}

package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.BaseClickListener;

/**
 * Search button of the standard remote variant: opens the remote library for the same scene.
 */
final class StandardSearchClickListener extends BaseClickListener {
	final MachineTypeSelectActivityForStandard activity;

	StandardSearchClickListener(MachineTypeSelectActivityForStandard activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v) {
		Intent intent = new Intent(activity, RemotesLibActivity.class);
		intent.putExtra("intent_params_scene_id", activity.getIntent().getStringExtra("intent_params_scene_id"));
		activity.startActivity(intent);
	}
}

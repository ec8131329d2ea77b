package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.BaseClickListener;
import com.elnotra.util.SceneManager;

/**
 * "All done": the learned remote goes on to step four, where it gets its brand and is saved.
 */
final class DiyStepTwoNextClickListener extends BaseClickListener
{
	final DiyStepTwoActivity activity;

	DiyStepTwoNextClickListener(DiyStepTwoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v)
	{
		activity.endListening();
		activity.exitDiyMode();
		SceneManager.getInstance().setDiyRemote(activity.diyRemote);
		Intent intent = new Intent(activity, DiyStepFourActivity_.class);
		intent.putExtra("intent_params_scene_id", activity.getIntent().getStringExtra("intent_params_scene_id"));
		intent.putExtra("intent_params_brand_json", activity.getIntent().getStringExtra("intent_params_brand_json"));
		activity.startActivity(intent);
		activity.finish();
	}
}

package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

/**
 * "Push rooms to TCL FP" button: pushes all scenes as rooms.
 */
final class ScenePushClickListener extends BaseClickListener
{
	final SceneActivity activity;

	ScenePushClickListener(SceneActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v)
	{
		SceneActivity.pushScenesToFp(activity, activity.scenes);
	}
}

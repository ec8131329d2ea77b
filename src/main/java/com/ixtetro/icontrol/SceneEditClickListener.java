package com.ixtetro.icontrol;

import android.view.View;

import com.assistant.icontrol.R;
import com.elnotra.BaseClickListener;
import com.elnotra.view.SceneGridMode;

/**
 * Pen button: switches the grid between normal and edit mode; the pen looks pressed outside edit
 * mode.
 */
final class SceneEditClickListener extends BaseClickListener
{
	final SceneActivity activity;

	SceneEditClickListener(SceneActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v)
	{
		if (activity.sceneAdapter.getMode() == SceneGridMode.EDITING)
		{
			activity.sceneAdapter.setMode(SceneGridMode.NORMAL);
			activity.editButton.setBackgroundResource(R.drawable.img_pen_pressed);
		}
		else
		{
			activity.sceneAdapter.setMode(SceneGridMode.EDITING);
			activity.editButton.setBackgroundResource(R.drawable.img_pen);
		}
	}
}

/*
 * Applies a confirmed rename: sets the name on the scene object, rewrites the stored scenes,
 * reloads the manager, marks the screen edited and redraws the grid.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.util.SceneManager;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;

/**
 * Stores the scene under its new name; the scenes are written again in their order.
 */
final class SceneRenameConfirmListener implements DialogInterface.OnClickListener
{
	final SceneActivity activity;
	final RemoteInfo scene;
	final String newName;

	SceneRenameConfirmListener(SceneActivity activity, RemoteInfo scene, String newName)
	{
		this.activity = activity;
		this.scene = scene;
		this.newName = newName;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		scene.setName(newName);
		activity.dataManager.clearSceneSettings();
		// The settings are cleared and rewritten from activity.scenes, so the new name is stored
		// only if that list holds this same scene object.
		activity.dataManager.saveScenes(activity.scenes);
		SceneManager.getInstance().reload();
		SceneActivity.markSceneEdited(activity);
		activity.sceneAdapter.notifyDataSetChanged();
		dialog.dismiss();
	}
}

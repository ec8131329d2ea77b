/*
 * Removes the scene from the manager's list and rewrites the stored scenes. If the removed scene
 * was current, the current id moves to the first remaining scene. Then the manager is reloaded,
 * the grid is refreshed and the dialog is closed.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.SceneManager;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;

import java.util.List;

/**
 * Deletes the scene shown in the scene grid; its remotes stay stored. When it was the current
 * scene, the first scene left becomes current.
 */
final class SceneDeleteConfirmListener implements DialogInterface.OnClickListener
{
	final IControlBaseActivity activity;
	final RemoteInfo scene;

	SceneDeleteConfirmListener(IControlBaseActivity activity, RemoteInfo scene)
	{
		this.activity = activity;
		this.scene = scene;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		List<RemoteInfo> scenes = SceneManager.getInstance().getScenes();
		// If the scene is not in the list, remove changes nothing and the rest still runs.
		scenes.remove(scene);
		// The stored settings are cleared and then rewritten from the reduced list.
		activity.dataManager.clearSceneSettings();
		activity.dataManager.saveScenes(scenes);
		// When no scenes remain, the current scene id is left unchanged.
		if (scene.getId().equals(IControlApplication.getCurrentSceneId()) && scenes.size() > 0)
			IControlApplication.setCurrentSceneId(scenes.get(0).getId());
		SceneManager.getInstance().reload();
		if (activity instanceof SceneActivity)
			SceneActivity.markSceneEdited((SceneActivity) activity);
		((BaseAdapter) ((GridView) activity.findViewById(R.id.gridview_scene)).getAdapter()).notifyDataSetChanged();
		dialog.dismiss();
	}
}

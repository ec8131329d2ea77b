/*
 * Opens the rename dialog for the long-pressed scene. The dialog gets the scene's display image
 * decoded from its file path, or null when the scene has no path.
 */
package com.ixtetro.icontrol;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

import com.ixtetro.icontrol.entity.remote.RemoteInfo;

/**
 * A long press on a scene opens the rename dialog with the scene's image.
 */
final class SceneItemLongClickListener implements AdapterView.OnItemLongClickListener
{
	final SceneActivity activity;

	SceneItemLongClickListener(SceneActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
	{
		RemoteInfo scene = (RemoteInfo) activity.sceneAdapter.getItem(position);
		// decodeFile also returns null when the file is missing or can't be read, so the dialog
		// may get null even when a path is set.
		SceneActivity.showRenameDialog(activity, scene,
				scene.getDisplayImg_path() == null ? null : BitmapFactory.decodeFile(scene.getDisplayImg_path()));
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}
}

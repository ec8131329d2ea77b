package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elnotra.view.SceneGridAdapter;
import com.elnotra.view.SceneGridMode;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;

/**
 * A tap on a scene: in edit mode it asks to delete the scene, otherwise the scene becomes the
 * current one and the remote screen shows it.
 */
final class SceneItemClickListener implements AdapterView.OnItemClickListener
{
	final IControlBaseActivity activity;
	final SceneGridAdapter adapter;

	SceneItemClickListener(SceneActivity activity)
	{
		this.activity = activity;
		this.adapter = activity.sceneAdapter;
	}

	SceneItemClickListener(MachineActivity activity, SceneGridAdapter adapter)
	{
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		RemoteInfo scene = (RemoteInfo) adapter.getItem(position);
		if (adapter.getMode() == SceneGridMode.EDITING)
		{
			if (activity instanceof SceneActivity)
				SceneActivity.showDeleteSceneDialog((SceneActivity) activity, scene);
			else
				MachineActivity.showDeleteSceneDialog((MachineActivity) activity, scene);
			return;
		}
		activity.switchToScene(scene.getId());
		Intent intent = new Intent(activity, BaseRemoteActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.finish();
	}
}

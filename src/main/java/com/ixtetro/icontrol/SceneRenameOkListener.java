/*
 * First step of a rename. It trims and checks the typed name, shows a toast and stops on bad
 * input, and otherwise closes this dialog and opens the confirm dialog with the new name.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;

/**
 * Checks the new scene name (trimmed, not empty, none of ^ " ' | @ & ! %) and asks to confirm it.
 */
final class SceneRenameOkListener implements DialogInterface.OnClickListener
{
	final SceneActivity activity;
	final EditText nameEdit;
	final RemoteInfo scene;

	SceneRenameOkListener(SceneActivity activity, EditText nameEdit, RemoteInfo scene)
	{
		this.activity = activity;
		this.nameEdit = nameEdit;
		this.scene = scene;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		String newName = nameEdit.getText().toString().trim();
		// Trimming comes first, so "   " becomes empty and fails. For example, "Kids room" passes,
		// and "50%" fails on the %.
		if (newName.length() == 0 || !newName.matches("[^\\^\"^'^|^@^&^!^%]+"))
		{
			Toast.makeText(activity.getApplicationContext(), R.string.SceneActivity_notice_rename_scene_input_error, Toast.LENGTH_SHORT).show();
			return;
		}
		dialog.dismiss();
		SceneActivity.showRenameConfirmDialog(activity, scene, newName);
	}
}

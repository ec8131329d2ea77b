package com.ixtetro.icontrol;

import android.content.DialogInterface;

/**
 * Cancel button: closes the dialog and leaves the scene as it is.
 */
final class SceneRenameConfirmCancelListener implements DialogInterface.OnClickListener
{
	final SceneActivity activity;

	SceneRenameConfirmCancelListener(SceneActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}

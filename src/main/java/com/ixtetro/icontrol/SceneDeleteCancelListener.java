package com.ixtetro.icontrol;

import android.content.DialogInterface;

/**
 * Cancel button: closes the dialog and leaves the scene as it is.
 */
final class SceneDeleteCancelListener implements DialogInterface.OnClickListener
{
	final IControlBaseActivity activity;

	SceneDeleteCancelListener(IControlBaseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}

/*
 * Confirm button of the version dialog: notifies the dialog first, then marks the version check
 * finished, with no dismiss call made here.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class ConfirmDialogClickListener implements DialogInterface.OnClickListener
{
	ConfirmDialogClickListener(IControlBaseActivity activity)
	{
		super();
		this.activity = activity;
	}

	final IControlBaseActivity activity;

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		activity.versionDialog.onConfirmClicked ();
		activity.versionCheck.markFinished();
	}
}

/*
 * Cancel button of the version dialog: marks the version check finished, which StartupTask
 * requires before running, notifies the dialog, then dismisses it.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class CancelDialogClickListener implements DialogInterface.OnClickListener
{
	CancelDialogClickListener(IControlBaseActivity activity)
	{
		super();
		this.activity = activity;
	}

	final IControlBaseActivity activity;

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		activity.versionCheck.markFinished();
		activity.versionDialog.onCancelClicked ();
		// 关闭当前对话框
		dialog.dismiss();
	}
}

/*
 * Dialog button listener whose onClick is empty, so a click causes no action here beyond whatever
 * the dialog does itself.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

/** 空点击监听 */
final class NoopDialogClickListener implements DialogInterface.OnClickListener
{
	NoopDialogClickListener(IControlBaseActivity activity)
	{
		super();
		this.activity = activity;
	}

	final IControlBaseActivity activity;

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
	}
}

/*
 * Button listener for the notice that the e-mail is already registered; its onClick takes no
 * action of its own.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class RegistExistDialogListener implements DialogInterface.OnClickListener 
{
	RegistExistDialogListener(RegistHandler handler) {
		this.handler = handler;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) 
	{
	}
	private final RegistHandler handler;
}

package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.entity.UpDownEditText;
import com.elnotra.util.RemoteSender;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

/**
 * Sends the picked timer value with the timer key when the dialog's positive button
 * is pressed.
 */
final class TimeSettingClickListener implements DialogInterface.OnClickListener{
	final UpDownEditText editText;
	final ActivityMessageHandler handler;
	final RemoteKey remote;
	TimeSettingClickListener(ActivityMessageHandler handler, UpDownEditText text, RemoteKey remoteKey)
	{
		this.handler = handler;
		editText = text;
		remote = remoteKey;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Read at click time, so the value stays within the picker's 30 to 900 range.
		int time = editText.getValue();
		RemoteSender.getInstance().sendTimer(remote, time);
		dialog.dismiss();
	}
}

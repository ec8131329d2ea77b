/*
 * Positive button of the AC time-setting dialog. On click it reads the up/down control's value,
 * sends it with the stored key through RemoteSender.sendTimer, then dismisses the dialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.entity.UpDownEditText;
import com.elnotra.util.RemoteSender;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

final class TimeSettingClickListener2
  implements DialogInterface.OnClickListener
{
  final RemoteMessageHandler handler;
  final UpDownEditText timeEdit;
  final RemoteKey params;
  
  TimeSettingClickListener2(RemoteMessageHandler paramRemoteMessageHandler, UpDownEditText paramUpDownEditText, RemoteKey paramRemoteKey)
  {
    this.handler = paramRemoteMessageHandler;
    this.timeEdit = paramUpDownEditText;
    this.params = paramRemoteKey;
  }
  
  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // The value is read at click time from a control that the dialog builder set to the range 30
    // to 900.
    int i = this.timeEdit.getValue();
    RemoteSender.getInstance().sendTimer(this.params, i);
    paramDialogInterface.dismiss();
  }
}

/*
 * Positive button of the data-traffic notice. If the checkbox is ticked, UserManager turns the
 * notice off, and the dialog is dismissed either way.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.elnotra.util.UserManager;

final class NoticeOkClickListener2
  implements DialogInterface.OnClickListener
{
  final RemoteMessageHandler handler;
  final CheckBox checkBox;
  
  NoticeOkClickListener2(RemoteMessageHandler paramRemoteMessageHandler, CheckBox paramCheckBox)
  {
    this.handler = paramRemoteMessageHandler;
    this.checkBox = paramCheckBox;
  }
  
  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // The checkbox is read when the button is clicked, not when the dialog was built.
    if (this.checkBox.isChecked()) {
      UserManager.getInstance().disableDataTrafficNotice();
    }
    paramDialogInterface.dismiss();
  }
}

/*
 * Negative button of the data-traffic notice. It casts the fragment's activity to
 * IControlBaseActivity, calls exitApp on it, then dismisses the dialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class NoticeExitClickListener2
  implements DialogInterface.OnClickListener
{
  final RemoteMessageHandler handler;
  
  NoticeExitClickListener2(RemoteMessageHandler paramRemoteMessageHandler)
  {
    this.handler = paramRemoteMessageHandler;
  }
  
  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    ((IControlBaseActivity)this.handler.fragment.getActivity()).exitApp();
    paramDialogInterface.dismiss();
  }
}

/*
 * Dialog button handler that stops DIY listening by calling exitDiyMode, then endListening, then
 * refreshKeyStates on the activity, in that order.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class DiyStopListeningListener
  implements DialogInterface.OnClickListener
{
  final DiyStepTwoActivity activity;

  DiyStopListeningListener(DiyStepTwoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.exitDiyMode();
    this.activity.endListening();
    this.activity.refreshKeyStates();
  }
}

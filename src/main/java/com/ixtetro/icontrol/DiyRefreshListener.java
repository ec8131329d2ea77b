/*
 * Dialog button handler whose only effect is to call refreshKeyStates on the activity, whichever
 * button or dialog fired it.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class DiyRefreshListener
  implements DialogInterface.OnClickListener
{
  final DiyStepTwoActivity activity;

  DiyRefreshListener(DiyStepTwoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.refreshKeyStates();
  }
}

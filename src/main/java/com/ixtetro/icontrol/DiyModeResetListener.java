/*
 * Dialog button handler that clears the chosen AcMode and refreshes key states; when the mode was
 * cold or warm, acTemp is first reset to -1.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.entity.TempMode;

final class DiyModeResetListener
  implements DialogInterface.OnClickListener
{
  final DiyStepTwoActivity activity;

  DiyModeResetListener(DiyStepTwoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    if ((this.activity.acMode == TempMode.AcMode.cold) || (this.activity.acMode == TempMode.AcMode.warm))
      this.activity.acTemp = -1;
    this.activity.acMode = null;
    this.activity.refreshKeyStates();
  }
}

/*
 * Dialog button handler that closes the activity's keyDialog, resets the selection, then shows
 * receivedDialog or calls enterDiyMode depending on initialized.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class DiyFinishListener
  implements DialogInterface.OnClickListener
{
  final DiyStepTwoActivity activity;

  DiyFinishListener(DiyStepTwoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.keyDialog.dismiss();
    this.activity.resetSelection();
    // A negative selectedModeIndex skips the key-state refresh.
    if (this.activity.selectedModeIndex >= 0)
      this.activity.refreshKeyStates();
    if (this.activity.initialized)
      this.activity.receivedDialog.show();
    if (!this.activity.initialized)
      this.activity.enterDiyMode();
  }
}

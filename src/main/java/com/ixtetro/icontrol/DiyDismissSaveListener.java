/*
 * Dialog button handler that refreshes the activity's key states, dismisses the clicked dialog,
 * then calls saveLearnedKey, in that order.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class DiyDismissSaveListener
  implements DialogInterface.OnClickListener
{
  final DiyStepTwoActivity activity;

  DiyDismissSaveListener(DiyStepTwoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.refreshKeyStates();
    dialog.dismiss();
    this.activity.saveLearnedKey();
  }
}

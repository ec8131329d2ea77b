/*
 * Dialog button handler that clears the activity's memoryKeyName to an empty string when clicked,
 * whichever button fired it.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class DiyClearKeyNameListener
  implements DialogInterface.OnClickListener
{
  final DiyStepTwoActivity activity;

  DiyClearKeyNameListener(DiyStepTwoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.memoryKeyName = "";
  }
}

/*
 * Dialog button handler whose click does nothing; DiyMessageHandler passes itself in, but the
 * reference is only stored.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class DiyEmptyClickListener
  implements DialogInterface.OnClickListener
{
  final DiyMessageHandler handler;

  DiyEmptyClickListener(DiyMessageHandler handler)
  {
    this.handler = handler;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
  }
}

/*
 * Dialog button listener whose onClick body is empty, so pressing its button runs no code of its
 * own.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class EmptyDialogClickListener2
  implements DialogInterface.OnClickListener
{
  final MoreActivity activity;

  EmptyDialogClickListener2(MoreActivity paramMoreActivity)
  {
    activity = paramMoreActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}

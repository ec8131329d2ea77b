/*
 * Dialog button handler that starts DIY signal listening: it shows the listening dialog, starts
 * its animation, calls startListening2 and closes the clicked dialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.elnotra.app.IControlApplication;
import com.ixtetro.icontrol.util.Logger;

final class DiyListeningStartListener
  implements DialogInterface.OnClickListener
{
  final DiyStepTwoActivity activity;
  final CheckBox checkBox;

  DiyListeningStartListener(DiyStepTwoActivity activity, CheckBox checkBox)
  {
    this.activity = activity;
    this.checkBox = checkBox;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.listeningDialog.show();
    Logger.debug("DiyStepTwoActivity", "DIY Step two ...start listening animation..");
    this.activity.listeningView.startAnimation();
    this.activity.startListening2();
    dialog.dismiss();
    // When the box is checked this always stores false, because the value passed is its negation;
    // an unchecked box leaves the setting as it was.
    if (this.checkBox.isChecked())
      IControlApplication.setShowHtcDiyNotice(!this.checkBox.isChecked());
  }
}

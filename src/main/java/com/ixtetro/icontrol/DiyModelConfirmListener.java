/*
 * Confirms the mode dialog: it validates the chosen mode and temperature, copies keyType into
 * selectedKeyType and calls prepareSelectedKey. It then refreshes key states when
 * selectedModeIndex is 0, or otherwise tries createKey and saves. Every path that passes
 * validation ends by saving the learned key, closing both the clicked dialog and keyDialog, and
 * setting the start button to the listening label.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.entity.TempMode;
import com.ixtetro.icontrol.util.Logger;

final class DiyModelConfirmListener
  implements DialogInterface.OnClickListener
{
  final DiyStepTwoActivity activity;

  DiyModelConfirmListener(DiyStepTwoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    Logger.warn("DiyStepTwoActivity", "modelBuild.setPositiveButton.....model=" + String.valueOf(this.activity.acMode) + ",temp_number=" + this.activity.acTemp);
    // Cold or warm needs a temperature, and an acTemp of 0 or -1 counts as unset; for example,
    // cold with -1 shows a toast and leaves the dialog open.
    if (((this.activity.acTemp == 0) || (this.activity.acTemp == -1)) && ((this.activity.acMode == TempMode.AcMode.cold) || (this.activity.acMode == TempMode.AcMode.warm)))
    {
      Logger.info("DiyStepTwoActivity", "modelBuild.setPositiveButton.........@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
      Toast.makeText(this.activity.context, R.string.DiyStepTwoActivity_input_current_temp, 3000).show();
      return;
    }
    // selectedKeyType is copied before the null checks, so it can be set to null here.
    this.activity.selectedKeyType = this.activity.keyType;
    if (this.activity.acMode == null)
    {
      Toast.makeText(this.activity.context, R.string.DiyStepTwoActivity_havnt_select_mode, Toast.LENGTH_LONG).show();
      return;
    }
    if (this.activity.keyType == null)
    {
      Toast.makeText(this.activity.context, R.string.DiyStepTwoActivity_havnt_select_keyType, Toast.LENGTH_LONG).show();
      return;
    }
    this.activity.prepareSelectedKey();
    if (this.activity.selectedModeIndex == 0)
    {
      this.activity.refreshKeyStates();
      dialog.dismiss();
      this.activity.keyDialog.dismiss();
    }
    else
    {
      // When createKey returns false, the dialogs still close, after a toast.
      if (this.activity.createKey(this.activity.keyType))
      {
        this.activity.saveLearnedKey();
        dialog.dismiss();
        this.activity.keyDialog.dismiss();
      }
      else
      {
        Toast.makeText(this.activity.context, R.string.DiyStepTwoActivity_keyType_diyed_replace, 3000).show();
        dialog.dismiss();
        this.activity.keyDialog.dismiss();
      }
      this.activity.resetSelection();
    }
    this.activity.saveLearnedKey();
    dialog.dismiss();
    this.activity.keyDialog.dismiss();
    this.activity.startButton.setText(R.string.DiyStepTwoActivity_listening_bttn_txt);
  }
}

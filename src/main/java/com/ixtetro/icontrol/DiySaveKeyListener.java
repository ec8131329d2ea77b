/*
 * Confirms a key choice: it copies keyType into selectedKeyType and checks that the setting this
 * type needs has been chosen. On success it prepares the key and then either refreshes key states
 * or passes the key to createSingleKey together with keyDialog. Each failed check shows a long
 * toast, resets the selection and returns without closing any dialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.ixtetro.icontrol.entity.remote.KeyType;

final class DiySaveKeyListener
  implements DialogInterface.OnClickListener
{
  final DiyStepTwoActivity activity;

  DiySaveKeyListener(DiyStepTwoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.selectedKeyType = this.activity.keyType;
    // Wind needs windMode, mode needs acMode and power needs switchMode; temperature up or down
    // needs an acTemp other than 0 and -1.
    if (this.activity.keyType == KeyType.wind_amount)
    {
      if (this.activity.windMode == null)
      {
        Toast.makeText(this.activity.context, R.string.DiyStepTwoActivity_havnt_select_wind, Toast.LENGTH_LONG).show();
        this.activity.resetSelection();
        return;
      }
    }
    else if (this.activity.keyType == KeyType.mode)
    {
      if (this.activity.acMode == null)
      {
        Toast.makeText(this.activity.context, R.string.DiyStepTwoActivity_havnt_select_mode, Toast.LENGTH_LONG).show();
        this.activity.resetSelection();
        return;
      }
    }
    else if (this.activity.keyType == KeyType.power)
    {
      if (this.activity.switchMode == null)
      {
        Toast.makeText(this.activity.context, R.string.DiyStepTwoActivity_havnt_select_openOrclose, Toast.LENGTH_LONG).show();
        this.activity.resetSelection();
        return;
      }
    }
    else
      if ((((this.activity.keyType == KeyType.temp_down) || (this.activity.keyType == KeyType.temp_up))) && ((this.activity.acTemp == 0) || (this.activity.acTemp == -1)))
      {
        Toast.makeText(this.activity.context, R.string.DiyStepTwoActivity_input_current_temp, Toast.LENGTH_LONG).show();
        this.activity.resetSelection();
        return;
      }
    // Reached only after the type-specific checks, which compare by identity and so let a null
    // keyType through to this point.
    if (this.activity.keyType == null)
    {
      Toast.makeText(this.activity.context, R.string.DiyStepTwoActivity_havnt_select_keyType, Toast.LENGTH_LONG).show();
      this.activity.resetSelection();
      return;
    }
    this.activity.prepareSelectedKey();
    // With a selectedModeIndex of 0, keyDialog is closed here; otherwise createSingleKey receives
    // it.
    if (this.activity.selectedModeIndex == 0)
    {
      this.activity.refreshKeyStates();
      this.activity.keyDialog.dismiss();
    }
    else
    {
      this.activity.createSingleKey(this.activity.keyType, this.activity.keyDialog);
    }
    this.activity.startButton.setText(R.string.DiyStepTwoActivity_listening_bttn_txt);
  }
}

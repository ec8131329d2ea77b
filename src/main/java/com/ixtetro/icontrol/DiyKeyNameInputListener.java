/*
 * Reads the custom key name typed into an EditText when the dialog button is clicked and stores
 * it, trimmed, in the activity's memoryKeyName. A non-empty name is checked for length and
 * forbidden characters, and a toast is shown when it fails; an empty name is replaced by a single
 * space and the dialog closes.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.ixtetro.icontrol.util.StringUtils;
import com.ixtetro.icontrol.util.Logger;

final class DiyKeyNameInputListener
  implements DialogInterface.OnClickListener
{
  final DiyStepTwoActivity activity;
  final EditText editText;

  DiyKeyNameInputListener(DiyStepTwoActivity activity, EditText editText)
  {
    this.activity = activity;
    this.editText = editText;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.memoryKeyName = this.editText.getText().toString().trim();
    Logger.info("DiyStepTwoActivity", "initCustomKeyDialog........memorykey_Name=" + this.activity.memoryKeyName);
    if ((this.activity.memoryKeyName != null) && (!this.activity.memoryKeyName.equals("")))
    {
      // Names over 60 by StringUtils.getLength are rejected, and so are names with any of ^ " ' | @ & ! %.
      // Only a name that passes dismisses here.
      if (StringUtils.getLength(this.activity.memoryKeyName) > 60)
        Toast.makeText(this.activity.getApplicationContext(), R.string.RecInfrareds_ChoseKeyFunctionView_input_length_notice, 1500).show();
      else if (!this.activity.memoryKeyName.matches("[^\\^\"^'^|^@^&^!^%]+"))
        Toast.makeText(this.activity.getApplicationContext(), R.string.RecInfrareds_ChoseKeyFunctionView_input_error_notice, 1500).show();
      else
        dialog.dismiss();
      // This runs for every non-empty name, valid or not, so the start button shows the listening
      // label even after a rejected name while the dialog stays open.
      this.activity.startButton.setText(R.string.DiyStepTwoActivity_listening_bttn_txt);
      Logger.info("DiyStepTwoActivity", "自定义键覆盖测试......initCustomKeyDialog....memorykey_Name=" + this.activity.memoryKeyName);
      return;
    }
    this.activity.memoryKeyName = " ";
    dialog.dismiss();
  }
}

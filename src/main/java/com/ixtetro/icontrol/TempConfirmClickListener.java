/*
 * Confirms the temperature picker. With a network it combines the whole and decimal pickers into
 * the target temperature, shows it, locks the toggle and sends the setting as on; without one it
 * only shows a message and keeps the dialog open.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.entity.ContentDialog;
import com.ixtetro.icontrol.util.NetworkUtil;

final class TempConfirmClickListener implements View.OnClickListener {
    final WifiPlugTempActivity activity;
    final ContentDialog dialog;

    TempConfirmClickListener(final WifiPlugTempActivity activity, final ContentDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if(!NetworkUtil.isNetworkAvailable()){

            Toast.makeText(activity, activity.getResources().getString(R.string.webservice_base_msg_no_net), Toast.LENGTH_SHORT).show();
            return;

        }else{
            // For example, 26 and 0.5 give 26.5 and tempTenths 265; 26 and 0.0 give 26.0, shown as
            // 26.
            activity.temperature = Integer.parseInt(activity.tempPicker.getSelectedText()) + Double.parseDouble(activity.tempDotPicker.getSelectedText());
            activity.tempTenths = (int) (activity.temperature * 10);
            String temp = String.valueOf(activity.temperature);
            // drop a trailing ".0" from whole-degree values
            String ss[] = temp.split("\\.");
            if (ss[1].endsWith("0")) {
                temp = ss[0];
            }
            activity.tempText.setText(temp);
            // The toggle stays disabled until the command's result re-enables it.
            activity.tempToggle.setEnabled(false);
            activity.sendConstTempCommand(activity.tempToggle, true);
            // The dialog closes only after the command has been started.
            dialog.dismiss();
        }
    }
}

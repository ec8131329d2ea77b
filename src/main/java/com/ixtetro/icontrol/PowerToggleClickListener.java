/*
 * Handles taps on the constant-temperature toggle, where isChecked already holds the state the tap
 * produced. Without a network it rolls the toggle back and shows a message; with one it locks the
 * toggle behind an animation and sends the requested on or off state to the plug.
 */
package com.ixtetro.icontrol;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.ixtetro.icontrol.util.NetworkUtil;

final class PowerToggleClickListener implements View.OnClickListener {
    final WifiPlugTempActivity activity;

    PowerToggleClickListener(final WifiPlugTempActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.tempToggle.isChecked()) {
            if(!NetworkUtil.isNetworkAvailable()){
                // No network: undo the switch the tap just made, so the toggle shows its old
                // state.
                activity.tempToggle.setChecked(false);
                Toast.makeText(activity, activity.getResources().getString(R.string.webservice_base_msg_no_net), Toast.LENGTH_SHORT).show();
            }else{

                activity.tempToggle.setChecked(true);
                // Disabled with an animated background so it cannot be tapped again while the
                // command is pending; it stays disabled until other code, such as
                // TempToggleResultRunnable, re-enables it.
                activity.tempToggle.setEnabled(false);
                activity.tempToggle.setBackgroundResource(R.drawable.anim_wifiplug_toggle);
                AnimationDrawable anim = (AnimationDrawable) activity.tempToggle.getBackground();
                anim.start();
                // The second argument is the state asked for, true when switching on.
                activity.sendConstTempCommand(activity.tempToggle, true);
            }
        } else {
            if(!NetworkUtil.isNetworkAvailable()){
                activity.tempToggle.setChecked(true);
                Toast.makeText(activity, activity.getResources().getString(R.string.webservice_base_msg_no_net), Toast.LENGTH_SHORT).show();
            }else{
                activity.tempToggle.setChecked(false);
                activity.tempToggle.setEnabled(false);
                activity.tempToggle.setBackgroundResource(R.drawable.anim_wifiplug_toggle);
                AnimationDrawable anim = (AnimationDrawable) activity.tempToggle.getBackground();
                anim.start();
                activity.sendConstTempCommand(activity.tempToggle, false);
            }
        }
    }
}

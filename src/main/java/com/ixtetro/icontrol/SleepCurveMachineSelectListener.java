/*
 * Dialog button listener that dismisses the dialog and opens MachineTypeSelectActivity for the
 * current scene.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.content.Intent;

import com.elnotra.util.SceneManager;

final class SleepCurveMachineSelectListener implements DialogInterface.OnClickListener {
    final WifiPlugSleepCurveActivity activity;

    SleepCurveMachineSelectListener(WifiPlugSleepCurveActivity wifiPlugSleepCurveActivity) {
        activity = wifiPlugSleepCurveActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(activity, MachineTypeSelectActivity.class);
        // The scene id goes under the extra key intent_params_scene_id. SceneManager must have a
        // current scene at this point, because its id is read without a null check.
        intent.putExtra("intent_params_scene_id", SceneManager.getInstance().getCurrentScene().getId());
        activity.startActivity(intent);
    }
}

/*
 * Opens machine-type selection for the current scene with WIFI_DEVICE set to true instead of a
 * STANDARD_REMOTE flag, then finishes this screen; with no current scene yet it only shows a
 * not-initialized notice.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class NoIrTipWifiListener implements View.OnClickListener {
    final NoIrTipActivity activity;

    NoIrTipWifiListener(NoIrTipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        com.ixtetro.icontrol.entity.remote.RemoteInfo remote = com.elnotra.util.SceneManager.getInstance().getCurrentScene();
        if (remote == null) {
            Toast.makeText(activity, com.assistant.icontrol.R.string.app_not_finish_init, Toast.LENGTH_SHORT).show();
            return;
        }

        Intent machineSelectIntent = new Intent(activity, MachineTypeSelectActivity.class);
        machineSelectIntent.putExtra("intent_params_scene_id", remote.getId());
        machineSelectIntent.putExtra("WIFI_DEVICE", true);
        activity.startActivity(machineSelectIntent);
        activity.finish();
    }
}

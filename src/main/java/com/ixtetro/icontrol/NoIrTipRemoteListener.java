/*
 * Reads the current scene from SceneManager and, when one exists, passes its id to the
 * machine-type selection screen under intent_params_scene_id; with no scene yet it shows a
 * not-initialized notice instead.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * Opens the selection screen flagged as not a standard remote, unlike NoIrTipStandardListener.
 * This screen then finishes.
 */
final class NoIrTipRemoteListener implements View.OnClickListener {
    final NoIrTipActivity activity;

    NoIrTipRemoteListener(NoIrTipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        com.ixtetro.icontrol.entity.remote.RemoteInfo remote = com.elnotra.util.SceneManager.getInstance().getCurrentScene();
        // Returning before finish() keeps this screen open when there is no scene.
        if (remote == null) {
            Toast.makeText(activity, com.assistant.icontrol.R.string.app_not_finish_init, Toast.LENGTH_SHORT).show();
            return;
        }

        Intent machineSelectIntent = new Intent(activity, MachineTypeSelectActivity.class);
        machineSelectIntent.putExtra("intent_params_scene_id", remote.getId());
        machineSelectIntent.putExtra("STANDARD_REMOTE", false);
        activity.startActivity(machineSelectIntent);
        activity.finish();
    }
}

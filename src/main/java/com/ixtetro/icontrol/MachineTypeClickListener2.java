/*
 * Click handler on the guide screen. It opens the machine type selection screen when a device is
 * connected, and the NoIrTipActivity tip screen otherwise.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.BaseClickListener;
import com.elnotra.dev.DeviceManager;
import com.elnotra.util.SceneManager;

final class MachineTypeClickListener2 extends BaseClickListener {
    final RemoteGuidActivity activity;

    MachineTypeClickListener2(RemoteGuidActivity remoteguidactivity) {
        super();
        activity = remoteguidactivity;
    }

    @Override
    public final void onViewClick(View view) {
        if (DeviceManager.getInstance().isDevConnected()) {
            Intent intent = new Intent(activity, MachineTypeSelectActivity.class);
            // The id of the current scene is passed only when a scene exists; with no current
            // scene the extra is left out of the intent.
            if (SceneManager.getInstance().getCurrentScene() != null) {
                intent.putExtra("intent_params_scene_id", SceneManager.getInstance().getCurrentScene().getId());
            }
            activity.startActivity(intent);
            return;
        } else {
            Intent intent = new Intent(activity, NoIrTipActivity.class);
            activity.startActivity(intent);
            return;
        }
    }
}

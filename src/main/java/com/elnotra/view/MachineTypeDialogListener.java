/*
 * Dialog button handler that dismisses the dialog and then chooses one of two routes, depending on
 * whether a target class was supplied. With a target, it calls WifiPlugAdapter.openBrandSelect for
 * the air-conditioner type. Without one, it launches MachineTypeSelectActivity and passes the
 * current scene id. That id is read from SceneManager when the button is clicked, not when the
 * listener is built.
 */
package com.elnotra.view;

import android.content.DialogInterface;
import android.content.Intent;

import com.elnotra.util.SceneManager;
import com.ixtetro.icontrol.MachineTypeSelectActivity;
import com.ixtetro.icontrol.entity.remote.RemoteType;

final class MachineTypeDialogListener implements DialogInterface.OnClickListener {
    final WifiPlugAdapter host;
    final Class target;

    MachineTypeDialogListener(WifiPlugAdapter host, Class targetClass) {
        this.host = host;
        this.target = targetClass;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (this.target != null) {
            WifiPlugAdapter.openBrandSelect(RemoteType.air_conditioner, this.host.context);
            return;
        }
        Intent intent = new Intent(this.host.context, MachineTypeSelectActivity.class);
        intent.putExtra("intent_params_scene_id", SceneManager.getInstance().getCurrentSceneId());
        this.host.context.startActivity(intent);
    }
}

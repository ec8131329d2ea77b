/*
 * Opens the machine type picker in add-for-standard mode when the add button is tapped, then tells
 * the manager activity through its static hook that the add flow has begun.
 */
package com.elnotra.standardremote;

import android.content.Intent;
import android.view.View;

import com.elnotra.util.SceneManager;
import com.ixtetro.icontrol.MachineTypeSelectActivityForStandard;

final class AddRemoteClickListener
    implements android.view.View.OnClickListener
{

    AddRemoteClickListener(StandardRemoteManagerActivity standardremotemanageractivity)
    {
        activity = standardremotemanageractivity;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent();
        intent.setClass(activity, MachineTypeSelectActivityForStandard.class);
        // The scene id extra is only added while a current scene exists; with no scene the picker
        // gets no scene id at all.
        if (SceneManager.getInstance().getCurrentScene() != null)
            intent.putExtra("intent_params_scene_id", SceneManager.getInstance().getCurrentScene().getId());
        intent.putExtra("intent_params_add_remote_for_standard", true);
        activity.startActivity(intent);
        StandardRemoteManagerActivity.onAddRemoteStarted(activity);
    }

    final StandardRemoteManagerActivity activity;
}

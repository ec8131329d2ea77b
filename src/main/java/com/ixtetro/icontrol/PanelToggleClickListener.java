/*
 * Toggles the scene-remote list, with showLocalSettings as its expanded flag: true means the list
 * is visible with the remove icon, false means GONE with the add icon.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.assistant.icontrol.R;
import com.elnotra.BaseClickListener;

final class PanelToggleClickListener extends BaseClickListener {
    final SceneRemoteSettingSyncActivity activity;
    
    PanelToggleClickListener(final SceneRemoteSettingSyncActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onViewClick(final View v) {
        // The tab switches reset this flag to true and the icon to remove, so the next click here
        // hides the list.
        if (activity.showLocalSettings) {
            activity.sceneRemoteSettingsList.setVisibility(View.GONE);
            activity.showLocalSettings = false;
            activity.sceneExpandedTag.setImageResource(R.drawable.into_icon_add);
        } else {
            activity.sceneRemoteSettingsList.setVisibility(View.VISIBLE);
            activity.showLocalSettings = true;
            activity.sceneExpandedTag.setImageResource(R.drawable.into_icon_remove);
        }
    }
}

/*
 * Toggles the channel-settings list, with firstLoad serving as its expanded flag: true means the
 * list is visible with the remove icon.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.assistant.icontrol.R;
import com.elnotra.BaseClickListener;

final class ListToggleClickListener extends BaseClickListener {
    final SceneRemoteSettingSyncActivity activity;
    
    ListToggleClickListener(final SceneRemoteSettingSyncActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onViewClick(final View v) {
        // A click while the flag is true hides the list (GONE, add icon); a click while it is
        // false shows the list again with the remove icon.
        if (activity.firstLoad) {
            activity.channelSettingsList.setVisibility(View.GONE);
            activity.firstLoad = false;
            activity.channelExpandedTag.setImageResource(R.drawable.into_icon_add);
        } else {
            activity.channelSettingsList.setVisibility(View.VISIBLE);
            activity.firstLoad = true;
            activity.channelExpandedTag.setImageResource(R.drawable.into_icon_remove);
        }
    }
}

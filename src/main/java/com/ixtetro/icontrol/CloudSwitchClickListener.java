/*
 * Switches the screen from local to cloud mode when the cloud tab is clicked; a click while
 * already in cloud mode does nothing.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.assistant.icontrol.R;
import com.elnotra.BaseClickListener;
import com.elnotra.util.UserManager;

final class CloudSwitchClickListener extends BaseClickListener {
    final SceneRemoteSettingSyncActivity activity;
    
    CloudSwitchClickListener(final SceneRemoteSettingSyncActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onViewClick(final View v) {
        if (activity.settingSource == SyncMode.LOCAL) {
            activity.rightImageButton.setBackgroundResource(R.drawable.cloud_down);
            activity.cloudLine.setVisibility(View.VISIBLE);
            activity.localLine.setVisibility(View.INVISIBLE);
            activity.settingSource = SyncMode.CLOUD;
            // Both expanded flags go back to true and both icons to remove, so the panel and list
            // toggles start from the expanded state after a mode change.
            activity.showLocalSettings = true;
            activity.sceneExpandedTag.setImageResource(R.drawable.into_icon_remove);
            activity.firstLoad = true;
            activity.channelExpandedTag.setImageResource(R.drawable.into_icon_remove);

            // The buyed-remotes selector is shown only to a logged-in user.
            if (UserManager.isLoggedIn()) {
                activity.selectBuyedRemotesLayout.setVisibility(View.VISIBLE);
            }
            // The id list is requested only while none is stored; the synchronous return is kept
            // now, and the callback overwrites it when loading finishes.
            if (activity.buyedRemoteIds == null) {
                activity.buyedRemoteIds = UserManager.getInstance().getBuyedRemoteIds(new CloudSwitchBuyedIdsCallback(this));
            }
            activity.syncLoadSettings();
        }
    }
}

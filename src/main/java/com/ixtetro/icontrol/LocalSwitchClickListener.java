/*
 * Switches the screen from cloud to local mode when the local tab is clicked; a click while
 * already in local mode does nothing.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.assistant.icontrol.R;
import com.elnotra.BaseClickListener;

final class LocalSwitchClickListener extends BaseClickListener {
    final SceneRemoteSettingSyncActivity activity;
    
    LocalSwitchClickListener(final SceneRemoteSettingSyncActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onViewClick(final View v) {
        if (activity.settingSource == SyncMode.CLOUD) {       
            activity.rightImageButton.setBackgroundResource(R.drawable.cloud_up);
            activity.localLine.setVisibility(View.VISIBLE);
            activity.cloudLine.setVisibility(View.INVISIBLE);
            activity.settingSource = SyncMode.LOCAL;
            // Unlike the cloud switch, this hides the buyed-remotes selector whatever the login
            // state.
            activity.selectBuyedRemotesLayout.setVisibility(View.GONE);
            activity.showLocalSettings = true;
            activity.sceneExpandedTag.setImageResource(R.drawable.into_icon_remove);
            activity.firstLoad = true;
            activity.channelExpandedTag.setImageResource(R.drawable.into_icon_remove);

            // NetworkInitializer.init runs on a new thread while syncLoadSettings is called at
            // once, so the two calls have no fixed order relative to each other.
            new Thread(new LocalSwitchSyncRunnable(this)).start();
            activity.syncLoadSettings();
        }
    }
}

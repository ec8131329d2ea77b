/*
 * Reapplies the current mode's tab look and reloads the settings on each click without changing
 * the mode: cloud stays cloud and local stays local.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.assistant.icontrol.R;
import com.elnotra.BaseClickListener;
import com.elnotra.util.UserManager;

final class ModeToggleClickListener extends BaseClickListener {
    final SceneRemoteSettingSyncActivity activity;
    
    ModeToggleClickListener(final SceneRemoteSettingSyncActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onViewClick(final View v) {
        // The cloud branch leaves settingSource as CLOUD, so the LOCAL check below is false and
        // only one branch runs per click.
        if (activity.settingSource == SyncMode.CLOUD) {
            activity.rightImageButton.setBackgroundResource(R.drawable.cloud_down);
            activity.cloudLine.setVisibility(View.VISIBLE);
            activity.localLine.setVisibility(View.INVISIBLE);
            activity.settingSource = SyncMode.CLOUD;
            
            if (UserManager.isLoggedIn()) {
                activity.selectBuyedRemotesLayout.setVisibility(View.VISIBLE);
            }
            // The buyed id list is requested only while none is stored yet; the callback replaces
            // the synchronous return when it arrives.
            if (activity.buyedRemoteIds == null) {
                activity.buyedRemoteIds = UserManager.getInstance().getBuyedRemoteIds(new ModeToggleBuyedIdsCallback(this));
            }
            activity.syncLoadSettings();
        }
        
        if (activity.settingSource == SyncMode.LOCAL) {
            activity.rightImageButton.setBackgroundResource(R.drawable.cloud_up);
            activity.localLine.setVisibility(View.VISIBLE);
            activity.cloudLine.setVisibility(View.INVISIBLE);
            activity.settingSource = SyncMode.LOCAL;
            // Unlike the local-tab switch, this branch keeps the expanded state of both lists and
            // only resets the tab look and selector.
            activity.selectBuyedRemotesLayout.setVisibility(View.GONE);
            new Thread(new ModeToggleSyncRunnable(this)).start();
            activity.syncLoadSettings();
        }
    }
}

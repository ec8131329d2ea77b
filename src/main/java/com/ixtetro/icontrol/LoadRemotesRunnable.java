/*
 * Loads local scenes and channel configs into the activity, links each config to its stored
 * Remote, drops configs left without a Remote, and then asks the activity to refresh its lists.
 */
package com.ixtetro.icontrol;

import com.elnotra.data.DataManager;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.tv.entity.ChannelConfig;

final class LoadRemotesRunnable implements Runnable {
    final SceneRemoteSettingSyncActivity activity;
    
    LoadRemotesRunnable(final SceneRemoteSettingSyncActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.localRemotes = DataManager.getInstance().getScenes();
        activity.localTvEntities = DataManager.getInstance().getLocalChannelConfigs();
        
        if (activity.localTvEntities != null && activity.localTvEntities.size() > 0) {
            for (ChannelConfig config : activity.localTvEntities) {
                // A config with no remote id, or whose id matches no stored Remote, keeps whatever
                // remote it already had.
                if (config.getRemote_id() != null) {
                    Remote remote = DataManager.getInstance().getRemote(config.getRemote_id());
                    if (remote != null) {
                        config.setRemote(remote);
                    }
                }
            }
            
            // 去掉没有对应遥控器的配置
            for (int i = activity.localTvEntities.size() - 1; i >= 0; i--) {
                ChannelConfig chconfig = activity.localTvEntities.get(i);
                if (chconfig.getRemote() == null) {
                    activity.localTvEntities.remove(i);
                }
            }
        }
        // The refresh is requested even when no configs were loaded, so the screen still updates
        // with the scenes alone.
        activity.sendRefreshMessage();
    }
}

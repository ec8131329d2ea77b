/*
 * Handles the remote downloaded for a chosen set-top-box provider. With errcode 10000, a remote
 * and its keys, it saves the remote and finishes the activity, builds a ChannelConfig from the
 * remote, provider, current scene name and the activity's city and province, then requests the
 * provider's channel numbers, which ChannelNumsCallback writes into that config. Any other outcome
 * sends the user to openProviderSetup for the same provider.
 */
package com.ixtetro.icontrol;

import com.elnotra.util.SceneManager;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.net.RemoteDownloadListener;
import com.ixtetro.icontrol.net.TvCloudService;
import com.ixtetro.icontrol.tv.entity.ChannelConfig;
import com.ixtetro.icontrol.tv.entity.ChannelNumSettings;

final class ProviderRemoteLoadCallback implements RemoteDownloadListener {

    final StbProviderSelectActivity activity;
    final ChannelNumSettings provider;

    ProviderRemoteLoadCallback( StbProviderSelectActivity activity, ChannelNumSettings provider ) {
        this.activity = activity;
        this.provider = provider;
    }

    @Override
    public void onRemoteDownloaded( int errcode, Remote remote ) {
        if ( errcode == 10000 && remote != null && remote.getKeys() != null ) {
            activity.saveRemoteAndFinish( remote );

            // 加载默认频道列表
            ChannelConfig tvRemote = new ChannelConfig();
            tvRemote.setRemote( remote );
            tvRemote.setRemote_id( remote.getId() );
            tvRemote.setProvider( provider );
            // A new user has no scene yet (the remote goes into the one AddSceneActivity makes).
            RemoteInfo scene = SceneManager.getInstance().getCurrentScene();
            tvRemote.setConfig_name( scene == null ? null : scene.getName() );
            // Without city data the remote is still saved, but no channel-number request is made
            // and the config built above is dropped.
            if ( null == activity.cityProviders ) {
                return;
            }

            tvRemote.setCity_id( activity.cityProviders.getCity_id() );
            tvRemote.setProvince_id( activity.cityProviders.getProvince_id() );

            // The request is keyed by city id and provider; the callback fills in the config
            // prepared here.
            TvCloudService.getInstance( activity.getApplicationContext() ).loadProviderChannelNumSettings(
                    activity.cityProviders.getCity_id(),
                    provider,
                    new ChannelNumsCallback(activity, tvRemote) );

        } else {
            // 未取得可用的遥控器，转到具体的码库配置
            activity.openProviderSetup(provider);
        }
    }
}

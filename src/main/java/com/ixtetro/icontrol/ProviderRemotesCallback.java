/*
 * Caches, per provider id, the first usable remote code entry returned for a provider. Only result
 * code 10000 is considered; in a non-empty list, null and invalid entries are skipped and the
 * first entry whose isValid() is true goes into activity.providerRemotes, replacing any earlier
 * value for that id. Other codes, empty lists or lists with no valid entry only log and leave the
 * cache as it was.
 */
package com.ixtetro.icontrol;

import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.tv.entity.ChannelNumSettings;
import com.ixtetro.icontrol.tv.entity.CityProviderRemote;

import java.util.List;

final class ProviderRemotesCallback implements com.ixtetro.icontrol.net.ProviderRemotesCallback {

    final StbProviderSelectActivity activity;
    final ChannelNumSettings provider;

    ProviderRemotesCallback( StbProviderSelectActivity activity, ChannelNumSettings provider ) {
        this.activity = activity;
        this.provider = provider;
    }

    @Override
    public void onResult( int code, List< CityProviderRemote > rms ) {
        Logger.debug( "StbProviderSelectActivity", "loadProviderRemotes...##...onLoaded...." + "errcode = " + code
                + " , provider_remotes = " + rms );
        if ( code == 10000 ) {
            if ( null != rms && rms.size() > 0 ) {
                // 取第一个有效的码库
                for ( CityProviderRemote rm : rms ) {
                    if ( rm != null && rm.isValid() ) {
                        // 添加到缓存中
                        activity.providerRemotes.put(provider.getId(), rm);
                        break;
                    }
                }
            }
        }
    }
}

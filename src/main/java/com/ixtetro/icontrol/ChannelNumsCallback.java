/*
 * Takes the channel-number list loaded for a provider, enables every entry and stores the list and
 * provider on the ChannelConfig built by ProviderRemoteLoadCallback, then posts
 * ChannelNumsLoadedRunnable to the activity's UI thread.
 */
package com.ixtetro.icontrol;

import com.ixtetro.icontrol.net.ChannelNumSettingsCallback;
import com.ixtetro.icontrol.tv.entity.ChannelConfig;
import com.ixtetro.icontrol.tv.entity.ChannelNum;
import com.ixtetro.icontrol.tv.entity.ChannelNumSettings;

import java.util.List;

final class ChannelNumsCallback implements ChannelNumSettingsCallback {

    final StbProviderSelectActivity activity;
    final ChannelConfig tvRemote;

    ChannelNumsCallback( StbProviderSelectActivity activity, ChannelConfig tvRemote ) {
        this.activity = activity;
        this.tvRemote = tvRemote;
    }

    @Override
    public void onResult( ChannelNumSettings provider, List< ChannelNum> cns ) {
        if ( cns != null ) {
            for ( ChannelNum cn : cns ) {
                cn.setEnable( true );
            }
            tvRemote.setChannelNums( cns );

            if ( null != provider ) {
                tvRemote.setProvider( provider );
                tvRemote.setProvider_id( provider.getId() );
            }
        }
        // Runs even when cns is null, so the UI step always happens; a null list leaves the
        // config's channel numbers and provider untouched.
        activity.runOnUiThread( new ChannelNumsLoadedRunnable(this));
    }
}

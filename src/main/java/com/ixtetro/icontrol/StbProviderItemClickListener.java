/*
 * Maps a clicked list position to its provider entry from ProviderListAdapter and hands that entry
 * to the activity's onProviderSelected; no bounds check is made here.
 */
package com.ixtetro.icontrol;

import com.elnotra.BaseItemClickListener;
import com.ixtetro.icontrol.tv.entity.ChannelNumSettings;

final class StbProviderItemClickListener extends BaseItemClickListener {

    final StbProviderSelectActivity activity;
    final ProviderListAdapter providerAdapter;

    StbProviderItemClickListener( StbProviderSelectActivity activity, ProviderListAdapter providerAdapter ) {
        this.activity = activity;
        this.providerAdapter = providerAdapter;
    }

    @Override
    public void onPositionClick( int position ) {
        ChannelNumSettings cns = providerAdapter.getProvider( position );
        activity.onProviderSelected(cns);
    }
}

/*
 * Receives the buyed remote id list that the cloud-tab click asked for and stores it on the
 * activity, replacing the value that getBuyedRemoteIds returned synchronously.
 */
package com.ixtetro.icontrol;

import com.elnotra.util.BuyedRemoteIdsListener;
import com.ixtetro.icontrol.util.Logger;

import java.util.List;

final class CloudSwitchBuyedIdsCallback implements BuyedRemoteIdsListener {
    final CloudSwitchClickListener owner;
    
    CloudSwitchBuyedIdsCallback(final CloudSwitchClickListener owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onBuyedRemoteIdsLoaded(final List<String> ids) {
        Logger.debug("SceneRemoteSettingSyncActivity", "initListeners.....................onBuyedRemoteIDsLoaded..............ids = " + ids);
        owner.activity.buyedRemoteIds = ids;
    }
}

/*
 * Receives the buyed remote id list requested by the mode toggle and stores it on the activity, in
 * the same way as the cloud-switch callback.
 */
package com.ixtetro.icontrol;

import com.elnotra.util.BuyedRemoteIdsListener;
import com.ixtetro.icontrol.util.Logger;

import java.util.List;

final class ModeToggleBuyedIdsCallback implements BuyedRemoteIdsListener {
    final ModeToggleClickListener owner;
    
    ModeToggleBuyedIdsCallback(final ModeToggleClickListener owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onBuyedRemoteIdsLoaded(final List<String> ids) {
        Logger.debug("SceneRemoteSettingSyncActivity", "initListeners.....................onBuyedRemoteIDsLoaded..............ids = " + ids);
        // This overwrites the list that getBuyedRemoteIds returned synchronously.
        owner.activity.buyedRemoteIds = ids;
    }
}

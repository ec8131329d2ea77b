/*
 * Background job started by the local-tab click that calls NetworkInitializer.init with the
 * application context rather than the activity.
 */
package com.ixtetro.icontrol;

import com.ixtetro.icontrol.net.NetworkInitializer;

final class LocalSwitchSyncRunnable implements Runnable {
    final LocalSwitchClickListener owner;
    
    LocalSwitchSyncRunnable(final LocalSwitchClickListener owner) {
        this.owner = owner;
    }
	
	@Override
    public final void run() {
        NetworkInitializer.init(owner.activity.getApplicationContext());
    }
}

/*
 * Background job of the mode toggle's local branch that calls NetworkInitializer.init with the
 * application context.
 */
package com.ixtetro.icontrol;

import com.ixtetro.icontrol.net.NetworkInitializer;

final class ModeToggleSyncRunnable implements Runnable {
    final ModeToggleClickListener owner;
    
    ModeToggleSyncRunnable(final ModeToggleClickListener owner) {
        this.owner = owner;
    }
	
	@Override
    public final void run() {
        NetworkInitializer.init(owner.activity.getApplicationContext());
    }
}

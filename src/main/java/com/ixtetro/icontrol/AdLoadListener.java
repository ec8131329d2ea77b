/*
 * Load callback for ad messages. A successful result is cached, then appended to the activity's
 * machineTypes list on the UI thread, where adapter changes must happen.
 */
package com.ixtetro.icontrol;

import com.elnotra.util.UserManager;
import com.ixtetro.icontrol.entity.AdMessage;
import com.ixtetro.icontrol.net.MessagesLoadListener;

import java.util.List;

/**
 * Fills the machine type page's ad pager with the loaded ads and caches them as type 2.
 */
final class AdLoadListener implements MessagesLoadListener {
    final MachineTypeSelectActivity activity;

    AdLoadListener(MachineTypeSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMessagesLoaded(int code, final List<AdMessage> messages) {
        // Any code other than 10000, or a null list, leaves the cache and the list untouched.
        if (code != 10000 || messages == null) {
            return;
        }
        UserManager.setAdMessages(2, messages);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Appends rather than replaces, so a second successful load adds the ads again.
                activity.machineTypes.addAll(messages);
                activity.adapter.notifyDataSetChanged();
            }
        });
    }
}

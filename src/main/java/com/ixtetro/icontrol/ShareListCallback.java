/*
 * Receives a plug's user list and posts it on the default EventBus only when the code is 10000 and
 * the list is non-null. Failures are dropped silently, so subscribers never see them.
 */
package com.ixtetro.icontrol;

import de.greenrobot.event.EventBus;

import com.ixtetro.plug.client.DeviceUsersCallback;
import com.ixtetro.plug.data.PlugUser;

import java.util.List;

final class ShareListCallback implements DeviceUsersCallback {
    final ShareListFetchRunnable parentTask;

    ShareListCallback(ShareListFetchRunnable shareListFetchRunnable) {
        parentTask = shareListFetchRunnable;
    }

    @Override
    public final void onResult(int errcode, List<PlugUser> plugusers) {
        if (errcode == 10000 && plugusers != null) {
            EventBus.getDefault().post(plugusers);
        }
    }
}

/*
 * Ends a scan on the manager screen by hiding the progress bar.
 */
package com.elnotra.standardremote;

import android.widget.Toast;
import android.view.View;

final class NotFoundRunnable
    implements Runnable
{

    NotFoundRunnable(StandardRemoteManagerActivity standardremotemanageractivity)
    {
        activity = standardremotemanageractivity;
    }

    @Override
    public final void run()
    {
        activity.progressBar.setVisibility(View.GONE);
        // Only when no connection is under way and a pending name is still set does it mark the
        // selected remote as failed and show a toast that includes the pending name.
        if (!activity.connecting && activity.pendingName != null && activity.pendingName.length() > 0)
        {
            activity.remoteAdapter2.setItemState(activity.selectedRemote, ConnectState.CONTECTERROR);
            Toast.makeText(activity, (new StringBuilder("\u672A\u641C\u7D22\u5230")).append(activity.pendingName).toString(), Toast.LENGTH_SHORT).show();
        }
    }

    final StandardRemoteManagerActivity activity;
}

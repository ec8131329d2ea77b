/*
 * Starts a device scan on the manager screen when tapped; ManagerRetryClickListener and message
 * code 1 of ManagerHandler make the same static call.
 */
package com.elnotra.standardremote;

import android.view.View;

final class ManagerScanClickListener
    implements android.view.View.OnClickListener
{

    ManagerScanClickListener(StandardRemoteManagerActivity standardremotemanageractivity)
    {
        activity = standardremotemanageractivity;
    }

    @Override
    public final void onClick(View view)
    {
        StandardRemoteManagerActivity.startDeviceScan(activity);
    }

    final StandardRemoteManagerActivity activity;
}

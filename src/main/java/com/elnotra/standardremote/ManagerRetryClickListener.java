/*
 * Restarts the device scan on the manager screen when the retry control is tapped, making the same
 * static call as the scan button.
 */
package com.elnotra.standardremote;

import android.view.View;

final class ManagerRetryClickListener
    implements android.view.View.OnClickListener
{

    ManagerRetryClickListener(StandardRemoteManagerActivity standardremotemanageractivity)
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

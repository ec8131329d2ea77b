package com.elnotra.standardremote;

import android.view.View;

final class ManagerRefreshClickListener
    implements android.view.View.OnClickListener
{

    ManagerRefreshClickListener(StandardRemoteManagerActivity standardremotemanageractivity)
    {
        activity = standardremotemanageractivity;
    }

    @Override
    public final void onClick(View view)
    {
        // Shows the standard list, unlike the scan and retry buttons, which refresh.
        StandardRemoteManagerActivity.showStandardList(activity);
    }

    final StandardRemoteManagerActivity activity;
}

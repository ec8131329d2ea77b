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
        // Goes back: from the selection panel to the list, from the list out of the screen.
        StandardRemoteManagerActivity.handleBack(activity);
    }

    final StandardRemoteManagerActivity activity;
}

/*
 * Closes the key info screen by finishing its activity without setting a result, unlike
 * SaveKeysClickListener.
 */
package com.elnotra.standardremote;

import android.view.View;

final class CloseClickListener
    implements android.view.View.OnClickListener
{

    CloseClickListener(StandardRemoteInfoActivity standardremoteinfoactivity)
    {
        activity = standardremoteinfoactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }

    final StandardRemoteInfoActivity activity;
}

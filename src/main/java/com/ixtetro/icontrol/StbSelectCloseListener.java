/*
 * Close-button handler that finishes the provider selection screen with RESULT_CANCELED; the
 * result is set before finish so the calling screen receives the cancellation.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

final class StbSelectCloseListener extends BaseClickListener {

    final StbProviderSelectActivity activity;

    StbSelectCloseListener( StbProviderSelectActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onViewClick( View v ) {

        activity.setResult( StbProviderSelectActivity.RESULT_CANCELED );
        activity.finish();
    }
}

/*
 * Back-button click handler for the sync activity: a click reads the launch extra
 * "intent_params_key_where_from" with a default of 201 and then closes the activity.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

final class BackClickListener3 extends BaseClickListener {
    final SceneRemoteSettingSyncActivity activity;
    
    BackClickListener3(final SceneRemoteSettingSyncActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onViewClick(final View v) {
        activity.getIntent().getIntExtra("intent_params_key_where_from", 201);
        
        activity.finish();
    }
}

/*
 * Click handler that closes the room-config edit screen with RESULT_OK, setting the result before
 * finish so the caller receives it.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.view.View;

import com.elnotra.BaseClickListener;

final class FinishOnClickListener extends BaseClickListener {
    final RoomConfigEditActivity activity;
    
    FinishOnClickListener(RoomConfigEditActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onViewClick(View view) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}

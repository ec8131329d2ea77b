/*
 * OK button of the sync-success dialog: dismisses it and returns to BaseRemoteActivity.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.content.Intent;

final class ConfigSyncOkListener implements DialogInterface.OnClickListener {
    final SyncMessageHandler handler;
    
    ConfigSyncOkListener(final SyncMessageHandler handler) {
        this.handler = handler;
    }
    
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {                                
        dialog.dismiss();
        
        // 转跳到遥控器主界面。
        Intent it = new Intent(handler.activity, BaseRemoteActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP brings back an existing BaseRemoteActivity in the task and
        // clears the activities above it, instead of stacking a new copy.
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        handler.activity.startActivity(it);
        handler.activity.finish();
    }
}

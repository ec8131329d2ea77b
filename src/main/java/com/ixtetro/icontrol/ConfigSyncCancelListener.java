/*
 * Cancel button of the sync-success dialog: posts an Event with id 100 on the default EventBus,
 * then dismisses the dialog and closes the activity.
 */
package com.ixtetro.icontrol;

import de.greenrobot.event.EventBus;

import android.content.DialogInterface;

import com.elnotra.app.Event;

final class ConfigSyncCancelListener implements DialogInterface.OnClickListener {
    final SyncMessageHandler handler;
    
    ConfigSyncCancelListener(final SyncMessageHandler handler) {
        this.handler = handler;
    }
    
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {                                
        Event event = new Event();
        event.setId(100);
        EventBus.getDefault().post(event);
        
        dialog.dismiss();
        handler.activity.finish();
    }
}

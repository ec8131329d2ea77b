/*
 * Positive-button handler for the room-config deletion prompt: it deletes the edited room config
 * through DataManager, asks the application to reload its room configs, then closes the edit
 * activity with result code 2112.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.app.IControlApplication;
import com.elnotra.data.DataManager;

final class ConfirmDeleteConfigListener implements DialogInterface.OnClickListener{
        final DeleteConfigClickListener outer;

        ConfirmDeleteConfigListener(DeleteConfigClickListener outer) {
            this.outer = outer;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            DataManager.getInstance().deleteRoomConfig(outer.activity.editingConfig);
            IControlApplication.getInstance().reloadRoomConfigs();
            
            // The result is set before finish so the calling activity receives 2112 rather than
            // the default result.
            outer.activity.setResult(2112);
            outer.activity.finish();
            dialog.dismiss();
        }
    }

/*
 * Negative-button handler for the room-config deletion prompt built by DeleteConfigClickListener:
 * it only dismisses the dialog, so the config is left as it was.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class CancelDeleteConfigListener implements DialogInterface.OnClickListener{
        final DeleteConfigClickListener outer;

        CancelDeleteConfigListener(DeleteConfigClickListener outer) {
            this.outer = outer;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

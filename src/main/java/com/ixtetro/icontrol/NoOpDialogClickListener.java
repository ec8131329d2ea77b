/*
 * Dialog button listener whose onClick does nothing; ExactMatchHandler passes it as the
 * negative-button listener of its -1 notice.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class NoOpDialogClickListener implements DialogInterface.OnClickListener {

    final ExactMatchHandler handler;

    NoOpDialogClickListener(ExactMatchHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}

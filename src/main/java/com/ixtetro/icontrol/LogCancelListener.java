/*
 * Cancel handler for the dialog from deleteDisplayedRemote: it writes one debug log line and
 * dismisses the dialog without deleting anything.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.ixtetro.icontrol.util.Logger;

final class LogCancelListener implements DialogInterface.OnClickListener {
    final RemoteActivityMenuFragment menu;

    LogCancelListener(RemoteActivityMenuFragment fragment) {
        menu = fragment;

    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Logger.debug("RemoteActivityMenuFragment", "NegativeButton........onClick");
        dialog.dismiss();
    }
}

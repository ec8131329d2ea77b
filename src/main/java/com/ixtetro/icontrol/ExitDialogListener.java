/*
 * Exit-button handler of the traffic notice dialog. It dismisses the dialog and then finishes the
 * activity held by the TrafficNoticeHandler that built the dialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {
    final TrafficNoticeHandler parentHandler;

    ExitDialogListener(TrafficNoticeHandler trafficnoticehandler) {
        parentHandler = trafficnoticehandler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        parentHandler.activity.finish();
    }
}

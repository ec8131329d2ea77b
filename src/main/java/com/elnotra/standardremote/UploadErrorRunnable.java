/*
 * On the main thread, shows the message ErrorMessageMapper picks for the error code, then marks
 * the callback's row UPERROR, which ends its blink and shows the error icon.
 */
package com.elnotra.standardremote;

import android.widget.Toast;

final class UploadErrorRunnable implements Runnable {
    final UploadCallback owner;
    final int errorCode;

    UploadErrorRunnable(UploadCallback uploadCallback, int errorCode) {
        this.owner = uploadCallback;
        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        Toast.makeText(this.owner.adapter.context, ErrorMessageMapper.errorMessageRes(this.errorCode), Toast.LENGTH_SHORT).show();
        this.owner.adapter.setItemState(ConnectState.UPERROR, this.owner.position);
    }
}

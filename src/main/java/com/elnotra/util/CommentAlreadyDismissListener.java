/*
 * Positive-button handler for the "already commented" notice built by CommentResultHandler; it
 * only closes the dialog it was clicked in.
 */
package com.elnotra.util;

import android.content.DialogInterface;

final class CommentAlreadyDismissListener implements DialogInterface.OnClickListener {
    final CommentResultHandler handler;

    CommentAlreadyDismissListener(CommentResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

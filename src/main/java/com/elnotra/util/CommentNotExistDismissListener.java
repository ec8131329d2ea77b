/*
 * Positive-button handler for the "controller does not exist" notice from CommentResultHandler; it
 * only closes the clicked dialog.
 */
package com.elnotra.util;

import android.content.DialogInterface;

final class CommentNotExistDismissListener implements DialogInterface.OnClickListener {
    final CommentResultHandler handler;

    CommentNotExistDismissListener(CommentResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

/*
 * Positive-button handler for the comment-success notice from CommentResultHandler; it only closes
 * the dialog it was clicked in.
 */
package com.elnotra.util;

import android.content.DialogInterface;

final class CommentSuccessDismissListener implements DialogInterface.OnClickListener {
    final CommentResultHandler handler;

    CommentSuccessDismissListener(CommentResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

/*
 * Positive-button handler for the comment-failure notice built by CommentResultHandler; it only
 * closes the dialog it was clicked in.
 */
package com.elnotra.util;

import android.content.DialogInterface;

final class CommentFailureDismissListener implements DialogInterface.OnClickListener {
    final CommentResultHandler handler;

    CommentFailureDismissListener(CommentResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

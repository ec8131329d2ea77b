/*
 * Cancel handler for the comment notice: it shows the parent's comment dialog again so the comment
 * can be changed, then closes the notice.
 */
package com.elnotra.util;

import android.content.DialogInterface;

final class RetryDialogListener implements DialogInterface.OnClickListener {
    final CommentConfirmListener parent;

    RetryDialogListener(CommentConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.parent.dialog.show();
        dialogInterface.dismiss();
    }
}

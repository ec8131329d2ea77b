/*
 * Cancel button of the add favorite channel dialog: it dismisses the dialog and brings back the
 * parent handler's progress dialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class FavoriteChannelCancelListener implements DialogInterface.OnClickListener {
    final FavoriteChannelHandler parent;

    FavoriteChannelCancelListener(FavoriteChannelHandler handler) {
        this.parent = handler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // The progress dialog is shown again only while the activity is not paused.
        if (!this.parent.activity.isActivityPaused()) {
            this.parent.progressDialog.show();
        }
    }
}

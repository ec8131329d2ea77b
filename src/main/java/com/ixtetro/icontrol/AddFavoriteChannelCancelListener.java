/*
 * Negative button of the add-channel dialog: dismisses it and, unless the hosting activity reports
 * being destroyed, shows the favorites dialog held by the handler again.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class AddFavoriteChannelCancelListener implements DialogInterface.OnClickListener {
    final AddFavoriteChannelHandler handler;

    AddFavoriteChannelCancelListener(AddFavoriteChannelHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (!handler.fragment.isActivityBusy()) {
            handler.favoriteDialog.show();
        }
    }
}

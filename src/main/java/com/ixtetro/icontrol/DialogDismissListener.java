/*
 * Used as the cancel button of the unregister dialog. It only dismisses the dialog it was given
 * and starts no request.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.entity.ContentDialog;

final class DialogDismissListener implements View.OnClickListener {
    final ContentDialog dialog;
    final WifiPlugShareActivity activity;

    DialogDismissListener(WifiPlugShareActivity activity, ContentDialog contentDialog) {
        this.activity = activity;
        dialog = contentDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}

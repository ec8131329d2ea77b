/*
 * View click handler whose only action is to dismiss the ContentDialog passed to its constructor,
 * whichever view it is attached to.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.entity.ContentDialog;

final class DismissClickListener implements View.OnClickListener {
    final WifiPlugTempActivity activity;
    final ContentDialog dialog;

    DismissClickListener(final WifiPlugTempActivity activity, final ContentDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

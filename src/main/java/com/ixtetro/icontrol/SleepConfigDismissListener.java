/*
 * Cancel listener for a ContentDialog on the sleep config screen. It only dismisses the dialog it
 * was built with and leaves sleepTasks untouched, unlike SleepEntryConfirmListener, which edits
 * the list.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.entity.ContentDialog;

final class SleepConfigDismissListener implements View.OnClickListener {
    final ContentDialog dialog;
    final WifiPlugSleepConfigActivity activity;

    SleepConfigDismissListener(WifiPlugSleepConfigActivity wifiPlugSleepConfigActivity, ContentDialog contentDialog) {
        activity = wifiPlugSleepConfigActivity;
        dialog = contentDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}

/*
 * Click handler whose only job is to open the activity's remote list dialog through
 * showRemoteListDialog.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class TempActionClickListener implements View.OnClickListener {
    final WifiPlugTempActivity activity;

    TempActionClickListener(final WifiPlugTempActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showRemoteListDialog();
    }
}

package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.ixtetro.icontrol.util.NetworkUtil;

/**
 * Close button of the no-network dialog: with the network back the match is finished, otherwise
 * the match screen is left.
 */
final class NoNetDialogCloseListener implements DialogInterface.OnClickListener {
    final ExactMatchRemoteActivity activity;

    NoNetDialogCloseListener(ExactMatchRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (NetworkUtil.isNetworkAvailable()) {
            activity.endExactMatch();
        } else {
            activity.finish();
        }
    }
}

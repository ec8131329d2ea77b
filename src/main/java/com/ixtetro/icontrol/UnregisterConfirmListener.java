/*
 * Confirm button of the unregister dialog. With a network available it shows the loading dialog
 * and starts UnregisterRunnable on a new thread; without one it only shows a toast.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Toast;

import com.elnotra.entity.ContentDialog;
import com.ixtetro.icontrol.util.NetworkUtil;

final class UnregisterConfirmListener implements View.OnClickListener {
    final ContentDialog dialog;
    final WifiPlugShareActivity activity;

    UnregisterConfirmListener(WifiPlugShareActivity activity, ContentDialog contentDialog) {
        this.activity = activity;
        dialog = contentDialog;
    }

    @Override
    public final void onClick(View v) {
        // Dismissing comes first, so the dialog also closes on the no-network path.
        dialog.dismiss();
        if (!NetworkUtil.isNetworkAvailable()) {
            Toast.makeText(activity, activity.getResources().getString(com.assistant.icontrol.R.string.webservice_base_msg_no_net), Toast.LENGTH_SHORT)
                    .show();
        } else {
            // The loading dialog is shown only if it exists and is not already up. Later steps
            // dismiss it on unregister failure or when the rebind result arrives.
            if (activity.loadingDialog != null && !activity.loadingDialog.isShowing()) {
                activity.loadingDialog.show();
            }
            new Thread(new UnregisterRunnable(this)).start();
        }
    }
}

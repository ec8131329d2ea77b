/*
 * Confirm handler for deleting a plug. It dismisses the dialog and shows the adapter's loading
 * dialog. When the network is available, it starts PlugDeleteRunnable on a new thread. Without a
 * network, it hides the loading dialog again and shows the no-network toast.
 */
package com.elnotra.view;

import android.content.DialogInterface;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.ixtetro.icontrol.util.NetworkUtil;
import com.ixtetro.wifi.plug.WifiPlug;

final class PlugDeleteDialogListener implements DialogInterface.OnClickListener {
    final WifiPlugAdapter host;
    final WifiPlug plug;
    final int index;

    PlugDeleteDialogListener(WifiPlugAdapter host, WifiPlug plug, int index) {
        this.host = host;
        this.plug = plug;
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Both loading-dialog checks allow a null dialog, and the isShowing tests keep it from
        // being shown twice or dismissed while hidden.
        if (this.host.loadingDialog != null && !this.host.loadingDialog.isShowing()) {
            this.host.loadingDialog.show();
        }
        if (NetworkUtil.isNetworkAvailable()) {
            new Thread(new PlugDeleteRunnable(this)).start();
            return;
        }
        if (this.host.loadingDialog != null && this.host.loadingDialog.isShowing()) {
            this.host.loadingDialog.dismiss();
        }
        Toast.makeText(this.host.context, this.host.context.getResources().getString(R.string.ixtetro_wifiplug_plugs_detete_no_net), Toast.LENGTH_SHORT).show();
    }
}

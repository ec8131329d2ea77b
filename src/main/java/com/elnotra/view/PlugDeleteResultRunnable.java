/*
 * Applies the result of a plug delete on the adapter's handler. It reaches the adapter, row index
 * and plug through parent.parent.parent, the PlugDeleteDialogListener that began the delete. It
 * hides the loading dialog first in every case. Codes 10000 and 10003 count as success: the plug
 * is removed from the adapter list and from WifiPlugOperatorImpl's storage, and then the view is
 * refreshed. Any other code only shows the delete-error toast.
 */
package com.elnotra.view;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.entity.WifiPlugState;
import com.elnotra.view.fragment.NoRemoteFragment;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

final class PlugDeleteResultRunnable implements Runnable {
    final PlugDeleteCallback parent;
    final int code;

    PlugDeleteResultRunnable(PlugDeleteCallback parent, int code) {
        this.parent = parent;
        this.code = code;
    }

    @Override
    public final void run() {
        if (this.parent.parent.parent.host.loadingDialog != null && this.parent.parent.parent.host.loadingDialog.isShowing()) {
            this.parent.parent.parent.host.loadingDialog.dismiss();
        }
        if (this.code == 10000 || this.code == 10003) {
            Toast.makeText(this.parent.parent.parent.host.context, this.parent.parent.parent.host.context.getResources().getString(R.string.DownDiyActivity_delete_success), Toast.LENGTH_SHORT).show();
            this.parent.parent.parent.host.plugs.remove(this.parent.parent.parent.index);
            WifiPlugOperatorImpl.getInstance(this.parent.parent.parent.host.context).deleteWifiPlug(this.parent.parent.parent.plug);
            // With no plugs left, the shared wifiPlugState is reset to a new object and
            // fr_container is replaced by NoRemoteFragment. The early return skips
            // notifyDataSetChanged in that case. The cast requires the adapter's context to be a
            // BaseRemoteActivity.
            if (this.parent.parent.parent.host.plugs.size() == 0) {
                WifiPlugOperatorImpl.wifiPlugState = new WifiPlugState();
                FragmentManager fragmentManager = ((BaseRemoteActivity) this.parent.parent.parent.host.context).getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fr_container, new NoRemoteFragment());
                fragmentTransaction.commit();
                return;
            }
            this.parent.parent.parent.host.notifyDataSetChanged();
            return;
        }
        Toast.makeText(this.parent.parent.parent.host.context, this.parent.parent.parent.host.context.getResources().getString(R.string.ixtetro_wifiplug_plugs_detete_error), Toast.LENGTH_SHORT).show();
    }
}

/*
 * Applies a rename result on the adapter's handler. Code 0 means success: the new name goes into
 * the plug list, the row text and the shared wifiPlugState. A copy made by fromOtherWifiPlug is
 * saved through the operator, and then the list redraws. Any other code changes none of these and
 * shows a failure toast with the row position appended.
 */
package com.elnotra.view;

import android.util.Log;
import android.widget.Toast;

import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

final class PlugRenameResultTask implements Runnable {
    final PlugRenameCallback callback;
    final int code;

    PlugRenameResultTask(PlugRenameCallback plugRenameCallback, int i) {
        this.callback = plugRenameCallback;
        this.code = i;
    }

    @Override
    public final void run() {
        String str = "配置";
        StringBuilder stringBuilder = new StringBuilder("setDeviceName");
        stringBuilder.append(this.code);
        Log.e(str, stringBuilder.toString());
        if (this.code == 0) {
            this.callback.task.owner.owner.plugs.get(this.callback.task.owner.position).setName(this.callback.task.newName);
            this.callback.task.owner.holder.txtName.setText(this.callback.task.newName);
            // wifiPlugState must hold the renamed plug before the next line builds the copy from
            // it.
            WifiPlugOperatorImpl.wifiPlugState.setWifiPlug(this.callback.task.owner.owner.plugs.get(this.callback.task.owner.position));
            WifiPlug fromOtherWifiPlug = WifiPlug.fromOtherWifiPlug(WifiPlugOperatorImpl.wifiPlugState.getWifiPlug());
            WifiPlugOperatorImpl.getInstance(this.callback.task.owner.owner.context).saveWifiPlug(fromOtherWifiPlug);
            this.callback.task.owner.owner.notifyDataSetChanged();
            return;
        }
        Toast.makeText(this.callback.task.owner.owner.context, "操作失败:" + this.callback.task.owner.position, Toast.LENGTH_SHORT).show();
    }
}

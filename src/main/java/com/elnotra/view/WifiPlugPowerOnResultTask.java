/*
 * Finishes a USB-on request on the adapter's handler. Code 0 shows a success toast, and any other
 * code sets the toggle back to unchecked and shows a failure toast. In both cases the toggle is
 * enabled again, and its animated background is replaced by the normal selector.
 */
package com.elnotra.view;

import android.widget.Toast;

import com.assistant.icontrol.R;

final class WifiPlugPowerOnResultTask implements Runnable {
    final WifiPlugPowerOnCallback callback;
    final int code;

    WifiPlugPowerOnResultTask(WifiPlugPowerOnCallback wifiPlugPowerOnCallback, int i) {
        this.callback = wifiPlugPowerOnCallback;
        this.code = i;
    }

    @Override
    public final void run() {
        if (this.code == 0) {
            Toast.makeText(this.callback.task.toggle.owner.context, "操作成功!", Toast.LENGTH_SHORT).show();
        } else {
            this.callback.task.toggle.holder.toggleUsb.setChecked(false);
            Toast.makeText(this.callback.task.toggle.owner.context, "操作失败!", Toast.LENGTH_SHORT).show();
        }
        this.callback.task.toggle.holder.toggleUsb.setEnabled(true);
        this.callback.task.toggle.holder.toggleUsb.setBackgroundResource(R.drawable.selector_toggle_blue);
    }
}

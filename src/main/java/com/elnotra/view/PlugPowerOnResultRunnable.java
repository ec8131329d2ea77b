/*
 * Applies a switch-on result to the row's power toggle. Code 0 shows the success toast. Any other
 * code sets the toggle back to unchecked, since the plug stayed off, and shows the failure toast.
 * Either way the toggle is re-enabled and its animated background is replaced by the static
 * selector.
 */
package com.elnotra.view;

import android.widget.Toast;

import com.assistant.icontrol.R;

final class PlugPowerOnResultRunnable implements Runnable {
    final PlugPowerOnCallback parent;
    final int code;

    PlugPowerOnResultRunnable(PlugPowerOnCallback parent, int code) {
        this.parent = parent;
        this.code = code;
    }

    @Override
    public final void run() {
        if (this.code == 0) {
            Toast.makeText(this.parent.parent.parent.host.context, "操作成功!", Toast.LENGTH_SHORT).show();
        } else {
            this.parent.parent.parent.holder.togglePower.setChecked(false);
            Toast.makeText(this.parent.parent.parent.host.context, "操作失败!", Toast.LENGTH_SHORT).show();
        }
        this.parent.parent.parent.holder.togglePower.setEnabled(true);
        this.parent.parent.parent.holder.togglePower.setBackgroundResource(R.drawable.selector_toggle_blue);
    }
}

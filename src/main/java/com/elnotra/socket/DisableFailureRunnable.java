/*
 * Reports the result of switching a timer group off. Code 0 shows a success toast. Any other code
 * re-checks the row's toggle, sets every schedule in the group back to enable 1 and shows a
 * failure toast.
 */
package com.elnotra.socket;

import android.widget.Toast;

import com.assistant.icontrol.R;
import com.ixtetro.plug.data.PlugTimerSchedule;

import java.util.List;

final class DisableFailureRunnable implements Runnable {
    final DisableCallback callback;
    final int resultCode;

    DisableFailureRunnable(DisableCallback callback, int resultCode) {
        super();
        this.callback = callback;
        this.resultCode = resultCode;
    }

    @Override
    public final void run() {
        if (this.resultCode == 0) {
            Toast.makeText(this.callback.outer.outer.adapter.context, "操作成功!", Toast.LENGTH_SHORT).show();
        } else {
            // This undoes the change ToggleClickListener made before sending, when it unchecked
            // the toggle and wrote enable 0.
            this.callback.outer.outer.holder.toggle.setChecked(true);
            for (PlugTimerSchedule item : (List<PlugTimerSchedule>) this.callback.outer.outer.timerList) {
                item.setEnable(1);
            }

            Toast.makeText(this.callback.outer.outer.adapter.context, "操作失败!", Toast.LENGTH_SHORT).show();
        }

        // This runs on both outcomes, so the toggle that was locked and animated during the
        // request becomes clickable again.
        this.callback.outer.outer.holder.toggle.setEnabled(true);
        this.callback.outer.outer.holder.toggle.setBackgroundResource(R.drawable.selector_toggle_blue);
    }
}

/*
 * Settles the toggle after a constant-temperature command: code 0 leaves it in the requested
 * state, while any other code sets it to the opposite, reverting the tap.
 */
package com.ixtetro.icontrol;

import android.widget.Toast;

import com.assistant.icontrol.R;

final class TempToggleResultRunnable implements Runnable {
    final TempToggleCallback callback;
    final int resultCode;

    TempToggleResultRunnable(final TempToggleCallback callback, final int resultCode) {
        this.callback = callback;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        if (resultCode == 0) { // 成功

            callback.task.button.setChecked(callback.task.checked);
            Toast.makeText(callback.task.activity, "操作成功!", Toast.LENGTH_SHORT).show();
        } else { // 失败
            callback.task.button.setChecked(!callback.task.checked);
            Toast.makeText(callback.task.activity, "操作失败!", Toast.LENGTH_SHORT).show();
        }
        // Done in both cases: unlocks the button and replaces the animated background with the
        // normal selector.
        callback.task.button.setEnabled(true);
        callback.task.button.setBackgroundResource(R.drawable.selector_toggle_blue);
    }
}

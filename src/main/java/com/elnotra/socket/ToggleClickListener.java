/*
 * Handles a tap on a row's enable toggle. It reads the toggle's new checked state, locks the
 * toggle, shows a loading animation as its background and writes enable 1 or 0 to every schedule
 * in the group. It then starts a new thread that sends the task list to the plug. The Enable or
 * Disable result runnables later unlock the toggle and restore the old flags on failure.
 */
package com.elnotra.socket;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.assistant.icontrol.R;
import com.ixtetro.plug.data.PlugTimerSchedule;

import java.util.List;

final class ToggleClickListener implements View.OnClickListener {
    final TimerViewHolder holder;
    final WifiPlugTimerAdapter adapter;
    final List timerList;

    ToggleClickListener(WifiPlugTimerAdapter wifiPlugTimerAdapter, TimerViewHolder holder, List timerList) {
        super();
        this.adapter = wifiPlugTimerAdapter;
        this.holder = holder;
        this.timerList = timerList;
    }

    @Override
    public final void onClick(View view) {
        if (this.holder.toggle.isChecked()) {
            this.holder.toggle.setChecked(true);
            // The toggle stays disabled until a result runnable enables it again, so repeated taps
            // cannot start overlapping requests.
            this.holder.toggle.setEnabled(false);
            this.holder.toggle.setBackgroundResource(R.drawable.anim_wifiplug_toggle);
            ((AnimationDrawable) this.holder.toggle.getBackground()).start();
            for (PlugTimerSchedule item : (List<PlugTimerSchedule>) this.timerList) {
                item.setEnable(1);
            }

            new Thread(new EnableTasksRunnable(this)).start();
        } else {
            this.holder.toggle.setChecked(false);
            this.holder.toggle.setEnabled(false);
            this.holder.toggle.setBackgroundResource(R.drawable.anim_wifiplug_toggle);
            ((AnimationDrawable) this.holder.toggle.getBackground()).start();
            for (PlugTimerSchedule item : (List<PlugTimerSchedule>) this.timerList) {
                item.setEnable(0);
            }
            new Thread(new DisableTasksRunnable(this)).start();
        }
    }
}

/*
 * Click handler for a row's power toggle: a checked toggle leads to a switch-on request and an
 * unchecked one to a switch-off request. With a network, it locks the toggle and swaps in an
 * animated background. It then starts PlugPowerOnRunnable or PlugPowerOffRunnable on a new thread.
 * The result runnables later re-enable the toggle and restore its background. Without a network,
 * it sets the toggle back to its other state and shows the no-network toast.
 */
package com.elnotra.view;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.ixtetro.icontrol.util.NetworkUtil;

final class PlugToggleClickListener implements View.OnClickListener {
    final WifiPlugAdapter host;
    final PlugViewHolder holder;
    final int index;

    PlugToggleClickListener(WifiPlugAdapter host, PlugViewHolder holder, int index) {
        this.host = host;
        this.holder = holder;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        if (this.holder.togglePower.isChecked()) {
            if (NetworkUtil.isNetworkAvailable()) {
                this.holder.togglePower.setChecked(true);
                this.holder.togglePower.setEnabled(false);
                this.holder.togglePower.setBackgroundResource(R.drawable.anim_wifiplug_toggle);
                ((AnimationDrawable) this.holder.togglePower.getBackground()).start();
                new Thread(new PlugPowerOnRunnable(this)).start();
                return;
            }
            this.holder.togglePower.setChecked(false);
            Toast.makeText(this.host.context, this.host.context.getResources().getString(R.string.webservice_base_msg_no_net), Toast.LENGTH_SHORT).show();
        } else if (NetworkUtil.isNetworkAvailable()) {
            this.holder.togglePower.setChecked(false);
            this.holder.togglePower.setEnabled(false);
            this.holder.togglePower.setBackgroundResource(R.drawable.anim_wifiplug_toggle);
            ((AnimationDrawable) this.holder.togglePower.getBackground()).start();
            new Thread(new PlugPowerOffRunnable(this)).start();
        } else {
            this.holder.togglePower.setChecked(true);
            Toast.makeText(this.host.context, this.host.context.getResources().getString(R.string.webservice_base_msg_no_net), Toast.LENGTH_SHORT).show();
        }
    }
}

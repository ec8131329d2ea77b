/*
 * Handles taps on a plug row's USB toggle. The toggle's state after the tap picks the request:
 * checked sends ON through WifiPlugPowerOnTask, and unchecked sends OFF through
 * WifiPlugPowerOffTask, each on a new thread. While a request runs, the toggle is disabled and
 * shows an animated background, and the matching result task restores it. With no network the tap
 * is undone and a toast is shown.
 */
package com.elnotra.view;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.ixtetro.icontrol.util.NetworkUtil;

final class WifiPlugToggleClickListener2 implements View.OnClickListener {
    final PlugViewHolder holder;
    final int position;
    final WifiPlugAdapter owner;

    WifiPlugToggleClickListener2(WifiPlugAdapter wifiPlugAdapter, PlugViewHolder plugViewHolder, int i) {
        this.owner = wifiPlugAdapter;
        this.holder = plugViewHolder;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // A ToggleButton flips before its click listener runs, so true here means the user asked
        // to switch on.
        if (this.holder.toggleUsb.isChecked()) {
            if (NetworkUtil.isNetworkAvailable()) {
                this.holder.toggleUsb.setChecked(true);
                this.holder.toggleUsb.setEnabled(false);
                // The cast on the next line needs this drawable to be an AnimationDrawable.
                this.holder.toggleUsb.setBackgroundResource(R.drawable.anim_wifiplug_toggle);
                ((AnimationDrawable) this.holder.toggleUsb.getBackground()).start();
                new Thread(new WifiPlugPowerOnTask(this)).start();
                return;
            }
            this.holder.toggleUsb.setChecked(false);
            Toast.makeText(this.owner.context, this.owner.context.getResources().getString(R.string.webservice_base_msg_no_net), Toast.LENGTH_SHORT).show();
        } else if (NetworkUtil.isNetworkAvailable()) {
            this.holder.toggleUsb.setChecked(false);
            this.holder.toggleUsb.setEnabled(false);
            this.holder.toggleUsb.setBackgroundResource(R.drawable.anim_wifiplug_toggle);
            ((AnimationDrawable) this.holder.toggleUsb.getBackground()).start();
            new Thread(new WifiPlugPowerOffTask(this)).start();
        } else {
            // Re-checking undoes the tap, because the toggle was on before it.
            this.holder.toggleUsb.setChecked(true);
            Toast.makeText(this.owner.context, this.owner.context.getResources().getString(R.string.webservice_base_msg_no_net), Toast.LENGTH_SHORT).show();
        }
    }
}

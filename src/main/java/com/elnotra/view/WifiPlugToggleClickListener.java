/*
 * Starts reconnecting a plug when its power toggle is tapped. With no network it shows a short
 * toast and leaves the row unchanged. Otherwise it swaps the connect button for a scanning image
 * running the adapter's shared scanAnimation, marks the plug connecting, disables the toggle and
 * plays its frame animation. It then starts the WifiPlugConnectRunnable chain on a new thread.
 */
package com.elnotra.view;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.ixtetro.icontrol.util.NetworkUtil;

final class WifiPlugToggleClickListener implements View.OnClickListener{
    final WifiPlugAdapter adapter;
	final PlugViewHolder holder;
    final int position;

	WifiPlugToggleClickListener(WifiPlugAdapter adapter, PlugViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		boolean isNetAvailable = NetworkUtil.isNetworkAvailable();
		if (!isNetAvailable) {
			Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.webservice_base_msg_no_net), Toast.LENGTH_SHORT).show();
			return;
		}

		holder.btnConnect.setVisibility(View.GONE);
		holder.imgScanning.setVisibility(View.VISIBLE);
		holder.imgScanning.setAnimation(adapter.scanAnimation);
		holder.imgScanning.startAnimation(adapter.scanAnimation);
		// 2: connecting
		adapter.plugs.get(position).setState(2);
		holder.togglePower.setEnabled(false);
		holder.togglePower.setBackgroundResource(R.drawable.anim_wifiplug_toggle);
		AnimationDrawable animationDrawable = (AnimationDrawable) holder.togglePower.getBackground();
		animationDrawable.start();

		// The device calls run off the UI thread; the row updates that follow are posted back
		// through the adapter's handler.
		new Thread(new WifiPlugConnectRunnable(this)).start();

	}
}

/*
 * A tap first writes the row's typed number into its ChannelNum, then sends that number through
 * the adapter's remote on ConfigLoader's executor.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.BaseClickListener;
import com.elnotra.util.ConfigLoader;
import com.elnotra.util.RemoteSender;
import com.ixtetro.icontrol.tv.entity.ChannelNum;

/**
 * Tries the row's number on the TV: the number typed in the row is taken and sent digit by digit
 * through the current remote, off the main thread.
 */
final class ChannelRemoteClickListener extends BaseClickListener {
	final ChannelProgramAdapter adapter;
	final ChannelViewHolder holder;
	final String name;
	final ChannelNum channelNum;

	ChannelRemoteClickListener(ChannelProgramAdapter adapter, ChannelViewHolder holder, String name, ChannelNum channelNum) {
		this.adapter = adapter;
		this.holder = holder;
		this.name = name;
		this.channelNum = channelNum;
	}

	@Override
	public final void onViewClick(View v) {
		// Without a loaded remote there is nothing to send through, so the tap does nothing.
		if (adapter.remote == null) {
			return;
		}
		String text = holder.channelNumEdit.getText().toString().trim();
		// A blank field keeps the stored number: blank text over a stored 5 sends 5.
		if (text.length() > 0) {
			try {
				int num = Integer.parseInt(text);
				// The item is marked changed only when the number differs, so typing 7 over 7
				// leaves the flag as it was.
				if (num != channelNum.getNum()) {
					channelNum.setNum(num);
					channelNum.setChanged(true);
				}
			} catch (NumberFormatException e) {
				// Text that is not a whole number, such as "12a", sends nothing and leaves the
				// ChannelNum untouched.
				return;
			}
		}
		final int num = channelNum.getNum();
		Toast.makeText(adapter.activity, adapter.activity.getString(R.string.TvShowBroadsideMenu_Playing) + " " + name + " -> " + num, Toast.LENGTH_SHORT).show();
		ConfigLoader.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				RemoteSender.getInstance().switchChannel(adapter.remote, num);
			}
		});
	}
}

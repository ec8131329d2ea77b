/*
 * Handles a tap on a row's remote area. When the adapter has a remote, it toasts the channel name
 * and number and gives key feedback if vibration is enabled. It then queues a ChannelTestRunnable
 * through ConfigLoader.getInstance().execute, so the send does not run inside the click handler.
 * Without a remote the tap does nothing.
 */
package com.elnotra.view;

import android.view.View;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.BaseClickListener;
import com.elnotra.util.ConfigLoader;
import com.elnotra.util.UserManager;
import com.ixtetro.icontrol.util.NetworkUtil;
import com.ixtetro.icontrol.tv.entity.ChannelNum;

final class ChannelPlayClickListener extends BaseClickListener {
    final TvProgramListAdapter owner;
    final String name;
    final ChannelNum channel;

    ChannelPlayClickListener(TvProgramListAdapter owner, String name, ChannelNum channel) {
        this.owner = owner;
        this.name = name;
        this.channel = channel;
    }

    @Override
    public final void onViewClick(View v) {
        if (null != owner.remote) {
            Toast.makeText(owner.context, owner.context.getString(R.string.TvShowBroadsideMenu_Playing) + " " + this.name + " -> " + this.channel.getNum(), Toast.LENGTH_SHORT).show();
            
            // getInstance is called and its result is discarded, since isVibrateEnabled is static.
            UserManager.getInstance();
            if (UserManager.isVibrateEnabled()) {
				NetworkUtil.performKeyFeedback(owner.context);
			}
            
            ConfigLoader.getInstance().execute(new ChannelTestRunnable(this));     
        }
    }
}

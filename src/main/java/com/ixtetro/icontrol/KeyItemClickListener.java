/*
 * Handles taps on the favorite channel grid. In edit mode a tap deletes the key at that position.
 * Otherwise it gives haptic feedback if the user has it on, then sends the key for the listener's
 * remote through RemoteSender.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;

import com.elnotra.data.DataManager;
import com.elnotra.util.RemoteSender;
import com.elnotra.util.UserManager;
import com.elnotra.view.FavoriteChannelAdapter;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.util.NetworkUtil;

final class KeyItemClickListener implements AdapterView.OnItemClickListener {
    final BaseRemoteActivity activity;
    final FavoriteChannelAdapter adapter;
    final Remote remote;

    KeyItemClickListener(BaseRemoteActivity activity2, FavoriteChannelAdapter keyGridAdapter, Remote remote2) {
        this.activity = activity2;
        this.adapter = keyGridAdapter;
        this.remote = remote2;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        if (this.adapter.isEditMode()) {
            // The key is read by position before it is removed from the adapter, so the stored and
            // the shown copies refer to the same key.
            DataManager.getInstance().deleteRemoteKey(this.adapter.getKey(i));
            this.adapter.removeKey(i);
            return;
        }
        UserManager.getInstance();
        // The phone vibrates only when key vibration is on, and sending goes ahead either way.
        if (UserManager.isVibrateEnabled()) {
            NetworkUtil.performKeyFeedback(this.activity.getApplicationContext());
        }
        // The key is looked up by the tapped position only after the edit-mode check, so in normal
        // mode nothing is removed.
        RemoteKey remoteKey = this.adapter.getKey(i);
        Logger.error("RemoteActivity", "gridview.setOnItemClick...............拆分“记忆键”再发送.........");
        RemoteSender.getInstance().sendKey(this.remote, remoteKey);
    }
}

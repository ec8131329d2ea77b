/*
 * Handles taps on the favorite-key grid of NormalIrRemoteFragment. In edit mode a tap deletes the
 * key at that position from storage through DataManager and from the adapter. Otherwise it may
 * vibrate, then sends the key through RemoteSender as a memory key, using the remote captured when
 * the listener was built.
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

final class RemoteKeyItemClickListener
  implements AdapterView.OnItemClickListener
{
  final NormalIrRemoteFragment fragment;
  final FavoriteChannelAdapter adapter;
  final Remote remote;
  
  RemoteKeyItemClickListener(NormalIrRemoteFragment paramNormalIrRemoteFragment, FavoriteChannelAdapter paramRemoteKeyAdapter, Remote paramRemote)
  {
    this.fragment = paramNormalIrRemoteFragment;
    this.adapter = paramRemoteKeyAdapter;
    this.remote = paramRemote;
  }
  
  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    if (this.adapter.isEditMode())
    {
      // The key is read from the adapter before removeKey drops it, so storage and adapter act on
      // the same key.
      DataManager.getInstance().deleteRemoteKey(this.adapter.getKey(paramInt));
      this.adapter.removeKey(paramInt);
    }
    else
    {
      // The vibrate setting is read on every tap, so a changed setting applies without rebuilding
      // the listener.
      if (UserManager.isVibrateEnabled()) {
        NetworkUtil.performKeyFeedback(this.fragment.getActivity());
      }
      RemoteKey localRemoteKey = this.adapter.getKey(paramInt);
      Logger.error("NormalIrRemoteFragment", "gridview.setOnItemClick...............拆分“记忆键”再发送.........");
      // Per the log line, memory keys are split into their parts before sending. Sending proceeds
      // whether or not the phone vibrated.
      RemoteSender.getInstance().sendMemoryKey(this.remote, localRemoteKey);
    }
  }
}

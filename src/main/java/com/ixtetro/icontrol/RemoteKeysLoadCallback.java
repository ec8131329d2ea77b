/*
 * Receives the keys loaded for a remote chosen in the room-config remote spinner. A non-empty list
 * is cached in the activity's remoteKeysMap under the remote id, and message 20011 is sent with
 * the CityProviderRemote in its bundle, the same message RemoteSpinnerSelectedListener sends on a
 * cache hit. A null or empty list sends 20012 and caches nothing.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.os.Message;

import com.elnotra.loader.KeysLoadListener;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.tv.entity.CityProviderRemote;

import java.util.List;

final class RemoteKeysLoadCallback implements KeysLoadListener {
        final RemoteSpinnerSelectedListener outer;
        final CityProviderRemote cprmt;
        
        
        RemoteKeysLoadCallback(RemoteSpinnerSelectedListener outer, CityProviderRemote cprmt) {
            this.outer = outer;
            this.cprmt = cprmt;
        }

        @Override
        public void onKeysLoaded(List<RemoteKey> keys) {
            if (keys != null && keys.size() > 0) {
                Logger.info("RoomConfigEditActivity", "spinner_remote.onItemSelected.......加载测试按钮.......keys.size = " + keys.size());
                // Caching before sending lets later selections of the same remote skip the loader.
                outer.activity.remoteKeysMap.put(cprmt.getRemote_id(), keys);
                Message msg_ = outer.activity.handler.obtainMessage(20011);
                Bundle btns = new Bundle();
                // This uses the same bundle key as the cache-hit path in
                // RemoteSpinnerSelectedListener.
                btns.putSerializable("msg_params_cpremote", cprmt);
                msg_.setData(btns);
                
                outer.activity.handler.sendMessage(msg_);
            } else {
                // 没有找到任何按钮
                outer.activity.handler.sendMessage(outer.activity.handler.obtainMessage(20012));
            }
        }
    }

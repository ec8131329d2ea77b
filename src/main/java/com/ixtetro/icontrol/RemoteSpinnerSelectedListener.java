/*
 * Handles a remote choice in the room-config spinner. For a remote with an id, it first sends
 * message 20010. If remoteKeysMap has no entry for that id, it loads the keys through
 * RemoteKeysLoader, whose RemoteKeysLoadCallback caches them and answers with 20011 or 20012.
 * Otherwise it sends 20011 at once, with the CityProviderRemote in the bundle.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.elnotra.loader.RemoteKeysLoader;
import com.elnotra.view.RemoteSpinnerAdapter;
import com.ixtetro.icontrol.tv.entity.CityProviderRemote;

final class RemoteSpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
    final RoomConfigEditActivity activity;
    final RemoteSpinnerAdapter adapter;
    
    RemoteSpinnerSelectedListener(RoomConfigEditActivity activity, RemoteSpinnerAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }
    
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        CityProviderRemote cprmt = adapter.getRemote(position);
        // A null item, or a remote without an id, sends no message at all.
        if (cprmt != null && cprmt.getRemote_id() != null) {
            activity.handler.sendMessage(activity.handler.obtainMessage(20010));
            // 加载遥控器按钮
            if (activity.remoteKeysMap.get(cprmt.getRemote_id()) == null) {
                new RemoteKeysLoader().load(cprmt.getRemote_id(), new RemoteKeysLoadCallback(this, cprmt));
            } else {
                Message msg_ = activity.handler.obtainMessage(20011);
                Bundle btns = new Bundle();
                btns.putSerializable("msg_params_cpremote", cprmt);
                msg_.setData(btns);
                activity.handler.sendMessage(msg_);
            }
            
        }
    }
    
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        
    }
}

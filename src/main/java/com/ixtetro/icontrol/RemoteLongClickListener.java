package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;

import com.elnotra.view.RemoteViewHolder;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.CtrSourceType;
import com.ixtetro.icontrol.util.Logger;

final class RemoteLongClickListener implements AdapterView.OnItemLongClickListener {
    final RemotesLibActivity activity;

    RemoteLongClickListener(RemotesLibActivity activity1) {
        activity = activity1;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterview, View view, int i, long l) {
        Logger.info("RemotesLibActivity", "intLocalRemoteListView.....listview_remotes_local....OnItemLong....长按可删除");
        // The row's tag must be a RemoteViewHolder, or this cast fails.
        RemoteViewHolder itemHolder = (RemoteViewHolder) view.getTag();
        Remote remote = itemHolder.remote;

        Logger.error("RemotesLibActivity", "remote.getCtr_source_type()=" + remote.getCtr_source_type());
        // Remotes of the _default source type cannot be deleted, yet the long press is still
        // consumed.
        if (remote.getCtr_source_type() != CtrSourceType._default.getValue()) {
            activity.prepareDeleteRemote(remote);
        }
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

}

/*
 * Offers deletion on a long press in the local remotes list. It hands the pressed remote to
 * RemotesLibActivity.showDeleteRemoteDialog, but only when the remote's source type differs from
 * CtrSourceType._default.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;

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
        // Null for a hot keyword row.
        Remote remote = activity.localAdapter.getRemote(i);

        Logger.error("RemotesLibActivity", "remote.getCtr_source_type()=" + (remote == null ? null : remote.getCtr_source_type()));
        // Remotes whose source type equals the _default value cannot be deleted from here. A long
        // press on them does nothing.
        if (remote != null && remote.getCtr_source_type() != CtrSourceType._default.getValue()) {
            RemotesLibActivity.showDeleteRemoteDialog(activity, remote);
        }
        // Returning true marks the long press as consumed, even when no dialog was shown.
        return true;
    }

}

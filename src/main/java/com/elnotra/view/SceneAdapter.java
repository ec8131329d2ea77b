/*
 * Spinner adapter over scenes; labelOf gives SpinnerListAdapter each scene's name to show.
 */
package com.elnotra.view;

import android.content.Context;

import com.ixtetro.icontrol.entity.remote.RemoteInfo;

import java.util.List;

/**
 * Scenes (rooms) a room setting can belong to.
 */
public final class SceneAdapter extends SpinnerListAdapter<RemoteInfo> {

    public SceneAdapter(Context context, List<RemoteInfo> items) {
        super(context, items);
    }

    @Override
    final String labelOf(RemoteInfo item) {
        return item.getName();
    }
}

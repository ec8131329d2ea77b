package com.elnotra.view;

import android.content.Context;

import com.elnotra.ott.OttClient;

import java.util.List;

/**
 * OTT boxes that can be the room's set-top box.
 */
public final class OttBoxAdapter extends SpinnerListAdapter<OttClient> {

    public OttBoxAdapter(Context context, List<OttClient> items) {
        super(context, items);
    }

    @Override
    final String labelOf(OttClient item) {
        return item.getName();
    }
}

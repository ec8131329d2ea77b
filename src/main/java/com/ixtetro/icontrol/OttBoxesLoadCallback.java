package com.ixtetro.icontrol;

import com.elnotra.ott.OttBoxesCallback;
import com.elnotra.ott.OttClient;

import java.util.List;

/**
 * Hands the loaded boxes to the activity, which shows them on the UI thread.
 */
final class OttBoxesLoadCallback implements OttBoxesCallback {
    final RoomConfigEditActivity activity;

    OttBoxesLoadCallback(RoomConfigEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOttBoxesLoaded(List<OttClient> boxes) {
        activity.onOttBoxLoaded(boxes);
    }
}

/*
 * Carries a list of boxes to the UI thread and, when run there, calls the activity's
 * superOnOttBoxLoaded with it.
 */
package com.ixtetro.icontrol;

import com.elnotra.ott.OttClient;

import java.util.List;

/**
 * UI-thread body of onOttBoxLoaded.
 */
final class OttBoxLoadedRunnable implements Runnable {
    final RoomConfigEditActivity_ activity;
    final List<OttClient> boxes;

    OttBoxLoadedRunnable(final RoomConfigEditActivity_ activity, final List<OttClient> boxes) {
        this.activity = activity;
        this.boxes = boxes;
    }

    @Override
    public final void run() {
        // The list is passed on exactly as it was received, including null.
        activity.superOnOttBoxLoaded(boxes);
    }
}

/*
 * Runs the activity's superLoadOttBoxes off the UI thread through the annotations library's
 * executor.
 */
package com.ixtetro.icontrol;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background body of loadOttBoxes.
 */
final class LoadOttBoxesTask extends BackgroundExecutor.Task {
    final RoomConfigEditActivity_ activity;

    LoadOttBoxesTask(final RoomConfigEditActivity_ activity, final String id, final String serial) {
        // A delay of 0 runs the task as soon as possible. Tasks sharing the same serial run one
        // after another.
        super(id, 0, serial);
        this.activity = activity;
    }

    @Override
    public final void execute() {
        try {
            activity.superLoadOttBoxes();
        } catch (final Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler()
                    .uncaughtException(Thread.currentThread(), e);
        }
    }
}

/*
 * Background task that runs the generated activity's cloud-settings download through the
 * androidannotations BackgroundExecutor.
 */
package com.ixtetro.icontrol;

import org.androidannotations.api.BackgroundExecutor;

final class SceneSyncTask extends BackgroundExecutor.Task {
    final SceneRemoteSettingSyncActivity_ activity;
    
    SceneSyncTask(final SceneRemoteSettingSyncActivity_ activity, final String id, final String tag) {
        // Zero delay, so the task may run as soon as it is submitted; id and tag are passed
        // straight through.
        super(id, 0, tag);
        this.activity = activity;
    }
    
    @Override
    public final void execute() {
        try {
            SceneRemoteSettingSyncActivity_.runDownloadCloudSettings(activity);
        } catch (final Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler()
                    .uncaughtException(Thread.currentThread(), e);
        }
    }
}

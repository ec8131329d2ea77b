/*
 * Delayed step posted by DelayedStartRunnable; it calls WifiManageFragment.onResume with the
 * fragment and view that runnable holds.
 */
package com.ixtetro.icontrol;

final class PostDelayedRunnable implements Runnable {
    final DelayedStartRunnable task;

    PostDelayedRunnable(DelayedStartRunnable startRunnable) {
        task = startRunnable;
    }

    @Override
    public final void run() {
        WifiManageFragment.onResume(task.fragment, task.view);
    }
}

/*
 * Posted to the UI handler to move the activity's floating tip view to the animator's current
 * layout params.
 */
package com.ixtetro.icontrol;

final class WindowLayoutUpdater implements Runnable {
    final WindowSlideAnimator parent;

    WindowLayoutUpdater(WindowSlideAnimator animator) {
        this.parent = animator;
    }

    @Override
    public final void run() {
        // If the tip view is gone by the time this runs, the update is skipped.
        if (this.parent.activity.tipView != null) {
            this.parent.activity.windowManager.updateViewLayout(this.parent.activity.tipView, this.parent.layoutParams);
        }
    }
}

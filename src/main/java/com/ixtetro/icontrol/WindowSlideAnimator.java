/*
 * Moves the activity's tip view by changing the shared layout params' x. Each new position is
 * posted as a layout update to the UI handler. Because it sleeps between steps, it must run off
 * the UI thread, or every posted update would wait until the loop ends.
 */
package com.ixtetro.icontrol;

import android.graphics.Bitmap;
import android.view.WindowManager;

import com.elnotra.util.ScreenAdapter;

// Slides the floating view horizontally across the screen in ten steps.
final class WindowSlideAnimator implements Runnable {
    final BaseRemoteActivity activity;
    final WindowManager.LayoutParams layoutParams;
    final Bitmap bitmap;

    WindowSlideAnimator(BaseRemoteActivity activity2, WindowManager.LayoutParams layoutParams2, Bitmap bitmap2) {
        this.activity = activity2;
        this.layoutParams = layoutParams2;
        this.bitmap = bitmap2;
    }

    @Override
    public final void run() {
        for (int i = 0; i < 10; i++) {
            // Each updater reads x when it runs, not when it was posted. Example: screen 1080 and
            // bitmap 200 give a span of 1080 - 160 = 920, so x is 0, 102, 204 and so on up to 920.
            this.layoutParams.x = (i * (ScreenAdapter.screenWidth - ((this.bitmap.getWidth() * 4) / 5))) / 9;
            this.activity.uiHandler.post(new WindowLayoutUpdater(this));
            try {
                // With 20 ms per step, the slide takes about 200 ms.
                Thread.sleep(20);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Changes the remote activity's title bar as its side drawer opens, closes and slides. When the
 * drawer opens, the buttons switch to home and back, and the scene name takes the title's place.
 * When it closes, the header lists leave edit mode and the menu and title come back. While the
 * drawer slides, the scene name and the title cross-fade. Every listener here changes the
 * activity's own fields directly.
 */
package com.ixtetro.icontrol;

import android.os.Build;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;

final class DrawerStateListener implements DrawerLayout.DrawerListener {
    final BaseRemoteActivity activity;

    DrawerStateListener(BaseRemoteActivity activity2) {
        this.activity = activity2;
    }

    /**
     * The byte argument is ignored, and this does the same as the one-argument constructor.
     */
    DrawerStateListener(BaseRemoteActivity activity2, byte b) {
        this(activity2);
    }

    @Override
    public final void onDrawerOpened(View view) {
        this.activity.rightButton.setBackgroundResource(R.drawable.selector_home_small);
        this.activity.leftButton.setBackgroundResource(R.drawable.back);
        // The help button changes only when the app-wide wifi plug flag is set; otherwise it is
        // left as it was.
        if (IControlApplication.wifiPlugEnabled) {
            this.activity.helpButton.setBackgroundResource(R.drawable.img_wifiplug_scan);
            this.activity.helpButton.setOnClickListener(this.activity.settingsClickListener);
            this.activity.helpButton.setVisibility(View.VISIBLE);
        }
        this.activity.rightButtonLayout.setOnClickListener(this.activity.homeClickListener);
        this.activity.sceneNameView.setVisibility(View.VISIBLE);
        this.activity.titleView.setVisibility(View.GONE);
    }

    @Override
    public final void onDrawerClosed(View view) {
        // Closing the drawer leaves the lists' edit mode and turns back to the remote list before the
        // buttons are restored.
        this.activity.headerManager.hideMenuEditing();
        this.activity.headerManager.showRemoteList();
        // The right button gets one of two icon and listener pairs, chosen by whether the wifi
        // plug view is showing in the menu fragment.
        if (!RemoteActivityMenuFragment.isWifiPlugShowing()) {
            this.activity.rightButton.setBackgroundResource(R.drawable.img_menu_small);
            this.activity.rightButtonLayout.setOnClickListener(this.activity.wifiPlugClickListener);
        } else {
            this.activity.rightButton.setBackgroundResource(R.drawable.img_wifiplug_sync);
            this.activity.rightButtonLayout.setOnClickListener(this.activity.wifiPlugSyncClickListener);
        }
        this.activity.leftButton.setBackgroundResource(R.drawable.img_menu);
        this.activity.sceneNameView.setVisibility(View.GONE);
        // The title is updated before its view is made visible.
        this.activity.updateTitle();
        this.activity.titleTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onDrawerSlide(View view, float f) {
        // View.setAlpha does not exist before API 11, so older devices skip the fade.
        if (Build.VERSION.SDK_INT > 10) {
            // Offset f runs from 0 (closed) to 1 (open). At f = 0.25 the scene name is at alpha
            // 0.25 and the title at 0.75.
            this.activity.sceneNameView.setAlpha(f);
            this.activity.titleTextView.setAlpha(1.0f - f);
        }
    }

    @Override
    public final void onDrawerStateChanged(int i) {
    }
}

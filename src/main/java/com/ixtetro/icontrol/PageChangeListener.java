/*
 * Reacts to page selection in the WifiManageFragment view pager. It records the selected page as
 * the current tab and shows only the cursor under that tab. It then asks the activity hosted on
 * that tab to refresh: the app list reloads, the remote control reconnects, the video tags retry,
 * or the store auto-refreshes. Next it updates the current device's connected state when its OTT
 * server is not ready but a supported mode is available. Last, while the server is not ready, it
 * starts a ServerStartCheckRunnable on a new thread.
 */
package com.ixtetro.icontrol;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.elnotra.app.IControlApplication;
import com.elnotra.ott.AppStoreActivity;
import com.elnotra.ott.TuziVideoCategoryListActivity;
import com.elnotra.ott.WifiMainActivity;
import com.elnotra.ott.WifiRemoteControlActivity;
import com.elnotra.ott.WifiRemoteControlPadActivity;
import com.elnotra.util.ScreenAdapter;
import com.ixtetro.icontrol.ottremote.OttWifiRemoteUtils;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final WifiManageFragment fragment;

    public PageChangeListener(WifiManageFragment wifiManageFragment) {
        fragment = wifiManageFragment;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        WifiManageFragment.currentTab = position;
        // All four cursors are hidden first, so after the chain below exactly one is visible, or
        // none if the position matches no tab index.
        fragment.controlCursor.setVisibility(View.INVISIBLE);
        fragment.appCursor.setVisibility(View.INVISIBLE);
        fragment.storeCursor.setVisibility(View.INVISIBLE);
        fragment.movieCursor.setVisibility(View.INVISIBLE);
        if (position == WifiManageFragment.appTabIndex) {
            fragment.appCursor.setVisibility(View.VISIBLE);
        } else if (position == WifiManageFragment.controlTabIndex) {
            fragment.controlCursor.setVisibility(View.VISIBLE);
        } else if (position == WifiManageFragment.storeTabIndex) {
            fragment.storeCursor.setVisibility(View.VISIBLE);
        } else if (position == WifiManageFragment.videoTabIndex) {
            fragment.movieCursor.setVisibility(View.VISIBLE);
        }
        WifiManageFragment.currentTab = position;

        // Each tab hosts an activity that localActivityManager holds under the key "app",
        // "control", "video" or "store". Each cast must match the activity type started under that
        // key.
        if (position == WifiManageFragment.appTabIndex) {
            ((WifiMainActivity) fragment.localActivityManager.getActivity("app")).loadData();
        } else if (position == WifiManageFragment.controlTabIndex) {
            // On a fixed-orientation large tablet the control tab holds the pad activity, so the
            // plain WifiRemoteControlActivity cast would throw ClassCastException.
            if (ScreenAdapter.isFixedOrientation() && ScreenAdapter.getInstance(IControlApplication.getAppContext()).isLargeTablet()) {
                ((WifiRemoteControlPadActivity) fragment.localActivityManager.getActivity("control")).reconnect();
            } else {
                ((WifiRemoteControlActivity) fragment.localActivityManager.getActivity("control")).reconnect();
            }
        } else if (position == WifiManageFragment.videoTabIndex) {
            ((TuziVideoCategoryListActivity) fragment.localActivityManager.getActivity("video")).retryLoadTags();
        } else if (position == WifiManageFragment.storeTabIndex) {
            ((AppStoreActivity) fragment.localActivityManager.getActivity("store")).postAutoRefresh();
        }

        // This branch applies only when the OTT server is not ready yet and at least one of the
        // three support flags is set.
        if (!WifiManageFragment.currentDevice.getOtt().isServerReady() && (WifiManageFragment.currentDevice.getOtt().isSupportYunos() ||
                WifiManageFragment.currentDevice.getOtt().isSupportHw() || WifiManageFragment.currentDevice.getOtt().isSupportXm())) {

            // Landing on the control tab marks the device connected and sends connect-done. Any
            // other tab marks it disconnected and sends connect-start. Both paths update the
            // stored OTT remote and notify data listeners before sending.
            if (position == WifiManageFragment.controlTabIndex) {
                WifiManageFragment.currentDevice.setConnected(true);
                OttWifiRemoteUtils.updateOttRemote(WifiManageFragment.currentDevice);
                IControlApplication.getInstance();
                IControlApplication.notifyDataChanged();
                fragment.sendConnectDone();
            } else {
                WifiManageFragment.currentDevice.setConnected(false);
                OttWifiRemoteUtils.updateOttRemote(WifiManageFragment.currentDevice);
                IControlApplication.getInstance();
                IControlApplication.notifyDataChanged();
                fragment.sendConnectStart();
            }
        }
        // This is checked on every selection, so switching pages several times while the server is
        // not ready starts one check thread per selection.
        if (!WifiManageFragment.currentDevice.getOtt().isServerReady()) {
            Thread thread = new Thread(new ServerStartCheckRunnable(fragment));
            thread.start();
        }
    }
}

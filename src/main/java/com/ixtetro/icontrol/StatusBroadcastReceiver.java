/*
 * Reacts to broadcasts for the exact-match screen by action string. Screen-on reconnects the
 * Bluetooth standard device when that is the pending type. The green-light action puts the device
 * in control mode and may request a match page, and the red-light action only refreshes the header
 * title. A connectivity change, when the network is available and netDialog is showing, resets the
 * page state and requests matching again. Other actions are only logged.
 */
package com.ixtetro.icontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elnotra.dev.BlueStdDevice;
import com.elnotra.dev.DevMode;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.DeviceType;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.util.NetworkUtil;

final class StatusBroadcastReceiver extends BroadcastReceiver {

    final ExactMatchRemoteActivity activity;

    StatusBroadcastReceiver(ExactMatchRemoteActivity exactmatchremoteactivity) {
        this.activity = exactmatchremoteactivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Logger.warn("ExactMatchRemoteActivity", (new StringBuilder()).append("mBroadcastReceiver...onReceive...action = ").append(intent.getAction()).toString());
        String intentAction = intent.getAction();
        if (intentAction.equals("android.intent.action.SCREEN_ON")) {
            if (DeviceManager.getInstance().getPendingDevType() == DeviceType.BLUE_STD)
                BlueStdDevice.getInstance(activity).reconnect();
        } else if (intentAction.equals("intent_action_green_light")) {
            // deviceManager is set lazily here, so code that reads it later, such as
            // ExactMatchHandler's -1 branch, finds it set after a green-light broadcast.
            if (activity.deviceManager == null)
                activity.deviceManager = DeviceManager.getInstance();
            activity.deviceManager.setDevModel(DevMode.control, false);

            // Only a checkDevice result of 1 can lead to a request, and only when no remotes are
            // loaded, so a green light does not discard a list already in use.
            if (activity.deviceManager.checkDevice(DevMode.control) == 1) {
                Logger.verbose("ExactMatchRemoteActivity", "mBroadcastReceiver......##################....\u8bbe\u7f6e\u201c\u9065\u63a7\u6a21\u5f0f\u201d\u6210\u529f\uff0c\u4eae\u7eff\u706f....");
                if (activity.matchingRemotes == null || activity.matchingRemotes.size() == 0) {
                    activity.requestMatchPage();
                }
            } else {
                Logger.info("ExactMatchRemoteActivity", "mBroadcastReceiver.....................\u8bbe\u7f6e\u6a21\u5f0f\u5931\u8d25!!!");
            }

            // The header title is refreshed whatever checkDevice returned.
            activity.showHeaderTitle();
        } else if (intentAction.equals("intent_action_red_light")) {
            activity.showHeaderTitle();
        } else if (intentAction.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            Logger.error("ExactMatchRemoteActivity", "mBroadcastReceiver.....................ConnectivityManager.CONNECTIVITY_ACTION");
            // All three conditions must hold; if netDialog is null or not showing, a connectivity
            // change resets nothing.
            if (NetworkUtil.isNetworkAvailable() && activity.netDialog != null && activity.netDialog.isShowing()) {
                Logger.verbose("ExactMatchRemoteActivity", "mBroadcastReceiver.....................\u6210\u529f\u8fde\u63a5\u7f51\u7edc.....\u91cd\u7f6e\u5339\u914d");
                activity.netDialog.dismiss();
                activity.netDisableNotice.setVisibility(View.GONE);
                // Unlike AssistResultTask, this reset leaves brandNumbers and the wrong marks as
                // they are.
                activity.matchingRemotes = null;
                activity.pageInfo.setFailedKeys(null);
                // next_key is zeroed before getNextKey for the same reason as in
                // AssistResultTask: the search must start from a reset page state.
                activity.pageInfo.setNext_key(0);
                activity.pageInfo.setNext_key(activity.dataManager.getNextKey(activity.pageInfo));
                activity.pageInfo.setOkMarks(null);
                activity.pageInfo.setRemote_source(1);
                activity.requestMatchPage();
            }
        }
    }
}

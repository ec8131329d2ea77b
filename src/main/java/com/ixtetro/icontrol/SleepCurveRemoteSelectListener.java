/*
 * Confirms the air remote chosen in the sleep curve picker by binding it to the activity's plug,
 * showing its name and saving the plug.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.util.KeyNameUtil;
import com.elnotra.util.SceneManager;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

final class SleepCurveRemoteSelectListener implements DialogInterface.OnClickListener {
    final WifiPlugSleepCurveActivity activity;

    SleepCurveRemoteSelectListener(WifiPlugSleepCurveActivity wifiPlugSleepCurveActivity) {
        activity = wifiPlugSleepCurveActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // A selectedPosition of -1 means nothing was picked, so the dialog just closes. Any other
        // value must be a valid index into airRemotes.
        if (activity.selectedPosition != -1) {
            Remote remote = activity.airRemotes.get(activity.selectedPosition);
            activity.wifiPlug.setRemote_id(remote.getId());
            // The name is looked up again through SceneManager by the id just stored, so it comes
            // from the remote SceneManager holds under that id.
            String deviceName = KeyNameUtil.getRemoteName(SceneManager.getInstance().getRemoteById(activity.wifiPlug.getRemote_id()));
            activity.airRemoteNameView.setText(deviceName);
            // The saved object is the one WifiPlug.fromOtherWifiPlug builds from the activity's
            // plug, which already carries the new remote id.
            WifiPlug cloneOne = WifiPlug.fromOtherWifiPlug(activity.wifiPlug);
            WifiPlugOperatorImpl.getInstance(activity).saveWifiPlug(cloneOne);
        }
    }
}

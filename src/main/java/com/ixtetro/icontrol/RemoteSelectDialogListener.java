/*
 * Confirm handler for the remote chooser: after dismissing the dialog it binds the plug to the
 * picked remote, shows that remote's name and saves the plug.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.util.KeyNameUtil;
import com.elnotra.util.SceneManager;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

final class RemoteSelectDialogListener implements DialogInterface.OnClickListener {
    final WifiPlugTempActivity activity;

    RemoteSelectDialogListener(final WifiPlugTempActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
        // -1 means no row was tapped, so the plug keeps its remote and nothing is saved.
        if (activity.selectedIndex != -1) {
            Remote ar = activity.remotes.get(activity.selectedIndex);
            activity.wifiPlug.setRemote_id(ar.getId());
            // The name is looked up through SceneManager by the id just set on the plug.
            String name = KeyNameUtil.getRemoteName(SceneManager.getInstance().getRemoteById(activity.wifiPlug.getRemote_id()));
            activity.airRemoteNameText.setText(name);
            // What gets saved is a WifiPlug built from the activity's plug by fromOtherWifiPlug.
            WifiPlug plug=WifiPlug.fromOtherWifiPlug(activity.wifiPlug);
            WifiPlugOperatorImpl.getInstance(activity).saveWifiPlug(plug);
        }
    }
}

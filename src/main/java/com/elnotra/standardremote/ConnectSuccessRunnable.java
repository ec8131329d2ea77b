/*
 * Marks the selected row as uploaded and saves the remote's id under the selected device's
 * address, together with a machine type mapped by SceneManager.
 */
package com.elnotra.standardremote;

import com.elnotra.data.DataManager;
import com.elnotra.util.SceneManager;

final class ConnectSuccessRunnable implements Runnable {
    final ConnectCallback callback;

    ConnectSuccessRunnable(ConnectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.adapter.setStateForItem(callback.activity.selectedDevice, ConnectState.UPOK);
        SceneManager.getInstance();
        int machineType = SceneManager.mapMachineType(callback.remote.getMachine().getMachineType());
        // A true flag replaces the mapped type with 4 whatever the remote's machine is; a null
        // flag throws on unboxing.
        if (callback.withDefaultType.booleanValue()) {
            machineType = 4;
        }
        DataManager.getInstance().saveRemoteItem(callback.activity.selectedDevice.getDevice().address, callback.remote.getId(), machineType);
    }
}

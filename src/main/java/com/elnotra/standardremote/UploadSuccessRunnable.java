/*
 * On the main thread, marks the row UPOK, then saves the remote id for the device address under
 * its mapped machine type, or type 4 for a fake upload. It then sends message 0 to the adapter's
 * result handler.
 */
package com.elnotra.standardremote;

import com.elnotra.data.DataManager;
import com.elnotra.util.SceneManager;

final class UploadSuccessRunnable implements Runnable {
    final UploadCallback owner;

    UploadSuccessRunnable(UploadCallback uploadCallback) {
        this.owner = uploadCallback;
    }

    @Override
    public final void run() {
        this.owner.adapter.setItemState(ConnectState.UPOK, this.owner.position);
        SceneManager.getInstance();
        int a = SceneManager.mapMachineType(this.owner.remote.getMachine().getMachineType());
        if (this.owner.fakeType.booleanValue()) {
            a = 4;
        }
        DataManager.getInstance().saveRemoteItem(this.owner.adapter.remoteTarget.getDevice().address, this.owner.remote.getId(), a);
        this.owner.adapter.resultHandler.sendEmptyMessage(0);
    }
}

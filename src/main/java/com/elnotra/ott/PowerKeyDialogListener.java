/*
 * Confirm handler for the remote-selection dialog. It takes the remote chosen in the selector,
 * binds that remote's power key to the tapped key slot, then closes the dialog.
 */
package com.elnotra.ott;

import android.content.DialogInterface;

import com.elnotra.view.RemoteSelectorView;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

final class PowerKeyDialogListener implements DialogInterface.OnClickListener {
    final WifiRemoteControlFragment fragment;
    final RemoteSelectorView selector;
    final int keyId;

    PowerKeyDialogListener(WifiRemoteControlFragment wifiRemoteControlFragment, RemoteSelectorView remoteSelectorView, int keyId2) {
        fragment = wifiRemoteControlFragment;
        selector = remoteSelectorView;
        keyId = keyId2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Remote selectedRemote = selector.getRemote();

        // A null remote or a null key list skips binding, but the dialog is still dismissed below.
        if (selectedRemote != null && selectedRemote.getKeys() != null) {
            // use the first power key that carries infrared codes
            for (RemoteKey key : selectedRemote.getKeys()) {
                // Keys without infrared codes are skipped, so a remote whose power keys are all
                // empty binds nothing. After the first match, later keys are not examined.
                if (key != null && key.getKeyType() == KeyType.power
                        && key.getInfrareds() != null && key.getInfrareds().size() > 0) {
                    WifiRemoteControlFragment.bindRemoteToSlot(fragment, keyId, key, selectedRemote);
                    break;
                }
            }
        }
        dialog.dismiss();
    }
}

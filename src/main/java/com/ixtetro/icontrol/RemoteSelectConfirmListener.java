/*
 * Carries out the user's confirmation of a remote chosen in the list. It disables the dialog's
 * confirm button and shows the activity's loading dialog. It then either opens the locally stored
 * copy through handler message 12 or starts a download that reports to DiyDownloadCallback. The
 * selected remote is kept in the activity's selectedRemote field, which the handler's finishSelect
 * path works from.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.os.Message;

import com.elnotra.data.DataManager;
import com.elnotra.entity.DialogBuilder;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.net.NetworkInitializer;
import com.ixtetro.icontrol.util.Logger;

final class RemoteSelectConfirmListener implements DialogInterface.OnClickListener {

    final RemoteItemClickListener2 owner;
    final Remote remote;
    final DialogBuilder dialog;

    RemoteSelectConfirmListener(RemoteItemClickListener2 rb, Remote remote1, DialogBuilder dialog1) {
        owner = rb;
        remote = remote1;
        dialog = dialog1;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        Logger.debug("RemotesLibActivity", "确认选择 " + remote.getMachine().getBrand().getLocalBrand(Language.getCurrent()) + "的遥控器");
        // Disabling the confirm button keeps a second tap from starting a second lookup or
        // download while this one runs.
        dialog.disablePositiveButton();
        // The loading dialog stays up until any message reaches RemotesLibHandler, because the
        // handler dismisses it first on every message.
        if (!owner.activity.loadingDialog.isShowing()) {
            Logger.error("RemotesLibActivity", "弹出等待对话框....................");
            owner.activity.loadingDialog.show();
        }
        // The lookup uses only the id. A null result means the remote is not stored locally, so
        // selectedRemote stays null until the download path fills it.
        owner.activity.selectedRemote = DataManager.getInstance().getRemote(remote.getId());
        if (owner.activity.selectedRemote != null) {
            // 12 makes the handler open the remote through finishSelect.
            Message msg = owner.activity.handler.obtainMessage(12);
            if (!owner.activity.isDestroyed()) {
                owner.activity.handler.sendMessage(msg);
            }
        } else {
            // Not stored locally yet: download it first
            NetworkInitializer.getInstance(owner.activity.getApplicationContext()).downloadRemote(remote.getId(), null, new DiyDownloadCallback(this));
            // Only the confirm dialog is dismissed here. The loading dialog remains shown while
            // the download runs.
            dialoginterface.dismiss();
        }
    }
}

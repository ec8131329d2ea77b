/*
 * Handles a tap on a row of the local remotes list by asking the user to confirm the choice. It
 * looks up the tapped remote in localAdapter, builds a notice from its brand, machine type and
 * serial number, and shows a dialog. Confirming hands the remote to RemoteSelectConfirmListener,
 * which opens or downloads it. The dialog is passed along so that the listener can disable its
 * button.
 */
package com.ixtetro.icontrol;

import com.assistant.icontrol.R;
import com.elnotra.BaseItemClickListener;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.util.KeyNameUtil;
import com.elnotra.util.PointRecord;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteType;
import com.ixtetro.icontrol.util.Logger;

final class RemoteItemClickListener2 extends BaseItemClickListener {

    final RemotesLibActivity activity;

    RemoteItemClickListener2(RemotesLibActivity activity1) {
        super();
        activity = activity1;
    }

    @Override
    public final void onPositionClick(int i) {
        Logger.error("RemotesLibActivity", "intLocalRemoteListView.....listview_remotes_local....OnItemClick....点击选中遥控器");
        Remote remote = activity.localAdapter.getRemote(i);
        // Rows without a remote, or with a remote missing its id or machine, are ignored silently,
        // because the message and the confirm step both need these values.
        if (remote != null && remote.getId() != null && remote.getMachine() != null) {
            DialogBuilder dialog = new DialogBuilder(activity);
            // pointRecord is filled lazily on the first tap and then reused for later taps.
            if (activity.pointRecord == null)
                activity.pointRecord = PointRecord.getInstance();
            activity.pointRecord.getPointsFor(remote.getId());
            StringBuilder msg = new StringBuilder();
            Language language = Language.getCurrent();
            // For RemoteType.other the machine type name is left out, so the text reads brand,
            // notice text, a space, then serial. Other types get brand, type name, notice text, a
            // space, then serial.
            if (remote.getMachine().getMachineType() == RemoteType.other)
                msg.append(remote.getMachine().getBrand().getLocalBrand(language) + activity.getString(R.string.DownDiyActivity_download_notice_part_two) + " " + remote.getMachine().getSerialnumber());
            else
                msg.append(remote.getMachine().getBrand().getLocalBrand(language) + KeyNameUtil.getMachineTypeName(remote.getMachine().getMachineType()) + activity.getString(R.string.DownDiyActivity_download_notice_part_two) + " " + remote.getMachine().getSerialnumber());

            dialog.setTitleRes(R.string.public_dialog_tittle_notice);
            dialog.setMessage(msg.toString());
            // The confirm listener gets this listener, which gives it access to the activity,
            // along with the remote and the dialog builder.
            dialog.setPositiveButtonRes(IControlBaseActivity.confirmText, new RemoteSelectConfirmListener(this, remote, dialog));
            dialog.setNegativeButtonRes(IControlBaseActivity.cancelText, new DismissDialogListener4(this));
            dialog.create().show();
        }
    }
}

/*
 * Positive button of the add-channel dialog: checks the typed channel number and name, builds a
 * memory key for the handler's remote, fills its codes for that channel, and keeps it both in the
 * remote's key list and in the data layer. It then returns to the favorites dialog and refreshes
 * its grid. The handler supplies the remote, the favorites dialog, the adapter and the fragment.
 * The two text fields come from the add-channel layout that the handler inflated.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

final class AddFavoriteChannelConfirmListener implements DialogInterface.OnClickListener {
    final AddFavoriteChannelHandler handler;
    final EditText channelNumberEdit;
    final EditText channelNameEdit;

    AddFavoriteChannelConfirmListener(AddFavoriteChannelHandler handler, EditText channelNumberEdit, EditText channelNameEdit) {
        this.handler = handler;
        this.channelNumberEdit = channelNumberEdit;
        this.channelNameEdit = channelNameEdit;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // With no remote there is nothing to attach the key to, so the click is ignored without
        // any notice.
        if (handler.remote == null) {
            return;
        }

        if (channelNumberEdit.getText() == null || channelNumberEdit.getText().toString().trim().length() == 0) {
            Toast.makeText(handler.fragment.getActivity(), R.string.dialog_feature_add_favorite_channel_chNum_empty_notice,
                    Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        if (channelNameEdit.getText() == null || channelNameEdit.getText().toString().trim().length() == 0) {
            Toast.makeText(handler.fragment.getActivity(), R.string.dialog_feature_add_favorite_channel_chName_empty_notice,
                    Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        int chNum;
        // Text that passed the empty check can still fail here, such as "12a" or "99999999999"
        // (beyond int range), and it reuses the empty-number notice; signs parse, so " -3 "
        // becomes -3.
        try {
            chNum = Integer.parseInt(channelNumberEdit.getText().toString().trim());
        } catch (NumberFormatException e) {
            Toast.makeText(handler.fragment.getActivity(), R.string.dialog_feature_add_favorite_channel_chNum_empty_notice,
                    Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        String chName = channelNameEdit.getText().toString().trim();
        com.ixtetro.icontrol.util.Logger.error("NormalIrRemoteFragment", "handleMessage..PositiveButton..添加“收藏频道”.....channelNum = " + chNum);
        com.ixtetro.icontrol.util.Logger.debug("NormalIrRemoteFragment", "handleMessage..PositiveButton..添加“收藏频道”.....channelName = " + chName);

        // The new key belongs to the handler's remote through its controller id, with an empty
        // source id and a freshly generated id.
        RemoteKey newKey = new RemoteKey();
        newKey.setId(com.elnotra.util.KeyNameUtil.generateId());
        newKey.setKeyType(KeyType.memorykey);
        newKey.setController_id(handler.remote.getId());
        newKey.setController_src_id("");
        newKey.setRemarks("Favorite->Channel");
        String tmpName = chName;
        if (chName == null) {
            tmpName = "N/A";
        }
        newKey.setDisplayText(tmpName);
        // Codes are filled before the key is added and saved, so the stored key already carries
        // the codes for chNum.
        com.elnotra.util.SceneManager.getInstance().fillChannelCodes(handler.remote, newKey, chNum);
        // The in-memory list is updated only when the remote already has one; the key is saved to
        // the data layer either way.
        if (handler.remote.getKeys() != null) {
            handler.remote.getKeys().add(newKey);
        }
        com.elnotra.data.DataManager.getInstance().saveKey(newKey);

        dialog.dismiss();

        if (!handler.fragment.isActivityBusy()) {
            handler.favoriteDialog.show();
        }
        // The adapter refresh runs last, after the key was added, so the favorites grid redraws
        // with the new entry.
        handler.adapter.notifyDataSetChanged();
    }
}

/*
 * Confirm button of the add favorite channel dialog. It checks the two input fields, then builds a
 * memory key for the remote that the parent handler holds. The key is filled with channel codes by
 * SceneManager, added to the remote's key list, and saved through DataManager. After that the
 * dialog is closed, the progress dialog comes back, and the grid adapter is refreshed.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.data.DataManager;
import com.elnotra.util.KeyNameUtil;
import com.elnotra.util.SceneManager;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.util.Logger;

final class FavoriteChannelConfirmListener implements DialogInterface.OnClickListener {
    final FavoriteChannelHandler parent;
    final EditText channelNumberInput;
    final EditText channelNameInput;

    FavoriteChannelConfirmListener(FavoriteChannelHandler handler, EditText editText, EditText editText2) {
        this.parent = handler;
        this.channelNumberInput = editText;
        this.channelNameInput = editText2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // A number that is null or only whitespace shows a toast; no key is made and dismiss is
        // not called in this branch.
        if (this.channelNumberInput.getText() == null || this.channelNumberInput.getText().toString().trim().length() == 0) {
            Toast.makeText(this.parent.activity.getApplicationContext(), R.string.dialog_feature_add_favorite_channel_chNum_empty_notice, Toast.LENGTH_SHORT).show();
        } else if (this.channelNameInput.getText() == null || this.channelNameInput.getText().toString().trim().length() == 0) {
            Toast.makeText(this.parent.activity.getApplicationContext(), R.string.dialog_feature_add_favorite_channel_chName_empty_notice, Toast.LENGTH_SHORT).show();
        } else {
            // The trimmed text is read as a decimal int, so " 12 " gives channel 12.
            int parseInt = Integer.parseInt(this.channelNumberInput.getText().toString().trim());
            String trim = this.channelNameInput.getText().toString().trim();
            Logger.error("RemoteActivity", "handleMessage..PositiveButton..添加“收藏频道”.....channelNum = " + parseInt);
            Logger.debug("RemoteActivity", "handleMessage..PositiveButton..添加“收藏频道”.....channelName = " + trim);
            RemoteKey remoteKey = new RemoteKey();
            // A new key id is generated, and the key is tied to the parent's remote by its id with
            // an empty source id.
            remoteKey.setId(KeyNameUtil.generateId());
            remoteKey.setKeyType(KeyType.memorykey);
            remoteKey.setController_id(this.parent.remote.getId());
            remoteKey.setController_src_id("");
            remoteKey.setRemarks("Favorite->Channel");
            String str = "N/A";
            if (trim != null) {
                str = trim;
            }
            remoteKey.setDisplayText(str);
            SceneManager.getInstance();
            // fillChannelCodes runs before saveKey, so whatever it sets on the key is stored with it.
            SceneManager.fillChannelCodes(this.parent.remote, remoteKey, parseInt);
            // The in-memory key list is updated only if the remote has one, but the key is saved
            // to DataManager either way.
            if (this.parent.remote.getKeys() != null) {
                this.parent.remote.getKeys().add(remoteKey);
            }
            DataManager.getInstance().saveKey(remoteKey);
            dialogInterface.dismiss();
            // As in the cancel path, the progress dialog comes back only if the activity is not
            // paused.
            if (!this.parent.activity.isActivityPaused()) {
                this.parent.progressDialog.show();
            }
            // The adapter is notified after the key is added, so the grid can show the new key.
            this.parent.adapter.notifyDataSetChanged();
        }
    }
}

/*
 * A Handler that, on the add favorite channel message, swaps the progress dialog for a dialog
 * where the user enters a channel number and name. The confirm and cancel listeners and the macro
 * key button listener all get this handler. Through it they reach the same activity, progress
 * dialog, remote and adapter. Messages with any other code are only logged, and every message is
 * dropped once the activity is destroyed.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.assistant.icontrol.R;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.view.FavoriteChannelAdapter;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.util.Logger;

final class FavoriteChannelHandler extends Handler {
    final BaseRemoteActivity activity;
    final ButtonDialog progressDialog;
    final Remote remote;
    final FavoriteChannelAdapter adapter;

    FavoriteChannelHandler(BaseRemoteActivity activity2, ButtonDialog dialog, Remote remote2, FavoriteChannelAdapter keyGridAdapter) {
        this.activity = activity2;
        this.progressDialog = dialog;
        this.remote = remote2;
        this.adapter = keyGridAdapter;
    }

    @Override
    public final void handleMessage(Message message) {
        // A message that arrives after destroy does nothing, so no dialog is built on a dead
        // activity.
        if (!this.activity.isDestroyed()) {
            Logger.debug("RemoteActivity", "mAddFavChHandler.....handleMessage...........msg = " + message.what);
            if (message.what == FavoriteChannelAdapter.MSG_ADD_FAVORITE_CHANNEL) {
                // The progress dialog is cancelled before the input dialog appears; the confirm
                // and cancel listeners show it again.
                this.progressDialog.cancel();
                DialogBuilder dialogBuilder = new DialogBuilder(this.activity);
                dialogBuilder.setTitleRes(R.string.dialog_feature_add_favorite_channel);
                View inflate = this.activity.getLayoutInflater().inflate(R.layout.layout_favorite_channel_add, null);
                dialogBuilder.setCustomView(inflate);
                EditText editText = (EditText) inflate.findViewById(R.id.edittext_channel_number);
                EditText editText2 = (EditText) inflate.findViewById(R.id.edittext_channel_name);
                // Besides the dialog's own buttons, the inflated layout has a button that leads to
                // macro key settings.
                Button button = (Button) inflate.findViewById(R.id.btn_macro_key_setting);
                dialogBuilder.setPositiveButtonRes(R.string.done, new FavoriteChannelConfirmListener(this, editText, editText2));
                dialogBuilder.setNegativeButtonRes(R.string.public_cancel, new FavoriteChannelCancelListener(this));
                ButtonDialog dialog = dialogBuilder.create();
                // The listener is handed the created dialog so that it can dismiss it before
                // leaving.
                button.setOnClickListener(new MacroKeyButtonListener(this, dialog));
                // While the activity is paused the dialog is built but never shown, and the
                // message is not retried.
                if (!this.activity.isActivityPaused()) {
                    dialog.show();
                }
            }
        }
    }
}

/*
 * Handles messages from the favorite-channel adapter; only MSG_ADD_FAVORITE_CHANNEL acts, swapping
 * the favorites dialog for an add-channel dialog. Its package-private fields are read by the
 * confirm, cancel and macro-key listeners it creates, and the confirm and cancel listeners show
 * the favorites dialog again when the user finishes. It must be built after the favorites dialog
 * exists, because it keeps that dialog to cancel and reshow.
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

final class AddFavoriteChannelHandler extends Handler {
    final NormalIrRemoteFragment fragment;
    final FavoriteChannelAdapter adapter;
    final Remote remote;
    final ButtonDialog favoriteDialog;

    AddFavoriteChannelHandler(NormalIrRemoteFragment fragment, ButtonDialog favoriteDialog,
                              Remote remote,
                              FavoriteChannelAdapter adapter) {
        this.fragment = fragment;
        this.favoriteDialog = favoriteDialog;
        this.remote = remote;
        this.adapter = adapter;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Messages arriving after the activity is destroyed are dropped, since building a dialog
        // needs a live activity.
        if (!NormalIrRemoteFragment.isActivityDestroyed(fragment)) {
            com.ixtetro.icontrol.util.Logger.debug("NormalIrRemoteFragment", "mAddFavChHandler.....handleMessage...........msg = " + msg.what);
            // The double negation reads as msg.what == MSG_ADD_FAVORITE_CHANNEL; any other code is
            // ignored.
            if (!(msg.what != FavoriteChannelAdapter.MSG_ADD_FAVORITE_CHANNEL)) {
                // The favorites dialog is cancelled, not discarded; the listeners later call
                // show() on this same instance.
                favoriteDialog.cancel();
                DialogBuilder addChannelBuilder = new DialogBuilder(fragment.getActivity());
                addChannelBuilder.setTitleRes(R.string.dialog_feature_add_favorite_channel);
                View view = fragment.getActivity().getLayoutInflater().inflate(R.layout.layout_favorite_channel_add, null);
                addChannelBuilder.setCustomView(view);

                EditText channelNumberEdit = view.findViewById(R.id.edittext_channel_number);
                EditText editText_channel_name = view.findViewById(R.id.edittext_channel_name);
                final Button favoriteChannelKeySettingButton = view.findViewById(R.id.btn_macro_key_setting);

                // Both listeners get this handler so they reach the fragment, remote, adapter and
                // favorites dialog through its fields.
                addChannelBuilder.setPositiveButtonRes(R.string.done, new AddFavoriteChannelConfirmListener(this, channelNumberEdit, editText_channel_name));
                addChannelBuilder.setNegativeButtonRes(R.string.public_cancel, new AddFavoriteChannelCancelListener(this));

                final ButtonDialog chinfoAppDialog = addChannelBuilder.create();

                // The macro-key button is wired after create() because its listener needs the
                // finished dialog.
                favoriteChannelKeySettingButton.setOnClickListener(new MacroKeyClickListener(this, chinfoAppDialog));

                if (!fragment.isActivityBusy()) {
                    chinfoAppDialog.show();
                }
            }
        }
    }
}

/*
 * When the black option in the skin dialog is clicked, this switches the shown remote to the black
 * style. It ticks the black box and unticks the white one on the RemoteMenuHandler, restyles the
 * layout and saves the new style through DataManager. It then broadcasts the change and closes the
 * dialog.
 */
package com.elnotra.util;

import android.content.Intent;
import android.view.View;

import com.elnotra.data.DataManager;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.view.remotelayout.RemoteLayout;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;

final class BlackSkinClickListener implements View.OnClickListener {
    final RemoteMenuHandler menu;
    final RemoteInfo remote;
    final RemoteLayout layout;
    final ButtonDialog dialog;


    BlackSkinClickListener(RemoteMenuHandler menu, RemoteInfo remote, RemoteLayout layout, ButtonDialog dialog) {
        this.menu = menu;
        this.remote = remote;
        this.layout = layout;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // showSkinDialog assigns these check boxes before it attaches this listener, so they are
        // set by the time a click arrives.
        menu.blackSkinCheckBox.setChecked(true);
        menu.whiteSkinCheckBox.setChecked(false);
        Remote remote = layout.getRemote();
        layout.applyStyle(RemoteStyle.black);
        remote.setStyle(RemoteStyle.black.getValue());
        // The field this.remote (a RemoteInfo) and the local remote (the layout's Remote) are
        // different objects. Both are passed, and the local one already carries the black value.
        DataManager.getInstance().updateRemote(this.remote, remote);

        Intent intent = new Intent();
        intent.setAction("action_remote_layout_skin_changed");
        intent.putExtra("action_param_new_sckstyle", RemoteStyle.black.getValue());
        intent.putExtra("action_param_sckstyle_changed_remote_uuid", remote.getId());
        menu.context.sendBroadcast(intent);

        dialog.dismiss();
    }
}

/*
 * Leaves the add favorite channel dialog for the macro key settings page.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.BaseClickListener;
import com.elnotra.entity.ButtonDialog;

final class MacroKeyButtonListener extends BaseClickListener {
    final FavoriteChannelHandler parent;
    final ButtonDialog dialog;

    MacroKeyButtonListener(FavoriteChannelHandler handler, ButtonDialog appDialog) {
        this.parent = handler;
        this.dialog = appDialog;
    }

    @Override
    public final void onViewClick(View view) {
        // The dialog is dismissed before the new activity starts.
        this.dialog.dismiss();
        Intent intent = new Intent(this.parent.activity, MacroKeySettingActivity.class);
        // The result comes back to the parent handler's activity, tagged with request code 9080.
        this.parent.activity.startActivityForResult(intent, 9080);
    }
}

/*
 * Closes the button dialog, then starts MacroKeySettingActivity for a result through the fragment
 * held by the AddFavoriteChannelHandler parent.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.BaseClickListener;
import com.elnotra.entity.ButtonDialog;

final class MacroKeyClickListener extends BaseClickListener {
    final AddFavoriteChannelHandler parent;
    final ButtonDialog dialog;

    MacroKeyClickListener(AddFavoriteChannelHandler parent, ButtonDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public final void onViewClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(parent.fragment.getActivity(), MacroKeySettingActivity.class);
        // The result comes back to that fragment's onActivityResult, tagged with request code
        // 9080.
        parent.fragment.startActivityForResult(intent, 9080);
    }
}

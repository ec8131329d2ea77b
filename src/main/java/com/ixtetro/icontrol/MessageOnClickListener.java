/*
 * Dialog button handler that sends message 300 to the fragment's ottHandler and then dismisses the
 * dialog; the handler decides what 300 triggers.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class MessageOnClickListener implements DialogInterface.OnClickListener {
    final WifiManageFragment fragment;

    MessageOnClickListener(WifiManageFragment wifiManageFragment) {
        fragment = wifiManageFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.ottHandler.sendEmptyMessage(300);
        dialog.dismiss();
    }
}

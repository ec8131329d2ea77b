/*
 * A dialog button handler that only closes the dialog it is attached to, whichever button was
 * pressed.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class DialogDismissListener2 implements DialogInterface.OnClickListener {
    final NormalIrRemoteFragment fragment;

    DialogDismissListener2(NormalIrRemoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface v, int which) {
        v.dismiss();
    }
}

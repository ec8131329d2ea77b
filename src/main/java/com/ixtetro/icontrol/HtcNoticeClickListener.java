package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.elnotra.app.IControlApplication;

/**
 * OK of the HTC learning notice: listening starts; a ticked box stops the notice from showing
 * again.
 */
final class HtcNoticeClickListener implements DialogInterface.OnClickListener {
    final ExactMatchRemoteActivity activity;
    final CheckBox checkBox;

    HtcNoticeClickListener(ExactMatchRemoteActivity activity, CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.startDiyListening();
        if (checkBox.isChecked()) {
            IControlApplication.setShowHtcDiyNotice(false);
        }
    }
}

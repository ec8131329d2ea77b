/*
 * OK handler for the traffic notice. It records the checkbox choice and marks the tutorial as
 * shown. It then dismisses the dialog and re-enables the guide's add button. Only when the current
 * language is simplified Chinese does it start speech initialization on a new thread.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.assistant.icontrol.R;
import com.elnotra.util.UserManager;

final class TrafficNoticeOkListener implements DialogInterface.OnClickListener {
    final TrafficNoticeHandler parentHandler;
    final CheckBox checkBox;

    TrafficNoticeOkListener(TrafficNoticeHandler trafficnoticehandler, CheckBox checkbox) {
        parentHandler = trafficnoticehandler;
        checkBox = checkbox;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only a checked box disables the notice; an unchecked box leaves that setting as it was.
        if (checkBox.isChecked()) {
            UserManager.getInstance().disableDataTrafficNotice();
        }
        // The tutorial is marked as shown whether or not the box is checked.
        UserManager.getInstance().setTutorialShown();
        dialog.dismiss();
        parentHandler.activity.findViewById(R.id.btn_remote_guid_add).setEnabled(true);
        if (com.ixtetro.icontrol.entity.Language.getCurrent() == com.ixtetro.icontrol.entity.Language.SIMPLIFIED_CHINESE)
            (new Thread(new SpeechInitRunnable(this))).start();
    }
}

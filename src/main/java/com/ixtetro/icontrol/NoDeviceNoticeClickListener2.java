/*
 * Each click builds and shows a new notice dialog from the dialog_no_device_notice layout. The
 * layout's help button opens DriverHelpeActivity through OpenDriverHelpClickListener, and the
 * positive button closes the dialog through DismissNoDeviceDialogListener. Both get this listener
 * and reach the activity through its field.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.assistant.icontrol.R;
import com.elnotra.BaseClickListener;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.entity.DialogBuilder;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;

final class NoDeviceNoticeClickListener2 extends BaseClickListener {

    final ExactMatchRemoteActivity activity;

    NoDeviceNoticeClickListener2(ExactMatchRemoteActivity exactmatchremoteactivity) {
        this.activity = exactmatchremoteactivity;
    }

    @Override
    public final void onViewClick(View view) {
        RemoteStyle remotestyle = RemoteStyle.black;
        DialogBuilder dialogbuilder = new DialogBuilder(activity);
        dialogbuilder.setTitleRes(R.string.remote_using_no_device_notice);
        View view1 = activity.getLayoutInflater().inflate(R.layout.dialog_no_device_notice, null);
        // The inflated layout must contain btn_build_in_device_help; a null result here would fail
        // at setOnClickListener.
        View buildDeviceHelpButton = view1.findViewById(R.id.btn_build_in_device_help);
        buildDeviceHelpButton.setOnClickListener(new OpenDriverHelpClickListener(this));
        dialogbuilder.setCustomView(view1);
        dialogbuilder.setPositiveButtonRes(R.string.public_notice_i_know, new DismissNoDeviceDialogListener(this));
        ButtonDialog appdialog = dialogbuilder.create();

        appdialog.show();
    }
}

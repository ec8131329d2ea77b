/*
 * Click handler on the physical remote match screen that shows the no-device notice dialog. The
 * dialog has a string-resource title, the dialog_no_device_notice layout as its body, and an
 * acknowledge button handled by DismissDialogListener3.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.assistant.icontrol.R;
import com.elnotra.BaseClickListener;
import com.elnotra.entity.DialogBuilder;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;

final class NoDeviceNoticeClickListener3 extends BaseClickListener {
    final PhysicalRemoteMatchActivity activity;

    NoDeviceNoticeClickListener3(PhysicalRemoteMatchActivity physicalmatchactivity) {
        super();
        activity = physicalmatchactivity;
    }

    @Override
    public final void onViewClick(View v) {
        RemoteStyle style = RemoteStyle.black;
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitleRes(R.string.remote_using_no_device_notice);
        // The layout is inflated with a null parent, so layout params declared on its XML root are
        // not applied; the dialog builder places the view.
        builder.setCustomView(activity.getLayoutInflater().inflate(R.layout.dialog_no_device_notice, null));
        builder.setPositiveButtonRes(R.string.public_notice_i_know, new DismissDialogListener3(this));
        builder.create().show();
    }
}

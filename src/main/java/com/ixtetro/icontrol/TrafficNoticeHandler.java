/*
 * Handler on the guide screen that, on message 1111105, builds and shows the data traffic notice
 * dialog. The body is a layout whose text depends on the app brand, and it contains a checkbox
 * handed to TrafficNoticeOkListener. OK goes to that listener and Exit to ExitDialogListener,
 * which finishes the activity. Back and outside touches cannot cancel the dialog, so the user must
 * press one of the two buttons.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.DialogBuilder;

final class TrafficNoticeHandler extends Handler {
    final RemoteGuidActivity activity;

    TrafficNoticeHandler(RemoteGuidActivity remoteguidactivity) {
        super();
        activity = remoteguidactivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // The dialog is built only while the activity is not flagged as destroyed.
        if (msg.what == 1111105 && !activity.destroyed) {
            DialogBuilder build = new DialogBuilder(activity);
            build.setTitleBarColor(android.R.drawable.stat_sys_warning);
            build.setTitleRes(R.string.public_dialog_tittle_notice);
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_notice_date_traffic_layout, null);
            TextView tvNoticeDataTraffic = (TextView) view.findViewById(R.id.txtView_notice_data_traffic);

            // Only the single brand listed gets the assistant text; every other brand falls to the
            // default text.
            switch (IControlApplication.appBrand) {
                case ZTE:
                    tvNoticeDataTraffic.setText(R.string.dialog_notice_data_traffic_assistant);
                    break;
                default:
                    tvNoticeDataTraffic.setText(R.string.dialog_notice_data_traffic_zaza);
                    break;
            }

            CheckBox cbBox = (CheckBox) view.findViewById(R.id.checkbox_notice_data_traffic);
            build.setCustomView(view);
            build.setPositiveButtonRes(R.string.public_ok, new TrafficNoticeOkListener(this, cbBox));
            build.setNegativeButtonRes(R.string.public_exit, new ExitDialogListener(this));
            // The dialog is stored in the activity's dialog field, replacing whatever dialog was
            // held there before.
            activity.dialog = build.create();
            activity.dialog.setCancelable(false);
            activity.dialog.setCanceledOnTouchOutside(false);

            // The destroyed flag is checked again right before show(), because showing a dialog
            // for a destroyed activity throws.
            if (!activity.destroyed) {
                activity.dialog.show();
            }
        }
    }
}

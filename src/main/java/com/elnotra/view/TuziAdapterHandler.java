/*
 * Handler created by TuziVideoAdapter3 that turns the adapter's message codes into dialogs,
 * letting worker threads such as ApkInstallTask, and the adapter's own checks, request UI.
 * MSG_DOWNLOAD shows an install confirmation for the AppInfo in msg.obj, and the three warning
 * codes each show a notice through showWarning.
 */
package com.elnotra.view;

import android.os.Handler;
import android.os.Message;

import com.assistant.icontrol.R;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.ott.AppInfo;

final class TuziAdapterHandler extends Handler {
	final TuziVideoAdapter3 owner;

TuziAdapterHandler(final TuziVideoAdapter3 owner ) {
	super();
	this.owner = owner;
}

@Override
    public final void handleMessage(final Message msg) {
        // Codes are compared against the adapter's static fields, so those values must stay
        // distinct; unmatched codes do nothing.
        if (msg.what == TuziVideoAdapter3.MSG_DOWNLOAD) {
            AppInfo app = (AppInfo)msg.obj;
            String playbeanstr = msg.getData().getString("playbean");
            
            DialogBuilder builder = new DialogBuilder(owner.context);
			builder.setTitleRes(R.string.public_dialog_tittle_notice);
			builder.setMessageRes(R.string.download_apk);
			// Cancel only dismisses, while confirm starts the install and download-count threads
			// for this app.
			builder.setNegativeButtonRes(R.string.public_cancel, new DismissListener(this));
			builder.setPositiveButtonRes(R.string.confirm, new ApkInstallConfirmListener(this, app));
			owner.dialog = builder.create();
			
			owner.dialog.show();
            return;
        }else if (msg.what == TuziVideoAdapter3.MSG_STB_DISCONNECTED) {
        	owner.showWarning(R.string.warn_stb_connect);
        	return;
        }else if(msg.what == TuziVideoAdapter3.MSG_WIFI_DISCONNECTED){
        	owner.showWarning(R.string.warn_wifi_connect);
        	return;
        }else if(msg.what == TuziVideoAdapter3.MSG_SOFTWARE_CLOSED){
        	owner.showWarning(R.string.warn_software_open);
        	return;
        }
    }
}

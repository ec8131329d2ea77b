/*
 * Handler owned by TuziVideoAdapter2. Its firstIndex message becomes an install confirmation
 * dialog for the AppInfo in msg.obj, and its secondIndex message shows the adapter's warnDialog;
 * other codes are ignored.
 */
package com.elnotra.view;

import android.os.Handler;
import android.os.Message;

import com.assistant.icontrol.R;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.ott.AppInfo;

final class DownloadDialogHandler extends Handler {
	final TuziVideoAdapter2 owner;

DownloadDialogHandler(final TuziVideoAdapter2 owner ) {
	super();
	this.owner = owner;
}

@Override
    public final void handleMessage(final Message msg) {
            if (msg.what == owner.firstIndex) {
                AppInfo app = (AppInfo)msg.obj;
                String playbeanstr = msg.getData().getString("playbean");
                
                DialogBuilder builder = new DialogBuilder(owner.context);
    			builder.setTitleRes(R.string.public_dialog_tittle_notice);
    			builder.setMessageRes(R.string.download_apk);
    			builder.setNegativeButtonRes(R.string.public_cancel, new CancelClickListener2(this));
    			builder.setPositiveButtonRes(R.string.confirm, new InstallConfirmListener(this, app));
    			// Storing the dialog on the adapter keeps a reference to the one currently shown;
    			// each firstIndex message replaces it.
    			owner.dialog = builder.create();
    			
    			owner.dialog.show();
    			
            }
            else if(msg.what == owner.secondIndex){
            	owner.warnDialog.show();
            }
        }
}

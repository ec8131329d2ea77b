/*
 * Long-press handler with the same start logic as AutoMatchStartClickListener: it shows a toast
 * when no device is connected; otherwise it creates finishListener if needed and starts forward
 * matching only when it is idle.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.view.View.OnLongClickListener;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.dev.DeviceManager;
import com.ixtetro.icontrol.util.Logger;

final class AutoMatchStartLongClickListener implements OnLongClickListener {

	final AutoMatchRemoteActivity activity;
	
	AutoMatchStartLongClickListener(AutoMatchRemoteActivity activityParam) {
		activity = activityParam;
	}
	
	@Override
	public boolean onLongClick(View v) {
        if (!DeviceManager.getInstance().isDevConnected()) {
            Toast.makeText(activity.getApplicationContext(), R.string.DiyStepTwoActivity_notice_device_not_connected, Toast.LENGTH_SHORT).show();
        } else {
        	if (activity.finishListener == null) {
        	    activity.finishListener = new AutoMatchControllerHandler(activity);
        	}
        	if (activity.finishListener.idle) {
        		Logger.verbose("AutoMatchControllerHandler", "onLongClick#########################开始匹配   =====>");
        		activity.finishListener.start(MatchDirection.FORWARD);
        	} else {
        		Logger.error("AutoMatchControllerHandler", "onLongClick#########################已经在匹配状态，不重复多线程匹配=====>");
        	}
        }
		// Returning false reports the long press as unconsumed, so the view can still go on to
		// deliver a click.
		return false;
	}

}

/*
 * Click handler that starts forward matching through the activity's finishListener, creating the
 * listener on first use. With no connected device it only shows a toast, and a match that is
 * already running is left alone and just logged.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.BaseClickListener;
import com.elnotra.dev.DeviceManager;
import com.ixtetro.icontrol.util.Logger;

/**
 * Click variant of the start listener. Like the long press, it starts matching on a new thread.
 */
final class AutoMatchStartClickListener extends BaseClickListener {
	
	final AutoMatchRemoteActivity activity;
	
	AutoMatchStartClickListener(AutoMatchRemoteActivity amra) {
		activity = amra;
	}

	@Override
	public void onViewClick(View v) {
        if (!DeviceManager.getInstance().isDevConnected()) {
            Toast.makeText(activity.getApplicationContext(), R.string.DiyStepTwoActivity_notice_device_not_connected, Toast.LENGTH_SHORT).show();
        } else {
        	// Must be set before matching starts.
        	if (activity.finishListener == null) {
        	    activity.finishListener = new AutoMatchControllerHandler(activity);
        	}
        	// Only an idle handler is started; a busy one keeps running and the click only writes
        	// a log line.
        	if (activity.finishListener.idle) {
        		Logger.verbose("AutoMatchControllerHandler", "onClick#########################开始匹配   =====>");
        		activity.finishListener.start(MatchDirection.FORWARD);
        		
        	} else {
        		Logger.error("AutoMatchControllerHandler", "onClick#########################已经在匹配状态，不重复多线程匹配=====>");
        	}
        }
	}

}

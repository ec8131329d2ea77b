package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.assistant.icontrol.R;

/**
 * Ends the push to the FP: closes the waiting dialog and tells the result (1 pushed, 0 failed).
 */
final class SceneHandler extends Handler
{
	final SceneActivity activity;

	SceneHandler(SceneActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		if (activity.isDestroyed())
			return;
		if (activity.waitingDialog != null && activity.waitingDialog.isShowing())
			activity.waitingDialog.dismiss();
		Toast.makeText(activity.getApplicationContext(),
				msg.what == 1 ? R.string.tcl_push_txt_syn_remote : R.string.webservice_base_msg_net_trasation_exception,
				Toast.LENGTH_SHORT).show();
	}
}

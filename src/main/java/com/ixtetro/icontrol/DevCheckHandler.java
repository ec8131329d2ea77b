/*
 * Handler, bound to the looper of the thread that creates it, that turns device-check result codes
 * in msg.what into user feedback. The cloud-success code broadcasts a dev_check_success intent.
 * The failure, no-network, network-error and checking-error codes each show a long toast. The two
 * remaining codes only log. Unlisted codes do nothing beyond the dialog check at the start.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.ixtetro.icontrol.util.Logger;

/** 设备检测处理 */
final class DevCheckHandler extends Handler
{
	final IControlBaseActivity activity;

	DevCheckHandler(IControlBaseActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		// The DEVGUID and ISFORCECHECK values are read from the bundle, but the branches below
		// depend only on msg.what.
		Bundle data = msg.getData();
		/* 设备唯一识别号 */
		final String devGUID = data.getString("DEVGUID");
		final boolean isForce = data.getBoolean("ISFORCECHECK");

		// The device-check dialog is dismissed only for the show-result code 51. The null and
		// isShowing checks keep dismiss away from a dialog that is absent or already closed.
		if (activity.devCheckDialog != null)
		{
			if (activity.devCheckDialog.isShowing())
			{
				if (msg.what == 51)
					activity.devCheckDialog.dismiss();
			}
		}

		switch (msg.what)
		{
			case 42:
			{
				Logger.debug("BaseActivity", "case DEV_CHECK_LOCAL_SUCCESS_NEED_RECLOUD_CHECK");
				
				break;
			}
			case 43:
			{
				Logger.debug("BaseActivity", "case DEV_CHECK_CLOUD_SUCCESS");
				// The broadcast reaches any receiver registered for this action, and it is the
				// only action taken on cloud success.
				activity.sendBroadcast (new Intent ("com.elnotra.broadcast.dev_check_success"));
				break;
			}
			case 44:
			{
				Logger.debug("BaseActivity", "case DEV_CHECK_CLOUD_FAILURE");
				Toast.makeText(activity.getApplicationContext(), R.string.SckDisplayActivity_dev_check_failure,
						Toast.LENGTH_LONG).show();
				break;
			}
			case 47:
			{
				Logger.debug("BaseActivity", "case DEV_CHECK_NONET");
				Toast.makeText(activity.getApplicationContext(), R.string.SckDisplayActivity_dev_check_need_net,
						Toast.LENGTH_LONG).show();
				break;
			}
			case 49:
			{
				Logger.debug("BaseActivity", "case DEV_CHECK_NET_ERR");
				Toast.makeText(activity.getApplicationContext(), R.string.SckDisplayActivity_dev_check_net_error, Toast.LENGTH_LONG).show();
				break;
			}
			case 50:
			{
				Logger.debug("BaseActivity", "case DEV_CHECK_CHECKING_ERR");
				Toast.makeText(activity.getApplicationContext(), R.string.SckDisplayActivity_dev_check_check_error, Toast.LENGTH_LONG).show();
				break;
			}
			case 51:
			{
				Logger.verbose("BaseActivity", "case DEV_CHECK_SHOW_RESULT");
		
				break;
			}
		}
	}
}

package com.ixtetro.icontrol;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.BaseClickListener;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.DevMode;
import com.elnotra.dev.DeviceType;
import com.elnotra.entity.DialogBuilder;

/**
 * Listening button: learning starts for the chosen key type. The first time, an HTC emitter that
 * is already in learning mode shows its notice first, and listening starts from its OK button.
 */
final class DiyStartListeningClickListener extends BaseClickListener
{
	final DiyStepTwoActivity activity;

	DiyStartListeningClickListener(DiyStepTwoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v)
	{
		if (activity.keyType == null)
		{
			Toast.makeText(activity.context, R.string.DiyStepTwoActivity_havnt_select_keyType, Toast.LENGTH_SHORT).show();
			return;
		}
		DeviceType type = activity.deviceManager.getDeviceType();
		if (activity.firstListening && IControlApplication.isShowHtcDiyNotice()
				&& (type == DeviceType.HTC || type == DeviceType.HTC_MIXED || type == DeviceType.HTC_MIXED2)
				&& activity.deviceManager.checkDevice(DevMode.diy) == 1)
		{
			activity.onFirstListeningStart();
			activity.irDevice.sendCommand(4, activity.app.getMsgId());
			View view = activity.getLayoutInflater().inflate(R.layout.layout_htc_diy_notice, null);
			CheckBox box = (CheckBox) view.findViewById(R.id.checkbox_htc_diy_notice_enable_showing);
			new DialogBuilder(activity).setCustomView(view)
					.setPositiveButtonRes(R.string.public_ok, new DiyListeningStartListener(activity, box)).create().show();
			return;
		}
		activity.enterDiyMode();
	}
}

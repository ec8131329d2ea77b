/*
 * Click handler that shows a notice dialog titled with remote_using_no_device_notice. Its body is
 * inflated from dialog_no_device_notice and it has one acknowledge button.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.assistant.icontrol.R;
import com.elnotra.BaseClickListener;
import com.elnotra.entity.DialogBuilder;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;

final class NoDeviceNoticeClickListener extends BaseClickListener {

	final AutoMatchRemoteActivity activity;

	NoDeviceNoticeClickListener(AutoMatchRemoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v) {
		RemoteStyle remoteStyle = RemoteStyle.black;
		final DialogBuilder builder = new DialogBuilder(activity);

		builder.setTitleRes(R.string.remote_using_no_device_notice);
		// Inflating with a null parent means the layout root's own layout parameters are not
		// applied.
		View view = activity.getLayoutInflater().inflate(R.layout.dialog_no_device_notice, null);
		builder.setCustomView(view);
		// The button is handled by NoDeviceDialogListener, which only closes the dialog.
		builder.setPositiveButtonRes(R.string.public_notice_i_know, new NoDeviceDialogListener(
				this));
		builder.create().show();
	}
}

/*
 * Reacts to the uninstall confirmation dialog. On confirmation, a system app only gets a toast;
 * any other app is removed from the shown list and the OttClient channel list, the list is redrawn
 * and a background UninstallThread starts. Message 1003 follows every confirmation, and message
 * 1001 is sent in all cases.
 */
package com.elnotra.ott;

import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;

final class UninstallConfirmListener implements UninstallListener {
	
	final WifiMainActivity activity;
	
	UninstallConfirmListener(WifiMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onUninstallResult(boolean result,int pos) 
	{
		if(result) {
			// pos must be a valid index into items, or get throws before any message is sent.
			if (!activity.items.get(pos).isUninstallable()) {
				Toast.makeText(activity, activity.getString(R.string.err_sys_app), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, activity.getString(R.string.uninstall)+activity.items.get(pos).getName(), Toast.LENGTH_SHORT).show();
				// The package name is read before items.remove(pos), which would shift a different
				// app into pos.
				final String list = activity.items.get(pos).getPackageName();
				(new UninstallThread(this, list)).start();
				activity.items.remove(pos);
				// The client's channel list is trimmed at the same index only if it is long
				// enough, so both lists stay aligned only while they hold the same order.
				if(IControlApplication.getOttClient().getChannels() != null && IControlApplication.getOttClient().getChannels().size() > pos) {
					IControlApplication.getOttClient().getChannels().remove(pos);
				}
				activity.adapter.notifyDataSetChanged();
			}
			activity.handler.sendEmptyMessage(1003);
		}
		activity.handler.sendEmptyMessage(1001);
	}
}

/*
 * Applies box renames sent by broadcast: each found box in the service's list whose IP matches the
 * "ip" extra gets the "name" extra and is saved again as an OTT remote. A broadcast missing either
 * extra is ignored.
 */
package com.elnotra.ott;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixtetro.icontrol.ottremote.OttRemote;
import com.ixtetro.icontrol.ottremote.OttWifiRemoteUtils;

/**
 * "Update_Stb_name" (extras "ip" and "name"): renames a found box and its saved remote.
 */
final class StbNameReceiver extends BroadcastReceiver {

	final StbManagerService service;

	StbNameReceiver(StbManagerService service) {
		this.service = service;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String ip = intent.getStringExtra("ip");
		String name = intent.getStringExtra("name");
		if (ip == null || name == null) {
			return;
		}
		for (OttClient stb : service.stbList) {
			if (ip.equals(stb.getIp())) {
				stb.setName(name);
				OttWifiRemoteUtils.updateOttRemote(new OttRemote(stb));
			}
		}
	}
}

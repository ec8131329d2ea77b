/*
 * Receives a constant-temperature task result and, only when the error code is 0, stores the
 * returned command in the shared WifiPlugOperatorImpl.wifiPlugState.
 */
package com.elnotra.view.fragment;

import android.util.Log;

import com.iot.api.ConstTempTasksCallback;
import com.ixtetro.plug.data.PlugInfraredCommand;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

final class ConstTempCallback extends ConstTempTasksCallback {

	final FetchPlugDataRunnable fetchRunnable;

	ConstTempCallback(FetchPlugDataRunnable fetchplugdatarunnable) {
		fetchRunnable = fetchplugdatarunnable;
	}

	@Override
	public final void onResult(int errcode, PlugInfraredCommand mConstTempBean) {
		Log.e("wifiplug", (new StringBuilder("errcode")).append(errcode).append("ConstTempBean").append(mConstTempBean)
				.toString());
		// Any other code is only logged, so the previously stored bean stays in place.
		if (errcode == 0)
			WifiPlugOperatorImpl.wifiPlugState.setConstTempBean(mConstTempBean);
	}
}

/*
 * Posted when the scan reports a null device. It restores the probe button and text, and marks an
 * aimed search that never found its target as failed.
 */
package com.elnotra.view.fragment;

import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.standardremote.ConnectState;

final class ProbeFailedRunnable implements Runnable {

	final StandardProbeFragment fragment;

	ProbeFailedRunnable(StandardProbeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.probeButton.clearAnimation();
		fragment.probeButton.setEnabled(true);
		fragment.probeButton.setBackgroundResource(R.drawable.img_wifi_probe_bg);
		fragment.stateText.setText(R.string.start_search);
		// A general search (no lastTarget) ends quietly. An aimed search that missed marks
		// currentRemote as CONTECTERROR and shows the target name in a toast.
		if (!fragment.deviceFound) {
			if (fragment.lastTarget != null && fragment.lastTarget.length() > 0) {
				fragment.adapter.setStateForItem(fragment.currentRemote, ConnectState.CONTECTERROR);
				Toast.makeText(fragment.getActivity(), "未搜索到" + fragment.lastTarget, Toast.LENGTH_SHORT).show();
			}
		}
	}
}

/*
 * Handles the apply button on the skin detail screen: it checks that a skin is selected and that a
 * box is connected, showing the matching toast otherwise, then runs ApplyIconTask on a new thread
 * so the network work stays off the UI thread.
 */
package com.elnotra.ott;

import android.view.View;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.BaseClickListener;
import com.elnotra.app.IControlApplication;

/**
 * 应用皮肤: sends the chosen skin to the box on a worker thread.
 */
final class ApplySkinClickListener extends BaseClickListener {

	final SkinTVDetailActivity activity;

	ApplySkinClickListener(SkinTVDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v) {
		SkinInfo skin = activity.adapter.getSelectedSkin();
		if (skin == null) {
			Toast.makeText(activity, R.string.layout_textview_select_skin_msg, Toast.LENGTH_SHORT).show();
			return;
		}
		if (IControlApplication.getOttClient() == null) {
			Toast.makeText(activity, R.string.warn_stb_connect, Toast.LENGTH_SHORT).show();
			return;
		}
		// Each click starts its own thread.
		new Thread(new ApplyIconTask(activity, skin)).start();
	}
}

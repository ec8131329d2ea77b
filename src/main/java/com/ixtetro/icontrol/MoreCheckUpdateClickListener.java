/*
 * Starts a manual app update check. It shows a loading dialog, configures the Umeng update agent
 * and hands the result to MoreCheckUpdateListener, which dismisses that dialog.
 */
package com.ixtetro.icontrol;

import android.app.AlertDialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.BaseClickListener;
import com.elnotra.view.LoadingDialog;
import com.umeng.update.UmengUpdateAgent;

final class MoreCheckUpdateClickListener extends BaseClickListener {

	final MoreActivity activity;

	MoreCheckUpdateClickListener(MoreActivity activity) {
		this.activity = activity;
	}


		@Override
		public final void onViewClick(View v) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			RelativeLayout rl = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.waiting_layout, null);
			TextView msg =  (TextView) rl.findViewById(R.id.textview_waiting_for_prepare_note);
			msg.setText("");
			builder.setView(rl);
			AlertDialog dialog = builder.create();
			dialog.setCanceledOnTouchOutside(false);
			final LoadingDialog progressDialog = new LoadingDialog(activity);
			progressDialog.show();
		// Allows the check on any network and turns off the agent's automatic popup, so the
		// listener alone decides whether to show the update dialog or a toast.
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.setUpdateAutoPopup(false);
		// The listener is registered before forceUpdate so that the check's result reaches it.
		UmengUpdateAgent.setUpdateListener(new MoreCheckUpdateListener(this, progressDialog));
		UmengUpdateAgent.forceUpdate(activity.getApplicationContext());
		}

}

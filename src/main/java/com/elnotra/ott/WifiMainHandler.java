/*
 * Main-thread handler for the app-list screen's status codes. Code 10 sends a "refreshview"
 * broadcast and hides the failure layout. Code 123 hides that layout and shows msg.obj, which must
 * be a String, as a long toast. Any other code, including 0 from the list loaders, hides the
 * spinner, redraws the list and shows the failure layout.
 */
package com.elnotra.ott;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

final class WifiMainHandler extends Handler {
	
	final WifiMainActivity activity;
	
	WifiMainHandler(WifiMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message paramAnonymousMessage){
		if(paramAnonymousMessage.what == 10) {
			Log.e("handler", "Receive 10");
			Intent localIntent = new Intent("refreshview");
			activity.sendBroadcast(localIntent);
			activity.loadingFailedLayout.setVisibility(View.GONE);	
		} else if (paramAnonymousMessage.what == 123) {	
			activity.loadingFailedLayout.setVisibility(View.GONE);
			Toast.makeText(activity, (String)paramAnonymousMessage.obj, Toast.LENGTH_LONG).show();
		} else {
			activity.loadingView.setVisibility(View.GONE);
			activity.adapter.notifyDataSetChanged();
			activity.loadingFailedLayout.setVisibility(View.VISIBLE);
		}
	}
}

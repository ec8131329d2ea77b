/*
 * Shows the remote-setup guide screen with two looping frame animations, an add button and a login
 * icon. onCreate measures the screen for the shared ScreenAdapter, wires the click listeners,
 * loads the scene on a background thread if it is not yet loaded, and registers a receiver for
 * "intent_action_green_light". onResume refreshes the login icon and, while the tutorial is
 * neither done nor shown, posts message 1111105 to the handler. The destroyed flag and the static
 * currentActivity are kept in step with the lifecycle.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.ImageView;
import com.assistant.icontrol.R;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.util.SceneManager;
import com.elnotra.util.UserManager;
import com.ixtetro.icontrol.util.Logger;
import java.lang.reflect.Method;

public class RemoteGuidActivity extends Activity {

	static final String TAG = RemoteGuidActivity.class.getName();

	protected ScreenAdapter screenAdapter;
	protected int screenWidth = 0;
	protected int screenHeight = 0;

	private Handler handler;	
	private BroadcastReceiver receiver;
	/**
	 * Set to the newest instance in onCreate and cleared by any instance's onDestroy.
	 */
	public static Activity currentActivity;

	ButtonDialog dialog;
	/**
	 * True only after onDestroy until the next onResume; while it is true, onBackPressed finishes
	 * without sending the exit broadcast.
	 */
	boolean destroyed = false;

	@Override
	public void onBackPressed() {
		if(!destroyed) {
			Intent it = new Intent();		
			it.setAction("com.elnotra.broadcast.exit");
			Logger.info(TAG, "发出广播.....action=" + "com.elnotra.broadcast.exit");
			this.sendBroadcast(it);
		}
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_remote_guid);
		screenAdapter = ScreenAdapter.getInstance(getApplicationContext());
		// Both fields start at 0, so this first source always runs; each later source runs only if
		// an earlier one left a dimension at zero.
		if (screenWidth == 0 || screenHeight == 0) {
			Display display = getWindowManager().getDefaultDisplay();
			DisplayMetrics dm = new DisplayMetrics();
			display.getMetrics(dm);
			screenWidth = dm.widthPixels;
			screenHeight = dm.heightPixels;
		}

		if (screenWidth == 0 || screenHeight == 0) {
			DisplayMetrics dm = getResources().getDisplayMetrics();
			screenWidth = dm.widthPixels;
			screenHeight = dm.heightPixels;
		}

		// Fall back to the real display size via reflection
		if (screenWidth == 0 || screenHeight == 0) {
			try {
				Display d = getWindowManager().getDefaultDisplay();
				DisplayMetrics dm = new DisplayMetrics();
				Class clazz = Class.forName("android.view.Display");
				// getRealMetrics is looked up by reflection; if that fails, the trace is printed
				// and a zero size still reaches setScreenResolution.
				Method method = clazz.getMethod("getRealMetrics", new Class[] { DisplayMetrics.class });
				method.invoke(d, dm);
				screenWidth = dm.widthPixels;
				screenHeight = dm.heightPixels;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		Logger.debug(TAG, "初始化ScreanAdapter.....................");
		screenAdapter.setScreenResolution(screenWidth, screenHeight);

		handler = new TrafficNoticeHandler(RemoteGuidActivity.this);

		// The button is only disabled here; the listener below is still attached, so it acts once
		// something re-enables the button.
		if(!UserManager.getInstance().isTutorialDone() && !UserManager.getInstance().isTutorialShown()) {
			findViewById(R.id.btn_remote_guid_add).setEnabled(false);
		}

		findViewById(R.id.btn_remote_guid_add).setOnClickListener(new MachineTypeClickListener2(RemoteGuidActivity.this));	
		findViewById(R.id.imgview_login).setOnClickListener(new MoreClickListener2(RemoteGuidActivity.this));

		ImageView imgWave = (ImageView)this.findViewById(R.id.imgview_wave);
		ImageView imgDevice = (ImageView)this.findViewById(R.id.imgview_device);

		AnimationDrawable waveArray = (AnimationDrawable)imgWave.getDrawable();

		waveArray.start();
		AnimationDrawable animDrawable = (AnimationDrawable)imgDevice.getDrawable();
		animDrawable.start();

		currentActivity = this;

		if(!SceneManager.getInstance().isSceneLoaded()) {
			// Scene loading runs off the UI thread so onCreate returns without waiting for it.
			new Thread(new TvInitRunnable(RemoteGuidActivity.this)).start();
		}

		receiver = new GreenLightReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("intent_action_green_light");
		// Unregistered in onDestroy, which checks receiver for null first.
		registerReceiver(receiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		currentActivity = null;
		destroyed = true;
		if(receiver != null) {
			unregisterReceiver(receiver);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		// A dialog still open when the activity pauses is closed here.
		if(dialog != null && dialog.isShowing()) {
			dialog.dismiss();			
		}
	}

	@Override
	public void onResume() {

		super.onResume();

		if(UserManager.getInstance().isLoggedIn()) {
			((ImageView)findViewById(R.id.imgview_login)).setImageResource(R.drawable.img_user_loged_icon);
		} else {
			((ImageView)findViewById(R.id.imgview_login)).setImageResource(R.drawable.img_user_login_1_icon);
		}

		if(!UserManager.getInstance().isTutorialDone() && !UserManager.getInstance().isTutorialShown()) {	
			// Sent on every resume while the condition holds, not only the first one.
			handler.sendMessage(handler.obtainMessage(1111105));
		}

		destroyed = false;

	}

}

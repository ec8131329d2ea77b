/*
 * Main screen of a Wi-Fi remote. It shows the box's apps in a DragGridView through AppGridAdapter,
 * with loading and load-failed views. onCreate fills items from the OttClient's cached channels,
 * starts a background reload, and registers a receiver and grid listeners; loadData can start a
 * refresh later. The items list is shared with the adapter, so runnables and listeners that hold
 * this activity update it in place.
 */
package com.elnotra.ott;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.ixtetro.icontrol.IControlBaseActivity;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * wifi型的遥控器主页面
 * 
 */
public class WifiMainActivity extends IControlBaseActivity {
	private DragGridView gridView;

	/**
	 * Created only when a client exists, so otherwise it stays null.
	 */
	AppGridAdapter adapter;

	/**
	 * The same instance given to the adapter. onCreate clears and refills it rather than replacing
	 * it.
	 */
	List<AppInfo> items = new ArrayList<AppInfo>();//应用列表

	View loadingView;

	RelativeLayout loadingFailedLayout;

	private PopupWindow popup;

	OttClient controller;

	String deviceName;

	/**
	 * Set from outside through setHandler.
	 */
	Handler handler;

	private TextView txtview_ott_more_help;

	/**
	 * Registered for the refreshview action only in the client branch of onCreate.
	 */
	private BroadcastReceiver refreshReceiver = new AppListReceiver(this);

	Handler uiHandler = new WifiMainHandler(this);

	private long lastBackTime = 0;

	public final void setHandler(Handler h) {
		handler = h;
	}

	/**
	 * The loading view appears only when nothing is shown yet, so refreshing a non-empty list
	 * keeps the grid visible. Without a client, no refresh starts.
	 */
	public final void loadData() {

		if (items == null || items.size() == 0) {
			loadingView.setVisibility(View.VISIBLE);
			loadingFailedLayout.setVisibility(View.GONE);
		}

		if (IControlApplication.getOttClient() != null) {
			new Thread(new AppListRefreshRunnable(this)).start();
		}
	}

	@Override
	protected final void initViews() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Logger.debug("RemoteActivity", "wifimain onkey down!");
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		Logger.debug("RemoteActivity", "wifimaindispatch keyevent!");
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		Log.e("VP", "WiFiMain oncreate");

		super.onCreate(savedInstanceState);

		Log.e("TESTP", "wifi main oncreate time:" + System.currentTimeMillis());

		// Inflates with the inflater of the top-level parent activity, which is this activity when
		// it has no parent.
		Activity act = AppGridAdapter.getRootActivity(WifiMainActivity.this);

		LayoutInflater inflater = LayoutInflater.from(act);

		View contentView = inflater.inflate(R.layout.activity_main, null);
		setContentView(contentView);

		gridView = (DragGridView) findViewById(R.id.gridView1);

		loadingView = findViewById(R.id.rlayout_loading);
        loadingView.setVisibility(View.VISIBLE);

		txtview_ott_more_help = (TextView) findViewById(R.id.txtview_ott_more_help);

		// 为在TextView加下划线
		txtview_ott_more_help.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		txtview_ott_more_help.setOnClickListener(new HelpClickListener(this));

		loadingFailedLayout = (RelativeLayout) findViewById(R.id.rlayout_loading_failed);

		loadingFailedLayout.setOnClickListener(new RefreshClickListener(this));

		loadingFailedLayout.setVisibility(View.GONE);

		// With no client, the loading view is hidden and no adapter, receiver or grid listener is
		// set up.
		controller = IControlApplication.getOttClient();
		
		if (controller == null) {
			loadingView.setVisibility(View.GONE);
		} else {

			deviceName = controller.getIp();

			// Cached channels fill the grid at once. The loading view stays only if that list is
			// empty, until the background reload finishes.
			items.clear();
			items.addAll(controller.getChannels());
			if (items.size() != 0) {
				loadingView.setVisibility(View.GONE);
			}

			if (controller != null) {
				new Thread(new AppListReloadRunnable(this)).start();
			}

			adapter = new AppGridAdapter(this, items);

			gridView.setAdapter(adapter);

			IntentFilter it = new IntentFilter("refreshview");
			registerReceiver(refreshReceiver, it);

			// Broadcasts ShowDelete with value 3 as soon as this screen is created.
			Intent intentDel = new Intent("ShowDelete");
			intentDel.putExtra("ShowDelete", 3);
			sendBroadcast(intentDel);

			// Each grid listener holds this activity so it can act on items and the adapter.
			gridView.setOnReorderListener(new AppListReorderListener(this));

			gridView.setOnChangeListener(new AppListChangeListener(this));

			gridView.setOnUninstallListener(new UninstallConfirmListener(this));

			gridView.setOnStateListener(new WifiMainStateListener(this));
		}
	}

	@Override
	public void onBackPressed() {
		Logger.debug("MainActivity", "Back button was pressed..");

		long now = System.currentTimeMillis();
		// Exiting takes two presses. A first press, or one more than 2000 ms after the last, only
		// toasts and records the time. A second press within 2000 ms saves and finishes. If
		// app is null, the second press does nothing.
		if (now - lastBackTime >= 2000) {
			Toast.makeText(getApplicationContext(), R.string.notice_more_one_back_press_to_exit, Toast.LENGTH_SHORT).show();
			lastBackTime = now;
		} else if (app != null) {
			app.stopServices();
			if (configLoader != null) {
				configLoader.setAutoSync(false);
			}
			SharedPreferences.Editor editor = getSharedPreferences("users_scene", MODE_PRIVATE).edit();
			editor.putBoolean("sceneisfirstuse", true);
			editor.commit();
			app.releaseResources();
			IControlApplication.persistSelection();
			finish();
			app = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the popup if it is still visible when the activity is destroyed.
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		}

		try {
			unregisterReceiver(refreshReceiver);
		} catch (IllegalArgumentException e) {
			// the receiver is only registered when a client was available
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding any menu items.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
}

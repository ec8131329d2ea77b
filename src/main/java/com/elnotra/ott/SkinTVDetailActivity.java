/*
 * Shows the skins of one type, chosen by the type extra, in a grid with an apply button. Cached
 * skins are shown at once through detailHandler; otherwise SkinFetchTask loads them on a
 * background thread. An image thread is created with the activity, and its looper is stopped in
 * onDestroy.
 */
package com.elnotra.ott;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.widget.GridView;
import android.widget.TextView;

import com.assistant.icontrol.R;

import java.util.ArrayList;
import java.util.List;

public class SkinTVDetailActivity extends Activity {
	private GridView skinGrid;
	SkinAdapter adapter;
	private TextView titleView;
	private TextView applyButton;
	List<SkinInfo> skins = new ArrayList<SkinInfo>();
	Handler imageHandler;
	private SkinImageThread imageThread = new SkinImageThread(this);
	int skinType = 0;
	Handler detailHandler = new SkinDetailHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.skin_for_tv);
		skinGrid = (GridView) findViewById(R.id.skins);
		titleView = (TextView) findViewById(R.id.title);
		applyButton = (TextView) findViewById(R.id.apply);
		Intent i = this.getIntent();
		// A missing extra gives type 0.
		skinType = i.getIntExtra("type", 0);
		titleView.setText(SkinType.fromId(skinType).getName());
		adapter = new SkinAdapter(this, this, skins);
		// The cache is used only when it holds at least one skin; an empty list starts a fresh
		// fetch.
		if (SkinCache.getSkins(skinType) != null
				&& SkinCache.getSkins(skinType).size() != 0) {
			Log.e("SkinTVShopActivity", "use cache skins");
			skins.clear();
			skins.addAll(SkinCache.getSkins(skinType));
			detailHandler.sendEmptyMessage(0);
		} else {
			new Thread(new SkinFetchTask(this)).start();
		}
		skinGrid.setAdapter(adapter);
		applyButton.setOnClickListener(new ApplySkinClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Any failure while quitting the looper is only logged.
			this.imageThread.getLooper().quit();
		} catch (Exception e) {
			Log.e("SkinTVShopActivity", "ondestroy failed!");
		}

	}

}

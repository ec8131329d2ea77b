/*
 * Lists one entry for each SkinType in a grid, with the apply button hidden. Each entry is queued
 * for image loading on a separate thread, and that thread's looper is stopped in onDestroy.
 */
package com.elnotra.ott;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;

import com.assistant.icontrol.R;

import java.util.ArrayList;
import java.util.List;

//电视换肤
public class SkinTVShopActivity extends Activity {
	private GridView skinGrid;
	SkinShopAdapter adapter;
	private Button applyButton;
	private List<SkinInfo> skins = new ArrayList<SkinInfo>();
	Handler imageHandler;
	private ShopImageThread imageThread = new ShopImageThread(this);
	Handler shopHandler = new ShopImageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.skin_for_tv);
		skinGrid = (GridView) findViewById(R.id.skins);
		applyButton = (Button) findViewById(R.id.apply);
		applyButton.setVisibility(View.GONE);
		adapter = new SkinShopAdapter(this, this, skins);
		try {
			// One SkinInfo is built for each enum value, in declaration order, with its name and
			// URL copied from the type.
			for (SkinType s : SkinType.values()) {
				SkinInfo info = new SkinInfo();
				info.setSkin(s);
				info.setName(s.getName());
				info.setUrl(s.getUrl());
				Message msg = Message.obtain();
				msg.obj = info;
				// If imageHandler is not yet set, that skin's image is never requested, but the
				// skin is still added to the list.
				if (imageHandler != null)
					imageHandler.sendMessage(msg);
				else
					Log.e("SkinTVShopActivity", "getImgHandler not init");
				skins.add(info);
			}
		} catch (Exception e) {
			Log.e("SkinTVShopActivity", "initdata error " + e);
		}
		skinGrid.setAdapter(adapter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			this.imageThread.getLooper().quit();
		} catch (Exception e) {
			Log.e("SkinTVShopActivity",
					"quit get image thread loop ondestroy failed!");
		}

	}
}

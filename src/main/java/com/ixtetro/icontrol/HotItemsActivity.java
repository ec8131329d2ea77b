package com.ixtetro.icontrol;

import android.os.Bundle;

import com.assistant.icontrol.R;

import org.androidannotations.annotations.EActivity;

/**
 * The shop page: pictures of the emitter accessories, each opening its shop page.
 */
@EActivity(R.layout.activity_hot_items)
public class HotItemsActivity extends IControlBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!finishing) {
			initViews();
		}
	}

	/**
	 * The pictures are bound by HotItemsActivity_ once the layout is set; this applies the chosen
	 * orientation.
	 */
	@Override
	protected void initViews() {
		refreshState();
	}
}

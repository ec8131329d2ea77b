/*
 * Shows one forenotice's details in two fragments found in the layout, with the programme name as
 * the title. onCreate builds a channel-id map from DataManager before initViews, because selecting
 * a forenotice looks its channel up there. The first forenotice comes either from the intent's
 * data string parsed as JSON or from a JSON string extra, and later ones arrive through
 * onSelectedForenoticeChanged. Leaving goes through exitScreen, which opens BaseRemoteActivity as
 * a fresh task when the screen was started by an appointment or with intent data, and otherwise
 * returns RESULT_CANCELED.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.assistant.icontrol.R;
import com.elnotra.data.DataManager;
import com.elnotra.util.ConnectivityUtil;
import com.elnotra.view.fragment.ForenoticeFragment;
import com.elnotra.view.fragment.ForenoticeSelectListener;
import com.elnotra.view.fragment.TvShowFragment;
import com.ixtetro.icontrol.tv.entity.TvChannel;
import com.ixtetro.icontrol.tv.entity.TvForenotice;
import com.ixtetro.icontrol.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TvShowActivity extends IControlBaseActivity implements ForenoticeSelectListener {

	TvShowFragment tvShowFragment;
	ForenoticeFragment forenoticeFragment;

	private TextView titleView;
	private View leftLayout;

	Map<Integer, TvChannel> channelMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_tvshow);
		List<TvChannel> channels = DataManager.getInstance().getTvChannels();
		// Keyed by channel id; null entries are skipped and a repeated id keeps the last channel
		// put in.
		channelMap = new HashMap<Integer, TvChannel>();
		for (TvChannel tvChannel : channels) {
			if (tvChannel != null)
				channelMap.put(tvChannel.getId(), tvChannel);
		}
		initViews();
	}

	@Override
	protected final void initViews() {
		tvShowFragment = (TvShowFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_tvshow);
		forenoticeFragment = (ForenoticeFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_forenotice);
		// setFromWifi is called only when the "From Wifi" extra is true; its default is false.
		if (getIntent().getBooleanExtra("From Wifi", false)) {
			Logger.info("TvShowActivity", "mTvShowFragment.setIsFromWifi(true)");
			tvShowFragment.setFromWifi();
		}

		titleView = (TextView) findViewById(R.id.txtview_title);
		titleView.setSelected(true);

		findViewById(R.id.rlayout_right_btn).setVisibility(View.INVISIBLE);
		leftLayout = findViewById(R.id.rlayout_left_btn);
		leftLayout.setOnClickListener(new ShowBackClickListener(this));

		// The data string is parsed as TvForenotice JSON; a parse failure is caught and logged, so
		// no forenotice is selected and the title keeps its layout text.
		if (getIntent().getData() != null) {
			Log.i("TvShowActivity", "jump from widget");
			try {
				TvForenotice forenotice = JSON.parseObject(getIntent().getData().toString(), TvForenotice.class);
				onSelectedForenoticeChanged(forenotice);
			} catch (Exception e) {
				Log.e("TvShowActivity", "parse TvForenotice error!");
			}

		} else {

			String forenoticeJson = getIntent().getStringExtra("intent_param_tvforenotice_json");
			if (forenoticeJson != null) {
				TvForenotice forenotice = JSON.parseObject(forenoticeJson, TvForenotice.class);
				onSelectedForenoticeChanged(forenotice);
			}
		}
	}

	final void exitScreen() {
		// Either flag means no earlier screen of this app is assumed to lie under this one.
		if (getIntent().getBooleanExtra("com.ixtetro.icontrol.intent_param_started_by_appointment", false) || getIntent().getData() != null) {
			Intent intent = new Intent(this, BaseRemoteActivity.class);
			// NEW_TASK with CLEAR_TASK clears the current task so BaseRemoteActivity becomes its
			// root.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.putExtra("intent_para_from_tv_show", true);
			startActivity(intent);
		} else {
			Logger.warn(TvShowActivity.class.getSimpleName(), "doBack..........返回键动作............-> 普通回退");
			setResult(RESULT_CANCELED);
		}
		finish();
	}

	@Override
	public void onBackPressed() {
		// The default back handling runs first, then exitScreen starts the next screen or sets the
		// result and calls finish.
		super.onBackPressed();
		exitScreen();
	}

	@Override
	public final void onSelectedForenoticeChanged(TvForenotice forenotice) {
		Logger.debug("TvShowActivity", "onSelectedForenoticeChanged............forenotice = " + forenotice);
		// While isFastClick() is true the selection is ignored entirely and the title keeps its
		// previous text.
		if (!ConnectivityUtil.isFastClick()) {
			// A null forenotice or a null programme name shows "N/A".
			if (forenotice != null && forenotice.getPn() != null) {
				titleView.setText(forenotice.getPn());
			} else {
				titleView.setText("N/A");
			}
			// The channel is null for a null forenotice or when its channel_id is not in
			// channelMap, and the fragment receives that null.
			tvShowFragment.setForenotice(forenotice, forenotice == null ? null : channelMap.get(forenotice.getChannel_id()));
			forenoticeFragment.showOtherBroadcasts(forenotice);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}

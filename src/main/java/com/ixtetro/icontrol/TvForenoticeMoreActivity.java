/*
 * Fills a grid with forenotices of one ForenoticeType given as an int intent extra. onCreate
 * parses the type, sets up the grid, title and back button, shows a loading dialog and then starts
 * exactly one load, picked by the type. The adapter is built around the same forenotices list
 * object this activity holds in its field. An unknown type stops setup right after the layout is
 * set, so no views are wired and no load starts.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.tv.TvChannelRepository;
import com.elnotra.tv.model.ForenoticeType;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.view.ForenoticeGridAdapter;
import com.elnotra.view.LoadingDialog;
import com.ixtetro.icontrol.tv.entity.TvForenotice;

import java.util.ArrayList;
import java.util.List;

public class TvForenoticeMoreActivity extends IControlBaseActivity {
	private ForenoticeType tvType;

	private GridView gridView;
	private TextView titleView;
	private ImageButton backButton;
	private RelativeLayout rightLayout;
	LoadingDialog loadingDialog;
	ForenoticeGridAdapter adapter;
	List<TvForenotice> forenotices = new ArrayList<TvForenotice>();
	/**
	 * Created as the activity object is constructed, with a reference back to this activity.
	 */
	Handler handler = new MoreActivityHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_tvforenotice_more);

		Intent intent = getIntent();
		// A missing extra yields -1; when fromValue returns null for it, onCreate returns here
		// with only the bare layout shown.
		int tvforenoticeType = intent.getIntExtra("tvforenotice_type", -1);
		tvType = ForenoticeType.fromValue(tvforenoticeType);
		if (tvType == null) {
			Log.e("TvForenoticeMoreActivity", "电视预报类型错误");
			return;
		}
		gridView = (GridView) findViewById(R.id.gridview_tv_forenotice);
		final int cellWidth = ScreenAdapter.getInstance(this.getApplicationContext()).getLayoutCellWidth();
		// Both gaps are two thirds of a layout cell in integer math, e.g. cellWidth 90 gives 60
		// pixels and 100 gives 66.
		gridView.setHorizontalSpacing(cellWidth * 2 / 3);
		gridView.setVerticalSpacing(cellWidth * 2 / 3);
		// The adapter receives the forenotices field itself, the same list object this activity
		// keeps.
		adapter = new ForenoticeGridAdapter(this, forenotices, tvType);
		gridView.setAdapter(adapter);

		titleView = (TextView) findViewById(R.id.txtview_title);
		titleView.setText(tvType.toString());
		backButton = (ImageButton) findViewById(R.id.imgbtn_left);
		backButton.setBackgroundResource(R.drawable.btn_back_style);
		backButton.setOnClickListener(new CloseClickListener(this));

		rightLayout = (RelativeLayout) findViewById(R.id.rlayout_right_btn);
		rightLayout.setVisibility(View.GONE);

		loadingDialog = new LoadingDialog(this);
		loadingDialog.setMessage(R.string.txt_info_geting_forenotice);

		// The dialog was created just above, so it is shown once before any load is started.
		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}

		// Favorite, Recommend and Search each load on their own thread. Every other type goes
		// through TvChannelRepository, with its value passed as a string.
		if (tvType == ForenoticeType.Favorite) {
			new Thread(new LocalChannelsLoadTask(this)).start();
		} else if (tvType == ForenoticeType.Recommend) {
			new Thread(new DefaultChannelsLoadTask(this)).start();
		} else if (tvType == ForenoticeType.Search) {
			String keyWord = getIntent().getStringExtra("tvforenotice_search");
			new Thread(new KeywordChannelsLoadTask(this, keyWord)).start();
		} else {
			// The flag defaults to true, so a caller that omits it gets the playing-forenotice
			// load.
			boolean isPlaying = getIntent().getBooleanExtra("tvforenotice_playing", true);
			if (isPlaying) {
				TvChannelRepository mTVService = TvChannelRepository.getInstance(getApplicationContext());
				mTVService.loadPlayingForenotices(true, String.valueOf(tvType.getValue()), new MoreChannelsCallback(this));
			} else {
				TvChannelRepository mTVService = TvChannelRepository.getInstance(getApplicationContext());
				mTVService.loadForenotices(String.valueOf(tvType.getValue()), new ChannelListCallback(this));
			}
		}
	}

	/**
	 * Left empty because all view setup happens in onCreate, which needs the parsed type first.
	 */
	@Override
	protected final void initViews() {
	}
}

/*
 * Shows the videos of one tag in a paged grid and fetches them off the main thread. onCreate reads
 * type, category and title from the intent, builds the grid over videoItems and starts the first
 * load. loadVideos raises loadingFlag, shows the loading view and runs MoreLoadRunnable on a new
 * thread. The paging state is package-private, and the helper classes are given this activity.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.tuzi.entity.TuziVideoItemBean;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.view.TuziVideoAdapter3;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多视频: every video of one tag of a category, 21 a page; the next page loads at the end of the
 * grid.
 */
public class TuziVideoMoreActivity extends IControlBaseActivity {

	String category;
	String type;
	/**
	 * Page numbers start at 1.
	 */
	int page = 1;
	boolean hasMore = true;
	/**
	 * Raised by loadVideos before the load thread starts.
	 */
	boolean loadingFlag = false;
	/**
	 * Created with the activity so it exists when initViews hands it to the adapter.
	 */
	List<TuziVideoItemBean> videoItems = new ArrayList<TuziVideoItemBean>();
	TuziVideoAdapter3 videoAdapter;
	Handler loadHandler = new MoreVideoHandler(this);
	View loadingView;
	View errorLoadingView;
	private GridView gridView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tuzivideo_more);
		Intent intent = getIntent();
		// Each getStringExtra gives null when the extra is missing.
		type = intent.getStringExtra("tvforenotice_type");
		category = intent.getStringExtra("tvforenotice_category");
		initViews();
		((TextView) findViewById(R.id.txtview_title)).setText(intent.getStringExtra("tvforenotice_name"));
		// Must follow initViews, because updateViewState uses the loading and error views that
		// initViews looks up.
		loadVideos();
	}

	@Override
	protected final void initViews() {
		gridView = (GridView) findViewById(R.id.gridview_tv_forenotice);
		int cellWidth = ScreenAdapter.getInstance(this).getLayoutCellWidth();
		// Two thirds of the cell width, with integer division rounding down: a 90 px cell gives 60
		// px and a 100 px cell gives 66 px.
		gridView.setHorizontalSpacing(cellWidth * 2 / 3);
		gridView.setVerticalSpacing(cellWidth * 2 / 3);
		videoAdapter = new TuziVideoAdapter3(this, videoItems);
		gridView.setAdapter(videoAdapter);
		gridView.setOnScrollListener(new MoreScrollListener(this));
		loadingView = findViewById(R.id.rlayout_loading);
		errorLoadingView = findViewById(R.id.rlayout_error_loading);
		errorLoadingView.setOnClickListener(new MoreRefreshClickListener2(this));
		((ImageButton) findViewById(R.id.imgbtn_left)).setOnClickListener(new MoreBackClickListener(this));
	}

	/**
	 * 加载下一页
	 */
	final void loadVideos() {
		loadingFlag = true;
		// State 0 shows the loading view and hides the error view.
		updateViewState(0);
		new Thread(new MoreLoadRunnable(this)).start();
	}

	/**
	 * 0 loading, 1 videos shown, -1 nothing could be loaded
	 */
	final void updateViewState(int state) {
		loadingView.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
		// The error view appears only for -1 with no video loaded yet; a failure after earlier
		// pages keeps the grid and shows neither view.
		errorLoadingView.setVisibility(state == -1 && videoItems.isEmpty() ? View.VISIBLE : View.GONE);
	}
}

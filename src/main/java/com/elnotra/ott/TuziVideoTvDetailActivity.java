/*
 * Shows the detail screen for one video, read as JSON from the intent extra tuzitvbean. The screen
 * holds the title, cover, update state, director and cast, plus a two-tab pager of description and
 * episode list. initViews sizes the cover from the screen size and places the tab cursor under the
 * current tab. It also wires tab clicks and page changes to listeners that hold this activity and
 * share currentIndex, cursor, offset and tabViews.
 */
package com.elnotra.ott;

import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.Vendor;
import com.elnotra.entity.ItemSize;
import com.elnotra.tuzi.entity.TuziVideoItemBean;
import com.elnotra.util.ImageLoaderHelper;
import com.elnotra.util.ScreenAdapter;
import com.ixtetro.icontrol.DescriptionFragment;
import com.ixtetro.icontrol.IControlBaseActivity;
import com.ixtetro.icontrol.TvsFragment;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class TuziVideoTvDetailActivity extends IControlBaseActivity {

	/**
	 * Tab indexes. They match the order of tabViews and of the pager's fragments.
	 */
	private static int TAB_DESC = 0, TAB_LIST = 1;

	private ImageView backButton;

	LinearLayout backLayout;

	TextView descView, tvsView;

	private RelativeLayout imageLayout;
	private ImageView coverView;
	private TextView stateView;

	private TextView directorView;
	private TextView starringView;
	/**
	 * Starts on the episode-list tab; the pager and the cursor both open at this index.
	 */
	int currentIndex = TAB_LIST;

	NewViewPager viewPager = null;
	ImageView cursor;
	List<TextView> tabViews = new ArrayList<TextView>();
	/**
	 * Gap that centers an image of cover width within a half-screen tab, computed in initViews.
	 */
	int offset = 0;

	int coverWidth;

	private ItemSize sizeHolder;

	private TextView titleView;

	ImageLoaderHelper imageLoader;

	private TuziVideoItemBean item;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tuzivideo_tv);

		initViews();
	}

	@Override
	protected final void initViews() {
		String itemStr = getIntent().getStringExtra("tuzitvbean");

		if (itemStr != null) {
			item = JSON.parseObject(itemStr, TuziVideoItemBean.class);
		}

		titleView = (TextView) findViewById(R.id.tv_title);
		if (item != null && item.getName() != null) {
			titleView.setText(item.getName());
		}

		backLayout = (LinearLayout) findViewById(R.id.linearlayout_back);
		backButton = (ImageView) findViewById(R.id.iv_back);

		backButton.setOnTouchListener(new BackgroundTouchListener(this));

		backButton.setOnClickListener(new FinishClickListener(this));

		// Cover size unit. In landscape, an eighth of the shorter side is taken off the width,
		// then a fraction is applied by screen class. Example: a portrait screen of 720x1280 is
		// not under 900, so a non-wide layout gives 720 * 3 / 8 = 270.
		int unitSize;

		if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {

			int min = ScreenAdapter.screenWidth > ScreenAdapter.screenHeight ? ScreenAdapter.screenHeight : ScreenAdapter.screenWidth;

			unitSize = ScreenAdapter.screenWidth - min / 8;
		} else {
			unitSize = ScreenAdapter.screenWidth;
		}

		int max = ScreenAdapter.screenWidth > ScreenAdapter.screenHeight ? ScreenAdapter.screenWidth : ScreenAdapter.screenHeight;
		// Multiplying before dividing keeps integer precision; dividing first, 3 / 10 alone would
		// be 0.
		if (max < 900) {
			if (ScreenAdapter.getInstance(getApplicationContext()).isWideLayout())
				unitSize = unitSize * 1 / 4;
			else
				unitSize = unitSize * 1 / 3;
		} else {
			if (ScreenAdapter.getInstance(getApplicationContext()).isWideLayout())
				unitSize = unitSize * 3 / 10;
			else
				unitSize = unitSize * 3 / 8;
		}


		sizeHolder = new ItemSize(unitSize);

		Logger.debug("BaseActivity", "initSize..............UNIT_SIZE = ");

		cursor = (ImageView) findViewById(R.id.cursor);

		// Decodes the bg drawable only to read its pixel width.
		coverWidth = BitmapFactory.decodeResource(getResources(), R.drawable.bg).getWidth();

		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;

        // The cursor spans half the screen, and its left margin places it under tab currentIndex.
        // With index 1 on a 1080 px screen, it starts at 540.
        if (IControlApplication.appBrand == Vendor.ABOV) {
            offset = (screenW / 2 - coverWidth) / 2;// 计算偏移量
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenW / 2, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.leftMargin = screenW / 2 * currentIndex;
            cursor.setLayoutParams(params);
        } else {
            offset = (screenW / 2 - coverWidth) / 2;// 计算偏移量
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenW / 2, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.leftMargin = screenW / 2 * currentIndex;
            cursor.setLayoutParams(params);
        }

		descView = (TextView) findViewById(R.id.desc);
		tvsView = (TextView) findViewById(R.id.tvs);

		// Each tab click carries its index. tabViews is filled in the same order, so index i maps
		// to the matching TextView.
		descView.setOnClickListener(new TabClickListener(this, TAB_DESC));
		tvsView.setOnClickListener(new TabClickListener(this, TAB_LIST));

		tabViews.add(descView);
		tabViews.add(tvsView);

		imageLayout = (RelativeLayout) findViewById(R.id.rlayout_tvshow_img);
		coverView = (ImageView) findViewById(R.id.imgview_tvshow);
		stateView = (TextView) findViewById(R.id.txtview_tvshow_state_right);

		directorView = (TextView) findViewById(R.id.txtview_tvshow_director_right);
		starringView = (TextView) findViewById(R.id.txtview_tvshow_starting_right);

		// Applies the computed ItemSize to the cover container.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
		params.width = sizeHolder.getWidth();
		params.height = sizeHolder.getHeight();
		imageLayout.setLayoutParams(params);

		if (item.getCover() != null) {
			imageLoader = ImageLoaderHelper.getInstance(getApplicationContext());
			ImageLoaderHelper.showImage(coverView, item.getCover());
		}

		// An isend of "0" shows the "updated to episode" text with unum; any other non-null value
		// shows the finished text.
		if (item.getIsend() != null) {
			if (item.getIsend().equals("0")) {
				stateView.setText("已更新至第" + item.getUnum() + "集");
			} else {
				stateView.setText("已完结");
			}
		}

		directorView.setText(item.getDirector());
		starringView.setText(item.getStarring());

		viewPager = (NewViewPager) findViewById(R.id.viewpage);

		// The fragment order must match TAB_DESC and TAB_LIST, because the pager index is the tab
		// index.
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		DescriptionFragment descView = new DescriptionFragment(item.getDesc());
		TvsFragment tvsView = new TvsFragment(item);

		fragments.add(descView);
		fragments.add(tvsView);

		viewPager.setAdapter(new TabFragmentAdapter(this, getSupportFragmentManager(), fragments));
		viewPager.setCurrentItem(currentIndex);
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
	}

}

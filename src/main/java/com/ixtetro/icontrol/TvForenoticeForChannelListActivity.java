/*
 * Shows one channel's programme listings in a three-page ViewPager (today, tomorrow, after) with a
 * sliding cursor image under the matching tab labels. initViews reads the channel as JSON from an
 * intent extra to set the title, then sizes the cursor to one tab slot of the screen width. It
 * wires the back button, the three tab labels and the pager's page changes to listener objects
 * that are each given this activity. The three TAB_ constants serve as fragment page positions, as
 * indexes into tabViews and as cursor slot numbers, so all three orderings must stay aligned.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.Vendor;
import com.elnotra.view.fragment.TvForenoticeListFragment;
import com.ixtetro.icontrol.tv.entity.TvChannel;

import java.util.ArrayList;
import java.util.List;

public class TvForenoticeForChannelListActivity extends IControlBaseActivity {
	/**
	 * Each value is a page index and a cursor slot at once: the fragments list and tabViews are
	 * filled in this same 0, 1, 2 order.
	 */
	public static int TAB_TODAY = 0;
	public static int TAB_TOMORROW = 1;
	public static int TAB_AFTER = 2;

	LinearLayout backLayout;
	TextView tvToday;
	TextView tvTomorrow;
	TextView tvAfter;

	private ImageView backButton;
	private TextView titleView;

	ImageView cursor;
	/**
	 * Pixel width of the R.drawable.bg bitmap; the bitmap is decoded only to read this width.
	 */
	int cursorWidth;
	ViewPager viewPager = null;
	List<TextView> tabViews = new ArrayList<TextView>();
	/**
	 * Space from a slot's left edge to a centred cursor bitmap, e.g. screenW 1080 and cursorWidth
	 * 200 in three slots gives (360 - 200) / 2 = 80.
	 */
	int cursorOffset = 0;
	/**
	 * Drives both the cursor's starting left margin and the pager's first page, so the two start
	 * in step.
	 */
	int currentTab = TAB_TODAY;
	private TvChannel forenoticeChannel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tv_forenotice_list);
		initViews();
	}

	@Override
	protected final void initViews() {
		Intent intent = getIntent();
		// With no extra, forenoticeChannel stays null and the title falls back to the
		// unknown-channel string below.
		String jsonTvChannel = intent.getStringExtra("com.ixtetro.icontrol.forenotice_for_channel_json");
		if (jsonTvChannel != null) {
			forenoticeChannel = JSON.parseObject(jsonTvChannel, TvChannel.class);
		}

		titleView = (TextView) findViewById(R.id.tv_title);
		if (forenoticeChannel != null && forenoticeChannel.getName() != null) {
			titleView.setText(forenoticeChannel.getName());
		} else {
			titleView.setText(R.string.txt_unknown_channel);
		}

		backLayout = (LinearLayout) findViewById(R.id.linearlayout_back);
		backButton = (ImageView) findViewById(R.id.iv_back);
		backButton.setOnTouchListener(new ChannelListTouchListener(this));
		backButton.setOnClickListener(new FinishClickListener(this));

		cursor = (ImageView) findViewById(R.id.cursor);
		cursorWidth = BitmapFactory.
				decodeResource(getResources(), R.drawable.bg).getWidth();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;
		// The ABOV brand splits the width into two slots, every other brand into three. The cursor
		// view is one slot wide and shifted by slot * currentTab, e.g. 1080 / 3 = 360, so tab 1
		// sits at margin 360.
		if (IControlApplication.appBrand == Vendor.ABOV) {
			cursorOffset = (screenW / 2 - cursorWidth) / 2;
			RelativeLayout.LayoutParams cursorParams = new RelativeLayout.LayoutParams(screenW / 2, RelativeLayout.LayoutParams.MATCH_PARENT);
			cursorParams.leftMargin = (screenW / 2) * currentTab;
			cursor.setLayoutParams(cursorParams);
		} else {
			cursorOffset = (screenW / 3 - cursorWidth) / 2;
			RelativeLayout.LayoutParams cursorParams = new RelativeLayout.LayoutParams(screenW / 3, RelativeLayout.LayoutParams.MATCH_PARENT);
			cursorParams.leftMargin = (screenW / 3) * currentTab;
			cursor.setLayoutParams(cursorParams);
		}

		tvToday = (TextView) findViewById(R.id.today);
		tvTomorrow = (TextView) findViewById(R.id.tomorrow);
		tvAfter = (TextView) findViewById(R.id.after);

		tvToday.setOnClickListener(new PageSelectClickListener(this, TAB_TODAY));
		tvTomorrow.setOnClickListener(new PageSelectClickListener(this, TAB_TOMORROW));
		tvAfter.setOnClickListener(new PageSelectClickListener(this, TAB_AFTER));

		// Added in TAB_ order so tabViews.get(tab) returns the label for that page.
		tabViews.add(tvToday);
		tabViews.add(tvTomorrow);
		tabViews.add(tvAfter);

		viewPager = (ViewPager) findViewById(R.id.viewpage);

		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		// Each fragment is given its tab constant, which matches its page position in the list
		// built below.
		TvForenoticeListFragment fToday = new TvForenoticeListFragment(TAB_TODAY);
		TvForenoticeListFragment fTomorrow = new TvForenoticeListFragment(TAB_TOMORROW);
		TvForenoticeListFragment fAfter = new TvForenoticeListFragment(TAB_AFTER);

		fragments.add(fToday);
		fragments.add(fTomorrow);
		fragments.add(fAfter);
		ChannelPagerAdapter adapter = new ChannelPagerAdapter(this, getSupportFragmentManager(), fragments);
		viewPager.setAdapter(adapter);
		// A limit of 3 is at least the two neighbours of any page, so all three fragments stay
		// alive instead of being rebuilt as the user swipes.
		viewPager.setOffscreenPageLimit(3);
		// currentTab must be set before this call for the pager to open on the page the cursor
		// margin was computed for.
		viewPager.setCurrentItem(currentTab);
		viewPager.setOnPageChangeListener(new ChannelPageChangeListener(this));
	}
}

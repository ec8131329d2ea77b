/*
 * Shows TV programme forenotices in a grid and can fill it with other broadcasts of a chosen
 * programme. onAttach requires the host to implement ForenoticeSelectListener. onCreate builds a
 * channel map keyed by id and creates the handler. onCreateView sizes the grid from the layout
 * cell width. displayForenotices creates the adapter on first use and afterwards only hands it the
 * current list. showOtherBroadcasts and addForenotice do their work on new threads.
 * showOtherBroadcasts reports back through the handler, so onCreate must have run first.
 */
package com.elnotra.view.fragment;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.assistant.icontrol.R;
import com.elnotra.data.DataManager;
import com.elnotra.tv.TvChannelRepository;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.view.ForenoticeAdapter;
import com.ixtetro.icontrol.tv.entity.TvChannel;
import com.ixtetro.icontrol.tv.entity.TvForenotice;
import com.ixtetro.icontrol.util.Logger;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 节目预告Fragment对象
 * 
 */
public class ForenoticeFragment extends Fragment {
	private RelativeLayout forenoticeLayout; // 主体
	GridView forenoticeGrid;
	ForenoticeAdapter forenoticeAdapter;
	List<TvForenotice> forenotices;
	ForenoticeSelectListener tvShowListener; // 监听TV显示变化
	boolean destroyed; // 是否已经销毁，如果为是，需要避免某些UI操作，防止崩溃
	private LayoutTransition layoutTransition; // 过渡动画
	/**
	 * Maps channel ids to channels for the adapter. When ids repeat, the channel loaded last wins.
	 */
	Map<Integer, TvChannel> tvShowMap;
	// 按钮
	ImageButton hideButton;

	Handler handler;

	/**
	 * 在GridView中展示节目预告
	 */
	static void displayForenotices(ForenoticeFragment fragment) {
		Logger.warn("ForenoticeFragment",
				"displayForenotices....在GridView中展示.....mTvForenotices = " + fragment.forenotices);
		if (fragment.forenoticeAdapter == null) {
			// The adapter holds the activity and the grid through soft references, and is built
			// only once. Later calls just pass it the current forenotices list.
			fragment.forenoticeAdapter = new ForenoticeAdapter(new SoftReference<>(fragment.getActivity()),
					new SoftReference<>(fragment.forenoticeGrid), fragment.forenotices, fragment.tvShowMap);
			fragment.forenoticeGrid.setAdapter(fragment.forenoticeAdapter);
		} else {
			fragment.forenoticeAdapter.setForenotices(fragment.forenotices);
		}
		Logger.debug("ForenoticeFragment",
				"displayForenotices....在GridView中展示........设置GridView Item Click事件....");
		// The item click listener is set again on every call, replacing the previous one.
		fragment.forenoticeGrid.setOnItemClickListener(new ForenoticeSelectClickListener(fragment));
	}

	public final void addForenotice(TvForenotice tvForenotice) {
		new Thread(new ForenoticeSaveRunnable(this, tvForenotice)).start();
	}

	/**
	 * Shows the other broadcasts of the forenotice's programme on its channel, today and the next
	 * two days, as far as their schedules are loaded.
	 */
	public final void showOtherBroadcasts(final TvForenotice tvForenotice) {
		final TvChannelRepository repository = TvChannelRepository.getInstance(getActivity());
		new Thread(new Runnable() {
			@Override
			public void run() {
				List<TvForenotice> found = new ArrayList<TvForenotice>();
				if (tvForenotice != null && tvForenotice.getPn() != null) {
					long now = System.currentTimeMillis();
					// Queries today, tomorrow and the day after by adding 0, 1 and 2 times
					// 86,400,000 ms to the current time. Only the forenotice's own channel and pn
					// are searched, and the original broadcast is skipped by id.
					for (int day = 0; day < 3; day++) {
						for (TvForenotice forenotice : repository.getForenotices(new Date(now + day * 24 * 3600000L),
								tvForenotice.getChannel_id(), tvForenotice.getPn())) {
							if (forenotice.getId() != tvForenotice.getId()) {
								found.add(forenotice);
							}
						}
					}
				}
				// The list is replaced even when nothing was found or the input lacked a pn, so
				// the message then leads to an empty result. Message 1 goes to the handler created
				// in onCreate.
				forenotices = found;
				handler.sendEmptyMessage(1);
			}
		}).start();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// The host activity must implement ForenoticeSelectListener. Any other host fails attach with
		// a ClassCastException naming its class.
		try {
			tvShowListener = (ForenoticeSelectListener) activity;
		} catch (Exception e) {
			throw new ClassCastException(activity.getClass().getName() + " must implements OnTvShowChangedListener");
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<TvChannel> channelList = DataManager.getInstance().getTvChannels();
		tvShowMap = new HashMap<Integer, TvChannel>();
		// Null channels are skipped.
		for (TvChannel tvChannel : channelList) {

			if (tvChannel != null) {
				tvShowMap.put(tvChannel.getId(), tvChannel);
			}
		}

		handler = new ForenoticeHandler(this);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view;

		view = inflater.inflate(R.layout.fragment_forenotice, container, false);

		forenoticeLayout = (RelativeLayout) view.findViewById(R.id.rlayout_likefore);

		layoutTransition = new LayoutTransition();
		forenoticeLayout.setLayoutTransition(layoutTransition);

		forenoticeGrid = (GridView) view.findViewById(R.id.gridview_tv_forenotice);
		hideButton = (ImageButton) view.findViewById(R.id.imgbtn_hide_forenotice_fragment);

		hideButton.setOnClickListener(new HideClickListener(this));

		// For example, a cell width of 31 gives 2*31/3 = 20 px for the horizontal spacing and the
		// side margins after integer division, and 31 px for the vertical spacing.
		int splite = ScreenAdapter.getInstance(getActivity().getApplicationContext()).getLayoutCellWidth();
		forenoticeGrid.setHorizontalSpacing(2 * splite / 3);
		forenoticeGrid.setVerticalSpacing(splite);

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) forenoticeGrid.getLayoutParams();
		params.leftMargin = 2 * splite / 3;
		params.rightMargin = 2 * splite / 3;
		forenoticeGrid.setLayoutParams(params);

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// This flag is set once the fragment is destroyed and is not cleared again.
		destroyed = true;
	}

}

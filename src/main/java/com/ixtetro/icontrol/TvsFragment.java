/*
 * Loads and shows the episode list of one video in a grid. onCreateView rebuilds the video item
 * from its JSON argument when needed, builds the grid adapter and starts a load. loadTvs shows the
 * loading view and runs TvsLoadTask on a new thread, which reports back through TvsLoadHandler
 * using the loadedWhat and errorWhat codes. A click on the error view retries the load.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.assistant.icontrol.R;
import com.elnotra.tuzi.entity.TuziVideoItemBean;
import com.elnotra.tuzi.entity.TuziVideoTvsBean;
import com.elnotra.view.TvsGridAdapter;

import java.util.ArrayList;

public final class TvsFragment extends Fragment {
	private GridView gridView;
	TvsGridAdapter adapter;
	TuziVideoItemBean videoItem;
	TuziVideoTvsBean tvsBean;
	/**
	 * Name taken from the watch history by TvsLoadTask and passed to the adapter on each update;
	 * empty until a history entry is found.
	 */
	String tvsName = "";
	/**
	 * Message codes shared by TvsLoadTask and TvsLoadHandler: 1 carries a result bean, 0 reports a
	 * failure.
	 */
	int loadedWhat = 1, errorWhat = 0;
	Handler handler = new TvsLoadHandler(this);
	View loadingView;
	View errorView;

	public TvsFragment() {
	}

	public TvsFragment(TuziVideoItemBean videoItem) {
		this.videoItem = videoItem;
		Bundle args = new Bundle();
		// Serialised with fastjson so onCreateView can parse it back into a TuziVideoItemBean.
		args.putString("tuzitvbean", JSON.toJSONString(videoItem));
		setArguments(args);
	}

	/**
	 * Uses loadingView and errorView, so it can only run after onCreateView has found them; each
	 * call starts another thread.
	 */
	public final void loadTvs() {
		loadingView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
		new Thread(new TvsLoadTask(this)).start();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup viewgroup, Bundle bundle) {
		// A fragment the system restored has only its arguments.
		if (videoItem == null) {
			videoItem = JSON.parseObject(getArguments().getString("tuzitvbean"), TuziVideoItemBean.class);
		}
		View view = inflater.inflate(R.layout.fragment_tvs, null);
		gridView = (GridView) view.findViewById(R.id.fragment_tvs_grid);
		// The adapter starts with an empty list, which TvsLoadHandler later fills through
		// updateData.
		adapter = new TvsGridAdapter(videoItem, getActivity(),
				new ArrayList(), tvsName);
		loadingView = view.findViewById(R.id.rlayout_loading);
		errorView = view.findViewById(R.id.rlayout_error_loading);
		errorView.setOnClickListener(new RetryClickListener2(this));
		gridView.setAdapter(adapter);
		loadTvs();
		return view;
	}
}

/*
 * Lists channels with their programmes through ChannelProgramAdapter and saves a channel
 * configuration on request. saveChannelGroup reaches the activity through the adapter's activity
 * field and does nothing unless forenoticeGroup is set. When set, it enables the group, names it
 * after the current remote, fills missing channel numbers from the adapter, stores it with
 * DataManager, posts an Event with id 30001 on the default EventBus and finishes.
 */
package com.ixtetro.icontrol;

import de.greenrobot.event.EventBus;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.app.Event;
import com.elnotra.data.DataManager;
import com.elnotra.util.ImageLoaderHelper;
import com.elnotra.util.SceneManager;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.tv.entity.ChannelConfig;

public class TvProgramActivity extends Activity {
	private ListView channelList;
	private ChannelProgramAdapter adapter;

	private TextView titleView;
	private RelativeLayout leftLayout;
	RelativeLayout rightLayout;
	private ImageButton rightButton;

	/**
	 * Package-visible so other code in this package can set it; while it is null saveChannelGroup
	 * is a no-op.
	 */
	ChannelConfig forenoticeGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_tv_list);

		channelList = (ListView) findViewById(R.id.lv_tvchannel);

		titleView = (TextView) findViewById(R.id.txtview_title);
		leftLayout = (RelativeLayout) findViewById(R.id.rlayout_left_btn);
		rightLayout = (RelativeLayout) findViewById(R.id.rlayout_right_btn);
		rightButton = (ImageButton) findViewById(R.id.imgbtn_right);

		titleView.setText("节目单");

		leftLayout.setOnClickListener(new ProgramBackClickListener(this));

		adapter = new ChannelProgramAdapter(this);
		channelList.setAdapter(adapter);
		// Return value is unused: the call is made before getImageLoader is used on the next line.
		ImageLoaderHelper.getInstance(this);
		// With pauseOnScroll false and pauseOnFling true, images keep loading while the list is
		// dragged and pause only during a fling.
		channelList.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(ImageLoaderHelper.getImageLoader(), false, true));
		rightLayout.setOnClickListener(new ProgramFocusClickListener(this));
	}

	protected final void saveChannelGroup() {
		ChannelProgramAdapter mAdapter = adapter;
		// The activity is taken from the adapter's field, not from this, so every later step acts
		// on that instance.
		TvProgramActivity mActivity = mAdapter.activity;
		if (mActivity.forenoticeGroup != null) {
			mActivity.forenoticeGroup.setEnable(true);
			Remote currRemote = SceneManager.getInstance().getCurrentRemote();
			mActivity.forenoticeGroup.setConfig_name(currRemote.getName());
			// A group that already has channel numbers keeps them; only a null or empty list is
			// replaced by the adapter's channelNums.
			if (mActivity.forenoticeGroup.getChannelNums() == null || mActivity.forenoticeGroup.getChannelNums().size() == 0) {
				mActivity.forenoticeGroup.setChannelNums(mAdapter.channelNums);
			}
			DataManager.getInstance().saveChannelConfig(mActivity.forenoticeGroup);
			DataManager.getInstance().saveChannelConfig(mActivity.forenoticeGroup);
			Event event = new Event();
			// The event is posted before finish, so subscribers on the default bus receive it
			// while this activity is still closing.
			event.setId(30001);
			EventBus.getDefault().post(event);
			mActivity.finish();
		}
	}
}

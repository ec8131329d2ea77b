/*
 * Lists the locally stored channel configurations that serve as room configurations, and lets the
 * user pick or keep a default one. The list adapter is rebuilt from DataManager in initViews, on
 * onRestart and after result code 2112. A receiver for the edit and delete actions is registered
 * in onCreate and unregistered in onDestroy. Pressing back, or returning with result code 2112,
 * makes sure the application holds a room configuration: the first list entry is enabled, saved if
 * it was disabled, and installed. Each of these paths also sends the "room_config_changed"
 * broadcast.
 */
package com.ixtetro.icontrol;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.assistant.icontrol.R;
import com.elnotra.data.DataManager;
import com.elnotra.util.SceneManager;
import com.elnotra.util.UserManager;
import com.elnotra.view.RoomConfigListAdapter;
import com.ixtetro.icontrol.tv.entity.ChannelConfig;
import com.ixtetro.icontrol.util.Logger;

import java.util.List;

public class RoomConfigMainActivity extends IControlBaseActivity
{

	private RelativeLayout leftButtonLayout;
	private RelativeLayout rightButtonLayout;

	/**
	 * Found lazily by initChannelList; the rest of the class casts its adapter to
	 * RoomConfigListAdapter.
	 */
	ListView channelListView;

	/**
	 * 房间配置编辑/删除的广播接收器
	 */
	private BroadcastReceiver roomConfigReceiver;


	/**
	 * 应用默认房间配置
	 * 若当前没有房间配置，
	 * 则取列表中的第一个
	 * 设置为默认的房间配置
	 */
	void applyDefaultRoomConfig()
	{
		// The broadcast goes out first in both branches, before any default is chosen below.
		Intent intent = new Intent("com.elnotra.broadcast.room_config_changed");
		sendBroadcast(intent);
		Logger.debug("RoomConfigMainActivity", "setDefaultRoomCfg......从配置页面返回时。设置默认的配置...........mApplication.getRoomConfig() = " + app.getRoomConfig());
		// A config that is already set is kept, and SceneManager is only notified. With none set,
		// item 0 is used: for example, three disabled configs make the first one enabled, saved
		// and set. With an empty list the application's config stays null.
		if (app.getRoomConfig() == null)
		{
			RoomConfigListAdapter adapter = (RoomConfigListAdapter) channelListView.getAdapter();
			if (adapter.getCount() > 0)
			{
				ChannelConfig config = adapter.getRoomConfig(0);
				if (config.isEnable() == false)
				{
					config.setEnable(true);
					DataManager.getInstance().saveChannelConfig(config);
				}
				app.setRoomConfig(config);
			}
		}
		else
		{
			SceneManager.getInstance().notifyRoomConfigChanged();
		}
		Logger.debug("RoomConfigMainActivity", "setDefaultRoomCfg.......发出“房间配置改变”广播............");
	}

	/**
	 * Each call builds a new adapter from the stored configs, so edits saved elsewhere show up.
	 * The click listener is recreated so it is bound to the new adapter.
	 */
	final void initChannelList()
	{
		if (channelListView == null)
		{
			channelListView = (ListView) this.findViewById(R.id.listview_tv_forenotice_channel_configs);
		}

		List<ChannelConfig> channelConfigs = DataManager.getInstance().getLocalChannelConfigs();
		RoomConfigListAdapter adapter = new RoomConfigListAdapter(getApplicationContext(), channelConfigs);
		channelListView.setAdapter(adapter);
		channelListView.setOnItemClickListener(new RoomConfigItemClickListener(this, adapter));
	}

	@Override
	protected final void initViews()
	{
		Logger.debug("RoomConfigMainActivity", "initViews...............................");

		initChannelList();

		leftButtonLayout = (RelativeLayout) this.findViewById(R.id.rlayout_left_btn);
		leftButtonLayout.setOnClickListener(new RoomConfigLeftClickListener(this));

		rightButtonLayout = (RelativeLayout) this.findViewById(R.id.rlayout_right_btn);
		rightButtonLayout.setOnClickListener(new RoomConfigRightClickListener(this));

		CheckBox checkbox_epg_setting = (CheckBox) findViewById(R.id.checkbox_epg_setting);

		if (UserManager.getInstance().isEpgEnabled())
		{
			checkbox_epg_setting.setChecked(true);
		} else
		{
			checkbox_epg_setting.setChecked(false);
		}

		checkbox_epg_setting.setOnCheckedChangeListener(new EpgSettingCheckedListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == 2112)
		{
			// Reloads only when the current list is non-empty, then takes item 0 from the new
			// adapter. The null check only guards enabling; the value is passed to the application
			// either way.
			if (channelListView.getAdapter() != null && channelListView.getAdapter().getCount() != 0)
			{
				initChannelList();
				ChannelConfig config = ((RoomConfigListAdapter) channelListView.getAdapter()).getRoomConfig(0);
				if (config != null && config.isEnable() == false)
				{
					config.setEnable(true);
					DataManager.getInstance().saveChannelConfig(config);
				}
				app.setRoomConfig(config);

				Logger.debug("RoomConfigMainActivity", "选定配置....发出“房间配置改变”广播............");
				Intent intent = new Intent("com.elnotra.broadcast.room_config_changed");
				sendBroadcast(intent);
			}
		}
	}

	@Override
	public void onBackPressed()
	{
		// Runs before super so the default is applied while the activity is still alive.
		applyDefaultRoomConfig();
		super.onBackPressed();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_room_config_main);

		/**
		 * 动态广播接收器
		 */
		roomConfigReceiver = new RoomConfigReceiver(this);
		// Both actions are routed to the same RoomConfigReceiver.
		IntentFilter filter = new IntentFilter("intent_action_edit_roomconfg");
		filter.addAction("intent_action_roomconfg_deleted");
		registerReceiver(roomConfigReceiver, filter);

		initViews();
		refreshState();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (roomConfigReceiver != null)
		{
			unregisterReceiver(roomConfigReceiver);
		}
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();

		// Reloads the list when the user comes back from another activity, such as an edit screen.
		initChannelList();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

}

/*
 * Edits the channel-number settings of one room configuration, which arrives as JSON in an intent
 * extra. initViews builds a letter sidebar and shows a non-cancelable loading dialog. If the
 * configuration has no channel numbers yet, it asks TvCloudService for the provider's settings.
 * Otherwise it reconciles the stored numbers with the global channel list, then takes the remote
 * from DataManager or downloads it. Results come back through callback objects and
 * ChannelNumHandler. The static helpers take the activity as an argument and work on its
 * package-private fields: filling the list, syncing the sidebar highlight with the scroll
 * position, and marking the remote ready.
 */
package com.ixtetro.icontrol;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.assistant.icontrol.R;
import com.elnotra.data.DataManager;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.view.ChannelNumListAdapter;
import com.elnotra.view.LoadingDialog;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.net.NetworkInitializer;
import com.ixtetro.icontrol.net.TvCloudService;
import com.ixtetro.icontrol.tv.entity.ChannelConfig;
import com.ixtetro.icontrol.tv.entity.ChannelNum;
import com.ixtetro.icontrol.tv.entity.TvChannel;
import com.ixtetro.icontrol.util.Logger;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 配置电视节目化
 * 配置节目序号与频道
 *
 */
public class RoomlConfigChannelNumActivity extends IControlBaseActivity
{
	/**
	 * '#' followed by A–Z, 27 entries; the same array builds the sidebar and divides its height.
	 */
	private static final char LETTERS[] = { '#', 'A', 'B', 'C', 'D', 'E',
			'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O',
			'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y',
			'Z' };

	/**
	 * The letter currently highlighted, null until the first showLetter. It lets showLetter
	 * restyle only when the letter changes.
	 */
	String currentLetter;

	List<TextView> letterViews;

	private LinearLayout letterContainer;

	private TextView titleView;

	RelativeLayout leftButtonLayout;
	private ImageView leftButton;
	private RelativeLayout rightButtonLayout;

	ListView channelNumListView;

	EditText holdFocusEditText;

	Button okButton;

	Remote remote;
	ChannelConfig roomConfig;
	boolean remoteReady;
	/**
	 * Maps channel id to channel. It is rebuilt by each refreshChannelNums and handed to the list
	 * adapter.
	 */
	Map<Integer, TvChannel> channelsById;

	Handler handler;

	LoadingDialog loadingDialog;

	/**
	 * 从设置的成定频道中，除掉那些全局不存在的，补上新增加的
	 */
	final void refreshChannelNums()
	{
		List<ChannelNum> channelNums = roomConfig.getChannelNums();

		//如果为null，则说明没有配置过
		boolean reset = false;
		// A null list marks the first setup; reset then decides which new entries start enabled.
		if (channelNums == null)
		{
			channelNums = new ArrayList<ChannelNum>();
			reset = true;
		}

		//整理配置类，先把无效的配置除掉
		List<ChannelNum> rawList = new ArrayList<ChannelNum>();
		List<TvChannel> channels = DataManager.getInstance().getTvChannels();

		channelsById = new HashMap<Integer, TvChannel>();
		for (TvChannel chl : channels)
		{
			if (chl != null)
			{
				channelsById.put(chl.getId(), chl);
			}
		}

		Map<Integer, ChannelNum> numMap = new HashMap<Integer, ChannelNum>();

		// Walks backwards so remove(i) does not skip the next element. With duplicate channel ids,
		// the lowest index is put last and wins in numMap.
		for (int i = channelNums.size() - 1; i >= 0; --i)
		{
			ChannelNum chlNum = channelNums.get(i);

			if (!channelsById.containsKey(chlNum.getChannel_id()))
			{ //已经没有这个频道了
				channelNums.remove(i);
				continue;
			}

			// Every surviving stored entry is forced to enabled.
			chlNum.setEnable(true);
			numMap.put(chlNum.getChannel_id(), chlNum);
		}

		// Output follows the global channel order, reusing existing entries. For example, stored
		// [5, 9] and global [5, 7] (7 with priority 2) give 9 dropped, 5 kept, and 7 added
		// disabled. Had the stored list been null, 7 would start enabled.
		for (TvChannel chl : channels)
		{
			if (chl == null)
			{
				continue;
			}
			ChannelNum chlNum = numMap.get(chl.getId());
			if (chlNum == null)
			{
				chlNum = new ChannelNum(chl.getId());

				if (reset && chl.getPriority() > 0)
				{ //如果是频道序号是第一次重设，则将频道属性优先级大于0的频道编号设置为启用
					chlNum.setEnable(true);
				}

				rawList.add(chlNum);
				continue;
			}
			rawList.add(numMap.get(chl.getId()));
		}

		// The reconciled list, sorted by channel name, replaces the configuration's list.
		List<ChannelNum> list = ChannelNum.sortByChannelName(channels, rawList);

		roomConfig.setChannelNums(list);
	}

	/**
	 * Passes the current remote and channelsById references. A remote assigned later reaches the
	 * list only if this is called again. Does nothing while roomConfig is null.
	 */
	static void initChannelNumList(RoomlConfigChannelNumActivity activity)
	{
		if (activity.roomConfig != null)
		{
			activity.channelNumListView = (ListView) activity.findViewById(R.id.listview_room_config_channel_nums);
			ChannelNumListAdapter adapter = new ChannelNumListAdapter(activity.getApplicationContext(),
					new SoftReference<ListView>(activity.channelNumListView),
					new SoftReference<EditText>(activity.holdFocusEditText), activity.roomConfig, activity.remote,
					activity.channelsById, activity.handler);
			activity.channelNumListView.setAdapter(adapter);
		}
	}

	/**
	 * 根据列表中第一个可见项的首字母，高亮字母指示器
	 */
	static void showLetter(RoomlConfigChannelNumActivity activity)
	{
		// Both conditions guard against running before the sidebar or the adapter exist.
		if (activity.letterViews != null && activity.channelNumListView.getAdapter() != null)
		{
			ChannelNumListAdapter adapter = (ChannelNumListAdapter) activity.channelNumListView.getAdapter();
			int firstVisiblePosition = activity.channelNumListView.getFirstVisiblePosition();
			activity.channelNumListView.getLastVisiblePosition();
			String letter = adapter.getFirstLetter(firstVisiblePosition);
			// Skips null or empty letters and repeats of the current letter, so scrolling within
			// one letter does no restyling.
			if (letter != null && !letter.equals("") && (activity.currentLetter == null || !activity.currentLetter.equals(letter)))
			{
				Logger.info("RoomlConfigChannelNumActivity", "showLetter.....................刷新首字母显示");
				activity.currentLetter = letter;
				for (TextView view : activity.letterViews)
				{
					// The match is case-insensitive via toUpperCase. A letter absent from the
					// sidebar sets every view to the normal style but still becomes currentLetter.
					if (view.getText().toString().trim().equals(letter.toUpperCase()))
					{
						view.setTextAppearance(activity, R.style.letterNavStyle_selected);
						continue;
					}
					view.setTextAppearance(activity, R.style.letterNavStyle);
				}
			}
		}
	}

	static boolean markRemoteReady(RoomlConfigChannelNumActivity activity)
	{
		activity.remoteReady = true;
		return true;
	}

	@Override
	protected final void initViews()
	{
		Logger.debug("RoomlConfigChannelNumActivity", "initViews...............................");

		titleView = (TextView) this.findViewById(R.id.txtview_title);

		leftButtonLayout = (RelativeLayout) this.findViewById(R.id.rlayout_left_btn);
		leftButton = (ImageView) this.findViewById(R.id.imgbtn_left);
		leftButton.setOnTouchListener(new ChannelNumLeftTouchListener(this));
		leftButton.setOnClickListener(new ChannelNumLeftClickListener(this));

		rightButtonLayout = (RelativeLayout) this.findViewById(R.id.rlayout_right_btn);
		rightButtonLayout.setOnClickListener(new ChannelNumRightClickListener(this));

		holdFocusEditText = (EditText) findViewById(R.id.edittext_hold_focus);
		okButton = (Button) findViewById(R.id.btn_channel_cfg_ok);
		okButton.setOnClickListener(new ChannelNumOkClickListener(this));

		//初始化字母指示器
		letterContainer = (LinearLayout) findViewById(R.id.linearlayout_first_char_select);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		letterViews = new ArrayList<TextView>();

		int heightForChars = ScreenAdapter.screenHeight > ScreenAdapter.screenWidth ? ScreenAdapter.screenHeight : ScreenAdapter.screenWidth;
		heightForChars -= ScreenAdapter.dp2px(getApplicationContext(), 110);

		// The longer screen side minus 110 dp, split one way per letter (27). For example, 1920 px minus 330 px
		// (110 dp at 3x density) is 1590, giving 58 px per letter.
		params.height = heightForChars / LETTERS.length;

		// One TextView per letter, all sharing the single params object and its computed height.
		for (char lett : LETTERS)
		{
			TextView view = new TextView(getApplicationContext());
			view.setLayoutParams(params);
			view.setText(String.valueOf(lett));
			view.setTextAppearance(RoomlConfigChannelNumActivity.this, R.style.letterNavStyle);
			view.setGravity(Gravity.CENTER);
			view.setOnClickListener(new LetterClickListener(this, view));
			letterContainer.addView(view);
			letterViews.add(view);
		}

		// Created before any loading starts, since both load branches and the callbacks use the
		// handler.
		handler = new ChannelNumHandler(this);

		roomConfig = JSON.parseObject(getIntent().getStringExtra("intent_params_roomconfig_json"), ChannelConfig.class);

		// The dialog is shown even when roomConfig is null; that case only logs a warning.
		if (loadingDialog == null)
		{
			loadingDialog = new LoadingDialog(this);
			loadingDialog.setMessage(R.string.txt_load_channel_channel_num_config);
			loadingDialog.setCancelable(false);
			loadingDialog.setCanceledOnTouchOutside(false);
		}
		loadingDialog.show();

		if (roomConfig != null)
		{
			if (roomConfig.getChannelNums() == null)
			{
				// No channel numbers yet: the provider's settings for the config's city and
				// provider are fetched, and ChannelNumLoadCallback gets the result.
				TvCloudService.getInstance(getApplicationContext()).loadProviderChannelNumSettings(roomConfig.getCity_id(), roomConfig.getProvider(), new ChannelNumLoadCallback(this));
			}
			else
			{
				//刷新频道配置，删除全局不存在的，把全局有但是节目配置中没有的添加上去
				refreshChannelNums();

				remote = DataManager.getInstance().getRemote(roomConfig.getRemote_id());
				// Remote held locally: mark it ready and post message 0 to the handler right away.
				// Otherwise ChannelNumRemoteLoadCallback handles the download result.
				if (remote != null)
				{
					remoteReady = true;
					Message msg = new Message();
					msg.what = 0;
					handler.sendMessage(msg);
				}
				else
				{
					NetworkInitializer.getInstance(getApplicationContext())
					.downloadRemote(roomConfig.getRemote_id(), null, new ChannelNumRemoteLoadCallback(this));
				}
			}
		}
		else
		{
			Logger.warn("RoomlConfigChannelNumActivity", "load_channel_num_setting...............mRoomConfig = null.");
		}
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
		setContentView(R.layout.layout_room_config_channel_num);

		initViews();

		refreshState();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

}

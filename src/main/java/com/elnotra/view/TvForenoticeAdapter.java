/*
 * List adapter for TV program notices. Each row shows one group's type, a "more" link and up to
 * four program cells, limited by the grid column count. The constructor loads the current remote's
 * channel-number configuration, which the config dialog, the step and confirm listeners and the
 * send tasks all share through package fields: channelNums, channelConfig, remote and
 * configChanged. confirmChannel decides whether to show a confirmation dialog or
 * showChannelConfigDialog, and those dialogs' listeners write back into the shared state. Remote
 * sends run on ConfigLoader, and a Timer pings the handler to refresh.
 */
package com.elnotra.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.data.DataManager;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.tv.model.ForenoticeGroup;
import com.elnotra.util.ConfigLoader;
import com.elnotra.util.ImageLoaderHelper;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.util.UserManager;
import com.lidroid.xutils.BitmapUtils;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.tv.entity.ChannelConfig;
import com.ixtetro.icontrol.tv.entity.ChannelNum;
import com.ixtetro.icontrol.tv.entity.TvChannel;
import com.ixtetro.icontrol.tv.entity.TvForenotice;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.util.NetworkUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public final class TvForenoticeAdapter extends BaseAdapter {
	/**
	 * Created by startRefreshTimer only while it is null; release cancels it.
	 */
	private Timer refreshTimer;
	Context context;
	private LayoutInflater inflater;
	private int lastPosition = -1;
	private List<ForenoticeGroup> groups = new ArrayList<ForenoticeGroup>();
	/**
	 * Maps channel id to channel; findChannel builds it lazily and release clears it.
	 */
	private Map<Integer, TvChannel> channelMap;
	private List<TvForenotice> programs;
	/**
	 * Forwarded to TvForenoticeMoreActivity as an extra.
	 */
	boolean playing = true;
	/**
	 * A cell whose notice id equals this shows its no-forenotice layout; setGroups resets it to
	 * -1.
	 */
	int selectedId = -1;
	/**
	 * Receives message 1 from the constructor and from RefreshTimerTask.
	 */
	protected Handler handler;


	Remote remote;
	String remoteId;
	int sdkInt;
	BitmapUtils bitmapUtils;
	/**
	 * After loadChannelConfig this can be the same list object as channelConfig's list, so an edit
	 * to an entry is seen by both.
	 */
	List<ChannelNum> channelNums = new ArrayList<ChannelNum>();
	ChannelConfig channelConfig;

	/**
	 * Set by ChannelConfigConfirmListener2 on a successful save; cleared each time the config
	 * dialog opens.
	 */
	boolean configChanged = false;

	/**
	 * Number of cells shown per row; cells beyond it, up to four, are hidden.
	 */
	private int gridColumns;

	@Override
	public final int getCount() {
		return groups.size();
	}

	@Override
	public final Object getItem(int position) {
		return groups.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	public TvForenoticeAdapter(List<ForenoticeGroup> group, Context context, Handler handler) {
		this.context = context;
		sdkInt = Build.VERSION.SDK_INT;
		bitmapUtils = new BitmapUtils(this.context);
		inflater = LayoutInflater.from(this.context);
		// The groups are copied, so setGroups clearing this list leaves the caller's list
		// untouched.
		groups.addAll(group);
		this.handler = handler;
		playing = true;
		// Large tablets with a fixed orientation get 3 columns; other devices use the integer
		// resource.
		if (ScreenAdapter.getInstance(this.context).isLargeTablet() && ScreenAdapter.isFixedOrientation()) {
			gridColumns = 3;
		} else {
			gridColumns = this.context.getResources().getInteger(R.integer.tvforenotice_grid_clumn);
		}

		// Runs before the first refresh message so that channelConfig, channelNums and remote are
		// set when views are bound.
		loadChannelConfig();

		Message m = handler.obtainMessage(1);
		handler.sendMessage(m);
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {

		Logger.debug("TvForenoticeGridAdapter", "getView......position=" + position);

		ForenoticeViewHolder forenoticeViewHolder;
		// 整个BLOCK
		if (convertView == null) {
			forenoticeViewHolder = new ForenoticeViewHolder(this);

			convertView = inflater.inflate(R.layout.list_item_tv_forenotice_list_test, null);

			// 在更多
			forenoticeViewHolder.typeText = convertView.findViewById(R.id.txt_type);
			forenoticeViewHolder.moreLayout = convertView.findViewById(R.id.relativeLayout_more);

			// 电视节目区域
			forenoticeViewHolder.layout1 = convertView.findViewById(R.id.forenotice1);
			forenoticeViewHolder.layout2 = convertView.findViewById(R.id.forenotice2);
			forenoticeViewHolder.layout3 = convertView.findViewById(R.id.forenotice3);
			forenoticeViewHolder.layout4 = convertView.findViewById(R.id.forenotice4);

			convertView.setTag(forenoticeViewHolder);
		} else {
			forenoticeViewHolder = (ForenoticeViewHolder) convertView.getTag();
		}

		// 当前BLOCK的数据
		ForenoticeGroup group = groups.get(position);

		forenoticeViewHolder.typeText.setText(group.getType().toString());
		// A new listener is attached on each bind because a recycled row may now show a different
		// group.
		forenoticeViewHolder.moreLayout.setOnClickListener(new ForenoticeMoreClickListener(this, group));

		// 1,2,3,4个单元的内容显示
		List<RelativeLayout> layouts = new ArrayList<RelativeLayout>();
		layouts.add(forenoticeViewHolder.layout1);
		layouts.add(forenoticeViewHolder.layout2);
		layouts.add(forenoticeViewHolder.layout3);
		layouts.add(forenoticeViewHolder.layout4);

		// Example with gridColumns 3 and a group of 2 notices: cells 0 and 1 are filled, cell 2 is
		// INVISIBLE to keep its space, and cell 3 is GONE.
		for (int i = 0; i < 4; i++) {
			// 有数据就显示
			if (i < group.getForenotices().size() && i < gridColumns) {
				layouts.get(i).setVisibility(View.VISIBLE);

				final TvForenotice fn = group.getForenotices().get(i);
				final View groupView = layouts.get(i);
				// The item holder is rebuilt on every bind, so each cell's views are found again
				// every time.
				ForenoticeItemHolder forenoticeItemHolder = new ForenoticeItemHolder(this);
				forenoticeItemHolder.channelLogo = groupView.findViewById(R.id.imgview_gridview_item_channel_logo);
				forenoticeItemHolder.programName = groupView.findViewById(R.id.txtview_gridview_item_fore_pn);
				forenoticeItemHolder.foreImage = groupView.findViewById(R.id.imgview_gridview_item_fore_img);
				forenoticeItemHolder.playingTimeImage = groupView.findViewById(R.id.imgview_gridview_item_playing_time);
				forenoticeItemHolder.infoLayout = groupView.findViewById(R.id.rlayout_gridview_item_fore_info);
				forenoticeItemHolder.shareLayout = groupView.findViewById(R.id.rlayout_gridview_item_share);
				forenoticeItemHolder.unitLayout = groupView.findViewById(R.id.rlayout_fore_gridview_item_unit);
				forenoticeItemHolder.playingTimeText = groupView.findViewById(R.id.txtview_playing_time);
				forenoticeItemHolder.forenoticeLayout = groupView.findViewById(R.id.rl_forenotice);
				forenoticeItemHolder.noForenoticeLayout = groupView.findViewById(R.id.ly_no_forenotice);
				forenoticeItemHolder.detailLayout = groupView.findViewById(R.id.rl_detail);
				forenoticeItemHolder.remoteLayout = groupView.findViewById(R.id.rl_remote);
				forenoticeItemHolder.upPart = groupView.findViewById(R.id.rlayout_gridview_item_uppart);

				// 获取频道的信息，为了获取logo的URL
				final TvChannel channel = findChannel(fn.getChannel_id());
				if (channel != null) {
					ImageLoaderHelper.getInstance(context).displayImage(forenoticeItemHolder.channelLogo, channel.getLogo_url());
				} else {
					// Clearing the logo stops a recycled cell from keeping the previous channel's
					// logo.
					forenoticeItemHolder.channelLogo.setImageDrawable(null);
				}

				// 向viewholder中填充内容
				forenoticeItemHolder.programName.setText(fn.getPn());

				// The default image is set first so a notice without an image URL does not show a
				// recycled picture.
				forenoticeItemHolder.foreImage.setImageResource(R.drawable.img_tvshow_default);
				// 节目图片
				if (fn.getTvshow_img() != null && fn.getTvshow_img().getUrl() != null && fn.getTvshow_img().getUrl().length() > 0) {
					ImageLoaderHelper.getInstance(context).displayImage(forenoticeItemHolder.foreImage, fn.getTvshow_img().getUrl());
				}

				Date now = new Date();
				// 节目开播时间是否已经过期
				if (!fn.getPt().after(now)) {
					// 节目已经开始，显示节目进度条
					forenoticeItemHolder.playingTimeImage.setVisibility(View.VISIBLE);
					forenoticeItemHolder.playingTimeText.setVisibility(View.GONE);
					ImageView t = forenoticeItemHolder.playingTimeImage;
					// Before layout, getWidth returns 0, which gives a bar of width 0.
					int totalWidth = forenoticeItemHolder.foreImage.getWidth();
					// 进度条宽度按已播放时长占节目总时长的比例计算
					if (fn != null && fn.getPt() != null && fn.getEt() != null && t != null) {
						Date current = new Date();
						ViewGroup.LayoutParams layoutParams = t.getLayoutParams();
						// The bar width is the elapsed share of the program times the image width.
						// Example: image width 300, a 60-minute program and 15 minutes elapsed
						// give 300 × 15 / 60 = 75.
						layoutParams.width = (int) (totalWidth * (current.getTime() - fn.getPt().getTime())
								/ (fn.getEt().getTime() - fn.getPt().getTime()));
						t.setLayoutParams(layoutParams);
					}

				} else {
					// 节目未开始，显示开播时间
					Calendar cal = Calendar.getInstance();
					Calendar cal2 = Calendar.getInstance();
					cal2.setTime(fn.getPt());
					SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm");
					// Days from today's weekday to the start weekday, taken modulo 7. Example:
					// today Saturday (7), start Monday (2): (2 − 7 + 7) % 7 = 2, which is labelled
					// day after tomorrow.
					int i2 = (cal2.get(Calendar.DAY_OF_WEEK) - cal.get(Calendar.DAY_OF_WEEK) + 7) % 7;
					String timeText = "";
					if (i2 == 0) {
						timeText = context.getResources().getString(R.string.txt_forenote_date_today);
					} else if (i2 == 1) {
						timeText = context.getResources().getString(R.string.txt_forenote_date_tomorrow);
					} else if (i2 == 2) {
						timeText = context.getResources().getString(R.string.txt_forenote_date_day_after_tomorrow);

					}
					forenoticeItemHolder.playingTimeImage.setVisibility(View.GONE);
					forenoticeItemHolder.playingTimeText.setVisibility(View.VISIBLE);
					// When the offset is 3 or more, no day label is set, so the text is only the
					// start and end times.
					forenoticeItemHolder.playingTimeText.setText(timeText + " " + timeFormatter.format(fn.getPt()) + "-" + timeFormatter.format(fn.getEt()));
					forenoticeItemHolder.playingTimeText.setTextColor(Color.WHITE);
				}
				if (channel != null) {
					forenoticeItemHolder.infoLayout.setOnClickListener(new ChannelLogoClickListener(this, channel));
				} else {
					// Without a known channel the info area is made inert, so a recycled cell
					// keeps no old listener.
					forenoticeItemHolder.infoLayout.setOnClickListener(null);
					forenoticeItemHolder.infoLayout.setClickable(false);
				}
				forenoticeItemHolder.shareLayout.setVisibility(View.GONE);

				forenoticeItemHolder.upPart.setOnClickListener(new ForenoticeItemClickListener(this, fn, channel));

				forenoticeItemHolder.detailLayout.setOnClickListener(new ForenoticeDetailClickListener(this, fn));

				forenoticeItemHolder.remoteLayout.setOnClickListener(new ForenoticeRemoteClickListener(this, fn));

				if (selectedId == fn.getId()) {
					forenoticeItemHolder.noForenoticeLayout.setVisibility(View.VISIBLE);
				} else {
					forenoticeItemHolder.forenoticeLayout.setVisibility(View.VISIBLE);
					forenoticeItemHolder.noForenoticeLayout.setVisibility(View.GONE);
				}
			} else {
				// 用于占位，无内容时应该占位用
				if (i < gridColumns) {
					layouts.get(i).setVisibility(View.INVISIBLE);
				} else {
					// 无内容且非占位置，隐藏
					layouts.get(i).setVisibility(View.GONE);
				}
			}
		}

		return convertView;

	}

	/**
	 * Returns the channel for an id, or null if it is unknown. The map is built from DataManager's
	 * channel list on the first call and again after release. Null channels are skipped, and for a
	 * duplicate id the later channel wins.
	 */
	final TvChannel findChannel(int channelId) {

		// 首次使用时创建频道id到频道的映射表
		if (channelMap == null) {

			channelMap = new HashMap<>();
			List<TvChannel> all_chnnels = DataManager.getInstance().getTvChannels();

			for (TvChannel c : all_chnnels) {
				if (c != null)
					channelMap.put(c.getId(), c);
			}
			Logger.debug("TvForenoticeGridAdapter", "initWidget...............................channel_map.size = " + (channelMap == null ? "null" : String.valueOf(channelMap.size())));

		}

		return channelMap.get(channelId);
	}

	/**
	 * Loads the current remote's id, Remote and saved ChannelConfig. A saved config with a list is
	 * used as is. Otherwise every known channel gets an enabled entry with number 0, and a new
	 * ChannelConfig wraps that list. The remote is attached only when one exists.
	 */
	private void loadChannelConfig() {
		IControlApplication.getInstance();
		remoteId = IControlApplication.getCurrentRemoteId();
		remote = DataManager.getInstance().getRemote(remoteId);
		channelConfig = DataManager.getInstance().getChannelConfig(remoteId);
		Logger.info("TvForenoticeGridAdapter", "remoteid:" + remoteId);
		if (channelConfig != null && channelConfig.getChannelNums() != null) {
			// The adapter now shares the saved config's list object.
			this.channelNums = channelConfig.getChannelNums();
		} else {

			if (channelConfig == null) {
				Logger.info("TvForenoticeGridAdapter", "usedRoomConfig is null!");
			} else {
				Logger.info("TvForenoticeGridAdapter", "usedRoomConfig.getChannelNums is null!");
			}
			List<TvChannel> channels = DataManager.getInstance().getTvChannels();
			for (TvChannel c : channels) {
				ChannelNum channelNum = new ChannelNum();
				channelNum.setEnable(true);
				channelNum.setChannel_id(c.getId());
				// 0 lies outside the 1–998 range that confirmChannel accepts, so these channels
				// open the config dialog.
				channelNum.setNum(0);
				channelNums.add(channelNum);
			}
			channelConfig = new ChannelConfig();
			channelConfig.setChannelNums(channelNums);
			if (remote != null) {
				channelConfig.setRemote(remote);
				channelConfig.setRemote_id(remoteId);
			}

		}

	}

	/**
	 * 重置GroupView，（重绘）
	 */
	public final void setGroups(List<ForenoticeGroup> groups) {
		// Resetting the selection stops an id from the old groups from marking a cell in the new
		// ones.
		selectedId = -1;
		if (this.groups != null) {
			this.groups.clear();
			this.groups.addAll(groups);
		}
		notifyDataSetChanged();
	}

	@Override
	public final void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	public final void startRefreshTimer() {
		if (refreshTimer == null) {
			IControlApplication.getInstance();
			Logger.info("TvForenoticeNowFragment", "start timer");
			refreshTimer = new Timer();
			// First run after 1 minute, then every 2 minutes; a second call while the timer exists
			// does nothing.
			refreshTimer.schedule(new RefreshTimerTask(this), 1 * 60 * 1000, 2 * 60 * 1000);
		}
	}

	/**
	 * Stores the number in the given entry, gives key feedback if vibration is on, and sends a
	 * test signal for that channel in the background.
	 */
	protected final void setChannelNum(int channelNumStr, ChannelNum cNum) {
		cNum.setNum(channelNumStr);
		Logger.info("TvForenoticeGridAdapter", "set channel " + cNum.getChannel_id() + " to " + channelNumStr);
		if (UserManager.isVibrateEnabled()) {
			NetworkUtil.performKeyFeedback(context);
		}
		ConfigLoader.getInstance().execute(new SendChannelSignalTask(this, cNum));
	}

	/**
	 * Finds the stored number for the channel, or 0 if it has no entry, and treats 1–998 as
	 * configured. With no pending tip, a configured channel needs nothing and any other value
	 * opens the config dialog. With a pending tip, a configured channel gets a confirmation dialog
	 * showing the channel name and number, with correct/incorrect buttons; an unconfigured one
	 * opens the config dialog. Example: number 0 always opens the config dialog.
	 */
	protected final void confirmChannel(TvChannel c) {

		int channNum = 0;
		if (channelConfig != null && channelNums != null) {
			Logger.info("TvForenoticeGridAdapter", "channelNum.size:" + channelNums.size());
			for (ChannelNum channelNum : channelNums) {
				if (channelNum != null && channelNum.getChannel_id() == c.getId()) {
					channNum = channelNum.getNum();
					break;
				}
			}
		}
		Logger.info("TvForenoticeGridAdapter", "channel is " + c.getName() + "id is:" + c.getId() + "chan is " + channNum);
		if (!DataManager.getInstance().needsChannelTip(remoteId)) {
			if (channNum <= 0 || channNum >= 999) {
				showChannelConfigDialog(channNum, c);
			}
		} else {
			if (channNum > 0 && channNum < 999) {
				DialogBuilder mDialogBuilder = new DialogBuilder(context);
				mDialogBuilder.setTitleRes(R.string.chan_config);

				TextView textView = new TextView(context);
				StringBuilder sb = new StringBuilder();
				sb.append(c.getName()).append(context.getString(R.string.epgconfig_ask)).append(channNum);
				textView.setText(sb.toString());
				textView.setTextColor(Color.parseColor("#3a3a3a"));
				textView.setLineSpacing(10, (float) 1.1);
				textView.setTextSize(18.0f);

				mDialogBuilder.setCustomView(textView);

				final ButtonDialog confirmationDailog = mDialogBuilder.create();
				mDialogBuilder.setPositiveButtonRes(R.string.epgconfig_correct, new ChannelConfigCorrectListener(this));
				mDialogBuilder.setNegativeButtonRes(R.string.epgconfig_incorrect, new ChannelConfigIncorrectListener(this, channNum, c));
				confirmationDailog.show();
			} else {
				showChannelConfigDialog(channNum, c);
			}

		}

	}

	/**
	 * Picks the first remote key of one channel type, chosen by the flag, and sends it in the
	 * background. No key list or no matching key means nothing is sent. remote must be non-null
	 * here.
	 */
	protected final void sendChannelStep(boolean b) {
		RemoteKey rKey = null;
		List<RemoteKey> keys = remote.getKeys();
		if (keys != null) {
			for (RemoteKey r : keys) {
				if (b) {
					if (r.getKeyType() == KeyType.channel_down) {
						rKey = r;
						break;
					}
				} else if (r.getKeyType() == KeyType.channel_up) {
					rKey = r;
					break;
				}

			}

			if (rKey != null) {
				Logger.info("TvForenoticeGridAdapter", "set channel " + (b ? "up" : "down"));
				if (UserManager.isVibrateEnabled()) {
					NetworkUtil.performKeyFeedback(context);
				}
				ConfigLoader.getInstance().execute(new SendChannelKeyTask(this, rKey));
			}
		}

	}

	/**
	 * Opens the channel-number dialog for channel c with channNumber in the text field. The loop
	 * keeps the last entry whose id matches, and that entry must exist. Its current number is
	 * saved as originNum for ChannelConfigDismissListener to restore. The step buttons, Done and
	 * Cancel are wired to listeners that share this entry and the EditText.
	 */
	final void showChannelConfigDialog(int channNumber, final TvChannel c) {

		// Cleared before the dialog opens, so only a Done press in this dialog counts as a change.
		configChanged = false;
		DialogBuilder mDialogBuilder = new DialogBuilder(context);
		final ButtonDialog confirmationDailog = mDialogBuilder.create();
		mDialogBuilder.setTitleRes(R.string.epgconfig);

		View view = LayoutInflater.from(context).inflate(R.layout.epg_channel_config, null);
		final ImageView channelLogo = (ImageView) view.findViewById(R.id.channel_logo);
		TextView channelName = (TextView) view.findViewById(R.id.channel_name);
		final EditText edchannel = (EditText) view.findViewById(R.id.ed_channelNum);
		ImageButton imgbtn_remote_up = (ImageButton) view.findViewById(R.id.imgbtn_remote);
		ImageButton imgbtn_remote_down = (ImageButton) view.findViewById(R.id.imgbtn_remote_down);

		ChannelNum cNum = null;
		for (ChannelNum channelNum : channelNums) {
			if (channelNum.getChannel_id() == c.getId()) {
				cNum = channelNum;
			}
		}
		final ChannelNum channelNum = cNum;
		final int originNum = channelNum.getNum();

		ImageLoaderHelper.getInstance(context).displayImage(channelLogo, c.getLogo_url());

		channelName.setText(c.getName());
		edchannel.setText(String.valueOf(channNumber));
		edchannel.setOnTouchListener(new EditTextTouchListener(context, edchannel));
		imgbtn_remote_up.setOnClickListener(new ChannelUpClickListener(this, edchannel, c, channelNum));
		imgbtn_remote_down.setOnClickListener(new ChannelDownClickListener(this, edchannel, c, channelNum));
		mDialogBuilder.setCustomView(view);

		mDialogBuilder.setPositiveButtonRes(R.string.done, new ChannelConfigConfirmListener2(this, edchannel, channelNum));
		mDialogBuilder.setNegativeButtonRes(R.string.public_cancel, new ConfigCancelListener(this));

		confirmationDailog.setOnDismissListener(new ChannelConfigDismissListener(this, channelNum, originNum));
		confirmationDailog.show();
	}

	/**
	 * Cancels the refresh timer and drops the channel map, which findChannel will rebuild on next
	 * use.
	 */
	public final void release() {
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
		channelMap = null;
		programs = null;
	}

}

/*
 * Drives a video page in two roles. As a list adapter, it binds each tag bean into a row of up to
 * six cover cells. It also wires the header's back, play and forward buttons to remote-key sends.
 * A key goes out on a SendKeyTask thread only if the voice processor's state is nonzero, the
 * source is VideoSource.TUZI and checkPlayerReady returns false. Problems found on the way are
 * posted as codes to the MessageHandler, which shows dialogs later. Long presses set longPressed
 * and start a RepeatSendTask, which resends about once a second until onTouch sees the finger
 * lift.
 */
package com.elnotra.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.entity.ItemSize;
import com.elnotra.ott.AppInfo;
import com.elnotra.ott.AppInfoHelper;
import com.elnotra.ott.OttClient;
import com.elnotra.tuzi.entity.TuziVideoItemBean;
import com.elnotra.tuzi.entity.TuziVideoTagBean;
import com.elnotra.tuzi.entity.VideoSource;
import com.elnotra.tuzi.impl.VideoParser;
import com.elnotra.util.ImageLoaderHelper;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.util.UserManager;
import com.elnotra.voice.util.VoiceProcessorFactory;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.icontrol.WifiManageFragment;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import org.lucasr.twowayview.widget.TwoWayView;

public final class PlaybackController extends BaseAdapter implements View.OnTouchListener {

	Context context;
	private LayoutInflater inflater;
	Activity activity;

	/** 顶部视频布局 */
	View headerView;

	/** 后退 */
	private ImageView backwardButton;
	/** 播放暂停 */
	private ImageView playButton;
	/** 前进 */
	private ImageView forwardButton;
	/** 节目名称文本框 */
	TextView nameView;
	TwoWayView tvsList;
	/** 视频封面 */
	ImageView coverView;
	String sourceName;
	RelativeLayout startingLayout;
	/** 主演文本框 */
	TextView starringView;
	/** 展示的数量 最多6个 */
	private static int VISIBLE_ITEM_COUNT = 6;
	/** 展示3个的数量 */
	private static int SMALL_ITEM_COUNT = 3;

	/**
	 * A non-null list from the constructor replaces this one as the same object, so addTag and
	 * clearTags also change the caller's list.
	 */
	private List<TuziVideoTagBean> tagBeans = new ArrayList<TuziVideoTagBean>();

	/**
	 * Set by the long-click listeners and cleared in onTouch on the UI thread, and polled by each
	 * RepeatSendTask worker.
	 */
	boolean longPressed = false;

	/**
	 * Leaves the context, inflater and views null, and only the field initializers run. getView
	 * and the key methods need the other constructor.
	 */
	public PlaybackController() {
	}

	/**
	 * 构造器
	 * 
	 * @param context
	 * @param imageList
	 * @param sourceType
	 * @param headerView
	 */
	public PlaybackController(Context context, List<TuziVideoTagBean> imageList, String sourceType, View headerView) {
		super();
		this.context = context;
		// Throws ClassCastException unless the context is an Activity, which is later used for the
		// tab broadcast and focus clearing.
		activity = (Activity) context;
		// A null list keeps the empty ArrayList from the initializer, so getCount returns 0.
		if (imageList != null){
			this.tagBeans = imageList;
		}
		this.sourceName = sourceType;
		inflater = LayoutInflater.from(context);
		// The field gets the header_video child and hides it. Inside this constructor the
		// parameter shadows the field, so every lookup below searches the passed view, not that
		// child.
		this.headerView = headerView.findViewById(R.id.header_video);
		this.headerView.setVisibility(View.GONE);
		// 初始化控制按钮
		backwardButton = (ImageView) headerView.findViewById(R.id.control_backforward);
		forwardButton = (ImageView) headerView.findViewById(R.id.control_forward);
		playButton = (ImageView) headerView.findViewById(R.id.control_play_and_pause);

		// 初始化节目名称
		nameView = (TextView) headerView.findViewById(R.id.txt_video_name);

		// 初始化视频源
		tvsList = (TwoWayView) headerView.findViewById(R.id.tvslist);
		coverView = (ImageView) headerView.findViewById(R.id.img_tuzivideo_cover);
		starringView = (TextView) headerView.findViewById(R.id.txt_video_starring);

		startingLayout = (RelativeLayout) headerView.findViewById(R.id.rlayout_starting);

		// 后退按钮动作侦听
		backwardButton.setOnClickListener(new BackClickListener(this));
		backwardButton.setOnLongClickListener(new BackLongClickListener(this));
		// Both long-pressable buttons use this adapter as touch listener, which is how a finger
		// lift ends repeating.
		backwardButton.setOnTouchListener(this);
		forwardButton.setOnTouchListener(this);
		// 播放按钮动作侦听
		playButton.setOnClickListener(new PlayClickListener(this));
		// 快进按钮动作侦听
		forwardButton.setOnLongClickListener(new ForwardLongClickListener(this));

		forwardButton.setOnClickListener(new ForwardClickListener(this));

	}

	public final void clearTags() {
		tagBeans.clear();
		this.notifyDataSetChanged();
	}

	/**
	 * Builds a fresh notice on every call and keeps only the latest in noticeDialog; a dialog
	 * already showing is not dismissed.
	 */
	public final void showMessage(int errorStrId) {
		DialogBuilder builder = new DialogBuilder(context);
		builder.setTitleRes(R.string.public_dialog_tittle_notice);
		builder.setMessageRes(errorStrId);
		builder.setPositiveButtonRes(R.string.confirm, null);
		noticeDialog = builder.create();
		noticeDialog.show();
	}

	/**
	 * No duplicate check: the same bean added twice shows as two rows.
	 */
	public final void addTag(TuziVideoTagBean tagbean) {
		tagBeans.add(tagbean);
		this.notifyDataSetChanged();
	}

	public final void setSource(String source) {
		this.sourceName = source;
	}

	/**
	 * 检查播放环境，返回false表示可以直接向盒子发送指令
	 */
	public final boolean checkPlayerReady() {
		// /检查盒子连接wifi网络状态
		boolean isOk = true;
		// 检查wifi连接
		if (!VideoParser.isWifiConnected()) {
			Log.e("wifi连接状况", "wifi未连接");
			Message msg = new Message();
			msg.what = MSG_WIFI_DISCONNECTED;
			handler.sendMessage(msg);
			// Every failure path returns true, as do sources other than the two checked below.
			// False comes only from an installed-app check, the one result that lets sendRemoteKey
			// send.
			isOk = true;
		} else {
			// 检查盒子连接
			OttClient ottClient = IControlApplication.getOttClient();
			// No client means no box connection: the STB warning is posted and no further checks
			// run.
			if (ottClient == null) {
				Log.e("盒子连接状况", "盒子未连接");
				Message msg = new Message();
				msg.what = MSG_STB_DISCONNECTED;
				handler.sendMessage(msg);
				isOk = true;
			} else {

				// 检查视频源app软件是否打开
				if (!ottClient.isServerReady()) {
					/** 3软件未打开 */
					Message msg = new Message();
					msg.what = MSG_SOFTWARE_CLOSED;
					// Server not ready leaves isOk true, so no key is sent.
					handler.sendMessage(msg);
				} else {

					// ///如果是兔子视频，检查兔子视频安装没有
					if (BaseRemoteActivity.currentVideoSource == VideoSource.TUZI) {

						AppInfo apkBean = new AppInfo("com.luxtone.tuzi3", (byte) 0);
						// Example: app not installed gives isOk true, and a download prompt is
						// posted; installed gives false.
						isOk = !AppInfoHelper.isInstalled(apkBean);// 已安装时返回false
						if (isOk) {
							// A new AppInfo carries the name and download URL that the prompt's
							// install task uses.
							apkBean = new AppInfo();
							apkBean.setName("兔子视频");
							apkBean.setDownloadUrl("http://203.0.113.10/download/apk/15130");
							Message msg = new Message();
							msg.obj = apkBean;
							msg.what = MSG_DOWNLOAD_APK;
							// The prompt is built later on the handler's thread, after this method
							// has already returned true.
							handler.sendMessage(msg);
						}
					} else if (BaseRemoteActivity.currentVideoSource == VideoSource.YOUKU) {
						// //如果是优酷视频，则检查优酷视频安装包
						AppInfo apkBean = new AppInfo("com.youku.tv.ykew", (byte) 0);
						isOk = !AppInfoHelper.isInstalled(apkBean);// 已安装时返回false
						if (isOk) {
							apkBean = new AppInfo();
							apkBean.setName("优酷");
							apkBean.setDownloadUrl("http://tds.ott.cp31.ott.cibntv.net/download/Youku_TV_Launcher_V1.0.0_Rd4a7b2c_20150813_094236_xj.apk");
							Message msg = new Message();
							msg.obj = apkBean;
							msg.what = MSG_DOWNLOAD_APK;
							handler.sendMessage(msg);
						}
					}
				}
			}
		}
		return isOk;
	}

	/**
	 * 切换tab视图
	 */
	protected final void notifyTabChange() {
		Intent intent = new Intent("TAB_CHANGE");
		intent.putExtra("tab_index", WifiManageFragment.controlTabIndex);
		// Any receiver registered for the TAB_CHANGE action gets the index from
		// WifiManageFragment.controlTabIndex; InstallClickListener sends this right after a
		// download is confirmed.
		activity.sendBroadcast(intent);
	}

	/**
	 * 长按按钮后重复发送对应按键
	 */
	public final void startRepeatSend(final String key) {
		// Every call starts its own thread, and all such threads stop on the same longPressed
		// flag.
		Thread thread = new Thread(new RepeatSendTask(this, key));
		thread.start();
	}

	public final void sendRemoteKey(String key) {
		// Settings are reloaded on every call, including each repeat from RepeatSendTask, before
		// the vibrate check.
		UserManager.load();
		if (UserManager.isVibrateEnabled()) {
			NetworkUtil.performKeyFeedback(context);
		}
		// -1 stays for keys other than back, forward and play, and such keys still pass the rt !=
		// 0 test below.
		int rt = -1;
		if (key.equals("back")) {
			rt = VoiceProcessorFactory.create().getStateByCode(
					KeyType.menu_left.value());
		} else if (key.equals("forward")) {
			rt = VoiceProcessorFactory.create().getStateByCode(
					KeyType.menu_right.value());
		} else if (key.equals("play")) {
			rt = VoiceProcessorFactory.create().getStateByCode(KeyType.menu_ok.value());
		}
		// A state of 0 stops the send. Otherwise only VideoSource.TUZI goes on, and
		// checkPlayerReady runs on every press, so a failing check posts a warning each time, once
		// a second during a repeat.
		if (rt != 0) {
			if (BaseRemoteActivity.currentVideoSource == VideoSource.TUZI) {
				if (!checkPlayerReady()) {
					// The raw key string, not the KeyType code, is what reaches
					// OttClient.sendKeyword.
					Thread thread = new Thread(new SendKeyTask(this, key));
					thread.start();
				}
			}
		}
	}

	@Override
	public final int getCount() {
		return tagBeans.size();
	}

	@Override
	public final Object getItem(int position) {
		return tagBeans.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, so ids shift when tags are added or cleared.
		return position;
	}

	/**
	 * Cover size, computed once on the first bound cell and reused for every later row.
	 */
	private ItemSize itemSizeHolder;

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		VideoRowHolder rowHolder = null;

		// 编写ViewHolder
		if (convertView == null) {
			// A new row inflates the layout once and caches its row-level views in the tag; a
			// recycled row reuses them.
			rowHolder = new VideoRowHolder();

			convertView = inflater.inflate(R.layout.list_item_tuzivideo_videoslist_new, null);

			// 标签名显示
			rowHolder.title = (TextView) convertView.findViewById(R.id.txt_type);

			// 点击更多
			rowHolder.moreLayout = (RelativeLayout) convertView.findViewById(R.id.relativeLayout_more);

			rowHolder.video11Layout = (RelativeLayout) convertView.findViewById(R.id.video1_1);
			rowHolder.video12Layout = (RelativeLayout) convertView.findViewById(R.id.video1_2);
			rowHolder.video13Layout = (RelativeLayout) convertView.findViewById(R.id.video1_3);
			rowHolder.video21Layout = (RelativeLayout) convertView.findViewById(R.id.video2_1);
			rowHolder.video22Layout = (RelativeLayout) convertView.findViewById(R.id.video2_2);
			rowHolder.video23Layout = (RelativeLayout) convertView.findViewById(R.id.video2_3);

			convertView.setTag(rowHolder);

		} else {
			rowHolder = (VideoRowHolder) convertView.getTag();
		}

		final TuziVideoTagBean tagBean = tagBeans.get(position);

		String tags = tagBean.getTag().getName();

		rowHolder.title.setText(tags);

		// 点击更多事件监听
		rowHolder.moreLayout.setOnClickListener(new TuziTagClickListener(this, tagBean));

		/** 每个格子占用宽度 */
		int layoutCellWidth = ScreenAdapter.getInstance(context.getApplicationContext()).getLayoutCellWidth();

		// ///计算每个图标item外边距margin
		List<RelativeLayout> videoLayoutList = new ArrayList<RelativeLayout>();

		videoLayoutList.add(rowHolder.video11Layout);
		videoLayoutList.add(rowHolder.video12Layout);
		videoLayoutList.add(rowHolder.video13Layout);
		videoLayoutList.add(rowHolder.video21Layout);
		videoLayoutList.add(rowHolder.video22Layout);
		videoLayoutList.add(rowHolder.video23Layout);

		// VISIBLE_ITEM_COUNT must not exceed the six cells in videoLayoutList, or get(i) throws.
		for (int i = 0; i < VISIBLE_ITEM_COUNT; i++) {

			RelativeLayout relativeLayout = videoLayoutList.get(i);

			// The cells must sit in a LinearLayout, since their params are cast to
			// LinearLayout.LayoutParams.
			LinearLayout.LayoutParams layoutParams_11 = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();

			layoutParams_11.setMargins(0, 0, layoutCellWidth * 2 / 3, 0);
			relativeLayout.setLayoutParams(layoutParams_11);
		}

		VideoItemHolder itemHolder = null;

		// Without bean data, the cells keep the visibility and content the recycled view last had.
		if (tagBean.getBean() != null && tagBean.getBean().getData() != null) {

			int temSize = 0;

			// Six or more items show 6, three to five show 3, and fewer than three show all.
			// Example: 5 items shows cells 0–2 and hides 3–5; 2 items shows 2.
			if (tagBean.getBean().getData().getList().size() >= VISIBLE_ITEM_COUNT) {
				temSize = VISIBLE_ITEM_COUNT;
			} else if (tagBean.getBean().getData().getList().size() >= 3 && tagBean.getBean().getData().getList().size() < VISIBLE_ITEM_COUNT) {
				temSize = SMALL_ITEM_COUNT;
			} else {
				temSize = tagBean.getBean().getData().getList().size();
			}

			for (int i = 0; i < VISIBLE_ITEM_COUNT; i++) {
				if (i < temSize) {
					videoLayoutList.get(i).setVisibility(View.VISIBLE);

					TuziVideoItemBean itemBean = tagBean.getBean().getData().getList().get(i);

					View itemView = videoLayoutList.get(i);
					tagBean.getTag();
					// Cell views are looked up again on every bind; only row-level views are
					// cached.
					itemHolder = new VideoItemHolder();
					itemView.setVisibility(View.VISIBLE);
					itemHolder.coverImage = (ImageView) itemView.findViewById(R.id.imgview_gridview_item_fore_img);
					itemHolder.unitLayout = (RelativeLayout) itemView.findViewById(R.id.rlayout_fore_gridview_item_unit);
					itemHolder.nameText = (TextView) itemView.findViewById(R.id.txtview_gridview_item_fore_pn);
					itemHolder.infoLayout = (RelativeLayout) itemView.findViewById(R.id.rlayout_gridview_item_fore_info);

					// Computed only once, so a later change in screen width does not resize cells.
					if (itemSizeHolder == null) {

						int txtHeight = ScreenAdapter.getInstance(context).getLayoutCellWidth();

						// Example: screen width 1080 and cell width 30 give 30*4*2/3 = 80, then
						// (1080 - 80) / 3 = 333.
						int imgHeight = (ScreenAdapter.screenWidth - txtHeight * 4 * 2 / 3) / 3;
						itemSizeHolder = new ItemSize(imgHeight);
					}

					RelativeLayout.LayoutParams imgLp = (RelativeLayout.LayoutParams) itemHolder.unitLayout.getLayoutParams();
					imgLp.width = itemSizeHolder.getWidth();

					imgLp.height = itemSizeHolder.getHeight();

					itemHolder.unitLayout.setLayoutParams(imgLp);

					ViewGroup.LayoutParams txtLp = itemHolder.infoLayout.getLayoutParams();

					// The info strip is a quarter of the cover height, truncated; for example, 200
					// gives 50.
					txtLp.height = itemSizeHolder.getHeight() / 4;

					itemHolder.infoLayout.setLayoutParams(txtLp);

					// A null item leaves the name, cover and click listener from the recycled cell
					// in place.
					if (itemBean != null) {
						itemHolder.nameText.setText(itemBean.getName());
						ImageLoaderHelper.getInstance(this.context.getApplicationContext());
						ImageLoaderHelper.showImage(itemHolder.coverImage, itemBean.getCover());
						Log.v("", "图片地址" + itemBean.getCover());
						itemHolder.coverImage.setOnClickListener(new TuziItemClickListener(this, itemBean));
					}

				} else {
					// Cells past temSize are hidden, so a recycled row shows no stale covers
					// there.
					videoLayoutList.get(i).setVisibility(View.GONE);
				}
			}

		}

		// Runs on every row bind, so whichever view has focus in the activity loses it each time a
		// row is drawn.
		View currentFocus = activity.getCurrentFocus();
		if (currentFocus != null) {
			currentFocus.clearFocus();
		}

		return convertView;
	}

	/** 抬起时结束长按重复发送 */
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			// Only ACTION_UP clears the flag. RepeatSendTask exits at its next check, after its
			// current sleep.
			longPressed = false;
			break;
		default:
			break;
		}
		// Returning false lets the view still run its click and long-click handling for this
		// event.
		return false;
	}

	// 提示对话框
	ButtonDialog noticeDialog;
	/**
	 * Latest download prompt, stored by MessageHandler.
	 */
	ButtonDialog downloadDialog;

	/**
	 * Codes shared with MessageHandler and InstallTask; they must stay distinct, because the
	 * handler tells them apart by value.
	 */
	static int MSG_DOWNLOAD_APK = 0;
	static int MSG_STB_DISCONNECTED = 1;
	static int MSG_WIFI_DISCONNECTED = 2;
	/** 视频源软件未开启 */
	static int MSG_SOFTWARE_CLOSED = 3;
	/** 处理提示消息的handler */
	Handler handler = new MessageHandler(this);
}

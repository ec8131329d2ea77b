/*
 * Lets the user build a list of air-conditioner send items for one scene, set a repeat count and
 * an interval, and start or stop a repeating alarm that sends the items. All per-scene state lives
 * in UserManager, keyed by sceneId: the list, total count, remaining count, send index, interval
 * and running flag. AlarmReceiver and the listener classes read and write that same state.
 * initViews restores or resets the stored list and wires the spinners and listeners; onStart
 * registers a local receiver and restores the check boxes from stored values before showState
 * redraws the status panel. startScheduling and stopScheduling create and cancel the same
 * PendingIntent.
 */
package com.ixtetro.airadvancedset;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.util.UserManager;
import com.elnotra.widget.AirIconResolver;
import com.ixtetro.icontrol.IControlBaseActivity;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;
import com.ixtetro.icontrol.entity.remote.air.AirMode;
import com.ixtetro.icontrol.entity.remote.air.PowerState;
import com.ixtetro.icontrol.entity.remote.air.WindAmount;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class AIRAdvanceSetActivity extends IControlBaseActivity {
	
	/**
	 * Log tag passed to every Logger call in this class.
	 */
	String tag = "AIRAdvanceSetActivity";
	
	/**
	 * 文字尺寸和对话框高度
	 */
	private int dialogTextSize ;
	/**
	 * Both values are parsed in initViews from integer resources, which are read through
	 * getString.
	 */
	private int dialogHeight;

	/**
	 * 小时最小值
	 */
	private final int minHourLimit = 5; 

	/**
	 * 分，秒，次数最大值
	 */
	private final int minuteLimit = 59;
	private final int secondLimit = 59;
	private final int countLimit  = 99;
	
	/**
	 * Shown by showState while scheduling runs and hidden again by stopScheduling.
	 */
	RelativeLayout showStateLayout;
	
	ImageView windModeView;
	ImageView windAmountView;
	ImageView windTempView;
	
	TextView windTempSymbolView;
	
	/**
	 * Holds the add spinners; showState hides it while running, and AirCountCheckListener shows it
	 * again after stopping.
	 */
	LinearLayout spinnerLayout;
	
	TextView intervalHourView;
	TextView intervalMinuteView;
	TextView countView;
	
	/**
	 * onStart checks these boxes from stored values, first clearing listenerEnabled so that
	 * AirCountCheckListener consumes the flag instead of opening its dialog.
	 */
	CheckBox countCheckBox;
	CheckBox intervalCheckBox;
	
	/**
	 * 这个checkBox和listener的组合用于解决编程状态改变checkBox状态时，listener也被触发的问题
	 */
	boolean listenerEnabled = true;

	/**
	 * 即将新添加的item列表
	 */
	List<AirAdvanceItem> sendList;

	Button addButton;

	/**
	 * 计时（停止和启动）按钮
	 */
	ImageButton startButton;
	
	/**
	 * Wraps sendList; stopScheduling calls notifyDataSetInvalidated on it, so it must exist before
	 * stopScheduling can run.
	 */
	AirAdvanceListAdapter adapter;
	
	/**
	 * 判断是否为黑色遥控器
	 */
	Boolean blackStyle = false;
	
	/**
	 * Key for all UserManager state and the data URI of the alarm intent, which AlarmReceiver
	 * reads back to find the scene.
	 */
	String sceneId ;

	/**
	 * 启动定时器，按间隔重复发射广播，并立即执行一次发送
	 */
	void startScheduling(long interval) {
		Logger.debug(tag, "-----context=" + getApplicationContext());
		AlarmManager am_interval = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(AIRAdvanceSetActivity.this, AlarmReceiver.class);
		// The data URI is part of intent matching, so each scene gets its own PendingIntent, and
		// stopScheduling and AlarmReceiver can rebuild an equal one to cancel it.
		intent.setData(Uri.parse(sceneId));
		// stopScheduling and AlarmReceiver use the same request code and flags here, so their
		// cancel calls match this alarm.
		PendingIntent mPendingIntent = PendingIntent.getBroadcast(AIRAdvanceSetActivity.this, 1121, intent, 0);
		Logger.debug(tag, "开启系统计时-calendar.getTimeInMillis()----timeInMillis=" + System.currentTimeMillis() + ",interval=" + interval);
		UserManager.getInstance();
		int count = UserManager.getCount(sceneId);
		UserManager.getInstance();
		// Total sends are count times list size. For example, count 2 with 3 items gives 6, so a
		// repeating alarm is set whose first firing is one interval from now. Count 1 with 1 item
		// gives 1, so no alarm is set and only the direct call below sends.
		if (count * UserManager.getSendList(sceneId).size() > 1){
			am_interval.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval, interval, mPendingIntent);
		}
		// Runs the receiver's logic on its shared instance with the same intent, so the first item
		// goes out at once instead of after one interval.
		AlarmReceiver.getInstance().onReceive(getApplicationContext(), intent);
	}
	
	/**
	 * 停止定时器，隐藏状态
	 */
	final void stopScheduling() {
		Logger.debug(tag, "停止系统计时-----");
		// Hides the status panel and, below, resets the start button icon to the idle image for
		// the current style.
		showStateLayout.setVisibility(View.GONE);
		TextView countView = this.countView;
		AdvanceTimeFormatter.getInstance();
		UserManager.getInstance();
		countView.setText(AdvanceTimeFormatter.formatCount(UserManager.getCount(sceneId)));//次数重新从总数开始了;
		if (blackStyle){
			startButton.setBackgroundResource(R.drawable.shutter_selec_black);
		} else {
			startButton.setBackgroundResource(R.drawable.shutter_selec_white);
		}
		//删除定时器
		Intent intent = new Intent(AIRAdvanceSetActivity.this, AlarmReceiver.class);
		intent.setData(Uri.parse(sceneId));
		PendingIntent mPendingIntent = PendingIntent.getBroadcast(AIRAdvanceSetActivity.this, 1121, intent, 0);
		AlarmManager am_interval = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
		// Cancels the alarm; it matches because component, data URI and request code are the same
		// as in startScheduling.
		am_interval.cancel(mPendingIntent);
		
		UserManager.getInstance();
		// Marks the scene stopped and sets index 0 and remaining count back to the total, so the
		// next start begins at the first item with the full count.
		UserManager.setRunning(sceneId, false);
		UserManager.getInstance();
		UserManager.setSendIndex(sceneId, 0);
		UserManager.getInstance();
		UserManager.setRemainingCount(sceneId, UserManager.getCount(sceneId));
		
		adapter.notifyDataSetInvalidated();
	}
	
	/**
	 * 初始化界面元素程序
	 */
	@Override
	protected final void initViews(){
		/**
		 * 获取传过来的参数
		 */
		Intent intent = getIntent();
		sceneId = intent.getStringExtra("intent_params_scene_id");
		// The style extra defaults to 0; only RemoteStyle.black switches the screen to the black
		// theme.
		RemoteStyle remoteStyle = RemoteStyle.fromValue(intent.getIntExtra("com.elnotra.broadcast.displayed_remote_style", 0));
		if(remoteStyle == RemoteStyle.black){
			blackStyle = true;
		}
		String name = intent.getStringExtra("com.elnotra.broadcast.displayed_remote_name");
		// The integer resources are fetched as strings and then parsed.
		dialogTextSize = Integer.parseInt(getString(R.integer.dialog_time_textsize));
		dialogHeight = Integer.parseInt(getString(R.integer.dialog_time_height));
		
		/**
		 * 控件初始化
		 */
		TextView titleTxtView = (TextView) findViewById(R.id.air_advanced_txtview_title);
		titleTxtView.setText(name);
		titleTxtView.setSelected(true);
		showStateLayout = (RelativeLayout) findViewById(R.id.air_advanced_show_state);
		windModeView = (ImageView) findViewById(R.id.air_advanced_wind_mode);
		windAmountView = (ImageView) findViewById(R.id.air_advanced_wind_amount);
		windTempView = (ImageView) findViewById(R.id.air_advanced_wind_temp);
		windTempSymbolView = (TextView) findViewById(R.id.air_advanced_wind_temp_symbol);
		spinnerLayout = (LinearLayout) findViewById(R.id.air_advance_spinner);
		intervalHourView = (TextView) findViewById(R.id.air_advanced_interval_hour);
		intervalMinuteView = (TextView) findViewById(R.id.air_advanced_interval_minute);
		countView = (TextView) findViewById(R.id.air_advanced_count);
		countCheckBox = (CheckBox) findViewById(R.id.air_advanced_count_ck);
		intervalCheckBox = (CheckBox) findViewById(R.id.air_advanced_interval_ck);
		ImageButton backButton = (ImageButton) findViewById(R.id.air_advanced_imgbtn_left);
		/**
		 * 计时按钮
		 */
		startButton = (ImageButton) findViewById(R.id.air_advanced_start);
		ListView sendsListView = (ListView) findViewById(R.id.air_advanced_sends_listview);
		/**
		 * 次数设置监听事件
		 */
		countCheckBox.setOnCheckedChangeListener(new AirCountCheckListener(this));
		/**
		 * 间隔设置事件监听
		 */
		intervalCheckBox.setOnCheckedChangeListener(new AirIntervalCheckListener(this));
		backButton.setOnClickListener(new BackClickListener(this));
		
		/**
		 * 首次加载空调高级设置界面<br>
		 * 1、无其他的对接的场景发送数据，生成一个空数据，send未保存
		 */
		UserManager.getInstance();
		// With no stored list, or an empty one, a fresh empty list is used; it is not saved to
		// UserManager here.
		if (UserManager.getSendList(sceneId) == null || UserManager.getInstance().getSendList(sceneId).size() <= 0){
			sendList = new ArrayList<AirAdvanceItem>();
			adapter = new AirAdvanceListAdapter(getApplicationContext(), sendList, sceneId);
		} else {
			UserManager.getInstance();
			sendList = UserManager.getSendList(sceneId);
			// If the stored list's first item belongs to another remote, all stored values for
			// this scene are cleared and a new empty list is used.
			if (!sendList.get(0).getRemote().getId().equals(sceneId)){
				sendList = new ArrayList<AirAdvanceItem>();
				UserManager.getInstance();
				UserManager.setCount(sceneId, 0);
				UserManager.getInstance();
				UserManager.setRemainingCount(sceneId, 0);
				UserManager.getInstance();
				UserManager.setSendIndex(sceneId, 0);
				UserManager.getInstance();
				UserManager.setInterval(sceneId, 0L);
				UserManager.getInstance();
				UserManager.setSendList(sceneId, null);
				countCheckBox.setChecked(false);
				intervalCheckBox.setChecked(false);
				adapter = new AirAdvanceListAdapter(getApplicationContext(), sendList, sceneId);
				UserManager.getInstance();
				// adapter is assigned on the line above, which this call needs because
				// stopScheduling invalidates it.
				if (UserManager.isRunning(sceneId)){
					stopScheduling();
				}
			} else {
				adapter = new AirAdvanceListAdapter(getApplicationContext(), sendList, sceneId);
			}
		}
		sendsListView.setAdapter(adapter);
		// setOverScrollMode is only called on HONEYCOMB or newer.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			sendsListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
		sendsListView.setOnItemClickListener(new SendItemClickListener(this));
		
		// The black theme swaps the screen, panel, check box and start button backgrounds.
		if(blackStyle){//黑色的键盘
			RelativeLayout backgroundBlack = (RelativeLayout)findViewById(R.id.air_advanced_bg);
			ImageView showBackgroundBlack = (ImageView)findViewById(R.id.air_advanced_show_bg);
			backgroundBlack.setBackgroundResource(R.drawable.img_remote_bg_black);
			showBackgroundBlack.setBackgroundResource(R.drawable.dw_screen_bg_black);
			
			intervalCheckBox.setBackgroundResource(R.drawable.btn_interv_black);
			countCheckBox.setBackgroundResource(R.drawable.btn_count_black);
			startButton.setBackgroundResource(R.drawable.btn_camera_service_black);
		}
		startButton.setOnClickListener(new StartClickListener(this));
		
		//spinner
		final String[] powers = new String[]{
			getString(R.string.air_advance_on_str),
			getString(R.string.air_advance_off_str)
		};
		final String[] mode = new String[]{
			getString(R.string.KeyType_auto), 
			getString(R.string.AirConditionnerMode_mode_cold),
			getString(R.string.AirConditionnerMode_mode_warm),
			getString(R.string.AirConditionnerMode_mode_wind),
			getString(R.string.AirConditionnerMode_mode_drying)
		};
		final String[] wind_amount = new String[]{
			getString(R.string.KeyType_auto), 
			getString(R.string.Amountwind_one), 
			getString(R.string.Amountwind_two), 
			getString(R.string.Amountwind_three),
			getString(R.string.Amountwind_four)
		};
		// Entry i is 16+i degrees across 15 entries, so index 9 is 25℃.
		final String[] templature = new String[]{"16℃","17℃","18℃","19℃","20℃","21℃","22℃","23℃","24℃","25℃","26℃","27℃","28℃","29℃","30℃"};
		Spinner addPower = (Spinner)findViewById(R.id.air_advanced_add_power);
		Spinner addMode = (Spinner)findViewById(R.id.air_advanced_add_mode);
		Spinner addWindAmount = (Spinner)findViewById(R.id.air_advanced_add_windamount);
		Spinner addTemporature = (Spinner)findViewById(R.id.air_advanced_add_temp);
		
		// Drop-down row layout chosen to match the white or black theme.
		int spinnerStyle = R.layout.air_advance_simple_spinner_item_white;
		if (blackStyle){
			spinnerStyle = R.layout.air_advance_simple_spinner_item_black;
		}
		SpinnerTextAdapter powerAdapter = new SpinnerTextAdapter(getApplicationContext(), powers);
		powerAdapter.setDropDownResId(spinnerStyle);
		SpinnerTextAdapter modeAdapter = new SpinnerTextAdapter(getApplicationContext(), mode);
		modeAdapter.setDropDownResId(spinnerStyle);
		SpinnerTextAdapter windAmountAdapter = new SpinnerTextAdapter(getApplicationContext(), wind_amount);
		windAmountAdapter.setDropDownResId(spinnerStyle);
		SpinnerTextAdapter temperatureAdapter = new SpinnerTextAdapter(getApplicationContext(), templature);
		temperatureAdapter.setDropDownResId(spinnerStyle);
		
		addPower.setAdapter(powerAdapter);
		addMode.setAdapter(modeAdapter);
		addWindAmount.setAdapter(windAmountAdapter);
		addTemporature.setAdapter(temperatureAdapter);
		
		/**
		 * 校正默认选项
		 */
		addMode.setSelection(1);
		// Mode index 1 is the cold entry of the mode array.
		addTemporature.setSelection(9);//默认为25度
		
		/**
		 * 添加spinner item选中事件
		 */
		addPower.setOnItemSelectedListener(new PowerSelectedListener(this));
		// The mode listener also receives the temperature spinner, so it can act on it when the
		// mode changes.
		addMode.setOnItemSelectedListener(new ModeSelectedListener(this, addTemporature));
		addWindAmount.setOnItemSelectedListener(new WindAmountSelectedListener(this));
		addTemporature.setOnItemSelectedListener(new TempSelectedListener(this));

		addButton = (Button) findViewById(R.id.air_advanced_add_add);
		// The add listener receives all four spinners so that it can read their current
		// selections.
		addButton.setOnClickListener(new AddClickListener(this,addPower, addMode, addWindAmount, addTemporature));
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.air_advanced_setting);
		// initViews runs after setContentView because every findViewById call in it needs the
		// inflated layout.
		initViews();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the local receiver registered in onStart; onStop leaves it registered.
		if (statusReceiver != null){
			LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver);
			statusReceiver = null;
		}
		UserManager.getInstance();
		// State is cleared only when the scene is not running, so a running schedule keeps its
		// list, count and interval for the alarm and for the next time this screen opens.
		if (!UserManager.isRunning(sceneId)){
			UserManager.getInstance();
			UserManager.setCount(sceneId, 0);
			UserManager.getInstance();
			UserManager.setSendIndex(sceneId, 0);
			UserManager.getInstance();
			UserManager.setRemainingCount(sceneId, 0);
			UserManager.getInstance();
			UserManager.setInterval(sceneId, 0L);
			UserManager.getInstance();
			UserManager.setSendList(sceneId, null);
		}
	}
	
	private AirStatusReceiver statusReceiver;
	
	@Override
	protected void onStart() {
		super.onStart();
		// Drops any receiver left from an earlier onStart so that no two receivers stay registered
		// at once.
		if (statusReceiver != null){
			LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver);
		}
		statusReceiver = new AirStatusReceiver(this, (byte) 0);
		IntentFilter intentFilter = new IntentFilter();
		// These are the actions that AlarmReceiver broadcasts: one per finished round, one when
		// the count runs out, and one after each send.
		intentFilter.addAction("AIR.ADVANCE.COUNT_ALARM");
		intentFilter.addAction("AIR.ADVANCE.STOP_ALARM");
		intentFilter.addAction("UPDATE_ITEM_BG_ALARM");
		LocalBroadcastManager.getInstance(this).registerReceiver(statusReceiver, intentFilter);
		
		UserManager.getInstance();
		// When a count is stored, the box is checked without opening the dialog, and the display
		// shows the remaining count rather than the total.
		if (UserManager.getCount(sceneId) > 0){
			listenerEnabled = false;
			countCheckBox.setChecked(true);
			TextView countView = this.countView;
			AdvanceTimeFormatter.getInstance();
			UserManager.getInstance();
	        countView.setText(AdvanceTimeFormatter.formatCount(UserManager.getRemainingCount(sceneId)));
	        listenerEnabled = true;
		}else{
			// A zero count clears the running flag, and so does a zero interval below, so a
			// schedule only stays running when both are set.
			UserManager.getInstance();
			UserManager.setRunning(sceneId, false);
		}
		
		
		UserManager.getInstance();
		if (UserManager.getInterval(sceneId) > 0){
			listenerEnabled = false;
			intervalCheckBox.setChecked(true);
			Logger.debug(tag, "a="+AdvanceTimeFormatter.getInstance().toHourMinute((int)UserManager.getInstance().getInterval(sceneId))[0]+"----b="+AdvanceTimeFormatter.getInstance().toHourMinute((int)UserManager.getInstance().getInterval(sceneId))[1]+"----c="+UserManager.getInstance().getInterval(sceneId));
			// toHourMinute takes the interval cast to int and returns strings: hour at index 0,
			// minute at index 1.
			intervalHourView.setText(AdvanceTimeFormatter.getInstance().toHourMinute((int)UserManager.getInstance().getInterval(sceneId))[0]);
			intervalMinuteView.setText(AdvanceTimeFormatter.getInstance().toHourMinute((int)UserManager.getInstance().getInterval(sceneId))[1]);
			listenerEnabled = true;
		}else{
			UserManager.getInstance();
			UserManager.setRunning(sceneId, false);
		}
		// Redraws the status panel from the restored state.
		showState();
	}
	
	/**
	 * 运行中显示状态面板和最后发送的一条，启动时和每次发送后调用
	 */
	final void showState() {
		UserManager.getInstance();
		// Does nothing when the scene is not running; stopScheduling handles the idle layout.
		if (UserManager.isRunning(sceneId)){
			spinnerLayout.setVisibility(View.GONE);
			addButton.setVisibility(View.GONE);
			if(blackStyle){
				startButton.setBackgroundResource(R.drawable.shutter_stop_black);
			} else  {
				startButton.setBackgroundResource(R.drawable.shutter_stop_white);
			}
			showStateLayout.setVisibility(View.VISIBLE);
			UserManager.getInstance();
			// The send index points at the next item, so index minus 1 is the item last sent. An
			// index of 0 means nothing has been sent yet, so the item display is skipped. After a
			// full round, AlarmReceiver stores the list size, so this reads the last item.
			int count_send = UserManager.getSendIndex(sceneId) - 1;
			if (count_send >= 0){
				UserManager.getInstance();
				AirAdvanceItem item = UserManager.getSendList(sceneId).get(count_send);
				// A power-off item hides all mode, wind and temperature icons.
				if (item.getPower() == PowerState.POWER_OFF){
					windModeView.setVisibility(View.GONE);
					windAmountView.setVisibility(View.GONE);
					windTempView.setVisibility(View.GONE);
					windTempSymbolView.setVisibility(View.GONE);
				} else {
					windModeView.setVisibility(View.VISIBLE);
					windAmountView.setVisibility(View.VISIBLE);
					windTempView.setVisibility(View.VISIBLE);
					windTempSymbolView.setVisibility(View.VISIBLE);
					windModeView.setImageResource(AirIconResolver.getModeIcon(item.getMode().getValue()));
					// AUTO wind shows an animation drawable that must be started. Other amounts
					// pass the enum value plus one to the icon resolver.
					if (item.getWind_amount() == WindAmount.AUTO){
						windAmountView.setImageResource(R.drawable.img_anim_wind_amount);
						AnimationDrawable anim = (AnimationDrawable)windAmountView.getDrawable();
						anim.start();
					} else {
						windAmountView.setImageResource(AirIconResolver.getWindAmountIcon(item.getWind_amount().getValue() + 1));
					}
					// Temperature is shown only for modes other than AUTO, DRY and WIND.
					if (item.getMode() != AirMode.AUTO && item.getMode() != AirMode.DRY && item.getMode() != AirMode.WIND){
						windTempView.setVisibility(View.VISIBLE);
						windTempSymbolView.setVisibility(View.VISIBLE);
						windTempView.setImageResource(AirIconResolver.getTempIcon(item.getTemp().value()));
					} else{
						windTempView.setVisibility(View.GONE);
						windTempSymbolView.setVisibility(View.GONE);
					}
				}
			}
		}
	}
	
	@Override
	protected void onStop() {
		// Only calls super; the local receiver stays registered until onDestroy or the next
		// onStart.
		super.onStop();
	}
}

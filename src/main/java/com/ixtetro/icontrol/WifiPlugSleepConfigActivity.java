/*
 * Edits the air-conditioner sleep tasks for cool or heat mode, chosen by the intent_param_cool
 * extra. onCreate fills sleepTasks with copies of the tasks saved for that mode in the shared plug
 * state. When none are saved, it uses points generated between today 21:30 and tomorrow 07:30.
 * initViews then binds the list to an adapter. showEditDialog opens pickers for temperature, day,
 * hour and minute to edit a task or add one. The listeners built in onCreate and showEditDialog
 * act on the activity, its fields and updateSleepTasks.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.entity.ContentDialog;
import com.elnotra.view.SleepTaskAdapter;
import com.elnotra.widget.PickerView;
import com.ixtetro.icontrol.entity.remote.air.AcTemperature;
import com.ixtetro.icontrol.entity.remote.air.AirMode;
import com.ixtetro.icontrol.util.RemoteDescCodec;
import com.ixtetro.plug.data.InfraredWave;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 睡眠配置界面类
 * 
 */
public class WifiPlugSleepConfigActivity extends IControlBaseActivity {

	private RelativeLayout leftButton; // 左边按钮
	private RelativeLayout rightButton; // 右边按钮
	private TextView titleView; // 标题

	private ImageButton addButton; // 右边加按钮

	private RelativeLayout addTaskLayout; // 添加睡眠任务布局
	private RelativeLayout saveLayout; // 保存按钮布局

	private ListView taskListView; // 睡眠任务条目列表
	private Button saveButton; // 保存睡眠任务按钮

	RelativeLayout loadingLayout;

	/**
	 * Public, and created in onCreate as a SleepConfigHandler bound to this activity.
	 */
	public Handler handler;

	WifiPlug wifiPlug;

	private SleepTaskAdapter adapter;

	/**
	 * Working copy shown by the adapter. showEditDialog treats element 0 as the start day, so the
	 * list must be non-empty when an existing task is edited.
	 */
	List<InfraredWave> sleepTasks = new ArrayList<InfraredWave>();// 睡眠任务集合

	/**
	 * Set from the intent in onCreate: true loads or generates COOL-mode tasks, false HOT-mode
	 * ones.
	 */
	public boolean cool = false; // 是否是冷模式

	private static List<InfraredWave> copySleepTasks(List<InfraredWave> source) {
		// Builds a new InfraredWave for each task with cloned desc and wave, so edits to the
		// copies do not change the objects held in the shared state. The source and each element's
		// desc and wave must be non-null.
		List<InfraredWave> result = new ArrayList<InfraredWave>();
		for (InfraredWave sleepTask : source) {
			InfraredWave ir = new InfraredWave();
			ir.setDesc(sleepTask.getDesc().clone());
			ir.setEncrypted(sleepTask.isEncrypted());
			ir.setFreq(sleepTask.getFreq());
			ir.setTimestamp(sleepTask.getTimestamp());
			ir.setWave(sleepTask.getWave().clone());
			result.add(ir);
		}
		return result;
	}

	static void backPressed(WifiPlugSleepConfigActivity activity) {
		// Static entry point that reaches the private superBackPressed, since super cannot be used
		// from a static context.
		activity.superBackPressed();
	}

	public final void showEditDialog(final InfraredWave irTask) {
		// Each call inflates a fresh popup and rebuilds the picker values. irTask is null when a
		// new task is being added.
		ContentDialog contentDialog = new ContentDialog(this);
		LayoutInflater inf = LayoutInflater.from(this);
		View view = inf.inflate(R.layout.popup_wifiplug_sleep, null);
		List<String> temps = new ArrayList<String>();
		List<String> dates = new ArrayList<String>();
		List<String> hours = new ArrayList<String>();
		List<String> minutes = new ArrayList<String>();

		// Temperatures run from 16 to 30, 15 values, so each value's index is its degree minus 16.
		for (int i = 16; i < 31; i++) {
			temps.add(String.valueOf(i));
		}
		// Two day labels: index 0 is the start day and index 1 the day after.
		dates.add("\u4eca\u5929");
		dates.add("\u660e\u5929");
		for (int i = 0; i < 24; i++) {
			StringBuffer sb = new StringBuffer();
			// Hours and minutes are zero-padded to two digits, so 7 becomes "07". This matches the
			// strings built below for selection.
			if (i < 10) {
				sb.append("0");
			}
			hours.add(sb.append(String.valueOf(i)).toString());
		}
		for (int i = 0; i < 60; i++) {
			StringBuffer sb = new StringBuffer();
			if (i < 10) {
				sb.append("0");
			}
			minutes.add(sb.append(String.valueOf(i)).toString());
		}
		final PickerView pickTemp = (PickerView) view.findViewById(R.id.pickTemp);
		final PickerView pickDate = (PickerView) view.findViewById(R.id.pickDate);
		final PickerView pickHour = (PickerView) view.findViewById(R.id.pickHour);
		final PickerView pickMinute = (PickerView) view.findViewById(R.id.pickMinute);
		pickTemp.setData(temps);
		pickDate.setData(dates);
		pickHour.setData(hours);
		pickMinute.setData(minutes);

		Calendar calendar = Calendar.getInstance();
		if (irTask != null) {
			// Task timestamps are in seconds and are scaled to milliseconds. Without a task the
			// calendar keeps the current time.
			calendar.setTimeInMillis(irTask.getTimestamp() * 1000L);
		}

		StringBuffer hourSB = new StringBuffer();
		StringBuffer minuteSB = new StringBuffer();

		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		if (hour < 10) {
			hourSB.append("0");
		}
		hourSB.append(String.valueOf(hour));
		if (minute < 10) {
			minuteSB.append("0");
		}
		minuteSB.append(String.valueOf(minute));
		if (irTask != null) {
			// The degree is the enum's distance from T16 plus 16. A temperature three places after
			// T16 yields "19", found at index 3.
			int tempIndex = temps.indexOf(String
					.valueOf(RemoteDescCodec.fromDesc(irTask.getDesc()).getTemp().ordinal()
							- AcTemperature.T16.ordinal() + 16));
			pickTemp.setSelected(tempIndex);

			// The first task's day is the reference: an edited task on a later day selects index
			// 1, otherwise index 0.
			long startDay = WifiPlugSleepCurveActivity.toDays(sleepTasks.get(0)
					.getTimestamp());
			if (WifiPlugSleepCurveActivity.toDays(irTask.getTimestamp()) > startDay) {
				pickDate.setSelected(1); // 设置时间选择器为明天
			} else {
				pickDate.setSelected(0);
			}
			pickHour.setSelected(hours.indexOf(String.valueOf(hourSB)));
			pickMinute.setSelected(minutes.indexOf(String.valueOf(minuteSB)));
		} else {
			// A new task starts at the current hour and minute, at 27 degrees, on the first day.
			pickHour.setSelected(hours.indexOf(String.valueOf(hourSB)));
			pickMinute.setSelected(minutes.indexOf(String.valueOf(minuteSB)));
			pickTemp.setSelected(temps.indexOf("27"));
			pickDate.setSelected(0);
		}
		TextView ok = (TextView) view.findViewById(R.id.txtOk);
		TextView cancel = (TextView) view.findViewById(R.id.txtCancel);
		cancel.setOnClickListener(new SleepConfigDismissListener(WifiPlugSleepConfigActivity.this, contentDialog));
		// The confirm listener receives the original task (null for a new one) and all four
		// pickers to read the chosen values.
		ok.setOnClickListener(new SleepEntryConfirmListener(WifiPlugSleepConfigActivity.this, contentDialog, irTask,
				pickTemp, pickDate, pickHour, pickMinute));

		contentDialog.setContent(view);
		contentDialog.show();
	}

	public final void updateSleepTasks(List<InfraredWave> addList) {
		// addList only picks the branch, and the adapter redraws the sleepTasks list it was built
		// with. An empty list reveals the right button and hides saving. A non-empty list hides
		// the add-task prompt and shows saving.
		if (addList == null || addList.size() == 0) {
			rightButton.setVisibility(View.VISIBLE);
			saveLayout.setVisibility(View.GONE);
		} else {
			addTaskLayout.setVisibility(View.GONE);
			saveLayout.setVisibility(View.VISIBLE);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected final void initViews() {
		leftButton = (RelativeLayout) findViewById(R.id.rlayout_left_btn);
		rightButton = (RelativeLayout) findViewById(R.id.rlayout_right_btn);
		titleView = (TextView) findViewById(R.id.txtview_title);
		titleView.setText(getResources().getString(R.string.wifiplug_sleep_config));
		addButton = (ImageButton) findViewById(R.id.imgbtn_right);
		// The right-hand image is restyled as an add button. Clicks are handled by rightButton's
		// listener, set in onCreate.
		addButton.setBackgroundResource(R.drawable.wifiplug_add_button);
		addTaskLayout = (RelativeLayout) findViewById(R.id.rlayout_add_sleep_task);
		saveButton = (Button) findViewById(R.id.btn_sleep_save);
		saveLayout = (RelativeLayout) findViewById(R.id.rlayout_save_sleep);
		taskListView = (ListView) findViewById(R.id.list_sleep_task);
		loadingLayout = (RelativeLayout) findViewById(R.id.rlayout_loading);
		loadingLayout.setVisibility(View.GONE);
		// The adapter must exist before updateSleepTasks, which calls notifyDataSetChanged when
		// the list is non-empty.
		adapter = new SleepTaskAdapter(this, sleepTasks);
		taskListView.setAdapter(adapter);
		updateSleepTasks(sleepTasks);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wifi_plug_sleep_config);
		handler = new SleepConfigHandler(this);

		wifiPlug = WifiPlugOperatorImpl.wifiPlugState.getWifiPlug();
		// Falls back to heat mode when the extra is absent.
		cool = getIntent().getBooleanExtra("intent_param_cool", false);

		SimpleDateFormat dayDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		Date now = new Date();
		Date defaultStart = null;
		Date defaultEnd = null;
		try {
			// The default times come from formatting a date and reparsing it with a fixed time:
			// today's date plus 21:30, and tomorrow's date plus 07:30.
			defaultStart = sf.parse(dayDateFormat.format(now) + " 21:30"); // 默认开始时间：今天21:30
			Calendar cal = Calendar.getInstance();
			cal.add(Calendar.DAY_OF_YEAR, 1);
			defaultEnd = sf.parse(dayDateFormat.format(cal.getTime()) + " 07:30");
		} catch (Exception e) {
			// If parsing fails, the defaults stay null and no generated tasks are added below.
			e.printStackTrace();
		}

		if (cool) {
			// Saved tasks are used only when the result and its sleepBeans list exist and are
			// non-empty.
			if (WifiPlugOperatorImpl.wifiPlugState.getSleepTaskResult() != null
					&& WifiPlugOperatorImpl.wifiPlugState.getSleepTaskResult().sleepBeans != null
					&& WifiPlugOperatorImpl.wifiPlugState.getSleepTaskResult().sleepBeans.size() > 0) {
				sleepTasks.addAll(copySleepTasks(WifiPlugOperatorImpl.wifiPlugState
						.getSleepTaskResult().sleepBeans));
			} else {
				if (defaultStart != null && defaultEnd != null) {
					// Generated points are copied as well, so both branches fill sleepTasks with
					// new objects.
					sleepTasks.addAll(copySleepTasks(WifiPlugSleepCurveActivity
							.createSleepPoints(AirMode.COOL, defaultStart, defaultEnd, wifiPlug, this)));
				}

			}
		} else {
			if (WifiPlugOperatorImpl.wifiPlugState.getSleepTaskResult_hot() != null
					&& WifiPlugOperatorImpl.wifiPlugState.getSleepTaskResult_hot().sleepBeans != null
					&& WifiPlugOperatorImpl.wifiPlugState.getSleepTaskResult_hot().sleepBeans
							.size() > 0) {
				sleepTasks.addAll(copySleepTasks(WifiPlugOperatorImpl.wifiPlugState
						.getSleepTaskResult_hot().sleepBeans));
			} else {
				if (defaultStart != null && defaultEnd != null) {
					sleepTasks.addAll(copySleepTasks(WifiPlugSleepCurveActivity
							.createSleepPoints(AirMode.HOT, defaultStart, defaultEnd, wifiPlug, this)));
				}
			}
		}
		// initViews runs after sleepTasks is filled, so its first updateSleepTasks call sees the
		// loaded tasks.
		initViews();
		// Listeners are attached only after initViews has assigned the views they are set on.
		leftButton.setOnClickListener(new SleepConfigBackClickListener(this));
		rightButton.setOnClickListener(new SleepConfigAddClickListener(this));
		taskListView.setOnItemClickListener(new SleepConfigItemClickListener(this));
		addTaskLayout.setOnClickListener(new SleepConfigClearClickListener(this));
		saveButton.setOnClickListener(new SleepConfigSubmitListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void superBackPressed() {
		super.onBackPressed();
	}
}

package com.ixtetro.icontrol;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.assistant.icontrol.R;
import com.elnotra.data.DataManager;
import com.elnotra.dev.DevMode;
import com.elnotra.dev.DeviceHolder;
import com.elnotra.dev.IControlIRData;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.entity.TempMode;
import com.elnotra.util.KeyNameUtil;
import com.elnotra.util.SceneManager;
import com.elnotra.view.LoadingDialog;
import com.ixtetro.icontrol.entity.remote.BrandInfo;
import com.ixtetro.icontrol.entity.remote.InfraredCode;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.ModelEntity;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.RemoteMachine;
import com.ixtetro.icontrol.entity.remote.RemoteType;
import com.ixtetro.icontrol.entity.remote.air.PowerState;
import com.ixtetro.icontrol.entity.remote.air.WindAmount;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * DIY step two: the keys of a new (operate "create") or edited (operate "update", the remote
 * parked in SceneManager) remote are learned from the user's own remote, one key type at a time.
 * Air conditioner keys are learned for a state (mode and temperature, wind, on or off); custom
 * keys get a name. "All done" goes on to step four.
 */
public class DiyStepTwoActivity extends IControlBaseActivity
{
	/** Carrier frequency recorded for learned codes. */
	private static final int LEARNED_FREQ = 38000;

	Context context;
	DeviceHolder irDevice;
	Handler eventHandler;
	private ExecutorService diyExecutor;
	private final Handler screenHandler = new Handler();

	Remote diyRemote;

	ListView chooseKeyList;
	DiyKeyTypeAdapter chooseKeyAdapter;
	Button startButton;
	private Button nextButton;

	/** The key type picked in the list. */
	KeyType keyType;
	/** The key type a confirmed dialog settled on. */
	KeyType selectedKeyType;
	TempMode.AcMode acMode;
	/** -1 (or 0) means no temperature was entered. */
	int acTemp = -1;
	WindAmount windMode;
	PowerState switchMode;
	String memoryKeyName;
	String currentFunction;
	/** 0 while nothing is learned yet; 1 once a signal waits to be saved. */
	int selectedModeIndex;
	int pendingIndex;
	/** The key built from the last signal, not yet in the remote. */
	RemoteKey pendingKey;

	ButtonDialog keyDialog;
	ButtonDialog listeningDialog;
	ButtonDialog receivedDialog;
	LoadingDialog diyModeDialog;
	DiyListeningView listeningView;
	DiySignalView receivedView;

	/** A signal was received and waits to be saved. */
	boolean initialized;
	boolean firstListening = true;
	volatile boolean listening;
	IControlIRData irData;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (finishing)
			return;
		context = this;
		setContentView(R.layout.layout_diy_step_two);
		irDevice = DeviceHolder.getInstance();
		eventHandler = new DiyMessageHandler(this);
		diyExecutor = Executors.newFixedThreadPool(1);
		loadDiyRemote();
		initViews();
		refreshState();
	}

	/**
	 * An update edits the remote parked in SceneManager; otherwise a new remote of the machine type
	 * chosen in step one is made, on the brand passed along when there is one.
	 */
	private void loadDiyRemote()
	{
		if ("update".equals(getIntent().getStringExtra("operate")) && SceneManager.getInstance().getDiyRemote() != null)
		{
			diyRemote = SceneManager.getInstance().getDiyRemote();
		}
		else
		{
			diyRemote = new Remote();
			diyRemote.setId(KeyNameUtil.generateId());
			RemoteMachine machine = new RemoteMachine();
			machine.setMachineType(RemoteType.fromValue(getIntent().getIntExtra("machineType",
					getIntent().getIntExtra("intent_params_machine_type", RemoteType.other.value()))));
			String brandJson = getIntent().getStringExtra("intent_params_brand_json");
			if (brandJson != null && brandJson.length() > 0)
				machine.setBrand(JSON.parseObject(brandJson, BrandInfo.class));
			diyRemote.setMachine(machine);
			diyRemote.setModel_id(getIntent().getStringExtra("select_model_id"));
			for (ModelEntity model : new DiyModelProvider().getModelsByType(machine.getMachineType()))
			{
				if (model.getId().equals(diyRemote.getModel_id()))
					diyRemote.setModel(model);
			}
		}
		if (diyRemote.getKeys() == null)
			diyRemote.setKeys(new ArrayList<RemoteKey>());
	}

	@Override
	protected final void initViews()
	{
		findViewById(R.id.rlayout_left_btn).setOnClickListener(new LeftButtonClickListener(this));
		chooseKeyList = (ListView) findViewById(R.id.listview_diy_step_two_keys);
		startButton = (Button) findViewById(R.id.btn_diy_step_two_listening);
		nextButton = (Button) findViewById(R.id.btn_diy_step_two_next);

		chooseKeyAdapter = new DiyKeyTypeAdapter(getApplicationContext(), DataManager.getInstance().getDiyKeyTypes(diyRemote.getMachine().getMachineType().value()));
		chooseKeyList.setAdapter(chooseKeyAdapter);
		chooseKeyList.setOnItemClickListener(new DiyKeyTypeClickListener(this));

		startButton.setText(R.string.DiyStepTwoActivity_listening_bttn_txt);
		startButton.setOnClickListener(new DiyStartListeningClickListener(this));
		nextButton.setOnClickListener(new DiyStepTwoNextClickListener(this));

		diyModeDialog = new LoadingDialog(this);
		diyModeDialog.setMessage(R.string.DiyStepTwoActivity_go_in_diy_mode);

		listeningView = new DiyListeningView(this);
		listeningDialog = new DialogBuilder(this).setTitle(currentFunctionTitle()).setCustomView(listeningView)
				.setNegativeButtonRes(cancelText, new DiyStopListeningListener(this)).create();
		refreshKeyStates();
	}

	private String currentFunctionTitle()
	{
		return currentFunction == null ? "DIY" : "DIY " + currentFunction;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		screenHandler.post(new ClearWindowFlagRunnable(this));
	}

	@Override
	protected void onDestroy()
	{
		if (listening)
			endListening();
		if (diyExecutor != null)
			diyExecutor.shutdown();
		super.onDestroy();
	}

	/**
	 * Ticks the learned key types and allows "All done" once the remote has a key.
	 */
	final void refreshKeyStates()
	{
		chooseKeyAdapter.setLearnedKeys(diyRemote.getKeys());
		chooseKeyAdapter.notifyDataSetChanged();
		nextButton.setEnabled(diyRemote.getKeys().size() > 0);
	}

	final void resetSelection()
	{
		chooseKeyAdapter.setSelectedPosition(-1);
		chooseKeyList.postInvalidate();
	}

	/**
	 * Puts the device into learning mode off the UI thread; DiyMessageHandler then starts
	 * listening (1) or tells why it cannot (-1).
	 */
	final void enterDiyMode()
	{
		diyModeDialog.show();
		diyExecutor.execute(new DiySetStateTask(this));
	}

	final void exitDiyMode()
	{
		deviceManager.setDevModel(DevMode.control, true);
	}

	/**
	 * Waits on a worker thread for the key pressed on the user's remote; learned frames come with
	 * message id 0. DiyMessageHandler gets 0 with the signal, 6512 for an empty frame (learn again)
	 * and -9 for none (receive error); nothing when listening was ended meanwhile.
	 */
	final void startListening2()
	{
		listening = true;
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				IControlIRData data = irDevice.waitForFrame(0, 0);
				if (!listening || isDestroyed())
					return;
				Message msg = new Message();
				if (data == null)
				{
					msg.what = -9;
				}
				else if (data.getData() == null)
				{
					msg.what = -9;
				}
				else if (data.getData().length == 0)
				{
					msg.what = 6512;
				}
				else
				{
					irData = data;
					initialized = true;
					selectedModeIndex = 1;
					msg.what = 0;
				}
				eventHandler.sendMessage(msg);
			}
		}).start();
	}

	final void endListening()
	{
		listening = false;
		irDevice.stopWaiting();
		resetListeningState();
		if (listeningDialog != null && listeningDialog.isShowing())
			listeningDialog.dismiss();
	}

	final void resetListeningState()
	{
		listening = false;
		listeningView.stopAnimation();
	}

	final void onFirstListeningStart()
	{
		firstListening = false;
		Logger.info("DiyStepTwoActivity", "onFirstListeningStart.........keyType = " + keyType);
	}

	/**
	 * The dialog that shows the received signal's quality and saves it as the chosen key.
	 */
	final ButtonDialog createReceivedDialog()
	{
		receivedView = new DiySignalView(this);
		receivedView.refreshSignalQuality(irData);
		receivedDialog = new DialogBuilder(this).setTitle(currentFunctionTitle()).setCustomView(receivedView)
				.setPositiveButtonRes(confirmText, new DiyDismissSaveListener(this))
				.setNegativeButtonRes(cancelText, new DiyRefreshListener(this)).create();
		return receivedDialog;
	}

	/**
	 * Builds the key for the last signal: the confirmed key type (or the picked one) with the chosen
	 * state in its remarks and, for custom keys, the entered name. Without a signal or a type there
	 * is no key.
	 */
	final void prepareSelectedKey()
	{
		KeyType type = selectedKeyType != null ? selectedKeyType : keyType;
		if (irData == null || irData.getData() == null || type == null)
		{
			pendingKey = null;
			return;
		}
		RemoteKey key = new RemoteKey();
		key.setId(KeyNameUtil.generateId());
		key.setKeyType(type);
		key.setController_id(diyRemote.getId());
		InfraredCode code = new InfraredCode();
		code.setId(KeyNameUtil.generateId());
		code.setKey_id(key.getId());
		code.setKeyType(type);
		code.setFreq(LEARNED_FREQ);
		code.setInfraredValues(irData.getData());
		List<InfraredCode> codes = new ArrayList<InfraredCode>();
		codes.add(code);
		key.setInfrareds(codes);
		if (memoryKeyName != null && memoryKeyName.trim().length() > 0)
			key.setDisplayText(memoryKeyName.trim());
		else
			key.setDisplayText(KeyNameUtil.getKeyName(type));
		key.setRemarks(stateRemarks(type));
		pendingKey = key;
	}

	/**
	 * The state an air conditioner key is learned for, as JSON; null for keys without one.
	 */
	private String stateRemarks(KeyType type)
	{
		JSONObject state = new JSONObject();
		if (type == KeyType.mode && acMode != null)
			state.put("mode", acMode.name());
		if ((type == KeyType.mode || type == KeyType.temp_up || type == KeyType.temp_down) && acTemp > 0)
			state.put("temp", acTemp);
		if (type == KeyType.wind_amount && windMode != null)
			state.put("wind", windMode.name());
		if (type == KeyType.power && switchMode != null)
			state.put("power", switchMode.name());
		return state.isEmpty() ? null : state.toJSONString();
	}

	private boolean isSameKey(RemoteKey key, KeyType type, String remarks)
	{
		return key.getKeyType() == type && (remarks == null ? key.getRemarks() == null : remarks.equals(key.getRemarks()));
	}

	/**
	 * False when the remote already has this key type in the chosen state; otherwise the key for
	 * the last signal is made ready.
	 */
	final boolean createKey(KeyType type)
	{
		String remarks = stateRemarks(type);
		for (RemoteKey key : diyRemote.getKeys())
		{
			if (isSameKey(key, type, remarks))
				return false;
		}
		if (pendingKey == null)
			prepareSelectedKey();
		return true;
	}

	/**
	 * Saves the learned key as the given type and closes the dialog, or asks before replacing the
	 * key of that type learned earlier.
	 */
	final void createSingleKey(KeyType type, Dialog dialog)
	{
		if (createKey(type))
		{
			saveLearnedKey();
		}
		else
		{
			new DialogBuilder(this).setTitleRes(R.string.public_dialog_tittle_notice)
					.setMessageRes(R.string.DiyStepTwoActivity_keyType_diyed_replace)
					.setPositiveButtonRes(confirmText, new ReplaceConfirmListener(this))
					.setNegativeButtonRes(cancelText, new DiyRefreshListener(this)).create().show();
		}
		dialog.dismiss();
	}

	/**
	 * Puts the key for the last signal into the remote, in place of an equal one learned before.
	 * Nothing happens without a signal, so a second call is harmless.
	 */
	final void saveLearnedKey()
	{
		if (pendingKey == null)
			prepareSelectedKey();
		if (pendingKey == null)
			return;
		Iterator<RemoteKey> keys = diyRemote.getKeys().iterator();
		while (keys.hasNext())
		{
			if (isSameKey(keys.next(), pendingKey.getKeyType(), pendingKey.getRemarks()))
				keys.remove();
		}
		diyRemote.getKeys().add(pendingKey);
		Logger.info("DiyStepTwoActivity", "saveLearnedKey.........keyType = " + pendingKey.getKeyType() + ",keys.size = " + diyRemote.getKeys().size());
		pendingKey = null;
		selectedKeyType = null;
		irData = null;
		initialized = false;
		selectedModeIndex = 0;
		memoryKeyName = null;
		refreshKeyStates();
	}

	/** Forgets the earlier key of the picked type in the chosen state, so the new one replaces it. */
	static void clearPendingKey(DiyStepTwoActivity activity)
	{
		String remarks = activity.stateRemarks(activity.keyType);
		Iterator<RemoteKey> keys = activity.diyRemote.getKeys().iterator();
		while (keys.hasNext())
		{
			if (activity.isSameKey(keys.next(), activity.keyType, remarks))
				keys.remove();
		}
		activity.pendingKey = null;
	}

	static void createNewKey(DiyStepTwoActivity activity)
	{
		activity.selectedKeyType = activity.keyType;
		activity.prepareSelectedKey();
		activity.saveLearnedKey();
	}

	static void replaceKey(DiyStepTwoActivity activity)
	{
		activity.saveLearnedKey();
	}

	private ButtonDialog showListDialog(String[] items, AdapterView.OnItemClickListener itemListener,
			DialogBuilder builder)
	{
		ListView list = new ListView(this);
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, items));
		list.setOnItemClickListener(itemListener);
		keyDialog = builder.setTitle(currentFunction).setCustomView(list).create();
		keyDialog.show();
		return keyDialog;
	}

	final void showModeDialog()
	{
		String[] modes = { getString(R.string.AirConditionnerMode_mode_auto), getString(R.string.AirConditionnerMode_mode_cold),
				getString(R.string.AirConditionnerMode_mode_warm), getString(R.string.AirConditionnerMode_mode_drying),
				getString(R.string.AirConditionnerMode_mode_wind) };
		showListDialog(modes, new WindSelectedListener(this), new DialogBuilder(this)
				.setPositiveButtonRes(confirmText, new DiyModelConfirmListener(this))
				.setNegativeButtonRes(cancelText, new DiyModeResetListener(this)));
	}

	final void showWindDialog()
	{
		String[] winds = { getString(R.string.Amountwind_one), getString(R.string.Amountwind_two),
				getString(R.string.Amountwind_three), getString(R.string.Amountwind_four) };
		showListDialog(winds, new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				windMode = WindAmount.values()[position];
			}
		}, new DialogBuilder(this).setPositiveButtonRes(confirmText, new DiySaveKeyListener(this))
				.setNegativeButtonRes(cancelText, new DiyRefreshListener(this)));
	}

	/**
	 * The room temperature the air conditioner is at when the key is learned, 16 to 30.
	 */
	final void showTempDialog()
	{
		final String[] temps = new String[15];
		for (int i = 0; i < temps.length; i++)
			temps[i] = String.valueOf(16 + i);
		showListDialog(temps, new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				acTemp = 16 + position;
			}
		}, new DialogBuilder(this).setPositiveButtonRes(confirmText, new DiySaveKeyListener(this))
				.setNegativeButtonRes(cancelText, new DiyRefreshListener(this)));
	}

	final void showPowerDialog()
	{
		final PowerState[] states = PowerState.values();
		String[] names = new String[states.length];
		for (int i = 0; i < states.length; i++)
			names[i] = states[i].name();
		showListDialog(names, new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				switchMode = states[position];
			}
		}, new DialogBuilder(this).setPositiveButtonRes(confirmText, new DiySaveKeyListener(this))
				.setNegativeButtonRes(cancelText, new DiyFinishListener(this)));
	}

	/**
	 * A custom key gets a name of its own.
	 */
	final void showCustomKeyDialog()
	{
		EditText nameEdit = new EditText(this);
		nameEdit.setSingleLine(true);
		keyDialog = new DialogBuilder(this).setTitle(currentFunction).setCustomView(nameEdit)
				.setPositiveButtonRes(confirmText, new DiyKeyNameInputListener(this, nameEdit))
				.setNegativeButtonRes(cancelText, new DiyClearKeyNameListener(this)).create();
		keyDialog.show();
	}
}

/*
 * Screen for building a macro key for the scene SceneManager holds as current. initViews maps each
 * remote id in that scene to a display name for the selected-keys list and wires the add, finish
 * and back buttons to listener classes. onCreate opens the add-key dialog as soon as the views
 * exist. That dialog is built once, on first use, and shown again on later calls.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.assistant.icontrol.R;
import com.elnotra.data.DataManager;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.util.KeyNameUtil;
import com.elnotra.util.SceneManager;
import com.elnotra.view.DialogViewMacroKey;
import com.elnotra.view.MacroKeyListAdapter;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 组合键编辑界面 Activity
 */
public class MacroKeySettingActivity extends IControlBaseActivity {

	private RelativeLayout leftButtonLayout;

	private RemoteInfo remoteData;
	private ListView keysList;
	ImageButton addButton;
	private ImageButton emptyAddButton;
	private Button finishButton;
	View emptyNotice;
	EditText nameEdit;

	/**
	 * Built on the first showAddKeyDialog call and reused afterwards.
	 */
	private ButtonDialog dialog;
	/**
	 * Built together with the dialog from remoteData as it was at that moment.
	 */
	DialogViewMacroKey keyDialogView;
	MacroKeyListAdapter adapter;

	@Override
	protected final void initViews() {
		remoteData = SceneManager.getInstance().getCurrentScene();

		leftButtonLayout = (RelativeLayout) findViewById(R.id.rlayout_left_btn);
		leftButtonLayout.setOnClickListener(new MacroKeyBackClickListener(this));
		emptyNotice = findViewById(R.id.rlayout_macro_key_empty_notice);
		finishButton = (Button) findViewById(R.id.btn_finish_setting);
		finishButton.setOnClickListener(new MacroKeySettingSaveListener(this));
		addButton = (ImageButton) findViewById(R.id.imgbtn_macro_key_setting_add);
		addButton.setOnClickListener(new MacroKeySettingPrimaryClickListener(this));
		emptyAddButton = (ImageButton) findViewById(R.id.imgbtn_macro_key_empty_notice_add);
		emptyAddButton.setOnClickListener(new MacroKeySettingSecondaryClickListener(this));
		keysList = (ListView) findViewById(R.id.listview_macro_key_seleted_keys);

		Map<String, String> nameMap = new HashMap<String, String>();
		// Null remotes are skipped. If two remotes share an id, the name of the later one replaces
		// the earlier.
		for (Remote remote : remoteData.getRemotes()) {
			if (remote != null) {
				String id = remote.getId();
				DataManager.getInstance();
				nameMap.put(id, KeyNameUtil.getRemoteName(remote));
			}
		}
		// The adapter receives the list only through a SoftReference.
		adapter = new MacroKeyListAdapter(getApplicationContext(), new SoftReference<ListView>(keysList), nameMap);
		keysList.setAdapter(adapter);
		nameEdit = (EditText)findViewById(R.id.edittext_macro_key_setting_name);
	}

	final void showAddKeyDialog() {
		Logger.debug("BaseActivity", "showAddKeyDialog...............显示选择遥控器及其按钮的对话框");
		// Building happens once, so later calls reuse the same dialog and custom view.
		if (dialog == null) {
			DialogBuilder builder = new DialogBuilder(this);
			keyDialogView = new DialogViewMacroKey(this, remoteData);
			builder.setCustomView(keyDialogView);
			builder.setTitleRes(R.string.macro_key_setting_add_title);
			builder.setPositiveButtonRes(R.string.public_ok, new MacroKeyConfirmDialogListener(this));
			builder.setNegativeButtonRes(R.string.public_cancel, new MacroKeyDialogCancelListener(this));
			dialog = builder.create();
		}
		// Showing only when hidden keeps repeated add taps from stacking the same dialog.
		if (!dialog.isShowing())
			dialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.debug("BaseActivity", "onCreate.........MacroKeySettingActivity");
		if (!finishing) {
			setContentView(R.layout.layout_macro_key_setting);
			remoteData = SceneManager.getInstance().getCurrentScene();
			initViews();
			// The dialog opens right after setup, so a new macro starts with picking a key.
			showAddKeyDialog();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}

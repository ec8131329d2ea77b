/*
 * Creates a scene from a typed name and a chosen image and saves it. A remote selected earlier can
 * be passed in the Intent; it is placed into the new scene. Afterwards the screen opens the
 * scene's remote page, opens machine type selection when there is no remote, or passes an air
 * conditioner remote to the plug flow. When the base sets finishing, onCreate builds no views and
 * onStart skips refreshState.
 */
package com.ixtetro.icontrol;

import de.greenrobot.event.EventBus;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.elnotra.app.IControlApplication;
import com.elnotra.entity.EventWifiplugAddAir;
import com.elnotra.util.SceneManager;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.view.SceneImageAdapter;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;
import com.ixtetro.icontrol.util.Logger;

import java.util.Date;

/**
 * 创建一个场景
 */
public class AddSceneActivity extends IControlBaseActivity {
	
	private ListView sceneImageList;
	Button addButton;
	EditText sceneNameEdit ;
	String imagePath;
	View pendingView;
	RemoteInfo scene;

	String sceneText;
	
	Bitmap sceneBitmap;

	/**
	 * The name is trimmed and used as name, display text and note, and imagePath is taken as it
	 * stands when this runs.
	 */
	void createScene() {
		String sceneName = sceneNameEdit.getText().toString().trim();
		scene = new RemoteInfo();
		scene.setName(sceneName);
		scene.setDisplayImg_path(imagePath);
		// A new scene starts unused, not shown by default and not locked, with the current time as
		// its last use.
		scene.setDefault_show(0);
		scene.setDisplayText(sceneName);
		scene.setNote(sceneName);
		scene.setUsedTimes(0);
		scene.setLocked_show(false);
		scene.setLastUseTime(new Date());
		// The remote chosen before any scene existed (stored by the screen that chose it) goes
		// into the new scene, and the main screen opens on it.
		Remote remote = dataManager.getRemote(getIntent().getStringExtra("intent_params_selected_remote_id"));
		if (remote != null) {
			// The skin from the Intent overrides the remote's style; when the extra is missing,
			// the remote keeps its current style.
			remote.setStyle(getIntent().getIntExtra("intent_params_selected_remote_skin", remote.getStyle()));
			scene.getRemotes().add(remote);
		}
		dataManager.addScene(scene, remote);
		// The scene is also added to SceneManager's in-memory list, so it can be found before the
		// next load from storage.
		SceneManager.getInstance().getScenes().add(scene);
		switchToScene(scene.getId());
		// An air conditioner matched for the plug goes to the plug, as the match screen hands it on
		// where a scene exists, and the plug's screens take over.
		if (remote != null && getIntent().getBooleanExtra("intent_params_add_ac_for_plug", false)) {
			EventWifiplugAddAir event = new EventWifiplugAddAir();
			event.setRemote(remote);
			// changeActivity is true unless the caller asked for the plug add only.
			event.setChangeActivity(!getIntent().getBooleanExtra("intent_params_add_ac_for_plug_only", false));
			EventBus.getDefault().post(event);
			IControlApplication.finishPlugActivities();
			finish();
			return;
		}
		// With no remote the user goes on to pick a machine type; CLEAR_TOP drops the activities
		// above an existing instance of the target.
		Intent intent = new Intent(this, remote == null ? MachineTypeSelectActivity.class : BaseRemoteActivity.class);
		intent.putExtra("intent_params_scene_id", scene.getId());
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	@Override
	protected final void initViews() {

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.debug("BaseActivity", "AddSceneActivity......onCreate.....");

		// When finishing is set, no layout or views are created, and onStart skips refreshState
		// too.
		if (!finishing) {
			
			setContentView(com.assistant.icontrol.R.layout.add_scene);
			
			sceneNameEdit = (EditText) findViewById(com.assistant.icontrol.R.id.input_sceneName_EditText);
			addButton = (Button) findViewById(com.assistant.icontrol.R.id.add_bttn);
			
			android.view.ViewGroup.LayoutParams addLayoutParams = addButton.getLayoutParams();		
			addLayoutParams.height = ScreenAdapter.buttonHeight;
			// The button is 2.5 times as wide as it is tall; a height of 40 gives 40*5/2 = 100.
			addLayoutParams.width = ScreenAdapter.buttonHeight*5/2;
			addButton.setLayoutParams(addLayoutParams);
			// The listener used here is the package-level class, built with this activity and a
			// byte flag of 0.
			addButton.setOnClickListener(new com.ixtetro.icontrol.AddSceneSaveClickListener(this, (byte) 0));

			Intent callerIntent = getIntent();
			
			// No scene is current while the new one is being created.
			SceneManager.getInstance().setCurrentScene(null);
			
			sceneImageList = (ListView) findViewById(com.assistant.icontrol.R.id.sceneImg_ListView);
			
			sceneImageList.setDivider(new ColorDrawable(getResources().getColor(com.assistant.icontrol.R.color.list_divider)));
			sceneImageList.setDividerHeight(1);
			
			SceneImageAdapter sceneImageAdapter = new SceneImageAdapter(getApplicationContext());
			sceneImageList.setAdapter(sceneImageAdapter);
			
			// Single choice mode keeps just one image row checked at a time.
			sceneImageList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

			sceneImageList.setOnItemClickListener(new SceneImageItemClickListener(this, sceneImageAdapter));
		}
	}

	private class AddSceneSaveClickListener implements View.OnClickListener {

		/**
		 * Does nothing when the edit field is missing or empty. Otherwise it disables the button
		 * before createScene, so a second tap cannot create a second scene.
		 */
		public void onClick(View view) {
			if ((sceneNameEdit != null) && (sceneNameEdit.getText() != null)) {
				String sceneName = sceneNameEdit.getText().toString();
				if (sceneName.length() == 0) {
					Logger.debug("BaseActivity", "AddSceneActivity......onCreate...sceneName为空的");

					return;
				}
				
	
			}else {
				return;
			}

			pendingView = view;
			
			addButton.setEnabled(false);

			createScene();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Drops view and data manager references once the activity is destroyed.
		dataManager = null;
		addButton = null;
		sceneImageList = null;
		sceneNameEdit = null;

		pendingView = null;
		Logger.info("BaseActivity", "AddSceneActivity...onDestroy...");
	}

	@Override
	protected void onStart() {
	
		super.onStart();
		if(!finishing){

			refreshState();
		
		}
	}

}

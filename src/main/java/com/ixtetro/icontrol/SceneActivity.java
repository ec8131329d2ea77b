/*
 * Shows the scenes from SceneManager in a grid with an edit mode, rename and delete dialogs, and
 * an optional push to TclFpManager. initViews runs on every onStart, so the scene list, adapter
 * and buttons are rebuilt each time the activity becomes visible. Dialog buttons, grid clicks and
 * the push thread are separate classes bound to the activity, and they reach it through the
 * package-private fields and static helpers. String events from EventBus are forwarded to the grid
 * adapter on the main thread. Back first leaves edit mode; if scenes were edited, it returns to
 * BaseRemoteActivity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.ixtetro.icontrol;

import de.greenrobot.event.EventBus;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.util.SceneManager;
import com.elnotra.view.LoadingDialog;
import com.elnotra.view.ReNameSceneView;
import com.elnotra.view.SceneGridAdapter;
import com.elnotra.view.SceneGridMode;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.tclfp.TclFpManager;

import java.util.List;

/**
 * Scene grid with an edit mode, rename and delete dialogs, and pushing scenes to TclFpManager when it
 * is available.
 */
public class SceneActivity extends IControlBaseActivity
{

	private RelativeLayout leftButtonLayout;
	RelativeLayout rightButtonLayout;
	ImageButton editButton;

	GridView sceneGrid;
	SceneGridAdapter sceneAdapter;

	Button pushToTclButton;

	private BroadcastReceiver fpReceiver;

	/**
	 * Set from the adapter in onResume and cleared in onDestroy. initViews null-checks and writes
	 * back this field, but compares scene ids against a local of the same name read from the
	 * application.
	 */
	private String currentSceneId;

	LoadingDialog waitingDialog;
	/**
	 * Set through markSceneEdited and read only in onBackPressed.
	 */
	boolean sceneEdited;

	Handler handler;

	/**
	 * The same list object is given to the grid adapter and scanned by isOnlySceneWithRemotes.
	 */
	List<RemoteInfo> scenes;

	static void showRenameDialog(SceneActivity activity, RemoteInfo scene, Bitmap bitmap)
	{
		DialogBuilder builder = new DialogBuilder(activity);
		builder.setIcon(android.R.drawable.ic_menu_info_details);
		builder.setTitleRes(R.string.SceneActivity_menu_rename_scene);
		ReNameSceneView view = new ReNameSceneView(activity, null);
		view.getImageView().setImageBitmap(bitmap);
		view.getNameView().setText(scene.getName());
		EditText nameEdit = view.getNameEdit();
		// The OK listener receives the EditText itself, so it reads the name typed at click time.
		builder.setPositiveButtonRes(R.string.public_ok, new SceneRenameOkListener(activity, nameEdit, scene));
		builder.setNegativeButtonRes(R.string.public_cancel, new SceneRenameCancelListener(activity));
		builder.setCustomView(view);
		builder.create().show();
	}

	static void showRenameConfirmDialog(SceneActivity activity, RemoteInfo scene, String newName)
	{
		DialogBuilder builder = new DialogBuilder(activity);
		builder.setIcon(android.R.drawable.stat_sys_warning);
		builder.setTitleRes(R.string.public_dialog_tittle_notice);
		builder.setMessage("\n"
				+ activity.getString(R.string.SceneActivity_SceneActivity_notice_rename_scene_new_name)
				+ newName + "\n");
		// Confirm listener carries the scene and the new name, so the rename happens only on
		// confirmation.
		builder.setPositiveButtonRes(confirmText, new SceneRenameConfirmListener(activity, scene, newName));
		builder.setNegativeButtonRes(cancelText, new SceneRenameConfirmCancelListener(activity));
		builder.create().show();
	}

	static void pushScenesToFp(SceneActivity activity, List list)
	{
		// A null or empty list only shows a toast, and no thread is started.
		if (list != null && list.size() != 0)
		{
			// The dialog is created once and reused. It is shown only if not already visible, so
			// repeated taps do not stack dialogs.
			if (activity.waitingDialog == null)
			{
				activity.waitingDialog = new LoadingDialog(activity);
				activity.waitingDialog.setMessage(R.string.public_waiting);
			}
			if (!activity.waitingDialog.isShowing())
			{
				activity.waitingDialog.show();
			}
			new Thread(new ScenePushRunnable(activity, list)).start();
		}
		else
		{
			Toast.makeText(activity.getApplicationContext(), R.string.tcl_push_notice_empty, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 该场景有遥控器，且其他场景都没有遥控器时返回true
	 */
	static boolean isOnlySceneWithRemotes(SceneActivity activity, RemoteInfo scene)
	{
		// Scenes are compared by id, so the scene skips itself even as a different object. For
		// example, A with 2 remotes and B with none gives true for A. If B had 1 remote, the
		// result would be false. A scene with no remotes always gives false.
		if (scene.getRemotes().size() != 0)
		{
			for (RemoteInfo other : activity.scenes)
			{
				if (!scene.getId().equals(other.getId()) && other.getRemotes().size() > 0)
				{
					return false;
				}
			}
			return true;
		}
		return false;
	}

	static void showDeleteSceneDialog(SceneActivity activity, RemoteInfo scene)
	{
		DialogBuilder builder = new DialogBuilder(activity);
		builder.setIcon(android.R.drawable.stat_sys_warning);
		builder.setTitleRes(R.string.public_dialog_tittle_alarm);
		builder.setMessage(activity.getString(R.string.SceneActivity_notice_delete_scene_confirm,
				scene.getName()));
		builder.setPositiveButtonRes(confirmText, new SceneDeleteConfirmListener(activity, scene));
		builder.setNegativeButtonRes(cancelText, new SceneDeleteCancelListener(activity));
		builder.create().show();
	}

	static boolean markSceneEdited(SceneActivity activity)
	{
		activity.sceneEdited = true;
		return true;
	}

	@Override
	protected final void initViews()
	{
		// Reloaded on each onStart through initViews.
		scenes = SceneManager.getInstance().getScenes();

		IControlApplication.getInstance();
		String currentSceneId = IControlApplication.getCurrentSceneId();
		if (this.currentSceneId != null)
		{
			for (RemoteInfo remoteInfo : scenes)
			{
				// A matching scene with no remotes (null or empty) makes the application's current
				// scene id the field's value.
				if (remoteInfo.getId().equals(currentSceneId) && (remoteInfo.getRemotes() == null || remoteInfo.getRemotes().size() == 0))
				{
					IControlApplication.getInstance();
					
					IControlApplication.setCurrentSceneId(this.currentSceneId);
				}
			}
		}

		pushToTclButton = (Button) findViewById(R.id.btn_push_romms_to_tclfp);
		// Availability is checked only here. If the FP is unavailable, the button keeps whatever
		// visibility the layout gives it.
		if (TclFpManager.getInstance(getApplicationContext()).isAvailable())
		{
			pushToTclButton.setVisibility(View.VISIBLE);
			pushToTclButton.setOnClickListener(new ScenePushClickListener(this));
		}

		leftButtonLayout = (RelativeLayout) this.findViewById(R.id.rlayout_left_btn);
		leftButtonLayout.setOnClickListener(new SceneLeftClickListener(this));

		rightButtonLayout = (RelativeLayout) this.findViewById(R.id.rlayout_right_btn);
		editButton = (ImageButton) this.findViewById(R.id.imgbtn_right);

		// Editing needs more than one scene. With a single scene, the button is disabled and shows
		// the pressed-pen drawable.
		if (scenes != null && scenes.size() > 1)
		{
			rightButtonLayout.setEnabled(true);
			editButton.setBackgroundResource(R.drawable.img_pen);
		}
		else
		{
			rightButtonLayout.setEnabled(false);
			editButton.setBackgroundResource(R.drawable.img_pen_pressed);
		}

		rightButtonLayout.setOnClickListener(new SceneEditClickListener(this));

		sceneGrid = (GridView) this.findViewById(R.id.gridview_scene);
		sceneAdapter = new SceneGridAdapter(getApplicationContext(), scenes);
		sceneGrid.setAdapter(sceneAdapter);
		sceneGrid.setOnItemClickListener(new SceneItemClickListener(this));
		sceneGrid.setOnItemLongClickListener(new SceneItemLongClickListener(this));
	}

	@Override
	public void onBackPressed()
	{
		if (sceneGrid.getAdapter() != null)
		{
			sceneAdapter = (SceneGridAdapter) sceneGrid.getAdapter();
			// While editing, back only returns the grid to NORMAL and stays on the screen.
			if (sceneAdapter.getMode() == SceneGridMode.EDITING)
			{
				sceneAdapter.setMode(SceneGridMode.NORMAL);
				editButton.setBackgroundResource(R.drawable.img_pen);
				return;
			}
		}
		Logger.error("SceneActivity", "onBackPressed.....................scene_edited = " + sceneEdited);
		// After starting BaseRemoteActivity and calling finish(), super.onBackPressed() still runs
		// below.
		if (sceneEdited)
		{
			Intent intent = new Intent();
			intent.setClass(SceneActivity.this, BaseRemoteActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}

		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Registered before the finishing check, so the unregister in onDestroy always has a
		// matching registration.
		EventBus.getDefault().register(this);

		Logger.debug("SceneActivity", "onCreate.........SceneActivity");
		// When finishing is set, no layout, handler or receiver is created; fpReceiver stays null
		// and onDestroy skips unregistering it.
		if (!finishing)
		{
			setContentView(R.layout.layout_scene_manager);

			refreshState();

			handler = new SceneHandler(this);

			/**
			 * 动态广播接收器，监听FP可用性变化
			 */
			fpReceiver = new FpAvailabilityReceiver(this);
			IntentFilter filter = new IntentFilter("com.ixtetro.tclfp.action.ACTION_FP_AVAILABILITY_CHANGED");
			registerReceiver(fpReceiver, filter);

		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		EventBus.getDefault().unregister(this);

		if (fpReceiver != null)
		{
			unregisterReceiver(fpReceiver);
		}
		currentSceneId = null;
	}

	/**
	 * EventBus delivers String events here on the main thread. The adapter handles each one and
	 * then redraws, and events that arrive before the first onStart are ignored.
	 */
	public void onEventMainThread(String notused)
	{
		if (sceneAdapter != null)
		{
			sceneAdapter.handleEvent(notused);
			sceneAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// 恢复当前场景ID
		currentSceneId = sceneAdapter.getCurrentSceneId();
		IControlApplication.getInstance();
		IControlApplication.setCurrentSceneId(currentSceneId);
	}

	@Override
	protected void onStart()
	{
		super.onStart();

		// Rebuilding in onStart refreshes scenes and the push button each time the user returns.
		initViews();
	}

}

package com.ixtetro.icontrol;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.data.DataManager;
import com.elnotra.dev.DeviceManager;
import com.elnotra.util.ConfigLoader;
import com.elnotra.util.KeyImageLoader;
import com.elnotra.util.RemoteSender;
import com.elnotra.util.SceneManager;
import com.elnotra.util.UserManager;
import com.elnotra.view.LoadingDialog;
import com.ixtetro.icontrol.account.AccountManager;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;
import com.ixtetro.icontrol.net.MessageClient;
import com.ixtetro.icontrol.util.Logger;

/**
 * Base of the app's screens: holds the application and its managers, applies the user's screen
 * orientation and restarts from the launcher when the system restores a screen after the app
 * data was released.
 */
public abstract class IControlBaseActivity extends FragmentActivity {

	/** Text of the button that confirms or closes a dialog. */
	public static final int confirmText = R.string.public_ok;
	public static final int cancelText = R.string.public_cancel;

	protected IControlApplication app;
	protected DeviceManager deviceManager;
	protected DataManager dataManager;
	protected ConfigLoader configLoader;
	/** Sends the keys of remotes through the current emitter. */
	protected RemoteSender irSender;
	public AccountManager accountHelper;
	protected LoadingDialog loadingDialog;
	/** Log tag of the screen. */
	protected String tag;
	/** Debug logs are written only by debuggable builds. */
	protected boolean isRelease;
	/**
	 * Set in onCreate when this screen is closed at once; subclasses then build no views.
	 */
	protected boolean finishing;

	/** Receives the results of the version check and of the download of a new version. */
	final Handler updateHandler = new UpdateHandler(this);
	VersionCheck versionCheck;
	/** Shown while a version check asked for by the user runs. */
	LoadingDialog waitingVersionCheckDialog;
	VersionDialog versionDialog;
	/** Shows the progress of the download of a new version. */
	ProgressDialog downloadDialog;
	ApkDownloader downloader;
	/** Open while the emitter is checked; DevCheckHandler closes it with the result. */
	Dialog devCheckDialog;

	private boolean destroyed;
	private boolean paused;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tag = getClass().getSimpleName();
		isRelease = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
		initBase();
		// Restored by the system while the scenes are not loaded: start over from the launcher,
		// which loads them.
		if (savedInstanceState != null && !SceneManager.getInstance().isSceneLoaded()) {
			Logger.warn(tag, "onCreate......restored without data, restarting from LaunchActivity");
			finishing = true;
			Intent intent = new Intent(this, LaunchActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
		}
	}

	/**
	 * Takes the application and the managers, again after onDestroy released them.
	 */
	protected void initBase() {
		app = (IControlApplication) getApplicationContext();
		deviceManager = DeviceManager.getInstance();
		dataManager = DataManager.getInstance();
		configLoader = ConfigLoader.getInstance();
		irSender = RemoteSender.getInstance();
		accountHelper = AccountManager.getInstance(this);
	}

	/**
	 * Looks up and binds the screen's views, once its layout is set.
	 */
	protected abstract void initViews();

	/**
	 * Applies the orientation chosen on the More page, which may have changed meanwhile.
	 */
	protected void refreshState() {
		setRequestedOrientation(UserManager.getUiOrientation());
	}

	/**
	 * Makes the scene the current one, e.g. the scene a remote was just added to, and has the
	 * remote menu rebuilt.
	 */
	protected void switchToScene(String sceneId) {
		IControlApplication.setCurrentSceneId(sceneId);
		SceneManager sceneManager = SceneManager.getInstance();
		RemoteInfo scene = sceneManager.getScene(sceneId);
		if (scene != null) {
			sceneManager.setCurrentScene(scene);
		}
		IControlApplication.notifyDataChanged();
	}

	/**
	 * Asks the cloud for the newest version. The user's check shows a waiting dialog and reports
	 * every outcome; the automatic check stays silent unless it finds a newer version, and is
	 * finished at once when update checks are disabled.
	 */
	public void checkVersion(boolean auto) {
		versionCheck = new VersionCheck(this, updateHandler);
		if (auto && UserManager.isCheckUpdateDisabled()) {
			versionCheck.markFinished();
			return;
		}
		if (!auto) {
			waitingVersionCheckDialog = new LoadingDialog(this);
			waitingVersionCheckDialog.setMessage(R.string.txt_app_update_checking);
			waitingVersionCheckDialog.show();
		}
		versionCheck.start(auto);
	}

	/**
	 * Offers a newer version, or tells the user that the app is up to date. The automatic check
	 * shows nothing then, nor for a version the user declined, and is finished.
	 */
	void handleNewestVersion(int versionCode, String versionName, int versionSize, String versionNote, boolean auto) {
		PackageInfo info = getPackageInfo();
		boolean newer = info != null && versionCode > info.versionCode;
		if (auto && (!newer || VersionDialog.isDeclined(versionCode))) {
			versionCheck.markFinished();
		} else if (!isActivityDestroyed()) {
			versionDialog = new VersionDialog(this, versionCode, versionName, versionSize, versionNote, newer);
			versionDialog.show();
		}
	}

	/**
	 * Opens the download dialog and the downloader that fills it.
	 */
	void prepareDownload() {
		downloadDialog = new ProgressDialog(this);
		downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		downloadDialog.setMax(100);
		downloadDialog.setCancelable(false);
		downloadDialog.show();
		downloader = new ApkDownloader(updateHandler, downloadDialog);
	}

	/**
	 * The start-up work done at most once a day: new favourite key images from the server, and the
	 * notice of the cloud, which More shows.
	 */
	void doStartupWork() {
		KeyImageLoader.updateFavoriteKeyImgs();
		MessageClient.getInstance(this).loadNotice(new NoticeLoadCallback(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
	}

	@Override
	protected void onPause() {
		paused = true;
		super.onPause();
	}

	/**
	 * True between onPause and onResume: dialogs are then built but not shown.
	 */
	public boolean isActivityPaused() {
		return paused;
	}

	@Override
	protected void onDestroy() {
		destroyed = true;
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * True once the screen is finishing or destroyed: no dialog may be shown on it then.
	 */
	public boolean isActivityDestroyed() {
		return destroyed || isFinishing();
	}

	/**
	 * Leaves the app: stops the services and the background work, releases the devices, saves the
	 * selection and closes this screen.
	 */
	public void exitApp() {
		if (app != null) {
			app.stopServices();
			configLoader.setAutoSync(false);
			getSharedPreferences("users_scene", MODE_PRIVATE).edit().putBoolean("sceneisfirstuse", true).commit();
			app.releaseResources();
			IControlApplication.persistSelection();
			app = null;
		}
		finish();
	}

	/**
	 * The plain (non-generic) form, which the generated *_ screens implement for HasViews.
	 */
	@Override
	public View findViewById(int id) {
		return super.findViewById(id);
	}

	protected PackageInfo getPackageInfo() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}

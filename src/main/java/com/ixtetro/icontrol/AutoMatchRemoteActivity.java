/*
 * Walks the user through candidate infrared remotes for one device type and brand, then saves the
 * chosen remote into a scene. Candidates come first from the local database, then from paged cloud
 * requests, and collect in matchedRemotes. curMatchedIndex points at the one being tried, and each
 * try sends its first key through irSender. Lifecycle order matters: onCreate sets the intent
 * flags, downloadReceiver and diyHandler, and onAttachedToWindow then runs initMatchParams, then
 * initViews (which creates matchHandler), then starts matching. A DIY learning path runs on
 * single-thread executors. For a connected BLUE_STD device, the screen is kept on until 60 s pass
 * without user interaction.
 */
package com.ixtetro.icontrol;

import de.greenrobot.event.EventBus;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.data.DataManager;
import com.elnotra.dev.ConnectionListener;
import com.elnotra.dev.DevMode;
import com.elnotra.dev.DeviceChecker;
import com.elnotra.dev.DeviceHolder;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.DeviceType;
import com.elnotra.dev.IControlIRData;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.entity.EventWifiplugAddAir;
import com.elnotra.standardremote.StandardRemoteManagerActivity;
import com.elnotra.util.ConfigLoader;
import com.elnotra.util.KeyNameUtil;
import com.elnotra.util.SceneManager;
import com.elnotra.util.UserManager;
import com.elnotra.view.LoadingDialog;
import com.elnotra.view.TestKeyAdapter;
import com.ixtetro.icontrol.entity.PageInfo;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.AccountEntity;
import com.ixtetro.icontrol.entity.remote.BrandInfo;
import com.ixtetro.icontrol.entity.remote.InfraredCode;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;
import com.ixtetro.icontrol.entity.remote.RemoteType;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;
import com.ixtetro.icontrol.entity.remote.air.AcRemoteState;
import com.ixtetro.icontrol.net.NetworkInitializer;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.util.DeviceInfo;
import com.ixtetro.icontrol.util.NetworkUtil;
import com.ixtetro.tclfp.TclFpManager;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.layout_auto_match_controller)
public class AutoMatchRemoteActivity extends IControlBaseActivity implements ConnectionListener {
	private static final String TAG = "AutoMatchRemoteActivity";
	boolean isTestingKey;
	LoadingDialog loadingDialog;
	/**
	 * Single-thread executor created lazily by stopDiyListening for MatchRunnable; shut down, not
	 * interrupted, in onDestroy.
	 */
	private ExecutorService executor;
	/**
	 * Created in initViews and handed to the test-key adapter, so methods that post to it must not
	 * run before initViews.
	 */
	Handler matchHandler;
	/**
	 * Built in initTestKeys and refilled by updateTestKeys with the current candidate's keys.
	 */
	TestKeyAdapter testKeyAdapter;
	ImageView imgSendingFlag;
	RelativeLayout layoutBack;
	private ImageView ivBack;
	/**
	 * Its drawable must be an AnimationDrawable, because startDownloadingShow and
	 * stopDownloadingShow cast it to start and stop the animation.
	 */
	ImageView imgRight;

	private TextView txtTitle;
	/**
	 * True while DIY listening has been started, and reset by stopDiyListening.
	 */
	boolean isSendingShow;


	@ViewById(R.id.txtview_auto_match_notice)
	TextView txtAutoMatchNotice;

	@ViewById(R.id.btn_auto_match_left)
	Button btnMatchLeft;

	private ImageButton btnHelp;
	/**
	 * Found in initViews and disabled each time updateTestKeys loads a new candidate.
	 */
	Button btnMatchDone;

	@ViewById(R.id.btn_auto_match_right)
	Button btnMatchRight;


	@ViewById(R.id.txtview_now_drive)
	TextView txtNowDrive;


	@ViewById(R.id.rlayout_assist_match)
	RelativeLayout layoutAssistMatch;
	@ViewById(R.id.rlayout_test_key)
	RelativeLayout layoutTestKey;


	@ViewById(R.id.btn_cancel)
	Button btnCancel;

	@ViewById(R.id.btn_confirm)
	Button btnConfirm;

	@ViewById(R.id.layout_notfound_romote)
	RelativeLayout layoutNotFoundRemote;

	@ViewById(R.id.layout_assist_key)
	RelativeLayout layoutAssistKey;

	@ViewById(R.id.testKeyPower)
	ImageView imgTestKeyPower;
	@ViewById(R.id.textInfo)
	TextView txtInfo;

	/**
	 * Copied into matchPageInfo at the start of every getCurPageMatchControllers call, which
	 * undoes that method's page remapping from the previous request.
	 */
	int pageIndex;
	/**
	 * Candidate picked by refreshTestMoreState. getMatchedControllerData and finishMatch act on
	 * it, and finishMatch's scene path dereferences it.
	 */
	Remote currentRemote;

	/**
	 * Parsed from the intent's brand JSON by initMatchParams, or the top brand when that is absent
	 * or fails to parse.
	 */
	BrandInfo brandInfo;


	/**
	 * Query for local and cloud matching: machine type, brand numbers, match type and language
	 * from the intent, plus a page index that is rewritten per request.
	 */
	PageInfo matchPageInfo;


	/**
	 * Loading dialog shared by setDiyMode and onReconnecting. onReconnecting sets its message
	 * every time, but setDiyMode sets it only when it creates the dialog itself.
	 */
	LoadingDialog dialog;

	/**
	 * Created lazily. Local matches are appended to it here, and indices into it are tracked by
	 * curMatchedIndex.
	 */
	List<Remote> matchedRemotes;




	/**
	 * When true, stopDownloadingShow wakes every thread waiting on lockObject.
	 */
	boolean isLockedMatching;

	/** The last cloud page was short, so no more remotes are to be had. */
	boolean isWebDataOver;


	/**
	 * Once set, needLoadNextPage refuses requests made in the BACKWARD direction.
	 */
	boolean isMatchingFinished;


	private GridView gridTestKeys;

	/**
	 * Created in onCreate. setDiyMode sends it what -1 with arg1 -2 for a device that cannot
	 * learn, or what -8 when no device is connected.
	 */
	Handler diyHandler;

	/**
	 * One thread, so the DIY state task and the listening task run in submission order. onDestroy
	 * interrupts it with shutdownNow.
	 */
	ExecutorService diyExecutor;

	/**
	 * Created once and resubmitted on every startDiyListening call.
	 */
	private DiyListeningTask diyTask;
	/**
	 * Checked in onDestroy to decide whether a USB_IXTETRO device needs its leftover data drained.
	 */
	boolean isDiyListening;

	IControlIRData irData;

	/**
	 * Makes the HTC notice dialog in setDiyMode a one-time check for this activity instance.
	 */
	boolean isFirstDiyStep = true;


	/**
	 * Monitor that stopDownloadingShow notifies when isLockedMatching is set.
	 */
	Object lockObject = new Object();


	/**
	 * Told via onNoRemoteMatched when downloading stops with no candidate loaded.
	 */
	AutoMatchControllerHandler finishListener;

	boolean isAddAcForPlug;

	boolean isAddAcForPlugOnly;

	boolean isStandardRemote;

	/**
	 * Zero-based position in matchedRemotes. -1 means no candidate has been shown yet, which
	 * stopDownloadingShow uses to detect an empty result.
	 */
	int curMatchedIndex = -1;

	private BroadcastReceiver lightReceiver;

	boolean isDownloadingShown;

	boolean isFirstRun = true;

	/**
	 * When true, needLoadNextPage always returns false.
	 */
	boolean isStopped = false;

	/**
	 * Reset to a fresh InfraredCode on every setDiyMode call.
	 */
	InfraredCode matchStats;
	private TextView txtNetDisableNotice;
	private AppStateReceiver downloadReceiver;
	/**
	 * -1 means the local database has not been counted yet. The count is taken once and then
	 * reused for every page.
	 */
	int localMatchCount = -1;

	private boolean isScreenOnFlag = true;
	/**
	 * Bound to the looper of the thread that constructs the activity, so showMatchProgress can be
	 * called from worker threads.
	 */
	Handler uiHandler = new Handler();

	/**
	 * Plays the go-next animation on the right button, and does nothing if the resource loads as
	 * null.
	 */
	void playGoNextAnimation() {
		Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_auto_match_go_next);
		if (animation != null) {
			btnMatchRight.startAnimation(animation);
		}
	}

	/**
	 * Makes sure the current candidate's full data is available: a remote already in the local
	 * database is reported at once, and any other remote is downloaded. A null currentRemote does
	 * nothing.
	 */
	void getMatchedControllerData() {
		Logger.debug(TAG, "getMatchedControllerData............");
		if (currentRemote != null) {
			Message message = new Message();
			// Message 1101 is sent synchronously on this path, and no network request is made.
			if (dataManager.containsRemote(currentRemote.getId())) {
				Logger.debug(TAG,
						"getMatchedControllerData...........\u672c\u5730\u5e93\u5305\u542b\u6b64\u9065\u63a7\u5668.");
				message.what = 1101;
				matchHandler.sendMessage(message);
			} else {
				Logger.debug(TAG,
						"getMatchedControllerData............\u53d1\u8d77\u8bf7\u6c42...........");
				AccountEntity user = UserManager.getInstance().getUser();
				// Signed-out users are sent with an empty user id. The download result arrives
				// later in AutoMatchResultCallback.
				NetworkInitializer.getInstance(getApplicationContext())
						.downloadRemote(currentRemote.getId(), user == null ? "" : user.getId(),
								new AutoMatchResultCallback(this));
			}
		}
	}

	/**
	 * Fetches one page of candidates for pageIndex. Local database matches are appended to
	 * matchedRemotes first. If page 0 alone yields 10 or more local remotes, message 101 is posted
	 * and no network request is made; otherwise the cloud is asked for a page shifted past the
	 * local results.
	 */
	void getCurPageMatchControllers() {
		Logger.debug(TAG, "getCurPageMatchControllers..........................");
		if (matchedRemotes == null) {
			matchedRemotes = new ArrayList<>();
		}
		matchPageInfo.setPage_index(pageIndex);
		Logger.error(TAG, "getCurPageMatchControllers..............1111111111111...........mPageInfo = ");
		// Counting is done lazily on the first page request, because it needs matchPageInfo built
		// by initMatchParams.
		if (localMatchCount == -1) {
			localMatchCount = DataManager.getInstance().countLocalMatches(matchPageInfo);
		}
		// The size check stops appending local remotes once the list has reached the local count,
		// so later pages go straight to the cloud.
		if (localMatchCount > 0 && matchedRemotes.size() < localMatchCount) {
			Logger.info(TAG,
					"getCurPageMatchControllers........############.....\u4ece\u672c\u5730\u5e93\u5339\u914d\u6570\u636e.....");
			List<Remote> localRemotes = DataManager.getInstance().matchLocalRemotes(matchPageInfo);
			if (localRemotes.size() > 0) {
				matchedRemotes.addAll(localRemotes);
				Log.e("abcde", matchedRemotes.get(0).getId());
			}
		}
		// Page 0 with fewer than 10 local remotes falls through to the network request with
		// page_index still 0.
		if (matchPageInfo.getPage_index() == 0 && matchedRemotes.size() >= localMatchCount) {
			// Example: 12 local matches on page 0 post message 101 and return, so the first
			// network page is skipped.
			if (matchedRemotes.size() >= 10) {
				if (matchHandler != null) {
					Message message = matchHandler.obtainMessage(101);
					matchHandler.sendMessage(message);
				}
				Logger.info(TAG,
						"getCurPageMatchControllers........############.....\u672c\u5730\u6570\u636e\u5e93\u4e2d\u5339\u914d\u5230\u7684\u6570\u91cf\u8f83\u591a\uff0c\u76f4\u63a5\u8fd4\u56de\u7ed3\u679c");
				return;
			}
		} else {
			// This path is taken for any page after 0, or for page 0 while the list is still
			// shorter than the local count.
			Logger.warn(TAG,
					"getCurPageMatchControllers........############.....\u672c\u5730\u5e93\u5df2\u7ecf\u5339\u914d\u7ed3\u675f\uff0c\u73b0\u5728\u4ece\u672c\u5730\u4e91\u53ca\u7f51\u7edc\u4e91\u4e2d\u83b7\u53d6\u6570\u636e");
			// With a page size of 10 and 1 to 9 local remotes, integer division keeps the page
			// unchanged, e.g. page 2 with 3 local gives (3*10-3)/10 = 27/10 = 2.
			if (localMatchCount > 0) {
				// page number on the server, shifted by the remotes already matched locally
				int newPageIndex;
				// With a page size of 10, page_index 0 and localMatchCount 3 give (1*10-3)/10 = 0.
				// With 10 or more local remotes, page 0 made no network request, so page_index 3
				// gives server page 2.
				if (localMatchCount < 10) {
					newPageIndex = ((matchPageInfo.getPage_index() + 1) * matchPageInfo.getPage_size() - localMatchCount)
							/ matchPageInfo.getPage_size();
				} else {
					newPageIndex = matchPageInfo.getPage_index() - 1;
				}
				Logger.error(TAG,
						"getCurPageMatchControllers........############.....\u65b0\u7684\u9875\u53f7 = " + newPageIndex);
				matchPageInfo.setPage_index(newPageIndex);
			}
		}
		Logger.error(TAG, "getCurPageMatchControllers..............222222222222222............pageInfo=");
		// Results come back asynchronously through AutoMatchRemotesCallback.
		NetworkInitializer.getInstance(getApplicationContext()).autoMatchRemotes(matchPageInfo, new AutoMatchRemotesCallback(this));
	}

	/**
	 * Leaves DIY learning. The device is switched back to control mode first, and then its
	 * wait-for-key state is cancelled.
	 */
	void cancelDiy() {
		boolean cancelled = false;
		DeviceManager.getInstance().setDevModel(DevMode.control, true);
		int tryCount = 0;
		// USB_IXTETRO gets at most two attempts (tryCount 0 and 1). Every other device type is
		// cancelled once and counted as done.
		do {
			switch (deviceManager.getDeviceType()) {
				case USB_IXTETRO: {
					DeviceHolder.getInstance().stopWaiting();
					int sessionId = app.getMsgId();
					Logger.warn(TAG, "\u7b2c " + tryCount
							+ " \u6b21\u5c1d\u8bd5\u53d6\u6d88\u8bbe\u5907\u7b49\u5f85\u6309\u952e\u72b6\u6001\uff01");
					// Command 6 is sent with this attempt's session id, and the method then waits
					// up to 200 ms for a reply frame.
					DeviceHolder.getInstance().sendCommand(6, sessionId);
					IControlIRData data = DeviceHolder.getInstance().waitForFrame(200L, sessionId);
					// A reply counts only if it is type 6, hardware state 2, and carries the
					// session id sent in this attempt.
					if (data != null && data.getType() == 6 && data.getHardwareState() == 2 && data.getMsgId() == sessionId) {
						Logger.debug(TAG, "\u7b2c " + tryCount
								+ " \u6b21\u53d6\u6d88\u8bbe\u5907\u7b49\u5f85\u6309\u952e\u6210\u529f\uff01");
						cancelled = true;
						// This break leaves only the switch. The while condition then ends the
						// loop because cancelled is true.
						break;
					}
					Logger.error(TAG, "\u7b2c " + tryCount
							+ " \u6b21\u53d6\u6d88\u8bbe\u5907\u7b49\u5f85\u6309\u952e\u5931\u8d25\uff01");
					break;
				}
				default:
					Logger.error(TAG,
							"cancel_diy.#####.....\u6267\u884c\u53d6\u6d88....device = " + deviceManager.getCurrentDevice());
					DeviceHolder.getInstance().stopWaiting();
					cancelled = true;
					break;
			}
		} while (!cancelled && ++tryCount < 2);
	}

	/**
	 * Tries a candidate by sending its first key. Message 106 is posted even when the remote or
	 * its key list is null or empty.
	 */
	void matchRemote(Remote remote) {
		if (remote != null && remote.getKeys() != null && remote.getKeys().size() != 0) {
			sendTestKey(remote, remote.getKeys().get(0));
		} else {
			Logger.error(TAG,
					"matchRemote..............\u9065\u63a7\u5668\u6216\u6309\u952e\u96c6\u5408\u4e3a\u7a7a............remote == null || remote.getKeys() == null || remote.getKeys().size() == 0");
		}
		// The index is shown one-based, so curMatchedIndex 0 is sent as the string "1".
		Message message = new Message();
		message.what = 106;
		message.obj = String.valueOf(curMatchedIndex + 1);
		matchHandler.sendMessage(message);
	}

	/**
	 * No bounds check. refreshTestMoreState tolerates an index outside matchedRemotes.
	 */
	void increaseMatchIndex(String caller) {
		Logger.info(TAG, "mactchIndexReduce.......caller = " + caller
				+ "..........####################....... curMatchedIndex \u52a0\u4e00 ");
		curMatchedIndex++;
	}

	/**
	 * Loads a candidate's keys into the test-key grid and disables the done button until later
	 * handling enables it. A null remote leaves both untouched.
	 */
	void updateTestKeys(Remote remote) {
		if (remote != null) {
			btnMatchDone.setEnabled(false);

			if (testKeyAdapter != null) {
				testKeyAdapter.setKeys(remote.getKeys());
				testKeyAdapter.setRemote(remote);
			}

		}
	}

	/**
	 * Sends one key of a candidate on the calling thread, posting message 2091 before the send and
	 * 2092 after it.
	 */
	final void sendTestKey(Remote remote, RemoteKey key) {
		Logger.debug(TAG, "sendTestKey................................key = " + ",Thread -> "
				+ Thread.currentThread());
		matchHandler.sendMessage(matchHandler.obtainMessage(2091));


		// Keys with a positive protocol go out together with an air-conditioner state derived from
		// the remote and key. All other keys are sent plainly.
		if (key.getProtocol() > 0) {
			AcRemoteState acRemoteState = KeyNameUtil.getAcRemoteState(remote, key);
			irSender.sendAirKeyWithState(remote, key, acRemoteState);
		} else {
            irSender.sendKey(remote, key);
		}

		matchHandler.sendMessage(matchHandler.obtainMessage(2092));
		Logger.error(TAG, "$$$$$$$$$$$$$$$$$$$$$........matchHandler.send..msg ..SEND_SIGAN_OK...index = "
				+ curMatchedIndex);

	}

	/**
	 * Decides whether another page should be fetched. PAGE_RATIOS times 50 gives thresholds 0, 10
	 * and 25, tested in turn.
	 */
	boolean needLoadNextPage(int direction) {
		// Returns false when stopped, or when matching has finished and the direction is BACKWARD.
		if ((!isMatchingFinished || direction != MatchDirection.BACKWARD) && !isStopped) {
			for (float ratio : PAGE_RATIOS) {
				// The float results 0.5, 10 and 25 are truncated to 0, 10 and 25.
				int threshold = (int) (ratio * 50.0F);
				int count;
				if (matchedRemotes == null) {
					count = 0;
				} else {
					count = matchedRemotes.size();
				}
				// Because && binds tighter than ||, a list of fewer than 25 remotes returns true
				// in any direction. Example going forward: index 60 with 100 loaded gives 60 % 50
				// = 10 and 100 - 60 = 40 < 50, so true. An index of -1 gives -1 % 50 = -1 and
				// never matches.
				if (direction == MatchDirection.FORWARD && curMatchedIndex % 50 == threshold
						&& count - curMatchedIndex < 50 || count < threshold) {
					return true;
				}
			}
			Logger.error(TAG, "needLoadNextPage..................................false");
			return false;
		}
		return false;
	}

	/**
	 * Enters DIY learning in two passes. If the device is not yet in DIY mode, it either reports
	 * an error to diyHandler or starts AutoMatchDiyStateTask. If the device is already in DIY
	 * mode, it sends command 4 and starts listening.
	 */
	void setDiyMode() {
		matchStats = new InfraredCode();
		// A result of 1 from checkDevice means the device is already in DIY mode, which skips
		// straight to listening.
		if (deviceManager.checkDevice(DevMode.diy) != 1) {
			// The message is set only when the dialog is first created here.
			if (dialog == null) {
				dialog = new LoadingDialog(this);
				dialog.setMessage(R.string.DiyStepTwoActivity_go_in_diy_mode);
			}
			dialog.show();
			// getCurrentDevice is checked for null before isConnected is called, so a missing
			// device also ends up in the -8 branch.
			if (DeviceManager.getInstance().getCurrentDevice() != null
					&& DeviceManager.getInstance().getCurrentDevice().isConnected()) {
				if (!DeviceManager.getInstance().getCurrentDevice().supportLearning()) {
					Logger.error(TAG, "setDiyMode.............\u8bbe\u5907 -> " + DeviceManager.getInstance().getDeviceType()
							+ " \u4e0d\u652f\u6301DIY");
					Message message = new Message();
					message.what = -1;
					message.arg1 = -2;
					diyHandler.sendMessage(message);
				} else {
					Logger.info(TAG, "setDiyMode.............\u8bbe\u5907 -> " + DeviceManager.getInstance().getDeviceType()
							+ " \u652f\u6301DIY");
					// Created lazily so that activities that never use DIY start no thread.
					if (diyExecutor == null) {
						diyExecutor = Executors.newFixedThreadPool(1);
					}
					diyExecutor.execute(new AutoMatchDiyStateTask(this));
				}
			} else {
				Logger.error(TAG, "setDiyMode.............\u65e0\u8fde\u63a5\u8bbe\u5907 ");
				Message message = new Message();
				message.what = -8;
				diyHandler.sendMessage(message);
			}
		} else {
			Logger.info(TAG,
					"\u901a\u77e5\u5916\u8bbe\u63a5\u6536app\u63a5\u6536\u7ea2\u5916\u6570\u636e\u6210\u529f...");
			DeviceHolder.getInstance().sendCommand(4, app.getMsgId());
			Logger.warn(TAG, "DIY Step two ...show listeningDialog..");
			Logger.warn(TAG, "DIY Step two ...startListening() method..");
			// The HTC notice can appear only on the first pass through this branch.
			if (isFirstDiyStep) {
				isFirstDiyStep = false;
				// Listening starts at once unless the device is one of the three HTC types and the
				// app's HTC notice flag is on; in that case a dialog with a checkbox is shown and
				// the OK handler takes over.
				if (deviceManager.getDeviceType() != DeviceType.HTC && deviceManager.getDeviceType() != DeviceType.HTC_MIXED
						&& deviceManager.getDeviceType() != DeviceType.HTC_MIXED2 || !IControlApplication.isShowHtcDiyNotice()) {
					startDiyListening();
				} else {
					DialogBuilder builder = new DialogBuilder(this);
					View view = getLayoutInflater().inflate(R.layout.layout_htc_diy_notice, null);
					builder.setCustomView(view);
					CheckBox box = (CheckBox) view.findViewById(R.id.checkbox_htc_diy_notice_enable_showing);
					builder.setPositiveButtonRes(R.string.public_ok, new NoticeConfirmClickListener(this, box));
					builder.create().show();
				}
			} else {
				startDiyListening();
			}
		}
	}

	/**
	 * No bounds check, so the index may reach -1 or below. refreshTestMoreState tolerates an index
	 * outside the list.
	 */
	void reduceMatchIndex(String caller) {
		Logger.debug(TAG, "mactchIndexReduce.......caller = " + caller
				+ "........####################....... curMatchedIndex \u51cf\u4e00 ");
		curMatchedIndex--;
	}

	/**
	 * Only logs, and changes no views.
	 */
	void startSendingShow() {
		Logger.debug(TAG, "startSendingShow...............");
	}

	void stopSendingShow() {
		Logger.warn(TAG, "stopSendingShow...............");
	}


	/**
	 * Fills the header with the device in use and the matching progress. It needs txtTitle and
	 * btnHelp already found, plus brandInfo and matchPageInfo set, which initViews arranges.
	 */
	final void showHeaderTitle() {
		if (DeviceManager.getInstance().isDevConnected()) {
			DeviceType deviceType = DeviceManager.getInstance().getDeviceType();
			// A Wi-Fi plug shows its own name. Every other device type shows the name from
			// DeviceChecker.
			if (deviceType == DeviceType.TQ_IR_SOCKET_OUTLET && WifiPlugOperatorImpl.wifiPlugState.getWifiPlug() != null) {
				String txtDevice =
						getResources().getString(R.string.standard_now_drive)
								+ WifiPlugOperatorImpl.wifiPlugState.getWifiPlug().getName();
				txtNowDrive.setText(txtDevice);
			} else {
				String txtDevice =
						getResources().getString(R.string.standard_now_drive)
								+ DeviceChecker.getDeviceName(deviceType);
				txtNowDrive.setText(txtDevice);
			}
		} else {

			txtNowDrive.setText(R.string.standard_no_drive);

		}
		Logger.debug(TAG,
				"showHeaderTitle.....................############################..................");
		if (deviceManager.isDevConnected()) {

			txtTitle.setTextColor(Color.WHITE);
			btnHelp.setVisibility(View.GONE);
            // Example: index 2 with 15 remotes loaded shows " (3/15)". A null list shows " (0/0)".
            String txtRemoteIndex = (matchedRemotes == null) ? " (0/0)" : " (" + (curMatchedIndex + 1)+ "/" + matchedRemotes.size() + ")";
        	txtTitle.setText(getString(R.string.title_match) + " " + brandInfo.getLocalBrand(Language.getCurrent()) + " " +
                          KeyNameUtil.getMachineTypeName(RemoteType.fromValue(matchPageInfo.getMachineType())) + txtRemoteIndex);
		} else {

			txtTitle.setTextColor(getResources().getColor(R.color.dark_red));
			txtTitle.setText(R.string.remote_using_no_device_notice);
			btnHelp.setVisibility(View.VISIBLE);
			btnHelp.setOnClickListener(new NoDeviceNoticeClickListener(this));

		}
	}

	/**
	 * Makes the candidate at curMatchedIndex current and loads its keys.
	 */
	void refreshTestMoreState() {
		Logger.debug(TAG, "refrashTestMoreState.........curMatchedIndex = " + curMatchedIndex);
		if (matchedRemotes != null && curMatchedIndex >= 0 && curMatchedIndex < matchedRemotes.size()) {
			currentRemote = matchedRemotes.get(curMatchedIndex);
			updateTestKeys(currentRemote);
		} else if (matchedRemotes == null || curMatchedIndex < 0 || curMatchedIndex >= matchedRemotes.size()) {
			// updateTestKeys ignores null, so an out-of-range index leaves currentRemote and the
			// grid as they were.
			updateTestKeys(null);
		}
	}

	/**
	 * Ends the downloading indicator. Any thread waiting on lockObject is released first, and the
	 * finish listener is told when nothing at all was matched.
	 */
	void stopDownloadingShow() {
		Logger.debug(TAG,
				"stopDownloadingShow..............@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@......isLockedMaching="
						+ isLockedMatching);
		if (isLockedMatching) {
			synchronized (lockObject) {
				lockObject.notifyAll();
			}
		}
		isDownloadingShown = false;
		Logger.info(TAG,
				"stopDownloadingShow.............\u505c\u6b62\u52a8\u753b\uff0c\u9690\u85cf\u4e0b\u8f7d\u56fe\u793a");
		((AnimationDrawable) imgRight.getDrawable()).stop();
		imgRight.setVisibility(View.GONE);
		// All three must hold: no candidate shown yet, the list null or empty, and a listener set.
		if (curMatchedIndex == -1 && (matchedRemotes == null || matchedRemotes.size() == 0) && finishListener != null) {
			finishListener.onNoRemoteMatched();
		}
	}

	/**
	 * Marks downloading as shown and starts imgRight's frame animation.
	 */
	void startDownloadingShow() {
		isDownloadingShown = true;
		Logger.debug(TAG, "startDownloadingShow...............");
		imgRight.setVisibility(View.VISIBLE);
		((AnimationDrawable) imgRight.getDrawable()).start();
	}

	/**
	 * Saves currentRemote into a scene and leaves the activity. The scene comes from the intent's
	 * scene id, or from the room number when the launch type is 1. Without a scene, the user is
	 * sent to create one.
	 */
	void finishMatch() {
		String sceneId = getIntent().getStringExtra("intent_params_scene_id");
		RemoteInfo scene = SceneManager.getInstance().getScene(sceneId);
		int roomNumber = getIntent().getIntExtra("com.ixtetro.icontrol.bundle_data_room_number", -1);
		Logger.error(TAG, "finishMatch..............TCL_FP.....room_number = " + roomNumber);
		// Launch type 1 replaces the intent's scene with the scene for the room number, and makes
		// that scene current when it has an id.
		if (UserManager.getInstance().getLaunchType() == 1) {
			scene = TclFpManager.getSceneByRoom(roomNumber);
			if (scene != null && scene.getId() != null) {
				IControlApplication.getInstance();
				IControlApplication.setCurrentSceneId(scene.getId());
			}
		}
		if (scene != null) {
			Logger.debug(TAG, "connect the scene and the controller..");
			// The remote is compared by id against each remote the scene already holds.
			boolean alreadyIncluded = false;
			Iterator<Remote> iterator = scene.getRemotes().iterator();
			while (iterator.hasNext()) {
				if (iterator.next().getId().equals(currentRemote.getId())) {
					alreadyIncluded = true;
					break;
				}
			}
			// A duplicate shows a notice and returns without finishing, so the user stays on this
			// screen.
			if (alreadyIncluded) {
				DialogBuilder builder = new DialogBuilder(this);
				builder.setIcon(android.R.drawable.stat_sys_warning);
				builder.setTitleRes(R.string.public_dialog_tittle_notice);
				builder.setMessage(getString(R.string.SearcheControllers_notice_already_include_ctr_one)
						+ scene.getName() + " "
						+ getString(R.string.SearcheControllers_notice_already_include_ctr_two));
				builder.setNegativeButtonRes(confirmText, new EmptyDialogClickListener(this));
				builder.create().show();
				return;
			}
			// The remote is re-read from the local database, so it must already have been stored
			// there, for example by getMatchedControllerData.
			Remote remote = dataManager.getRemote(currentRemote.getId());
			// Launch type 1 also pushes the remote (to the room when a room number was passed) and
			// is then reset to 0, so the push happens once.
			if (UserManager.getInstance().getLaunchType() == 1) {
				if (roomNumber != -1) {
					TclFpManager.getInstance(getApplicationContext()).pushRemoteToRoom(remote, roomNumber);
				} else {
					TclFpManager.getInstance(getApplicationContext()).pushRemote(remote);
				}
				UserManager.getInstance().setLaunchType(0);
				Toast.makeText(getApplicationContext(), R.string.tcl_push_txt_syn_remote, Toast.LENGTH_SHORT).show();
			}
			dataManager.saveRemote(remote);
			dataManager.updateRemote(remote);
			Logger.error(TAG, "realCtr.getCtrModel().isMultiModel()=" + remote.getModel().isMultiModel());
			Logger.info(TAG, "finishMatch...........Device = " + DeviceInfo.getModel());
			// The skin is picked by the device model string: models containing "X6" get black, all
			// others white.
			if (DeviceInfo.getModel().contains("X6")) {
				remote.setStyle(RemoteStyle.black.getValue());
			} else {
				remote.setStyle(RemoteStyle.white.getValue());
			}
			// Both the stored scene and the in-memory remote list of the scene get the remote.
			dataManager.addRemoteToScene(scene, remote);
			scene.getRemotes().add(remote);
			IControlApplication.setCurrentRemoteId(remote.getId());
			IControlApplication.setCurrentPage(0);
			Intent intent;
			// Navigation target: an open room-config edit takes the remote id; otherwise the
			// standard-remote manager or the remote screen is opened.
			if (app.getEditingRoomConfig() != null) {
				app.getEditingRoomConfig().setRemote_id(remote.getId());
				intent = new Intent(this, RoomConfigEditActivity_.class);
			} else if (isStandardRemote) {
				intent = new Intent(this, StandardRemoteManagerActivity.class);
			} else {
				intent = new Intent(this, BaseRemoteActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			// The Wi-Fi plug flows skip startActivity and post an EventWifiplugAddAir instead,
			// then close every activity registered in plugActivities.
			if (!isAddAcForPlugOnly && !isAddAcForPlug) {
				startActivity(intent);
			} else {
				EventWifiplugAddAir event = new EventWifiplugAddAir();
				event.setRemote(remote);
				// changeActivity is true only for the isAddAcForPlug flow without
				// isAddAcForPlugOnly.
				if (isAddAcForPlugOnly) {
					event.setChangeActivity(false);
				} else {
					event.setChangeActivity(true);
				}
				EventBus.getDefault().post(event);
				IControlApplication.getAppContext();
				IControlApplication.finishPlugActivities();
			}
			// The brand and machine-type pickers are closed through their static instances, which
			// are then cleared.
			if (BrandSelectActivity.instance != null) {
				BrandSelectActivity.instance.finish();
				BrandSelectActivity.instance = null;
			}
			if (MachineTypeSelectActivity.instance != null) {
				MachineTypeSelectActivity.instance.finish();
				MachineTypeSelectActivity.instance = null;
			}
			// Air conditioners are also registered with SceneManager.
			if (remote.getMachine().getMachineType() == RemoteType.air_conditioner) {
				SceneManager.getInstance().registerAirRemote(remote);
			}
			IControlApplication.loadScenes();
			switchToScene(scene.getId());
		} else {
			// With no scene and a null currentRemote, the method falls through to the final finish
			// without opening anything.
			Logger.debug(TAG, "go to create a new scene ...");
			Intent intent = new Intent(this, AddSceneActivity.class);
			// The new-scene screen gets the remote id, the white skin and both plug flags, so it
			// can finish the flow.
			if (currentRemote != null) {
				intent.putExtra("intent_params_selected_remote_id", currentRemote.getId());
				intent.putExtra("intent_params_selected_remote_skin", RemoteStyle.white.getValue());
				intent.putExtra("intent_params_add_ac_for_plug", isAddAcForPlug);
				intent.putExtra("intent_params_add_ac_for_plug_only", isAddAcForPlugOnly);
				startActivity(intent);
				if (BrandSelectActivity.instance != null) {
					BrandSelectActivity.instance.finish();
					BrandSelectActivity.instance = null;
				}
				if (MachineTypeSelectActivity.instance != null) {
					MachineTypeSelectActivity.instance.finish();
					MachineTypeSelectActivity.instance = null;
				}
				finish();
				return;
			}
		}
		// Reached after a successful save into an existing scene, or when there is neither a scene
		// nor a current remote.
		finish();
	}

	/**
	 * Shows the shared loading dialog with the reconnect message, unless the activity is
	 * destroyed. The dialog cannot be dismissed by touching outside it.
	 */
	@Override
	public final void onReconnecting() {
		if (!isDestroyed()) {
			if (dialog == null) {
				dialog = new LoadingDialog(this);
			}
			dialog.setMessage(R.string.recontect_bt);

			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}
	}

	/**
	 * Posts the state to uiHandler, so the view update runs on the looper that constructed the
	 * activity.
	 */
	public final void showMatchProgress(final int state) {
		uiHandler.post(new AutoMatchStateRunnable(this, state));
	}


	/**
	 * Closes the reconnect dialog and reports the result. On failure, it offers a dialog whose
	 * confirm button tries the device connection again.
	 */
	@Override
	public final void onConnectResult(boolean isSuccess) {
		if (dialog != null && dialog.isShowing() && !isDestroyed()) {
			dialog.dismiss();
		}
		if (!isDestroyed()) {
			if (isSuccess) {
				Toast.makeText(this, R.string.standard_remote_contect_ok, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, R.string.standard_remote_contect_error, Toast.LENGTH_SHORT).show();
				DialogBuilder builder = new DialogBuilder(this);
				builder.setTitleRes(R.string.public_dialog_tittle_notice);
				builder.setMessageRes(R.string.recontect_bt_error_info);
				builder.setNegativeButtonRes(AutoMatchRemoteActivity.cancelText, new DismissDialogListener(this));
				builder.setPositiveButtonRes(confirmText, new DeviceReconnectDialogListener(this));

				builder.create().show();

			}
		}
	}




	/**
	 * Queues the shared listening task on the DIY executor, creating both on first use, and marks
	 * sending as shown.
	 */
	public final void startDiyListening() {

		if (diyExecutor == null) {
			diyExecutor = Executors.newFixedThreadPool(1);
		}
		if (diyTask == null) {
			diyTask = new DiyListeningTask(this, (byte) 0);
		}
		if (diyExecutor != null) {
			diyExecutor.execute(diyTask);
		}
		isSendingShow = true;
	}




	/**
	 * Runs MatchRunnable on executor, not on diyExecutor, so it is not stuck behind a DIY task
	 * that is still running.
	 */
	public final void stopDiyListening() {
		isSendingShow = false;
		if (executor == null) {
			executor = Executors.newFixedThreadPool(1);
		}
		executor.execute(new MatchRunnable(this));
	}




	/**
	 * Builds the notice text, registers the light receiver, creates matchHandler and wires all
	 * buttons. It finishes with the test-key grid, which needs both matchHandler and dataManager.
	 */
	@Override
	protected final void initViews() {
		Logger.debug(TAG, "initViews...............................");

		String remoteName = KeyNameUtil.getMachineTypeName(RemoteType.fromValue(matchPageInfo.getMachineType()));
		// The brand name is prefixed only when the brand number is set and is neither of the two
		// fixed numbers that initMatchParams treats specially.
		if (brandInfo != null && brandInfo.getBrand_number() != null
				&& !brandInfo.getBrand_number().equals("ffffffffffffffffffffffffffffffff")
				&& !brandInfo.getBrand_number().equals("00000000000000000000000000000000")){
			remoteName = brandInfo.getLocalBrand(Language.getCurrent()) + remoteName;
		}

		txtAutoMatchNotice.setText(String.format(getString(R.string.auto_match_notice),remoteName));

		// Registered each time initViews runs and unregistered in onDestroy.
		lightReceiver = new MatchStatusReceiver(this);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("intent_action_red_light");
		intentFilter.addAction("intent_action_green_light");
		intentFilter.addAction("intent_action_yellow_light");
		intentFilter.addAction(Intent.ACTION_SCREEN_ON);
		registerReceiver(lightReceiver, intentFilter);

		// Created before initTestKeys, because the adapter keeps this handler.
		matchHandler = new MatchMessageHandler(this);

		imgSendingFlag = (ImageView) findViewById(R.id.imgview_sending_flag);
		btnHelp = (ImageButton) findViewById(R.id.imgbtn_help);
		txtTitle = (TextView) findViewById(R.id.txtview_title);
		showHeaderTitle();
		layoutBack = (RelativeLayout) findViewById(R.id.linearlayout_back);
		ivBack = (ImageView) findViewById(R.id.iv_back);
		// The back icon's listeners are set each time initViews runs.
		ivBack.setOnTouchListener(new ButtonTouchHighlightListener(AutoMatchRemoteActivity.this));
		ivBack.setOnClickListener(new FinishClickListener2(this));
		imgRight = (ImageView) findViewById(R.id.imgview_right);
		// Made available here because initTestKeys reads test keys from it right after.
		if (dataManager == null) {
			dataManager = DataManager.getInstance();
		}

		btnMatchDone = (Button) findViewById(R.id.btn_match_done);
		btnMatchDone.setOnClickListener(new MatchDoneClickListener(this, (byte) 0));

		// 设置按键监听等
		btnMatchLeft.setOnLongClickListener(new ManualMatchLongClickListener(this));


		btnMatchLeft.setOnClickListener(new MatchLeftClickListener(this));
		btnMatchLeft.setOnTouchListener(new AutoMatchStopTouchListener(this));

		btnMatchRight.setOnLongClickListener(new AutoMatchStartLongClickListener(this));
		btnMatchRight.setOnClickListener(new AutoMatchStartClickListener(this));
		btnMatchRight.setOnTouchListener(new AutoMatchPauseTouchListener(this));

		txtNetDisableNotice = (TextView) findViewById(R.id.txtview_net_disable_notice);

		// The network notice reflects availability only at this moment, and nothing shown here
		// refreshes it.
		if (!NetworkUtil.isNetworkAvailable()){
			txtNetDisableNotice.setVisibility(View.VISIBLE);
		}else{
			txtNetDisableNotice.setVisibility(View.GONE);
		}

		initTestKeys();

	}



	/**
	 * Fills the test-key grid with the key profile for the machine type. Those keys are wrapped in
	 * a placeholder Remote until a real candidate replaces them.
	 */
	private void initTestKeys() {
		Logger.debug(TAG, "initTestKeys...........");
		gridTestKeys = (GridView) findViewById(R.id.gridview_auto_match_test_keys);

		// Builds the parameters here when they are missing, since the machine type below comes
		// from them.
		if (matchPageInfo == null) {
			initMatchParams();
		}

		RemoteType remoteType = RemoteType.fromValue(matchPageInfo.getMachineType());

		List<RemoteKey> profileKeys = dataManager.getTestKeys(remoteType);

		Remote remote = new Remote();
		remote.setKeys(profileKeys);
		// The adapter gets the activity through a SoftReference, plus matchHandler for its
		// messages.
		testKeyAdapter = new TestKeyAdapter(getApplicationContext(), new SoftReference<>(this), remote,
				profileKeys, remoteType,matchHandler);
		gridTestKeys.setAdapter(testKeyAdapter);

	}


	/**
	 * AndroidAnnotations runs this on the UI thread. It opens the exact-match-failed screen with
	 * the machine type (default 1), brand JSON and scene id from this intent, then closes this
	 * screen.
	 */
	@UiThread
	void gotoExactMatchFailed() {
		Intent intent = new Intent(this, ExactMatchFailedActivity_.class);
		intent.putExtra("intent_params_machine_type",
				getIntent().getIntExtra("intent_params_machine_type", 1));
		intent.putExtra("intent_params_brand_json", getIntent().getStringExtra("intent_params_brand_json"));
		intent.putExtra("intent_params_scene_id", getIntent().getStringExtra("intent_params_scene_id"));
		startActivity(intent);
		finish();
	}




	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// initViews and initTestKeys read matchPageInfo, so the params must be built first.
		initMatchParams();
		initViews();
		// Any result other than 1 from checkDevice puts the device into control mode before
		// matching starts.
		if (deviceManager.checkDevice(DevMode.control) != 1) {
			deviceManager.setDevModel(DevMode.control, false);
		}


		// Without a connected device, message 105 with arg1 0 is posted instead of starting the
		// search.
		if (!deviceManager.isDevConnected()) {
			Message msg = new Message();
			msg.what = 105;
			msg.arg1 = 0;
			matchHandler.sendMessage(msg);
		} else {
			getMatchedControllers();
		}

		// getCompoundDrawables returns left, top, right, bottom, so index 3 is the drawable under
		// the notice text; it is animated only when it is an AnimationDrawable.
		Drawable[] drawables = txtAutoMatchNotice.getCompoundDrawables();
		Logger.debug(TAG,"onStart....###########......."
				+ "..drawables = " + drawables +", drawables .length = "
				+ ((drawables != null)?(drawables.length):0));

		if (drawables != null && drawables.length == 4) {
			Drawable dw = drawables[3];
			Logger.error(TAG, "onStart....###########..... dw = " + dw);
			if (dw != null && dw instanceof AnimationDrawable) {
				((AnimationDrawable) dw).start();
				Logger.info(TAG, "onStart....###########.........开始动画");
			} else {
				Logger.error(TAG, "onStart....###########.....FALSE  =  dw!=null&&dw instanceof AnimationDrawable  ");

			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
		}
	}

	/**
	 * Reads the flow flags from the intent, registers downloadReceiver and creates diyHandler, all
	 * before onAttachedToWindow starts matching.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		isAddAcForPlug = getIntent().getBooleanExtra("intent_params_add_ac_for_plug", false);
		isAddAcForPlugOnly = getIntent().getBooleanExtra("intent_params_add_ac_for_plug_only", false);
		// Plug flows register this activity so that finishMatch can close it with the other plug
		// activities.
		if (isAddAcForPlugOnly || isAddAcForPlug) {
			IControlApplication.plugActivities.add(this);
		}
		isStandardRemote = getIntent().getBooleanExtra("intent_params_add_remote_for_standard", false);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("intent_aciton_app_state_changed");
		intentFilter.addAction("intent_action_green_light");
		intentFilter.addAction("intent_action_red_light");
		intentFilter.addAction("intent_action_yellow_light");
		downloadReceiver = new AppStateReceiver(this, (byte) 0);

		// Unregistered in onDestroy. lightReceiver, registered in initViews, is released there
		// too.
		registerReceiver(downloadReceiver, intentFilter);
		configLoader = ConfigLoader.getInstance();




		// Created here so that it exists before setDiyMode can send to it.
		diyHandler = new AutoMatchMessageHandler(this);

	}

	/**
	 * Releases the receivers and stops both executors. executor only stops accepting work, while
	 * diyExecutor also interrupts a running listener.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		if(lightReceiver != null){
			unregisterReceiver(lightReceiver);
		}
		if(downloadReceiver != null){
			unregisterReceiver(downloadReceiver);
		}
		if (executor != null) {
			executor.shutdown();
		}
		if (diyExecutor != null) {
			diyExecutor.shutdownNow();
		}

		// A USB_IXTETRO device that was still listening for DIY input is reconnected, then up to
		// 300 ms (100 * 3) is spent reading a frame with session 0, per the log, to take in
		// leftover DIY signal data.
		if (DeviceHolder.getInstance() != null && isDiyListening
				&& DeviceManager.getInstance().getDeviceType() == DeviceType.USB_IXTETRO) {
			Logger.error(TAG, "DiyStepTwoActivity.....!!!!.....onDestroy...USB接收可能存在的多余DIY信号数据");
			DeviceHolder.getInstance().reconnectUsb();
			DeviceHolder.getInstance().waitForFrame(100L*3, 0);
		}
	}

	/**
	 * Posts on the main looper no matter which thread builds the activity.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * For a connected BLUE_STD device, the pending timer is cancelled and the keep-screen-on flag
	 * is cleared as soon as the screen is left.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// getCurrentDevice is dereferenced right after isDevConnected, which relies on a connected
		// state implying a current device.
		if(DeviceManager.getInstance().isDevConnected() && DeviceManager.getInstance().getCurrentDevice().getDevType() == DeviceType.BLUE_STD) {
			mainHandler.removeCallbacks(screenOffRunnable);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		keepScreenOn();
	}

	@Override
	protected void onStart() {
		super.onStart();


	}

	/**
	 * Each user interaction restarts the 60 s keep-screen-on timer.
	 */
	@Override
	public void onUserInteraction() {
		super.onUserInteraction();
		keepScreenOn();
	}

	private Runnable screenOffRunnable = new ClearKeepScreenOnTask(this);

	/**
	 * Only for a connected BLUE_STD device: sets keep-screen-on and reschedules screenOffRunnable.
	 * Repeated calls replace the pending run rather than stacking runs.
	 */
	private void keepScreenOn() {
		if(DeviceManager.getInstance().isDevConnected() && DeviceManager.getInstance().getCurrentDevice().getDevType() == DeviceType.BLUE_STD){
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			mainHandler.removeCallbacks(screenOffRunnable);
			// The runnable fires 60000 ms after the last call, which means 60 s without
			// interaction.
			mainHandler.postDelayed(screenOffRunnable, 60000L);
		}
	}


	/**
	 * Starts matching by posting message 109 and then starting a new AutoMatchDelayedTask thread.
	 * Each call starts another thread.
	 */
	final void getMatchedControllers() {

		Logger.debug(TAG, "getMatchedControllers....................");

		Message msg = new Message();
		msg.what = 109;
		matchHandler.sendMessage(msg);
		new Thread(new AutoMatchDelayedTask(this)).start();
	}

	/**
	 * Builds matchPageInfo from the intent. Defaults are launch type 0 and machine type 1, and DIY
	 * remotes are always included in matching.
	 */
	private void initMatchParams() {

		matchPageInfo = new PageInfo();

		Intent intent = getIntent();
		UserManager.getInstance().setLaunchType(intent.getIntExtra("intent_bundle_key_lounch_type", 0));
		matchPageInfo.setMachineType(
				intent.getIntExtra("intent_params_machine_type", 1));

		Logger.error(TAG,
				"initMatchPamras...................machine_type = " + matchPageInfo.getMachineType());

		matchPageInfo.setMatch_diy(true);

		// A missing, empty or unparsable brand JSON all fall back to the top brand.
		String brand = intent.getStringExtra("intent_params_brand_json");

		try {
			if (brand == null || brand.equals("")){
				brandInfo = BrandInfo.getTopBrand();
			}else{
				brandInfo = JSON.parseObject(brand, BrandInfo.class);
			}
		} catch (Exception e) {
			brandInfo = BrandInfo.getTopBrand();
		}

		// The brand number picks match type 0, -1 (with the other brand numbers from the intent)
		// or 1 (with this single brand number).
		if (brandInfo.getBrand_number().equals("ffffffffffffffffffffffffffffffff")) {
			// 不指定品牌
			matchPageInfo.setMatch_type(0);
		} else if (brandInfo.getBrand_number().equals("00000000000000000000000000000000")) {
			// 自定义的其他品牌
			matchPageInfo.setBrand_numbers(
					intent.getStringArrayListExtra("intent_params_other_brand_numbers"));
			matchPageInfo.setMatch_type(-1);
		} else {
			// 指定了品牌
			matchPageInfo.setMatch_type(1);
			List<String> brandNumbers = new ArrayList<String>();
			brandNumbers.add(brandInfo.getBrand_number());
			matchPageInfo.setBrand_numbers(brandNumbers);
		}

		// The current language is sent with every local and cloud match request.
		matchPageInfo.setLangue(Language.getCurrent().getValue());

		Logger.error(TAG, "initMatchPamras...........mPageInfo = " + matchPageInfo);
	}

	/**
	 * Fractions of a 50-item window used by needLoadNextPage, giving the thresholds 0, 10 and 25.
	 */
	final static float[] PAGE_RATIOS = new float[] { 0.01f, 0.20f, 0.5f };


	

}

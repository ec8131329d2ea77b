/*
 * Runs on the activity's handler and turns numeric message codes from matching, downloading and
 * signal sending into UI updates, toasts and dialogs. Messages that arrive after the activity is
 * destroyed are dropped, and any open loading dialog is closed before dispatch. Code 101 reports a
 * loaded page of matched remotes: the first page triggers a test signal from the first usable
 * remote, and an empty result stops matching and shows the failure screen. Codes 1101 and 2092
 * open follow-up dialogs whose button listeners reach back into the activity through this
 * handler's activity field.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.view.CollectSerialnumberForTJCNView;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.util.Logger;

import java.util.Iterator;

final class MatchMessageHandler extends Handler {

	final AutoMatchRemoteActivity activity;

	MatchMessageHandler(AutoMatchRemoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Messages can still be delivered after the activity is destroyed; touching its views or
		// showing dialogs at that point is avoided by returning early.
		if (activity.isDestroyed())
			return;

		Logger.warn("AutoMatchRemoteActivity", "handleMessage.........#####################.........msg.what="
						+ msg.what);

		// Every message, whatever its code, closes an open loading dialog first.
		if ((activity.loadingDialog != null) && (activity.loadingDialog.isShowing())) {
			activity.loadingDialog.dismiss();
		}

		if (msg.what == 101) {
			// Both match buttons are re-enabled whenever a 101 result arrives, whether or not any
			// remotes were found.
			if (!activity.btnMatchLeft.isEnabled()) {
				activity.btnMatchLeft.setEnabled(true);
			}
			if (!activity.btnMatchRight.isEnabled()) {
				activity.btnMatchRight.setEnabled(true);
			}
			Logger.info("AutoMatchRemoteActivity",
					"handleMessage.........MSG_GET_MATCH_CONTROLLER_OK........matchControllers.size="
							+ (activity.matchedRemotes == null ? 0 : activity.matchedRemotes.size()));
			// A null or empty list takes the else branch: toast, stop a running match, then show
			// the exact-match failure screen.
			if ((activity.matchedRemotes != null) && (activity.matchedRemotes.size() != 0)) {
				// pageIndex counts only the pages that returned at least one remote.
				activity.pageIndex += 1;

				Logger.verbose("AutoMatchRemoteActivity",
						"handleMessage.........MSG_GET_MATCH_CONTROLLER_OK......匹配成功...page_index++");
				// -1 means no remote has been tested yet, so only the first loaded page sends a
				// test signal automatically; later pages just extend the list.
				if (activity.curMatchedIndex == -1) {
					int i = 0;
					// Scans from index 0 for the first remote with a non-null key. For example, if
					// remote 0 has no keys and remote 1's first key is null but its second is not,
					// the second key of remote 1 is sent and the loop stops at i = 1.
					while (i < activity.matchedRemotes.size()) {

						Remote remote = activity.matchedRemotes.get(i);
						Logger.error("AutoMatchRemoteActivity",
								"handleMessage.........MSG_GET_MATCH_CONTROLLER_OK......匹配成功...尝试发送第一个有效测试遥控器的信号..i = "
										+ i + "\nremote = ");
						boolean flag = false;
						if ((remote != null) && (remote.getKeys() != null)
								&& remote.getKeys().size() > 0) {
							Logger.verbose("AutoMatchRemoteActivity",
									"handleMessage.........MSG_GET_MATCH_CONTROLLER_OK......匹配成功...按钮数据部为空");
							Iterator<RemoteKey> it = remote.getKeys().iterator();
							while (it.hasNext()) {
								RemoteKey key = it.next();
								Logger.verbose("AutoMatchRemoteActivity",
										"handleMessage.........MSG_GET_MATCH_CONTROLLER_OK......匹配成功...key = "
												+ key);
								if (key == null)
									continue;
								// Only one key is sent per page; the remote becomes currentRemote,
								// which the 1101 branch later relies on.
								activity.sendTestKey(remote, key);
								activity.currentRemote = remote;
								flag = true;
								break;
							}

						}
						if (flag) {
							Logger.error("AutoMatchRemoteActivity",
									"下载完成后发送第一个测试遥控器的信号.......curMatchedIndex = "
											+ activity.curMatchedIndex);
							// Once a signal has gone out, a FORWARD check may prefetch the next
							// page before the test-key list is rebuilt for this remote.
							if (activity.needLoadNextPage(MatchDirection.FORWARD))
								activity.getMatchedControllers();
							Logger.warn("AutoMatchRemoteActivity",
									"下载完成后发送第一个测试遥控器的信号.......curMatchedIndex = "
											+ activity.curMatchedIndex);
							activity.updateTestKeys(remote);
						}
						// increaseMatchIndex runs once for every remote examined, including ones
						// skipped for lack of keys, so in the example above it runs twice.
						activity.increaseMatchIndex("handleMessage");
						if (flag) {
							break;
						}
						i++;
					}
				}
			} else {
				Toast.makeText(activity.getApplicationContext(),
						R.string.auto_match_not_found_controller, Toast.LENGTH_SHORT).show();
				// Stopped only if a match handler exists and is still running.
				if ((activity.finishListener != null) && (!activity.finishListener.stopped)) {
					activity.finishListener.stop();
				}
				activity.gotoExactMatchFailed();
			}

			// Both branches of 101 end by hiding the download indicator and refreshing the header
			// title.
			activity.stopDownloadingShow();
			activity.showHeaderTitle();
		} else if (msg.what == 102) {
			// Download finished (102): the failure screen appears only when nothing has been
			// matched at all.
			activity.stopDownloadingShow();
			if ((activity.matchedRemotes == null)
					|| (activity.matchedRemotes.size() == 0)) {
				activity.gotoExactMatchFailed();
			}
		} else if (msg.what == 112) {
			activity.stopDownloadingShow();
			Toast.makeText(activity.getApplicationContext(),
					R.string.auto_match_error_response_notice, Toast.LENGTH_SHORT).show();
		} else if (msg.what == 105) {
			// arg1 of -1 selects the device-not-connected toast; any other value selects the
			// device-unusable toast.
			if (msg.arg1 == -1) {
				Toast.makeText(activity.getApplicationContext(),
						R.string.DiyStepTwoActivity_notice_device_not_connected,
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity.getApplicationContext(),
						R.string.DeviceWorkingModeManager_device_can_not_useed,
						Toast.LENGTH_SHORT).show();
			}
		} else if (msg.what == 103) {
			Toast
					.makeText(activity.getApplicationContext(),
							R.string.DeviceWorkingModeManager_device_init_device_mode_failure,
							Toast.LENGTH_SHORT).show();
		} else if (msg.what == 104) {
			Toast.makeText(activity.getApplicationContext(),
					R.string.auto_match_already_last_one, Toast.LENGTH_SHORT).show();
		} else if (msg.what == 106) {
			Logger.info("AutoMatchRemoteActivity",
					"@@@@@@@@@@@@@@@@@@@@..........msg ..SEND_SIGAN_OK...index = "
							+ (activity.curMatchedIndex + 1));
			activity.showHeaderTitle();
		} else if (msg.what == 108) {
			activity.playGoNextAnimation();
		} else if (msg.what == 107) {
			activity.refreshTestMoreState();
		} else if (msg.what == 109) {
			activity.startDownloadingShow();
		} else if (msg.what == 110) {
			activity.stopDownloadingShow();
		} else if (msg.what == 1101) {
			// 1101 needs a remote under test; without one it is reported as a download failure.
			if (activity.currentRemote != null) {
				Logger.warn("AutoMatchRemoteActivity",
						"Handler ...............##########.............msg.arg1 = " + msg.arg1);
				// 1009: the remote needs a serial number before it can be used
				if (msg.arg1 == 1009) {
					// The dialog collects a serial number for currentRemote's machine; its OK
					// button goes to SerialNumberConfirmListener, which stores the number and
					// finishes the match. Any arg1 other than 1009 finishes the match at once.
					DialogBuilder builder = new DialogBuilder(activity);
					builder
							.setTitleRes(R.string.RemoteLibActivity_input_serialnumber);

					CollectSerialnumberForTJCNView view = new CollectSerialnumberForTJCNView(
							activity.getApplicationContext(), activity.currentRemote.getMachine());
					builder.setCustomView(view);
					builder.setPositiveButtonRes(R.string.public_ok,
							new SerialNumberConfirmListener(this, view));

					// Back and outside touches cannot close this dialog, so it is left only
					// through its OK button.
					if (!activity.isDestroyed()) {
						final ButtonDialog appDialog = builder.create();
						appDialog.setCancelable(false);
						appDialog.setCanceledOnTouchOutside(false);
						appDialog.show();
					}
				} else
					activity.finishMatch();
			} else {
				Toast.makeText(activity.getApplicationContext(),
						R.string.auto_match_test_more_download_failure,
						Toast.LENGTH_SHORT).show();
			}
		} else if (msg.what == 1102) {
			Toast.makeText(activity.getApplicationContext(),
					R.string.auto_match_test_more_download_failure, Toast.LENGTH_SHORT).show();
		} else if (msg.what == 1122) {
			Toast.makeText(activity.getApplicationContext(),
					R.string.DownDiyActivity_download_forbidden, Toast.LENGTH_SHORT).show();
		} else if (msg.what == -1) {
			activity.stopDownloadingShow();
		} else if (msg.what == 2091) {
			// 2091 and 2092 switch the sending icon on and back off around a signal transmission.
			activity.imgSendingFlag.setImageResource(R.drawable.img_test_remote_ico_sending);
		} else if (msg.what == 2092) {
			activity.imgSendingFlag.setImageResource(R.drawable.img_test_remote_ico);
			// msg.obj, converted with toString, names the key to mark; without it only the icon is
			// reset.
			if (msg.obj != null) {
				final String serialNumber = msg.obj.toString();

				DialogBuilder builder = new DialogBuilder(activity);
				builder
						.setMessageRes(R.string.auto_match_test_more_confirm_signal_valid);

				// Yes marks the key valid and enables the done button; No marks it invalid and
				// plays the next-remote animation.
				builder.setPositiveButtonRes(R.string.public_yes,
						new SignalValidYesListener(this, serialNumber));

				builder
						.setNegativeButtonRes(
								R.string.public_no, new SignalValidNoListener(this, serialNumber));

				// The activity may have been destroyed while this message was handled, so the
				// prompt is shown only if it is still alive.
				if (!activity.isDestroyed()) {
					builder.create().show();
				}
			}
		}

	}
}

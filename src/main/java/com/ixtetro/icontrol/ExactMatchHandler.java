/*
 * Dispatches messages for the exact-match screen by msg.what. Code 0 builds an assisted-match
 * request from the last received IR signal and sends it through NetworkInitializer; the reply
 * comes back through AssistResultCallback and AssistResultTask. Codes 1 and 6512 send device
 * command 4 and start DIY listening. Codes -10, -9, -8 and -1 put up notice dialogs, and the first
 * three also switch to the assist-failure state. Code 100 reacts to the app leaving the
 * foreground. Each message first cancels a showing progress dialog, and nothing is done once the
 * activity is destroyed.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;

import com.assistant.icontrol.R;
import com.elnotra.dev.DeviceChecker;
import com.elnotra.dev.DeviceHolder;
import com.elnotra.dev.DeviceType;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.view.DiyNoticeView;
import com.ixtetro.icontrol.entity.KeyMark;
import com.ixtetro.icontrol.entity.MatchParams;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.RemoteType;
import com.ixtetro.icontrol.net.LocalIrDb;
import com.ixtetro.icontrol.net.NetworkInitializer;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.List;

final class ExactMatchHandler extends Handler {

    final ExactMatchRemoteActivity activity;

    ExactMatchHandler(ExactMatchRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Messages that arrive after the activity is destroyed are dropped whole, so no dialog,
        // command or request is made for a destroyed screen.
        if (!this.activity.isDestroyed()) {
            // This runs before the dispatch, so even a message with an unhandled what or arg1
            // closes a showing progress dialog.
            if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
                this.activity.progressDialog.cancel();
            }
            if (msg.what == 0) { //进行辅助匹配
                // startFinishTask is called before the request is built, so it has already run
                // even if building or sending the request fails.
                activity.startFinishTask();

                MatchParams params = new MatchParams();

                // The request carries exactly one mark, of the power key type, derived from the
                // signal last received.
                KeyMark underTestKeyMark = new KeyMark();
                underTestKeyMark.setKey_type(KeyType.power.value());
                // The mark is looked up in the local IR database from lastIrData and the machine
                // type; lastIrData must be non-null before code 0 is handled.
                String mark = LocalIrDb.getInstance(activity.getApplicationContext()).getIRMarkData(activity.lastIrData.getData(), RemoteType.fromValue(activity.pageInfo.getMachineType()).value());
                underTestKeyMark.setMark(mark);

                List<KeyMark> marks = new ArrayList<KeyMark>();
                marks.add(underTestKeyMark);
                params.setMarks(marks);
                // Brand number and machine type are read from brandInfo and pageInfo when the
                // message is handled, not when it was sent.
                params.setBrand_number(activity.brandInfo.getBrand_number());
                params.setMachineType(RemoteType.fromValue(activity.pageInfo.getMachineType()).value());

                // The callback keeps this handler, and through its activity field reaches
                // uiHandler, pageInfo and the other activity state that the reply updates.
                NetworkInitializer.getInstance(activity.getApplicationContext()).requestAssistMatch(params, new AssistResultCallback(this));
            } else {
                if (msg.what == 6512) { //用来DIY接收初始化用的
                    // Same steps as code 1: send command 4 with the id from app.getMsgId(), then
                    // start DIY listening.
                    DeviceHolder.getInstance().sendCommand(4, activity.app.getMsgId());
                    activity.startDiyListening();
                    return;
                } else if (msg.what == -10) {
                    // The failed-assist state is shown before the dialog is built, even when the dialog is not
                    // shown.
                    activity.showState(ShowState.ASSISTFAIL);
                    // The dialog's only button uses the confirm text with a null listener.
                    DialogBuilder builder = new DialogBuilder(activity)
                            .setTitleBarColor(android.R.drawable.stat_sys_warning)
                            .setTitleRes(R.string.public_dialog_tittle_notice)
                            .setMessageRes(R.string.DiyStepTwoActivity_notice_device_not_inserted)
                            .setNegativeButtonRes(IControlBaseActivity.confirmText, null);
                    ButtonDialog tmp_dialog = builder.create();
                    // The "device not inserted" notice appears only while the screen is in
                    // front.
                    if (!activity.isActivityPaused())
                        tmp_dialog.show();
                } else if (msg.what == -8) {
                    activity.showState(ShowState.ASSISTFAIL);
                    DialogBuilder builder = new DialogBuilder(activity)
                            .setTitleBarColor(android.R.drawable.stat_sys_warning)
                            .setTitleRes(R.string.public_dialog_tittle_notice)
                            .setMessageRes(R.string.DeviceWorkingModeManager_device_invalid)
                            .setNegativeButtonRes(IControlBaseActivity.confirmText, null);
                    ButtonDialog tmp_dialog = builder.create();
                    // Unlike -10 and -9, this "device invalid" dialog is shown whether or not the screen
                    // is in front.
                    tmp_dialog.show();
                } else if (msg.what == -9) {
                    activity.showState(ShowState.ASSISTFAIL);
                    DialogBuilder builder = new DialogBuilder(activity)
                            .setTitleBarColor(android.R.drawable.stat_sys_warning)
                            .setTitleRes(R.string.public_dialog_tittle_notice)
                            .setMessageRes(R.string.DiyStepTwoActivity_notice_receive_error)
                            .setNegativeButtonRes(IControlBaseActivity.confirmText, null);
                    ButtonDialog tmp_dialog = builder.create();
                    // Like -10, the receive-error notice is shown only while the screen is in front.
                    if (!activity.isActivityPaused())
                        tmp_dialog.show();
                } else if (msg.what == -1) {
                    DialogBuilder builder = new DialogBuilder(activity);
                    // arg1 picks the notice: -1 uses the not-connected message, -2 a notice chosen
                    // by device type, and any other value the device-invalid message.
                    if (msg.arg1 == -1) {
                        Logger.error("ExactMatchRemoteActivity", "SET_DIY_STATE_FAILURE..............................\u6ca1\u6709\u8bbe\u5907...");
                        builder.setTitleBarColor(android.R.drawable.stat_sys_warning);
                        builder.setTitleRes(R.string.public_dialog_tittle_notice);
                        DiyNoticeView noticeView = new DiyNoticeView(activity, R.string.DiyStepTwoActivity_notice_device_not_connected);
                        builder.setCustomView(noticeView);
                    } else if (msg.arg1 == -2) {
                        Logger.error("ExactMatchRemoteActivity", "SET_DIY_STATE_FAILURE.............................\u6a21\u5f0f\u4e0d\u5bf9..");

                        // For -2 the notice depends on the current device type: a layout for the
                        // ZAZA types, and separate messages for the HTC types and the IE_UART
                        // types. Any other type gets a message chosen by learning support.
                        // activity.deviceManager must be non-null here.
                        if (activity.deviceManager.getDeviceType() == DeviceType.SMART_ZAZA || activity.deviceManager.getDeviceType() == DeviceType.SMART_ZAZA
                                || activity.deviceManager.getDeviceType() == DeviceType.POWER_ZAZA) {
                            builder.setCustomView(activity.getLayoutInflater().inflate(R.layout.layout_zaza_diy_notice, null));
                        } else if (activity.deviceManager.getDeviceType() == DeviceType.HTC || activity.deviceManager.getDeviceType() == DeviceType.HTC_MIXED
                                || activity.deviceManager.getDeviceType() == DeviceType.HTC_MIXED2) {
                            DiyNoticeView noticeView = new DiyNoticeView(activity, R.string.DiyStepTwoActivity_notice_device_htc_not_work);
                            builder.setCustomView(noticeView);
                        } else if (activity.deviceManager.getDeviceType() == DeviceType.IE_UART || activity.deviceManager.getDeviceType() == DeviceType.IE_UART2) {
                            DiyNoticeView noticeView = new DiyNoticeView(activity, R.string.DiyStepTwoActivity_notice_device_not_work_ie_uart);
                            builder.setCustomView(noticeView);
                        } else {
                            DiyNoticeView noticeView = null;
                            // Without learning support the notice uses a different message and is
                            // also given a URL through setUrl.
                            if (DeviceChecker.isLearningSupported()) {
                                noticeView = new DiyNoticeView(activity, R.string.DiyStepTwoActivity_notice_device_not_work);
                            } else {
                                noticeView = new DiyNoticeView(activity, R.string.DiyStepTwoActivity_notice_device_not_work_bbs);
                                noticeView.setUrl("http://bbs.remotevendor.example");
                            }
                            builder.setCustomView(noticeView);
                        }
                        builder.setTitleBarColor(android.R.drawable.stat_sys_warning);
                        builder.setTitleRes(R.string.public_dialog_tittle_notice);
                    } else {
                        Logger.error("ExactMatchRemoteActivity", "SET_DIY_STATE_FAILURE............................\u8bbe\u5907\u4e0d\u53ef\u7528..");
                        builder.setTitleBarColor(android.R.drawable.stat_sys_warning);
                        builder.setTitleRes(R.string.public_dialog_tittle_notice);
                        DiyNoticeView noticeView = new DiyNoticeView(activity, R.string.DeviceWorkingModeManager_device_invalid);
                        builder.setCustomView(noticeView);
                    }
                    // Title and custom view are set in every arg1 branch above. Only the close
                    // button is added here, and the dialog appears only while the screen is in front.
                    builder.setNegativeButtonRes(IControlBaseActivity.confirmText, new NoOpDialogClickListener(this));
                    if (!activity.isActivityPaused())
                        builder.create().show();
                } else if (msg.what == 1) {
                    // firstDiy only changes the log and whether it is cleared. Both paths then
                    // send the same receive command.
                    if (activity.firstDiy) {
                        Logger.info("ExactMatchRemoteActivity", "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@#####################################.....\u5f00\u59cb\u7b2c\u4e00\u6b21\u63a5\u6536diy\u6570\u636e!!");
                        // firstDiy is cleared on the first success, so every later code 1 takes
                        // the else branch.
                        activity.firstDiy = false;
                    } else {
                        Logger.info("ExactMatchRemoteActivity", "\u91cd\u65b0\u8fdb\u5165DIY\u6a21\u5f0f\u6210\u529f\uff0c\u5f00\u59cb\u63a5\u6536diy\u6570\u636e!!");
                    }
                    DeviceHolder.getInstance().sendCommand(4, activity.app.getMsgId());
                    activity.startDiyListening();
                    return;
                } else if (msg.what == 100) { // app 切出/切入
                    // Only arg1 0 changes anything; arg1 1 only logs, and any other arg1 does
                    // nothing beyond the progress-dialog cancel above.
                    if (msg.arg1 == 0) {
                        Logger.debug("ExactMatchRemoteActivity", "\u63a5\u6536\u5230app\u5207\u51fa\u5e7f\u64ad.....isWaitingSignal=" + activity.diyRunning);
                        if (activity.diyRunning) {
                            Logger.warn("ExactMatchRemoteActivity", "DIY\u5904\u4e8e\u7b49\u5f85\u4fe1\u53f7\u72b6\u6001\uff0c\u53d6\u6d88\u6b64\u72b6\u6001.....");
                            // When the app leaves the foreground while diyRunning is true, the
                            // wait is ended with startFinishTask and the assist-failure state is
                            // shown; if diyRunning is false nothing changes.
                            activity.startFinishTask();
                            activity.showState(ShowState.ASSISTFAIL);
                        }
                    } else if (msg.arg1 == 1) {
                        Logger.debug("ExactMatchRemoteActivity", "\u63a5\u6536\u5230app\u5207\u5165\u5e7f\u64ad.....");
                    }
                }
            }
        }
    }
}

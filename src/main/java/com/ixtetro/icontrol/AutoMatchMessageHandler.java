/*
 * Handles the status messages of diy listening and device checks for the match screen. Each
 * message first bails out if the activity is destroyed and cancels any dialog still showing, then
 * branches on what. Message 0 stops listening and posts AutoMatchLoadLocalTask to uiHandler.
 * Messages 1 and 6512 send device command 4 and start listening. The negative codes show notice
 * dialogs, and 100 reacts to the app going to the background or foreground. AutoMatchDiyStateTask
 * produces the 1 and -1 messages.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.assistant.icontrol.R;
import com.elnotra.dev.DeviceChecker;
import com.elnotra.dev.DeviceHolder;
import com.elnotra.dev.DeviceType;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.view.DiyNoticeView;
import com.ixtetro.icontrol.util.Logger;

final class AutoMatchMessageHandler extends Handler {
	
	final AutoMatchRemoteActivity activity;
	
	AutoMatchMessageHandler(AutoMatchRemoteActivity amr) {
		activity = amr;
	}

	@Override
    public void handleMessage(Message msg) {
        if (activity.isDestroyed()) {
            return;
        }
        // Closing an open dialog first keeps an earlier notice from staying under a new one; the
        // dialogs built below are not stored in this field.
        if (activity.dialog != null && activity.dialog.isShowing()) {
            activity.dialog.cancel();
        }

        if (msg.what == 0) {
            activity.stopDiyListening();
            activity.stopSendingShow();
            // Loading the local remotes runs as a posted task rather than inline, after listening
            // and the sending indicator are stopped.
            activity.uiHandler.post(new AutoMatchLoadLocalTask(this));
        } else if (msg.what == 6512) {
            // These are the same steps as the success branch for what 1, but without the
            // first-step bookkeeping.
            DeviceHolder.getInstance().sendCommand(4, activity.app.getMsgId());
            activity.startDiyListening();
        } else if (msg.what == -10) {
            activity.stopSendingShow();
            ButtonDialog dlg = new DialogBuilder(activity).setTitleBarColor(android.R.drawable.stat_sys_warning)
                    .setTitleRes(R.string.public_dialog_tittle_notice)
                    .setMessageRes(R.string.DiyStepTwoActivity_notice_device_not_inserted)
                    .setNegativeButtonRes(IControlBaseActivity.confirmText, null).create();
            // The notice is built even when it is not shown; a paused or destroyed activity simply
            // drops it.
            if (!activity.isActivityPaused() && !activity.isDestroyed()) {
                dlg.show();
            }
        } else if (msg.what == -8) {
            activity.stopSendingShow();
            ButtonDialog dlg = new DialogBuilder(activity).setTitleBarColor(android.R.drawable.stat_sys_warning)
                    .setTitleRes(R.string.public_dialog_tittle_notice)
                    .setMessageRes(R.string.DeviceWorkingModeManager_device_invalid)
                    .setNegativeButtonRes(IControlBaseActivity.confirmText, null).create();
            // Unlike the other notices, this one is shown while the activity is paused, as long as
            // it is not destroyed.
            if (!activity.isDestroyed()) {
                dlg.show();
            }
        } else if (msg.what == -9) {
            activity.stopSendingShow();
            ButtonDialog dlg = new DialogBuilder(activity).setTitleBarColor(android.R.drawable.stat_sys_warning)
                    .setTitleRes(R.string.public_dialog_tittle_notice)
                    .setMessageRes(R.string.DiyStepTwoActivity_notice_receive_error)
                    .setNegativeButtonRes(IControlBaseActivity.confirmText, null).create();
            if (!activity.isActivityPaused() && !activity.isDestroyed()) {
                dlg.show();
            }
        } else if (msg.what == -1) {
            DialogBuilder ad = new DialogBuilder(activity);
            View view;

            // arg1 carries the code from checkDevice as sent by AutoMatchDiyStateTask: -1 is shown
            // as no device, -2 as a wrong working mode with help specific to the device type, and
            // any other value as an invalid device.
            if (msg.arg1 == -1) {
                Logger.error("AutoMatchRemoteActivity", "SET_DIY_STATE_FAILURE..............................没有设备...");
                ad.setTitleBarColor(android.R.drawable.stat_sys_warning);
                ad.setTitleRes(R.string.public_dialog_tittle_notice);
                view = new DiyNoticeView(activity, R.string.DiyStepTwoActivity_notice_device_not_connected);
                ad.setCustomView(view);
            } else if (msg.arg1 == -2) {
                Logger.error("AutoMatchRemoteActivity", "SET_DIY_STATE_FAILURE.............................模式不对..");
                if (activity.deviceManager.getDeviceType() == DeviceType.SMART_ZAZA
                        || activity.deviceManager.getDeviceType() == DeviceType.SMART_ZAZA
                        || activity.deviceManager.getDeviceType() == DeviceType.POWER_ZAZA) {
                    view = activity.getLayoutInflater().inflate(R.layout.layout_zaza_diy_notice, null);
                    ad.setCustomView(view);
                } else if (activity.deviceManager.getDeviceType() == DeviceType.HTC
                        || activity.deviceManager.getDeviceType() == DeviceType.HTC_MIXED ||
                        activity.deviceManager.getDeviceType() == DeviceType.HTC_MIXED2) {
                    view = new DiyNoticeView(activity, R.string.DiyStepTwoActivity_notice_device_htc_not_work);
                    ad.setCustomView(view);
                } else if (activity.deviceManager.getDeviceType() == DeviceType.IE_UART
                        || activity.deviceManager.getDeviceType() == DeviceType.IE_UART2) {
                    view = new DiyNoticeView(activity, R.string.DiyStepTwoActivity_notice_device_not_work_ie_uart);
                    ad.setCustomView(view);
                } else {
                    // Other device types get a generic notice whose text depends on whether
                    // learning is supported; when it is not, a URL is attached to the notice view.
                    DiyNoticeView noticeView;
                    if (DeviceChecker.isLearningSupported()) {
                        noticeView = new DiyNoticeView(activity, R.string.DiyStepTwoActivity_notice_device_not_work);
                    } else {
                        noticeView = new DiyNoticeView(activity, R.string.DiyStepTwoActivity_notice_device_not_work_bbs);
                        noticeView.setUrl("http://bbs.example");
                    }
                    ad.setCustomView(noticeView);
                }
                ad.setTitleBarColor(android.R.drawable.stat_sys_warning);
                ad.setTitleRes(R.string.public_dialog_tittle_notice);
            } else {
                Logger.error("AutoMatchRemoteActivity", "SET_DIY_STATE_FAILURE............................设备不可用..");
                ad.setTitleBarColor(android.R.drawable.stat_sys_warning);
                ad.setTitleRes(R.string.public_dialog_tittle_notice);
                view = new DiyNoticeView(activity, R.string.DeviceWorkingModeManager_device_invalid);
                ad.setCustomView(view);
            }
            // Every failure variant shares the same confirm-button listener, which is wired before
            // the dialog is created.
            ad.setNegativeButtonRes(IControlBaseActivity.confirmText, new DiyFailureDialogClickListener(this));
            if (!activity.isActivityPaused() && !activity.isDestroyed()) {
                ButtonDialog dialog = ad.create();
                dialog.show();
            }
        } else if (msg.what == 1) {
            // isFirstDiyStep only changes the log text and is cleared after the first success; the
            // command and the start of listening happen either way.
            if (activity.isFirstDiyStep) {
                Logger.warn("AutoMatchRemoteActivity", "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@#####################################.....开始第一次接收diy数据!!");
                activity.isFirstDiyStep = false;
            } else {
                Logger.warn("AutoMatchRemoteActivity", "重新进入DIY模式成功，开始接收diy数据!!");
            }
            DeviceHolder.getInstance().sendCommand(4, activity.app.getMsgId());
            activity.startDiyListening();
        } else if (msg.what == 100) {
            // arg1 0 means the app went to the background: if the sending indicator is up,
            // listening and the indicator are stopped. arg1 1 is only logged.
            if (msg.arg1 == 0) {
                Logger.info("AutoMatchRemoteActivity", "接收到app切出广播.....isWaitingSignal=" + activity.isSendingShow);
                if (activity.isSendingShow) {
                    Logger.debug("AutoMatchRemoteActivity", "DIY处于等待信号状态，取消此状态.....");
                    activity.stopDiyListening();
                    activity.stopSendingShow();
                }
            } else if (msg.arg1 == 1) {
                Logger.info("AutoMatchRemoteActivity", "接收到app切入广播.....");
            }
        }
    }
}

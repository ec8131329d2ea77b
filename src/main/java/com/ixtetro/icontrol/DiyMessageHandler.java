/*
 * Turns DIY events into UI changes for DiyStepTwoActivity by dispatching on msg.what. A what of 1
 * starts listening and 0 shows the received-signal dialog. 6512 resends command 4 and listens
 * again, -10, -9, -8 and -1 reset or report with a warning dialog, and 100 stops a pending listen
 * when arg1 is 0. Messages that arrive after the activity is destroyed are dropped, and the
 * dialogs in the 0, -10, -9 and -1 branches are skipped while the activity is paused.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;

import com.assistant.icontrol.R;
import com.elnotra.dev.DeviceChecker;
import com.elnotra.dev.DeviceType;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.view.DiyNoticeView;
import com.ixtetro.icontrol.util.Logger;

final class DiyMessageHandler extends Handler
{
  final DiyStepTwoActivity activity;

  DiyMessageHandler(DiyStepTwoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    Logger.warn("DiyStepTwoActivity", "###############.................msg.what=" + msg.what + ",msg.arg1=" + msg.arg1);
    // Checked first so that nothing in a destroyed activity is touched.
    if (this.activity.isDestroyed())
      return;
    // An open diyModeDialog is cancelled for every message type before dispatch.
    if ((this.activity.diyModeDialog != null) && (this.activity.diyModeDialog.isShowing()))
      this.activity.diyModeDialog.cancel();
    if (msg.what == 0)
    {
      if ((this.activity.listeningDialog != null) && (this.activity.listeningDialog.isShowing()))
        this.activity.listeningDialog.cancel();
      this.activity.resetListeningState();
      // A selectedModeIndex of 1 builds a fresh received dialog each time; any other value reuses
      // receivedDialog after refreshing its signal quality from irData.
      if (this.activity.selectedModeIndex == 1)
      {
        if (!this.activity.isActivityPaused())
          this.activity.createReceivedDialog().show();
      }
      else if (!this.activity.isActivityPaused())
      {
        Logger.info("DiyStepTwoActivity", "dialogHandler.......在收到信号窗口中刷新信号质量状态...........");
        this.activity.receivedView.refreshSignalQuality(this.activity.irData);
        this.activity.receivedDialog.show();
      }
    }
    else if (msg.what == 6512)
    {
      Logger.info("DiyStepTwoActivity", "REC_DIY_DATA_ERROR_REDIY..............................重新发送DIY指令....");
      // Sends command 4 with app.getMsgId(), as the what 1 branch does, then listens again without
      // touching any dialog.
      this.activity.irDevice.sendCommand(4, this.activity.app.getMsgId());
      this.activity.startListening2();
    }
    else if (msg.what == -10)
    {
      this.activity.resetListeningState();
      ButtonDialog noticeDialog = new DialogBuilder(this.activity).setTitleBarColor(android.R.drawable.stat_sys_warning).setTitleRes(R.string.public_dialog_tittle_notice).setMessageRes(R.string.DiyStepTwoActivity_notice_device_not_inserted).setNegativeButtonRes(IControlBaseActivity.confirmText, null).create();
      // The dialog is built even while the activity is paused, but it is shown only when the
      // activity is not paused.
      if (!this.activity.isActivityPaused())
        noticeDialog.show();
    }
    else if (msg.what == -8)
    {
      Logger.info("DiyStepTwoActivity", "DEV_INVALID..............................设备不可用....");
      this.activity.resetListeningState();
      // Unlike the -10 and -9 branches, this dialog is shown without checking isActivityPaused.
      new DialogBuilder(this.activity).setTitleBarColor(android.R.drawable.stat_sys_warning).setTitleRes(R.string.public_dialog_tittle_notice).setMessageRes(R.string.DeviceWorkingModeManager_device_invalid).setNegativeButtonRes(IControlBaseActivity.confirmText, null).create().show();
    }
    else if (msg.what == -9)
    {
      // Of the -10, -9 and -8 branches, only -9 closes the listening dialog.
      if ((this.activity.listeningDialog != null) && (this.activity.listeningDialog.isShowing()))
        this.activity.listeningDialog.cancel();
      Logger.info("DiyStepTwoActivity", "REC_EXCEPTION.............................接收diy数据异常，一般是设备断开....");
      this.activity.resetListeningState();
      ButtonDialog errorDialog = new DialogBuilder(this.activity).setTitleBarColor(android.R.drawable.stat_sys_warning).setTitleRes(R.string.public_dialog_tittle_notice).setMessageRes(R.string.DiyStepTwoActivity_notice_receive_error).setNegativeButtonRes(IControlBaseActivity.confirmText, null).create();
      if (!this.activity.isActivityPaused())
        errorDialog.show();
    }
    else if (msg.what == -1)
    {
      Logger.info("DiyStepTwoActivity", "SET_DIY_STATE_FAILURE..............................设置外设进入diy状态失败....");
      DialogBuilder builder = new DialogBuilder(this.activity);
      // arg1 picks the notice: -1 a not-connected text, -2 a notice chosen by device type, and any
      // other value the generic device-invalid text.
      int errorCode = msg.arg1;
      if (errorCode == -1)
      {
        Logger.error("DiyStepTwoActivity", "SET_DIY_STATE_FAILURE..............................没有设备...");
        builder.setTitleBarColor(android.R.drawable.stat_sys_warning);
        builder.setTitleRes(R.string.public_dialog_tittle_notice);
        builder.setCustomView(new DiyNoticeView(this.activity, R.string.DiyStepTwoActivity_notice_device_not_connected));
      }
      else if (errorCode == -2)
      {
        Logger.error("DiyStepTwoActivity", "SET_DIY_STATE_FAILURE.............................模式不对..");
        // Device types are tested in order: the ZAZA types get an inflated layout, while the HTC
        // types, the UART types and HONOR7 each get their own notice text.
        if ((this.activity.deviceManager.getDeviceType() == DeviceType.SMART_ZAZA) || (this.activity.deviceManager.getDeviceType() == DeviceType.SMART_ZAZA) || (this.activity.deviceManager.getDeviceType() == DeviceType.POWER_ZAZA))
        {
          builder.setCustomView(this.activity.getLayoutInflater().inflate(R.layout.layout_zaza_diy_notice, null));
        }
        else if ((this.activity.deviceManager.getDeviceType() == DeviceType.HTC) || (this.activity.deviceManager.getDeviceType() == DeviceType.HTC_MIXED) || (this.activity.deviceManager.getDeviceType() == DeviceType.HTC_MIXED2))
        {
          builder.setCustomView(new DiyNoticeView(this.activity, R.string.DiyStepTwoActivity_notice_device_htc_not_work));
        }
        else if ((this.activity.deviceManager.getDeviceType() == DeviceType.IE_UART) || (this.activity.deviceManager.getDeviceType() == DeviceType.IE_UART2))
        {
          builder.setCustomView(new DiyNoticeView(this.activity, R.string.DiyStepTwoActivity_notice_device_not_work_ie_uart));
        }
        else if (this.activity.deviceManager.getDeviceType() == DeviceType.HONOR7)
        {
          builder.setCustomView(new DiyNoticeView(this.activity, R.string.DiyStepTwoActivity_notice_device_not_work_honor7));
        }
        else
        {
          DiyNoticeView noticeView;
          // Other devices get one of two texts depending on DeviceChecker.isLearningSupported;
          // when it is unsupported, the notice also gets a URL.
          if (DeviceChecker.isLearningSupported())
          {
            noticeView = new DiyNoticeView(this.activity, R.string.DiyStepTwoActivity_notice_device_not_work);
          }
          else
          {
            noticeView = new DiyNoticeView(this.activity, R.string.DiyStepTwoActivity_notice_device_not_work_bbs);
            noticeView.setUrl("http://bbs.forum.example");
          }
          builder.setCustomView(noticeView);
        }
        builder.setTitleBarColor(android.R.drawable.stat_sys_warning);
        builder.setTitleRes(R.string.public_dialog_tittle_notice);
      }
      else
      {
        Logger.error("DiyStepTwoActivity", "SET_DIY_STATE_FAILURE............................设备不可用..");
        builder.setTitleBarColor(android.R.drawable.stat_sys_warning);
        builder.setTitleRes(R.string.public_dialog_tittle_notice);
        builder.setCustomView(new DiyNoticeView(this.activity, R.string.DeviceWorkingModeManager_device_invalid));
      }
      // The confirm button gets a DiyEmptyClickListener, whose click does nothing.
      builder.setNegativeButtonRes(IControlBaseActivity.confirmText, new DiyEmptyClickListener(this));
      if (!this.activity.isActivityPaused())
        builder.create().show();
    }
    else if (msg.what == 1)
    {
      // firstListening decides whether onFirstListeningStart runs; both paths then send command 4,
      // swap the mode dialog for the listening dialog and start listening.
      if (this.activity.firstListening)
      {
        Logger.info("DiyStepTwoActivity", "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@#####################################.....开始第一次接收diy数据!!");
        this.activity.onFirstListeningStart();
      }
      else
      {
        Logger.info("DiyStepTwoActivity", "重新进入DIY模式成功，开始接收diy数据!!");
      }
      this.activity.irDevice.sendCommand(4, this.activity.app.getMsgId());
      // This call dereferences diyModeDialog without a null check, so it must be set whenever a
      // what of 1 arrives.
      this.activity.diyModeDialog.cancel();
      this.activity.listeningView.startAnimation();
      this.activity.listeningDialog.show();
      this.activity.startListening2();
    }
    else if (msg.what == 100)
    {
      // arg1 0 ends an active listen and resets state, arg1 1 is only logged, and other values are
      // ignored.
      if (msg.arg1 == 0)
      {
        Logger.debug("DiyStepTwoActivity", "接收到app切出广播.....isWaitingSignal=" + this.activity.listening);
        if (this.activity.listening)
        {
          Logger.warn("DiyStepTwoActivity", "DIY处于等待信号状态，取消此状态.....");
          this.activity.endListening();
          this.activity.resetListeningState();
        }
      }
      else if (msg.arg1 == 1)
      {
        Logger.debug("DiyStepTwoActivity", "接收到app切入广播.....");
      }
    }
  }
}

/*
 * Dispatches UI messages for NormalIrRemoteFragment on the looper it is given, reading that
 * fragment's fields. Each message code selects one action: showing fragment dialogs, sending
 * repeated or timed keys through RemoteSender, showing upload-result toasts, passing codes on to
 * the fragment's own handler, requesting a popup, showing the market prompt, or starting
 * AddKeyActivity_. Dialog buttons are wired to small listener classes, which keep this handler so
 * they can reach the fragment.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.data.DataManager;
import com.elnotra.entity.Vendor;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.entity.UpDownEditText;
import com.elnotra.popup.PopupManager;
import com.elnotra.util.KeyNameUtil;
import com.elnotra.util.RemoteSender;
import com.elnotra.util.SceneManager;
import com.elnotra.util.UserManager;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;
import com.ixtetro.icontrol.entity.remote.air.PowerState;
import com.ixtetro.icontrol.entity.remote.air.AcRemoteState;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.util.NetworkUtil;

final class RemoteMessageHandler
  extends Handler
{
  final NormalIrRemoteFragment fragment;
  
  RemoteMessageHandler(NormalIrRemoteFragment paramNormalIrRemoteFragment, Looper paramLooper)
  {
    // Messages are handled on this looper's thread, not on the sender's.
    super(paramLooper);
    this.fragment = paramNormalIrRemoteFragment;
  }
  
  @Override
  public final void handleMessage(Message paramMessage)
  {
    // This is an if-else chain, so the first matching code wins, and any code not listed passes
    // through without effect.
    if (paramMessage.what == 1111101)
    {
      NormalIrRemoteFragment.showFavoriteChannels(this.fragment);
    }
    else if (paramMessage.what == 1111114)
    {
      NormalIrRemoteFragment.showNoDeviceNotice(this.fragment);
    }
    else if (paramMessage.what == 1111105)
    {
      // This uses the repeat-vibrate setting, which is separate from the single-tap vibrate
      // setting checked by the grid listener.
      if (UserManager.isRepeatVibrateEnabled()) {
        NetworkUtil.performKeyFeedback(this.fragment.getActivity());
      }
      // The key is null when the message carries no "msg_params_key" entry. The key held down
      // repeats, whatever the vibration setting, until KeyView's release calls stopRepeat.
      RemoteKey localRemoteKey = paramMessage.getData() == null ? null : (RemoteKey)paramMessage.getData().getSerializable("msg_params_key");
      RemoteSender.getInstance().sendRepeat(this.fragment.remote2, localRemoteKey);
    }
    else if (paramMessage.what == 1111102)
    {
      NormalIrRemoteFragment.showRemoteKeysDialog(this.fragment);
    }
    else if (paramMessage.what == 1111103)
    {
      NormalIrRemoteFragment.showCustomKeys(this.fragment);
    }
    else if (paramMessage.what == 1111104)
    {
      Logger.error("NormalIrRemoteFragment", "mFeatureKeyHandler..........handleMessage....msg = " + paramMessage + "......mRemoteLayout = " + String.valueOf(this.fragment.remoteLayout));
      this.fragment.remoteLayout.getRemote();
      AcRemoteState localAcRemoteState = SceneManager.getInstance().getAcRemoteState();
      // If SceneManager has no AC state, no dialog is shown and the message is dropped.
      if (localAcRemoteState != null)
      {
        View localView = this.fragment.getActivity().getLayoutInflater().inflate(R.layout.layout_air_remote_time_setting_dialog_input, null);
        UpDownEditText localUpDownEditText = (UpDownEditText)localView.findViewById(R.id.updownEdittext_input_time);
        // The control allows 30 to 900. lockInput and setFastStep further set how the value can
        // change.
        localUpDownEditText.setRange(30, 900);
        localUpDownEditText.lockInput();
        localUpDownEditText.setFastStep();
        DialogBuilder localDialogBuilder = new DialogBuilder(this.fragment.getActivity());
        localDialogBuilder.setCustomView(localView);
        localDialogBuilder.setTitleRes(R.string.public_dialog_tittle_notice);
        // The button label is the opposite of the current power state: an AC that is off is
        // offered power-on, and any other state power-off.
        int i = localAcRemoteState.getPower() == PowerState.POWER_OFF ? R.string.air_time_power_on : R.string.air_time_power_off;
        // A missing bundle gives a null key, which is passed on unchecked to sendTimer when the
        // button is pressed.
        RemoteKey localRemoteKey = paramMessage.getData() != null ? (RemoteKey)paramMessage.getData().getSerializable("msg_params_key") : null;
        // The listener keeps the edit control, so the time is read when the button is pressed, not
        // now.
        localDialogBuilder.setPositiveButtonRes(i, new TimeSettingClickListener2(this, localUpDownEditText, localRemoteKey));
        localDialogBuilder.create().show();
      }
    }
    else if (paramMessage.what == 1111105)
    {
      // Never reached: 1111105 is already handled above.
      DialogBuilder localDialogBuilder = new DialogBuilder(this.fragment.getActivity());
      localDialogBuilder.setIcon(android.R.drawable.stat_sys_warning);
      localDialogBuilder.setTitle(" ");
      View localView = this.fragment.getActivity().getLayoutInflater().inflate(R.layout.dialog_notice_date_traffic_layout, null);
      TextView localTextView = (TextView)localView.findViewById(R.id.txtView_notice_data_traffic);
      switch (IControlApplication.appBrand)
      {
      case ZTE: 
        localTextView.setText(R.string.dialog_notice_data_traffic_assistant);
        break;
      default: 
        localTextView.setText(R.string.dialog_notice_data_traffic_zaza);
        break;
      }
      CheckBox localCheckBox = (CheckBox)localView.findViewById(R.id.checkbox_notice_data_traffic);
      localDialogBuilder.setCustomView(localView);
      localDialogBuilder.setPositiveButtonRes(R.string.public_ok, new NoticeOkClickListener2(this, localCheckBox));
      localDialogBuilder.setNegativeButtonRes(R.string.public_exit, new NoticeExitClickListener2(this));
      ButtonDialog localAppDialog = localDialogBuilder.create();
      localAppDialog.setCancelable(false);
      localAppDialog.setCanceledOnTouchOutside(false);
    }
    else if (paramMessage.what == 1111106)
    {
      // Codes 1111106 and 1111107 only show a short toast, using the fragment's activity as
      // context.
      Toast.makeText(this.fragment.getActivity(), R.string.UploadDiyActivity_notice_upload_reult_ok, Toast.LENGTH_SHORT).show();
    }
    else if (paramMessage.what == 1111107)
    {
      Toast.makeText(this.fragment.getActivity(), R.string.UploadDiyActivity_notice_upload_failure, Toast.LENGTH_SHORT).show();
    }
    else if (paramMessage.what != 1111108)
    {
      // 1111108 is ignored
      if (paramMessage.what == 101)
      {
        // 101 and 1111113 are forwarded unchanged to the fragment's handler, so their work runs
        // there.
        this.fragment.handler.sendEmptyMessage(101);
      }
      else if (paramMessage.what == 1111109)
      {
        // Codes 1111109 and 1111110 run the same steps. If the layout holds a remote the user is
        // allowed to use, a popup is requested with the remote's id, name, machine type and style,
        // and the fragment's handler2 is passed along.
        if ((this.fragment.remoteLayout != null) && (this.fragment.remoteLayout.getRemote() != null) && (UserManager.getInstance().isRemoteAllowed(this.fragment.remoteLayout.getRemote())))
        {
          Logger.debug("NormalIrRemoteFragment", "调用了一次弹窗接口");
          DataManager.getInstance();
          String str = KeyNameUtil.getRemoteName(this.fragment.remoteLayout.getRemote());
          PopupManager.getInstance().requestPopup(this.fragment.remoteLayout.getRemote().getId(), str, this.fragment.remoteLayout.getRemote().getMachine().getMachineType(), RemoteStyle.fromValue(this.fragment.remoteLayout.getRemote().getStyle()), this.fragment.getActivity(), this.fragment.handler2);
        }
      }
      else if (paramMessage.what == 1111110)
      {
        if ((this.fragment.remoteLayout != null) && (this.fragment.remoteLayout.getRemote() != null) && (UserManager.getInstance().isRemoteAllowed(this.fragment.remoteLayout.getRemote())))
        {
          Logger.debug("NormalIrRemoteFragment", "调用了一次弹窗接口");
          DataManager.getInstance();
          String str = KeyNameUtil.getRemoteName(this.fragment.remoteLayout.getRemote());
          PopupManager.getInstance().requestPopup(this.fragment.remoteLayout.getRemote().getId(), str, this.fragment.remoteLayout.getRemote().getMachine().getMachineType(), RemoteStyle.fromValue(this.fragment.remoteLayout.getRemote().getStyle()), this.fragment.getActivity(), this.fragment.handler2);
        }
      }
      else if (paramMessage.what == 1111112)
      {
        // The market prompt applies only to the IXTETRO brand and needs a loaded remote.
        if ((IControlApplication.appBrand == Vendor.IXTETRO) && (this.fragment.remoteLayout != null) && (this.fragment.remoteLayout.getRemote() != null))
        {
          DialogBuilder localDialogBuilder3 = new DialogBuilder(this.fragment.getActivity());
          localDialogBuilder3.setTitleRes(R.string.go_market_title);
          View localView3 = this.fragment.getActivity().getLayoutInflater().inflate(R.layout.dialog_go_market, null);
          localDialogBuilder3.setCustomView(localView3);
          // The dialog is created before the buttons are wired, because each listener needs it in
          // order to dismiss it.
          ButtonDialog localAppDialog = localDialogBuilder3.create();
          localView3.findViewById(R.id.btn_go_market_praise).setOnClickListener(new MarketPraiseClickListener(this, localAppDialog));
          localView3.findViewById(R.id.btn_go_market_share).setOnClickListener(new MarketShareClickListener(this, localAppDialog));
          localView3.findViewById(R.id.btn_go_market_next_week).setOnClickListener(new MarketNextWeekClickListener(this, localAppDialog));
          // Back presses and outside touches are blocked, so the dialog closes only through its
          // three buttons, each of which dismisses it.
          localAppDialog.setCancelable(false);
          localAppDialog.setCanceledOnTouchOutside(false);
          localAppDialog.show();
        }
      }
      else if (paramMessage.what == 1111113)
      {
        this.fragment.handler.sendEmptyMessage(1111113);
      }
      else if (paramMessage.what == 11112011)
      {
        // The result for request code 10000 comes back to the fragment's onActivityResult.
        Intent localIntent = new Intent(this.fragment.getActivity(), AddKeyActivity_.class);
        this.fragment.startActivityForResult(localIntent, 10000);
      }
    }
  }
}

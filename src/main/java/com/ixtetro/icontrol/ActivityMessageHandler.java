/*
 * Turns integer message codes into UI work on a BaseRemoteActivity, on whatever Looper the handler
 * is built with. Every message first returns early if the activity is destroyed, then closes any
 * showing loading dialog, then runs the one branch whose code equals msg.what; an unknown code
 * does nothing beyond that dismissal. Several branches build dialogs whose buttons are listener
 * classes in this package, and each listener holds this handler to reach the activity.
 * DelayedDismissRunnable, NoDeviceNoticeRunnable and WifiPlugSyncCallback send the activity's
 * uiHandler codes that branches here handle (1111113, 1111114, 11112012 and 11112014).
 */
package com.ixtetro.icontrol;

import de.greenrobot.event.EventBus;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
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
import com.elnotra.util.SceneManager;
import com.elnotra.util.UserManager;
import com.elnotra.view.remotelayout.RemoteLayout;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.air.AcRemoteState;
import com.ixtetro.icontrol.entity.remote.air.PowerState;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;
import com.ixtetro.icontrol.util.Logger;

final class ActivityMessageHandler extends Handler{
	final BaseRemoteActivity activity;
	/**
	 * The looper decides which thread handleMessage runs on; the dialogs, toasts and view changes
	 * below need the main looper.
	 */
	ActivityMessageHandler(BaseRemoteActivity activity, Looper looper){
		super(looper);
		this.activity = activity;
	}
	@Override
	public final void handleMessage(Message msg){
		
		// Showing a dialog on a finished activity fails, so a late message is dropped before
		// anything is built.
		if (activity.isDestroyed()){
			return;
		}
		
		DialogBuilder builder = new DialogBuilder(activity);
		builder.setTitleBarColor(android.R.drawable.ic_menu_info_details);
		builder.setTitleRes(R.string.public_notice_msg);
		
		// Runs before every branch, so any reply, such as a plug sync result, ends the spinner
		// that WifiPlugSyncClickListener showed.
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
			activity.loadingDialog.dismiss();
		
		// Codes are tested in order and the first match wins; 1111109 and 1111110 run identical
		// bodies.
		if (msg.what == 1111101){
			activity.showFavoriteChannels();
		}else if (msg.what == 1111114){
			activity.showNoDeviceNotice();
		}else if (msg.what == 1111102){
			activity.showRemoteInfoDialog();
		}else if (msg.what == 1111103){
			activity.showCustomKeys(false);
		}else if (msg.what == 1111104){
			Logger.error("RemoteActivity", "mFeatureKeyHandler..........handleMessage....msg = " + msg + "......mRemoteLayout = " + activity.remoteLayout);
			activity.remoteLayout.getRemote();
			AcRemoteState acState = SceneManager.getInstance().getAcRemoteState();
			// The timer dialog appears only when the scene holds an air-conditioner state;
			// otherwise this code has no visible effect.
			if (acState != null){
				View view = activity.getLayoutInflater().inflate(R.layout.layout_air_remote_time_setting_dialog_input, null);
				UpDownEditText uducvTimePicker = (UpDownEditText) view.findViewById(R.id.updownEdittext_input_time);
				// The picker is bounded to 30..900, and its value at click time is what
				// TimeSettingClickListener passes to sendTimer.
				uducvTimePicker.setRange(30, 900);
				uducvTimePicker.lockInput();				
				uducvTimePicker.setFastStep();
				
				DialogBuilder builderInput = new DialogBuilder(activity);
				builderInput.setCustomView(view);
				
				int txt_res = R.string.air_time_power_off;

				// The button label follows the current power: with the unit off it offers a timed
				// power-on, in any other state a timed power-off.
				if(acState.getPower() == PowerState.POWER_OFF){
					txt_res = R.string.air_time_power_on;
				}
				
				RemoteKey remote = null;
				// The key is read from the bundle entry "msg_params_key" and stays null when the
				// message carries no data; it goes to the listener unchecked.
				if (msg.getData()!=null)
					remote = (RemoteKey) msg.getData().getSerializable("msg_params_key");
				builderInput.setPositiveButtonRes(txt_res, new TimeSettingClickListener(this, uducvTimePicker, remote));
				
				builderInput.create().show();

			}
		} else if (msg.what == 1111105) {
			ButtonDialog isNoticeDialog;
			// The destroyed check is repeated just before show, because building the dialog
			// happens in between.
			if (!activity.isActivityDestroyed()){
				DialogBuilder dialogBuilder = new DialogBuilder(activity);
				dialogBuilder.setTitleBarColor(android.R.drawable.stat_sys_warning);
				dialogBuilder.setTitle(" ");
				View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_notice_date_traffic_layout, null);
				TextView txtNotice = (TextView) dialogView.findViewById(R.id.txtView_notice_data_traffic);
				// ZTE gets the assistant wording and every other brand gets the other notice text.
				switch(IControlApplication.appBrand)
				{
				case ZTE :
					txtNotice.setText(R.string.dialog_notice_data_traffic_assistant);
					break;
				default :
					txtNotice.setText(R.string.dialog_notice_data_traffic_zaza);
					break;
				}
				CheckBox cbNeverNotice = (CheckBox) dialogView.findViewById(R.id.checkbox_notice_data_traffic);
				
				dialogBuilder.setCustomView(dialogView);
				
				// OK with the box ticked turns the notice off for later launches; Exit closes the
				// whole app.
				dialogBuilder.setPositiveButtonRes(R.string.public_ok, new NoticeOkClickListener(this, cbNeverNotice));
				dialogBuilder.setNegativeButtonRes(R.string.public_exit, new NoticeExitClickListener(this));
				
				isNoticeDialog = dialogBuilder.create();
				// Back and outside taps are blocked, so the user must pick OK or Exit.
				isNoticeDialog.setCancelable(false);
				isNoticeDialog.setCanceledOnTouchOutside(false);
				
				if (!activity.isActivityDestroyed()){
					isNoticeDialog.show();
				}
				
			}
			
		}else if (msg.what == 1111106){
			// Codes 1111106 and 1111107 report an upload result; both close the alert dialog, but
			// only success refreshes the header menu.
			if (activity.alertDialog != null && activity.alertDialog.isShowing()){
				activity.alertDialog.dismiss();
			}
			Toast.makeText(activity.getApplicationContext(), R.string.UploadDiyActivity_notice_upload_reult_ok, Toast.LENGTH_SHORT).show();
			activity.headerManager.displayMenu();
		}else if (msg.what == 1111107){
			if (activity.alertDialog != null && activity.alertDialog.isShowing()){
				activity.alertDialog.dismiss();
			}
			Toast.makeText(activity.getApplicationContext(), R.string.UploadDiyActivity_notice_upload_failure, Toast.LENGTH_SHORT).show();
		}else if (msg.what == 1111108){
			// no action for this message
		}else if (msg.what == 101){
			activity.headerManager.deleteDisplayedRemote();
		}else if (msg.what == 1111109){
			
			// A popup is requested only when a layout and remote exist and UserManager allows that
			// remote; the activity's uiHandler is passed so PopupManager can report back.
			if (activity.remoteLayout != null && activity.remoteLayout.getRemote()!=null && UserManager.getInstance().isRemoteAllowed(activity.remoteLayout.getRemote())){
				Logger.debug("RemoteActivity", "调用了一次弹窗接口");
				DataManager.recordPopup();
				String fileName = KeyNameUtil.getRemoteName(activity.remoteLayout.getRemote());
				PopupManager.getInstance().requestPopup(activity.remoteLayout.getRemote().getId(), fileName,												
												activity.remoteLayout.getRemote().getMachine().getMachineType(), 
												RemoteStyle.fromValue(activity.remoteLayout.getRemote().getStyle()),
												activity, activity.uiHandler);
			}
		}else if (msg.what == 1111110){
			if (activity.remoteLayout != null && activity.remoteLayout.getRemote()!=null && UserManager.getInstance().isRemoteAllowed(activity.remoteLayout.getRemote())){
				Logger.debug("RemoteActivity", "调用了一次弹窗接口");
				DataManager.recordPopup();
				String fileName = KeyNameUtil.getRemoteName(activity.remoteLayout.getRemote());
				PopupManager.getInstance().requestPopup(activity.remoteLayout.getRemote().getId(), fileName,												
												activity.remoteLayout.getRemote().getMachine().getMachineType(), 
												RemoteStyle.fromValue(activity.remoteLayout.getRemote().getStyle()),
												activity, activity.uiHandler);
			}
		}else if (msg.what == 1111112){
			// Only the IXTETRO brand shows the market prompt; each button listener gets the dialog
			// so it can close it after acting.
			if (IControlApplication.appBrand == Vendor.IXTETRO) {
				DialogBuilder dialogBuilder = new DialogBuilder(activity);
				dialogBuilder.setTitleRes(R.string.go_market_title);
				View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_go_market, null);
				dialogBuilder.setCustomView(dialogView);
				ButtonDialog dialog = dialogBuilder.create();
				dialogView.findViewById(R.id.btn_go_market_praise).setOnClickListener(new DeviceListCallback(this, dialog));
				dialogView.findViewById(R.id.btn_go_market_share).setOnClickListener(new DeviceItem(this, dialog));
				dialogView.findViewById(R.id.btn_go_market_next_week).setOnClickListener(new ConnectState(this, dialog));
				dialog.setCancelable(false);
				dialog.setCanceledOnTouchOutside(false);
				if (!activity.isActivityDestroyed())
					dialog.show();
			}
		}else if (msg.what == 1111113){
			
			activity.drawerLayout.closeDrawer(activity.slidingMenu);
			
		}else if (msg.what == 11112011){
			// A message may carry a new RemoteLayout, which replaces the current one before
			// AddKeyActivity_ opens with request code 10000.
			if (msg.obj != null)
				activity.remoteLayout = (RemoteLayout) msg.obj;
			Intent intent = new Intent(activity,AddKeyActivity_.class);
			activity.startActivityForResult(intent, 10000);
			
		}else if (msg.what == 0){
			activity.headerManager.displayMenu();
			activity.updateTitle();
		}else if (msg.what == 1000){
			activity.showDustbin();
		}else if (msg.what == 1001){
			activity.hideDustbin();
		}else if (msg.what == 1002){
			// Codes 1002 and 1003 are a pair that switch the trash image and its background color
			// between the active and idle looks.
			activity.dustbinView.setImageResource(R.drawable.img_open_trash);
			activity.dustbinLayout.setBackgroundColor(-65536);
		}else if (msg.what == 1003){
			activity.dustbinView.setImageResource(R.drawable.img_edit_delete);
			activity.dustbinLayout.setBackgroundColor(-7829368);
		}else if (msg.what == 110){

			activity.showConnectFailed();
		}else if (msg.what == 111){
			activity.updateTitle();

		}else if (msg.what == 1010){
			// arg1 equal to 0 locks the screen: header buttons disabled, float view hidden, drawer
			// locked closed; any other value undoes all three.
			if (msg.arg1 == 0){
				activity.leftButtonLayout.setEnabled(false);
				activity.rightButtonLayout.setEnabled(false);
				if (activity.floatView != null){
					activity.floatView.hide();
				}
				activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
			}else{
				activity.leftButtonLayout.setEnabled(true);
				activity.rightButtonLayout.setEnabled(true);
				if (activity.floatView != null){
					activity.floatView.show();
				}
				activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
			}
		}else if (msg.what == 112){
			
			activity.headerManager.hideMenuEditing();
		}else if (msg.what == 113){
			activity.headerManager.displayMenu();
		}else if (msg.what == 11112012){
			
			// The code is forwarded to EventBus so subscribers also learn the sync result; the
			// toast text is fixed in the source.
			EventBus.getDefault().post(11112012);
			Toast.makeText(activity, "同步成功", Toast.LENGTH_SHORT).show();
		}else if (msg.what == 11112014){
			EventBus.getDefault().post(11112014);
			Toast.makeText(activity, "同步失败", Toast.LENGTH_SHORT).show();
		}else if (msg.what == 9){
			activity.headerManager.displayMenu();
		}
	}
	
}

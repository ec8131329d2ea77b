/*
 * Turns the OTT progress codes posted to the fragment's ottHandler into UI. 100, 400 and 500 show
 * the shared progress dialog with different text. 200, 600 and 700 close the dialog and mark the
 * current device connected. 300 handles an init failure, 800 forwards 113, and 900 asks for a
 * verification code. Each connected outcome calls sendConnectDone, sets the device state, passes
 * the device to OttWifiRemoteUtils.updateOttRemote, notifies the application, and makes the device
 * current in the active scene.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.ott.ServerCheckCallback;
import com.elnotra.util.SceneManager;
import com.ixtetro.icontrol.ottremote.OttWifiRemoteUtils;
import com.ixtetro.icontrol.util.Logger;

final class WifiManageHandler extends Handler 
{
	final WifiManageFragment fragment;

	WifiManageHandler(WifiManageFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages that arrive after a cancel, or while the fragment is hidden, are dropped rather
		// than queued.
		if (fragment.initCancelled || !fragment.isVisible())
			return;
		
		switch (msg.what) {
		case 200: {
			// Exceptions are only printed. A failing step skips the remaining steps in the try
			// block, but the exception does not leave handleMessage.
			try {

				if (fragment.progressDialog != null &&  fragment.progressDialog.isShowing()) {
					Toast.makeText(IControlApplication.getAppContext(), IControlApplication.getAppContext().getString(R.string.init_success), Toast.LENGTH_LONG).show();
					fragment.progressDialog.dismiss();
				}

				fragment.sendConnectDone();
				WifiManageFragment.currentDevice.setConnected(true);
				// The device takes the name that its OTT client reports.
				WifiManageFragment.currentDevice.setName(WifiManageFragment.currentDevice.getOtt().getName());
				OttWifiRemoteUtils.updateOttRemote(WifiManageFragment.currentDevice);
				IControlApplication.notifyDataChanged();
				OttWifiRemoteUtils.setCurrentOttRemote(SceneManager.getInstance().getCurrentScene(), WifiManageFragment.currentDevice);
				Toast.makeText(fragment.getActivity(), R.string.mi_install_ok, Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		case 100:
			fragment.showProgressDialog(R.string.ott_init);
			break;
		case 300:
			try {
				if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {

					fragment.progressDialog.dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// 初始化失败；但在遥控页且 OTT 支持遥控时仍按已连接处理
			if(!WifiManageFragment.currentDevice.getOtt().isSupportYunos() && ! WifiManageFragment.currentDevice.getOtt().isSupportHw() && !WifiManageFragment.currentDevice.getOtt().isSupportXm() || WifiManageFragment.currentTab != WifiManageFragment.controlTabIndex){
				Toast.makeText(IControlApplication.getAppContext(), IControlApplication.getAppContext().getString(R.string.init_fail), Toast.LENGTH_LONG).show();
				fragment.sendConnectStart();
				WifiManageFragment.currentDevice.setConnected(false);
				OttWifiRemoteUtils.updateOttRemote(WifiManageFragment.currentDevice);
				IControlApplication.notifyDataChanged();
				OttWifiRemoteUtils.setCurrentOttRemote(SceneManager.getInstance().getCurrentScene(), WifiManageFragment.currentDevice);
			}else{
				Logger.info("WifiManageActivity", "Server 没有正常运行，但支持遥控的情况");
				fragment.sendConnectDone();
				WifiManageFragment.currentDevice.setConnected(true);
				OttWifiRemoteUtils.updateOttRemote(WifiManageFragment.currentDevice);
				IControlApplication.notifyDataChanged();
				OttWifiRemoteUtils.setCurrentOttRemote(SceneManager.getInstance().getCurrentScene(), WifiManageFragment.currentDevice);
			}
			break;
		case 400:
			fragment.showProgressDialog(R.string.connect_ott);
			break;
		case 900: {
			// msg.obj must be a ServerCheckCallback. InputConfirmListener receives it along with
			// the code field.
			final ServerCheckCallback callback = (ServerCheckCallback) msg.obj;
			DialogBuilder inputFragment = new DialogBuilder(fragment.getActivity());
			inputFragment.setTitleRes(R.string.mi_install_need_input);
			View customView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.dialog_veri_code, null);
			inputFragment.setCustomView(customView);
			final EditText editText = (EditText) customView.findViewById(R.id.edit_veri_code);
			final ButtonDialog dialog = inputFragment.create();

			inputFragment.setPositiveButtonRes(R.string.public_ok, new InputConfirmListener(fragment, editText, callback));
			inputFragment.setNegativeButtonRes(R.string.public_cancel, new MessageOnClickListener(fragment));

			dialog.show();

			break;
		}
		case 500:
			fragment.showProgressDialog(R.string.update_ott);
			break;
		case 600: {
			try {
				if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
					Toast.makeText(fragment.getActivity(), R.string.need_update_hand, Toast.LENGTH_LONG).show();
					fragment.progressDialog.dismiss();
				}
				// The install runs on a worker thread while the device is marked connected
				// straight away.
				Thread thread = new Thread(new DownloadOttApkRunnable(this));
				thread.start();
				fragment.sendConnectDone();
				WifiManageFragment.currentDevice.setConnected(true);
				OttWifiRemoteUtils.updateOttRemote(WifiManageFragment.currentDevice);
				IControlApplication.notifyDataChanged();
				OttWifiRemoteUtils.setCurrentOttRemote(SceneManager.getInstance().getCurrentScene(), WifiManageFragment.currentDevice);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		case 700:
			try {
				if (fragment.progressDialog != null &&  fragment.progressDialog.isShowing()) {
					Toast.makeText(fragment.getActivity(), R.string.need_update_app, Toast.LENGTH_LONG).show();
					fragment.progressDialog.dismiss();
				}
				fragment.sendConnectDone();
				WifiManageFragment.currentDevice.setConnected(true);
				OttWifiRemoteUtils.updateOttRemote(WifiManageFragment.currentDevice);
				IControlApplication.notifyDataChanged();
				OttWifiRemoteUtils.setCurrentOttRemote(SceneManager.getInstance().getCurrentScene(), WifiManageFragment.currentDevice);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 800:
			// Forwarded as 113 to the fragment's inherited handler.
			fragment.handler.sendEmptyMessage(113);
			break;
		default:
			break;
		}
	}

}

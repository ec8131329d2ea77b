/*
 * Handler that turns version-check and update-download results in msg.what into UI actions. A
 * found version closes the waiting dialog and hands the version details to handleNewestVersion.
 * Progress messages feed the downloader, and a finished download launches the installer.
 * No-network, connection-failure and other error codes close the dialogs that are showing and
 * inform the user, with msg.arg1 deciding when they stay quiet.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.entity.DialogBuilder;
import com.ixtetro.icontrol.util.Logger;

import java.io.File;

/** 处理升级检查结果 */
final class UpdateHandler extends Handler{
	
	UpdateHandler(IControlBaseActivity activity){
		super();
		this.activity = activity;
	}
	
	final IControlBaseActivity activity;
	
	@Override
	public final void handleMessage(Message msg)
	{
		Bundle data = msg.getData();

		switch (msg.what)
		{
		case 1:
			Logger.info("BaseActivity", "updateHandler............VERSION_GET...waitingVersionCheckDialog=" + activity.waitingVersionCheckDialog);

			if (activity.waitingVersionCheckDialog != null)
			{
				Logger.warn("BaseActivity", "updateHandler............VERSION_GET...waitingVersionCheckDialog.dismiss()");

				activity.waitingVersionCheckDialog.dismiss();
			}

			// The bundle supplies the version code, name, size and note. The last flag is msg.arg1
			// == 1, the same value the error branches treat as an automatic check.
			activity.handleNewestVersion (data.getInt("newestVersionCode"), data.getString("newestVersionName"), 
					  data.getInt("newestVersionSize"), data.getString("newestVersionNote"), msg.arg1 == 1);

			break;
		case 2:

			// arg1 carries the progress value straight to the downloader.
			activity.downloader.updateProgress(msg.arg1);
			break;
		case 3:
		{
			// downloadDialog must exist when this code arrives, since it is dismissed here without
			// a null check.
			activity.downloadDialog.dismiss();

			// 安装下载好的apk
			String apkPath = data.getString("apkPath");
			Logger.info("BaseActivity", "apkPath=" + apkPath);
			Uri uri = Uri.fromFile(new File(apkPath));
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// The package-archive MIME type routes the file URI to the system package installer.
			intent.setDataAndType(uri, "application/vnd.android.package-archive");
			activity.startActivity(intent);
			break;
		}
		case -100:

			Logger.info("BaseActivity", "updateHandler............NONET...waitingVersionCheckDialog=" + activity.waitingVersionCheckDialog);

			if (activity.waitingVersionCheckDialog != null)
			{
				Logger.warn("BaseActivity", "updateHandler............NONET...waitingVersionCheckDialog.dismiss()");

				activity.waitingVersionCheckDialog.dismiss();
			}

			// The notice dialog appears only for arg1 == 0. Any other value, including 1, just
			// closes the waiting dialog.
			if (msg.arg1 == 0)
			{/*非自动检查升级时，弹出提示框*/
				DialogBuilder builder = new DialogBuilder (activity);
				builder.setIcon (android.R.drawable.ic_menu_info_details);
				builder.setTitleRes (R.string.public_dialog_tittle_notice);
				builder.setMessageRes (R.string.webservice_result_no_net);
				builder.setPositiveButtonRes(IControlBaseActivity.confirmText, null);
				Logger.info("BaseActivity", "Handler......SckDisplayAcitvity="+activity.toString());
				builder.create().show();
			}

			break;
		case -2:


			if (activity.waitingVersionCheckDialog != null && activity.waitingVersionCheckDialog.isShowing())
				activity.waitingVersionCheckDialog.dismiss();

			if (activity.downloadDialog != null && activity.downloadDialog.isShowing()) 
				activity.downloadDialog.dismiss();

			// arg1 == 1 marks an automatic check, which logs instead of showing the
			// connection-failure toast.
			if (msg.arg1 == 1)
			{
				Logger.warn("BaseActivity", "是自动检测。。不需弹出提示.....");
			}else
				Toast.makeText(activity.getApplicationContext(), R.string.SckDisplayActivity_net_connect_failure, 3000).show();
			break;
		// Any other code, for example 0 or -1, is treated as a generic update error: open dialogs
		// are closed, and a toast appears unless arg1 is 1.
		default: 

			if (activity.waitingVersionCheckDialog != null && activity.waitingVersionCheckDialog.isShowing())
				activity.waitingVersionCheckDialog.dismiss();

			if (activity.downloadDialog != null && activity.downloadDialog.isShowing()) 
				activity.downloadDialog.dismiss();

			if (msg.arg1 != 1) 
				Toast.makeText(activity.getApplicationContext(), R.string.SckDisplayActivity_update_error, 3000).show();

			break;
		}
	}
}

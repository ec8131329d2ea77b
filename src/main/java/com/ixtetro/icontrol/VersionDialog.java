package com.ixtetro.icontrol;

import android.text.format.Formatter;

import com.assistant.icontrol.R;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.util.AppPreferences;

/**
 * 新版本对话框: offers a newer version for download, or tells that the app is up to date. A version
 * the user declined is remembered, and the automatic check does not offer it again.
 */
final class VersionDialog {

	private final int versionCode;
	private final ButtonDialog dialog;

	VersionDialog(IControlBaseActivity activity, int versionCode, String versionName, int versionSize,
			String versionNote, boolean newer) {
		this.versionCode = versionCode;
		DialogBuilder builder = new DialogBuilder(activity);
		builder.setTitleRes(R.string.public_dialog_tittle_notice);
		if (newer) {
			String message = activity.getString(R.string.txt_app_update_new_version, versionName,
					Formatter.formatFileSize(activity, versionSize));
			if (versionNote != null && versionNote.trim().length() > 0) {
				message += "\n\n" + versionNote;
			}
			builder.setMessage(message);
			builder.setPositiveButtonRes(R.string.txt_app_update_download,
					new DownloadDialogClickListener(activity, versionName, String.valueOf(versionCode), versionSize));
			builder.setNegativeButtonRes(IControlBaseActivity.cancelText, new CancelDialogClickListener(activity));
		} else {
			builder.setMessageRes(R.string.app_introduction_toast_already_newest);
			builder.setPositiveButtonRes(IControlBaseActivity.confirmText, new ConfirmDialogClickListener(activity));
		}
		dialog = builder.create();
		// Only the buttons answer it: the check is finished by their listeners.
		dialog.setCancelable(false);
	}

	static boolean isDeclined(int versionCode) {
		return AppPreferences.getInstance().getPreferences().getInt("vaiable_declined_version_code", 0) == versionCode;
	}

	void show() {
		dialog.show();
	}

	void onDownloadClicked() {
		AppPreferences.getInstance().getPreferences().edit().remove("vaiable_declined_version_code").commit();
	}

	void onCancelClicked() {
		AppPreferences.getInstance().getPreferences().edit().putInt("vaiable_declined_version_code", versionCode).commit();
	}

	/** Closes the note; its listener does not. */
	void onConfirmClicked() {
		dialog.dismiss();
	}
}

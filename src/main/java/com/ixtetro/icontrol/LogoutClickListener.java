/*
 * Click handler on the user screen that shows a notice dialog with the logout message before doing
 * anything. Its confirm button runs LogoutConfirmListener with this listener, and its cancel
 * button has no handler.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;
import com.elnotra.entity.DialogBuilder;

final class LogoutClickListener extends BaseClickListener {

		final ActivityUser activity;

		LogoutClickListener(ActivityUser activity) {
			this.activity = activity;
		}
		@Override
		public void onViewClick(View view) {
			DialogBuilder dialog = new DialogBuilder(activity);

			dialog.setTitleBarColor(android.R.drawable.ic_menu_info_details);
			dialog.setTitleRes(com.assistant.icontrol.R.string.public_dialog_tittle_notice);
			dialog.setMessageRes(com.assistant.icontrol.R.string.layout_btn_tiqia_cloud_diy_logout);

			dialog.setPositiveButtonRes(IControlBaseActivity.confirmText,new LogoutConfirmListener(this));
			// With a null listener, Cancel runs no code of its own here.
			dialog.setNegativeButtonRes(IControlBaseActivity.cancelText, null);
			dialog.create().show();
		}
	}

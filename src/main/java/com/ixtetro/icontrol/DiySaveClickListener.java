/*
 * Handles the save button of the last DIY step by building a confirmation dialog, and does nothing
 * when the activity's checkInfos returns false. When an existing remote is updated and its machine
 * has changed, the dialog has a checkbox to recover the old machine, and RecoverOkClickListener
 * handles OK. Otherwise the dialog shows a plain summary and OkClickListener handles OK. Both OK
 * handlers end in the activity's finishDiy, and the cancel button uses CancelDialogListener.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.assistant.icontrol.R;
import com.elnotra.BaseClickListener;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.util.KeyNameUtil;
import com.elnotra.view.MultiChoiceDialogView;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.remote.RemoteType;

// persist diy
final class DiySaveClickListener extends BaseClickListener {
	DiySaveClickListener(DiyStepFourActivity activity) {
		this.activity = activity;
	}

	final DiyStepFourActivity activity;

	@Override
	public final void onViewClick(View v) {
		DialogBuilder dlg = new DialogBuilder(activity);

		// 只有发生修改，才需要保存自定义遥控器
		if (activity.checkInfos()) {
			// Recovery is offered only for updates, so new remotes always take the plain summary
			// path.
			boolean showRecoveryOption = (activity.isUpdate ? activity.checkMachineChanged() : false);

			String machineType;
			// Known types use their localized name, while the other type uses the text the user
			// typed.
			if (activity.diyRemote.getMachine().getMachineType() != RemoteType.other)
				machineType = KeyNameUtil.getMachineTypeName(activity.diyRemote.getMachine().getMachineType());
			else
				machineType = activity.machineTypeEdit.getText().toString().trim();

			if (!showRecoveryOption) {
				String note = "";
				if (activity.noteEdit.getText() != null) {
					// Notes longer than 10 characters are cut to their first 10 characters plus
					// "...", so a 14-character note shows 10 characters and the ellipsis. Shorter
					// notes are trimmed instead.
					if (activity.noteEdit.getText().toString().length() > 10)
						note = activity.noteEdit.getText().toString().substring(0, 10) + "...";
					else
						note = activity.noteEdit.getText().toString().trim();
				}

				// The format string receives, in this order, the note, the producer, the localized
				// brand, the machine type and the serial number, so its placeholders must follow
				// that order.
				String msg = String.format(activity.getString(R.string.DiyStepFourActivity_finish_show_msg_no_changed), note, activity.producerEdit.getText().toString().trim(), activity.editMachine.getBrand().getLocalBrand(Language.getCurrent()), machineType, activity.serialNumberEdit.getText().toString().trim());

				dlg.setMessage(msg);

				dlg.setPositiveButtonRes(R.string.public_ok, new OkClickListener(this, dlg));

			} else {
				// The changed-machine message leaves out the note and producer and takes only
				// brand, type and serial number.
				String msg = String.format(activity.getString(R.string.DiyStepFourActivity_finish_show_msg_changed), activity.editMachine.getBrand().getLocalBrand(Language.getCurrent()), machineType, activity.serialNumberEdit.getText().toString().trim());

				MultiChoiceDialogView dialogView = new MultiChoiceDialogView(activity.getApplicationContext(), msg);

				dlg.setCustomView(dialogView);

				dialogView.getOptionView().setText(R.string.DiyStepFourActivity_reDiy_recover_old_machine);

				dlg.setPositiveButtonRes(R.string.public_ok, new RecoverOkClickListener(this, dlg, dialogView));
			}

			// Title, warning bar and cancel button are set on both branches before the dialog is
			// created and shown.
			dlg.setTitle("DIY");
			dlg.setTitleBarColor(android.R.drawable.stat_sys_warning);
			dlg.setNegativeButtonRes(R.string.public_cancel, new CancelDialogListener(this));

			dlg.create().show();
		}

	}
}

/*
 * Completes an in-place rename when the row's OK button is tapped. It checks the trimmed input,
 * returns the row to display mode, and submits the rename to the device singleton. A rejected
 * submit is reported with an error toast and handler message 2. All views and the row position are
 * read from the EditModeListener that created this listener.
 */
package com.elnotra.standardremote;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.dev.IxtetroBlueStd;

final class EditConfirmListener implements View.OnClickListener {

	final EditModeListener holder;
	
	EditConfirmListener(EditModeListener _holder) {
		holder = _holder;
	}
	
	@Override
	public final void onClick(View v) {
		final String name = holder.nameInput.getText().toString().trim();
		if(name == null || name.length() == 0){
			Toast.makeText(holder.adapter.context, R.string.standard_enter_name, Toast.LENGTH_SHORT).show();
			return;
		}
		
		// 检测输入的名称是否过长
		if(IxtetroBlueStd.checkName(name) == 2){
			Toast.makeText(holder.adapter.context, R.string.standard_enter_name_long, Toast.LENGTH_SHORT).show();
			return;
		}

		// Clearing the shared flag makes later redraws show this row's label instead of reopening
		// the editor.
		holder.adapter.editing = false;
		holder.confirmButton.setVisibility(View.GONE);
		holder.nameLabel.setVisibility(View.VISIBLE);
		holder.nameInput.setVisibility(View.GONE);
		holder.editIcon.setImageResource(R.drawable.standard_edit);
		// Read before the rename so the callback gets both the old and the new name.
		final String oldName = holder.adapter.items.get(holder.position).getDisplayName();

		final Message msg = holder.adapter.messageHandler.obtainMessage(0);
		holder.adapter.messageHandler.sendMessage(msg);

		boolean submitSuccess = IxtetroBlueStd.getInstance(holder.adapter.context).rename(name, new RenameResultCallback(this, oldName, name));

		if (!submitSuccess) {
			holder.adapter.showError(R.string.standard_rename_fail);
			final Message msgRT = holder.adapter.messageHandler.obtainMessage(2);
			holder.adapter.messageHandler.sendMessage(msgRT);
		}
	}
	
}

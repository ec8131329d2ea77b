/*
 * Finishes a rename started by RenameClickListener, reaching the adapter and the old name through
 * that listener and telling the user the outcome through showError.
 */
package com.elnotra.standardremote;

import android.os.Message;

import com.assistant.icontrol.R;
import com.elnotra.dev.RenameResultListener;

/**
 * Replaces the stored name only if the rename succeeded, then sends message 2, and message
 * 1 only on success.
 */
final class RenameCheckCallback implements RenameResultListener {
	
	final RenameClickListener parent;
	final String newName;
	
	RenameCheckCallback(RenameClickListener parent,String newName){
		this.parent=parent;
		this.newName=newName;
	}

	@Override
	public final void onResult(boolean success) {
		if(success){
			// Removing the old name before adding the new one leaves a single entry even when the
			// two names are equal, and makes the new name the last standard.
			RemoteStandardStore.getInstance(parent.adapter.context.getApplicationContext()).removeName(parent.oldName);
			RemoteStandardStore.getInstance(parent.adapter.context.getApplicationContext()).addName(newName);
		}
		Message message=parent.adapter.messageHandler.obtainMessage(2);
		parent.adapter.messageHandler.sendMessage(message);
		if(success){
			parent.adapter.showError(R.string.standard_rename_ok_info);
			message=parent.adapter.messageHandler.obtainMessage(1);
			parent.adapter.messageHandler.sendMessage(message);
		}else{
			parent.adapter.showError(R.string.standard_rename_fail);
		}
	}

}

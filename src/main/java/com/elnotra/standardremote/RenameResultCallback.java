/*
 * Finishes a rename started from EditConfirmListener, reaching the adapter through that listener's
 * holder. Unlike RenameCheckCallback, it sends message 2 before anything else, and on success it
 * also broadcasts intent_action_update_bt after message 1.
 */
package com.elnotra.standardremote;

import android.content.Intent;
import android.os.Message;

import com.assistant.icontrol.R;
import com.elnotra.dev.RenameResultListener;

final class RenameResultCallback implements RenameResultListener {
	
	final String oldName;
	final String newName;
	final EditConfirmListener outer;
	
	RenameResultCallback(EditConfirmListener outer,String oldName,String newName){
		this.outer=outer;	
		this.oldName=oldName;
		this.newName=newName;
	}

	@Override
	public final void onResult(boolean success) {
		Message message=this.outer.holder.adapter.messageHandler.obtainMessage(2);
		this.outer.holder.adapter.messageHandler.sendMessage(message);
		if(success){
			// The old name goes first, so renaming to the same name still leaves a single entry,
			// now recorded as the last standard.
			RemoteStandardStore.getInstance(this.outer.holder.adapter.context.getApplicationContext()).removeName(this.oldName);
			RemoteStandardStore.getInstance(this.outer.holder.adapter.context.getApplicationContext()).addName(this.newName);
			this.outer.holder.adapter.showError(R.string.standard_rename_ok_info);
			message=this.outer.holder.adapter.messageHandler.obtainMessage(1);
			this.outer.holder.adapter.messageHandler.sendMessage(message);
			
			Intent intent=new Intent("intent_action_update_bt");
			this.outer.holder.adapter.context.sendBroadcast(intent);
			
		}else{
			this.outer.holder.adapter.showError(R.string.standard_rename_fail);
		}
	}
}

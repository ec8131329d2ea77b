/*
 * Confirm action for an inline rename: it puts the row back into display mode, checks the typed
 * name and asks IxtetroBlueStd to rename, handing a RenameCheckCallback the new name. Message 0
 * goes to the adapter's handler just before the request. When rename returns false at once, this
 * listener shows the failure and sends message 2 itself.
 */
package com.elnotra.standardremote;

import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.dev.IxtetroBlueStd;

final class RenameClickListener implements View.OnClickListener {
	
	final StandardRemoteAdapter2 adapter;
	final TextView nameView;
	final EditText nameEdit;
	final String oldName;
	final Button confirmButton;
	final ImageView editIcon;
	
	RenameClickListener(StandardRemoteAdapter2 adapter,Button confirmButton,TextView nameView,EditText nameEdit,ImageView editIcon,String oldName){
		this.adapter=adapter;
		this.confirmButton=confirmButton;
		this.nameView=nameView;
		this.nameEdit=nameEdit;
		this.editIcon=editIcon;
		this.oldName=oldName;
	}

	@Override
	public final void onClick(View v) {
		// The row leaves edit mode before validation, so an empty or too-long name also closes the
		// editor.
		adapter.editing=false;
		confirmButton.setVisibility(View.GONE);
		nameView.setVisibility(View.VISIBLE);
		nameEdit.setVisibility(View.GONE);
		editIcon.setImageResource(R.drawable.standard_edit);
		String name=nameEdit.getText().toString().trim();
		if(name==null||name.length()==0){
			Toast.makeText(adapter.context, R.string.standard_enter_name, Toast.LENGTH_SHORT).show();
			return;
		}
		// Only a checkName result of 2 is refused here; any other result goes on to the rename.
		if(IxtetroBlueStd.checkName(name)==2){
			Toast.makeText(adapter.context, R.string.standard_enter_name_long, Toast.LENGTH_SHORT).show();
			return;
		}
		Message message=adapter.messageHandler.obtainMessage(0);
		adapter.messageHandler.sendMessage(message);
		if(!IxtetroBlueStd.getInstance(adapter.context).rename(name,new RenameCheckCallback(this, name))){
			adapter.showError(R.string.standard_rename_fail);
			message=adapter.messageHandler.obtainMessage(2);
			adapter.messageHandler.sendMessage(message);
		}
		
	}
}

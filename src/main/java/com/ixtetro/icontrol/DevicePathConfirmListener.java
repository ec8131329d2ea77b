/*
 * OK-button handler of the device-path dialog that DeviceSelectDialogListener opens for device
 * types that need a path. With a blank entry it only shows a toast and does not dismiss. Otherwise
 * it saves the trimmed path in the device-path preferences, keyed by the device type's string
 * form. It then turns automatic device selection off in both the application and the activity's
 * checkbox, reports the type through MoreActivity.notifyDeviceSelected, and dismisses the dialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.text.Editable;
import android.widget.EditText;
import android.widget.Toast;

import com.elnotra.app.IControlApplication;
import com.elnotra.dev.DeviceType;
import com.elnotra.util.AppPreferences;
import com.elnotra.util.UserManager;

final class DevicePathConfirmListener implements OnClickListener {
	final DeviceSelectDialogListener parent;
	final EditText pathInput;
	final DeviceType devType;
	
	DevicePathConfirmListener(DeviceSelectDialogListener dialoglistener, EditText edittext, DeviceType devType)
	{
	    this.parent = dialoglistener;
	    pathInput = edittext;
	    this.devType = devType;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
	    Editable editable = pathInput.getText();
	    // Whitespace-only input counts as empty: "   " trims to "" and takes the toast branch.
	    if(editable == null || editable.toString().trim().equals(""))
	    {
	        Toast.makeText(parent.activity.getApplicationContext(), "\u8F93\u5165\u8BBE\u5907\u8DEF\u5F84", Toast.LENGTH_SHORT).show();
	    } else{
	    String s = editable.toString().trim();
	    UserManager.getInstance();
	    DeviceType devType = this.devType;
	    if(devType != null && s != null)
	    {
	        AppPreferences helper = AppPreferences.getInstance();
	        // commit writes synchronously, so the path is already stored when notifyDeviceSelected
	        // runs below.
	        helper.getDevPathPrefs().edit().putString(devType.toString(), s).commit();
	    }
	    // Entering a path counts as a manual choice, so auto-selection is switched off in the
	    // application and the checkbox is cleared to match.
	    IControlApplication.setAutoSelectDevice(false);
	    parent.activity.autoSelectCheckBox.setChecked(false);
	    MoreActivity.notifyDeviceSelected(parent.activity, this.devType);
	    dialoginterface.dismiss();
	    }
	}

}

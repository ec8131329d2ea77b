/*
 * Confirm handler of MoreActivity's device picker. It copies the adapter's selected index into
 * activity.selectedPos and uses it to fetch the type from the device list. A value of -1 just
 * closes the dialog. Six types need a path: the long test sends them to a second dialog, and its
 * OK handler, DevicePathConfirmListener, completes the switch. Every other type switches at once,
 * and only if it differs from deviceManager's current type.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.view.View;
import android.widget.EditText;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.DeviceChecker;
import com.elnotra.dev.DeviceType;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.util.UserManager;
import com.elnotra.view.DeviceSelectAdapter;
import com.ixtetro.icontrol.util.Logger;

import java.util.List;

final class DeviceSelectDialogListener implements OnClickListener {
	final MoreActivity activity;
	final DeviceSelectAdapter picker;
	final List devices;
	
	DeviceSelectDialogListener(MoreActivity morephone, DeviceSelectAdapter listpickerdialog, List list)
	{
	    activity = morephone;
	    picker = listpickerdialog;
	    devices = list;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
	    activity.selectedPos = picker.getSelected();
	    // -1 means no row is chosen; closing here keeps devices.get from being called with an
	    // index out of range.
	    if(activity.selectedPos == -1)
	    {
	        dialoginterface.dismiss();
	    } else{
	    DeviceType devType = (DeviceType)devices.get(activity.selectedPos);
	    if(devType != null)
	    {
	        dialoginterface.dismiss();
	        Logger.info("MoreActivity", (new StringBuilder()).append("selectDevicePos=").append(activity.selectedPos).toString());
	        // The label is updated before the branch below, so it changes for path types too,
	        // ahead of the path dialog.
	        activity.usingDeviceText.setText(DeviceChecker.getDeviceName(devType));
	        Logger.debug("MoreActivity", (new StringBuilder()).append("devType = ").append(devType.toString()).toString());
	        if(devType != DeviceType.IXTETRO_DEVICE_G && devType != DeviceType.LATTICE_UART && devType != DeviceType.LATTICE_I2C && devType != DeviceType.LATTICE_SPI && devType != DeviceType.IXTETRO_M2M_UART && devType != DeviceType.TN_I2C) {
			        // Picking the type already in use only refreshes the label;
			        // notifyDeviceSelected and the auto-select reset run only on a real change.
			        if(devType != activity.deviceManager.getDeviceType())
			        {
			            MoreActivity.notifyDeviceSelected(activity, devType);
			            IControlApplication.setAutoSelectDevice(false);
			            activity.autoSelectCheckBox.setChecked(false);
			        }
	        }else{
	        	// these device types need a device path entered before they can be used
	        	DialogBuilder dialogbuilder = new DialogBuilder(activity);
			    View view = activity.getLayoutInflater().inflate(R.layout.layout_dev_path, null);
			    EditText edittext = (EditText)view.findViewById(R.id.edittext_dev_path);
			    UserManager.getInstance();
			    // The field is prefilled with UserManager.getDevicePath for this type, so an
			    // existing value can be confirmed unchanged.
			    edittext.setText(UserManager.getDevicePath(devType));
			    dialogbuilder.setCustomView(view);
			    // Passing this lets the confirm handler reach the activity through
			    // parent.activity, and devType is captured as the key under which the path is
			    // saved.
			    dialogbuilder.setPositiveButtonRes(R.string.public_ok, new DevicePathConfirmListener(this, edittext, devType));
			    dialogbuilder.create().show();
	        }
	    }
	    }

	}

}

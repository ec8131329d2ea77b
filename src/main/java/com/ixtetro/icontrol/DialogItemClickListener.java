/*
 * Row-tap handler of the device picker list. It stores the tapped position in activity.selectedPos
 * and marks that row in the adapter. DeviceSelectDialogListener reads the adapter's selection back
 * when the dialog is confirmed.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.elnotra.view.DeviceSelectAdapter;

final class DialogItemClickListener implements OnItemClickListener {
	final MoreActivity activity;
	final DeviceSelectAdapter picker;
	
	DialogItemClickListener(MoreActivity morephone, DeviceSelectAdapter listpickerdialog)
	{
	    activity = morephone;
	    picker = listpickerdialog;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
	{
	    activity.selectedPos = i;
	    picker.select(i);
	}

}

/*
 * Forwards a row's switch change to the device singleton and saves it under the row's display
 * name, always as the inverse of the checked state. This matches getView, which draws a stored
 * true as unchecked.
 */
package com.elnotra.standardremote;

import android.widget.CompoundButton;

import com.elnotra.app.IControlApplication;
import com.elnotra.dev.IxtetroBlueStd;

final class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final StandardRemoteAdapter2 adapter;
	final int position;
	
	ToggleCheckedListener(StandardRemoteAdapter2 _adapter ,int position_) {
		adapter = _adapter;
		position = position_;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).setStatus(!isChecked);
		// 保存下开关的状态
		RemoteStandardStore.getInstance(IControlApplication.getAppContext()).saveStatus(adapter.items.get(position).getDisplayName(), !isChecked);
	}
}

/*
 * Row click handler: each click asks the adapter's manager callback, when one is set, to refresh;
 * with no callback set, the click does nothing.
 */
package com.elnotra.standardremote;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
	
	final StandardRemoteAdapter2 adapter;
	final int position;
	
	ConfirmClickListener(StandardRemoteAdapter2 adapter,int position){
		this.adapter=adapter;
		this.position=position;
	}

	@Override
	public final void onClick(View v) {
		if(adapter.managerCallback!=null)adapter.managerCallback.refresh();
	}
}

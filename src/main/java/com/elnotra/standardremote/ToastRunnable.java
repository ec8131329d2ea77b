/*
 * Runnable that shows the given string resource as a short toast, using the adapter's context,
 * when a handler runs it.
 */
package com.elnotra.standardremote;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
	
	final StandardRemoteAdapter2 adapter;
	final int messageId;
	
	ToastRunnable(StandardRemoteAdapter2 adapter,int messageId){
		this.adapter=adapter;
		this.messageId=messageId;
	}

	@Override
	public final void run() {
		Toast.makeText(adapter.context, this.messageId, Toast.LENGTH_SHORT).show();
		
	}
}

/*
 * Installs the app held by ApkInstallConfirmListener through the shared OTT client off the UI
 * thread and reloads channels on success; a false result or any exception instead posts
 * MSG_STB_DISCONNECTED to the adapter's handler, which shows the box-connection warning.
 */
package com.elnotra.view;

import android.os.Message;
import android.util.Log;

import com.elnotra.app.IControlApplication;

final class ApkInstallTask implements Runnable {
	final ApkInstallConfirmListener owner;

ApkInstallTask(final ApkInstallConfirmListener owner ) {
	super();
	this.owner = owner;
}

@Override
    public final void run() {
        try {
        	if(IControlApplication.getOttClient().installServer(owner.app.getDownloadUrl(), owner.app.getName())){
        		IControlApplication.getOttClient().loadChannels();
        	}else{
        		Message message = new Message();
    			message.what = owner.owner.owner.MSG_STB_DISCONNECTED;
    			owner.owner.owner.messageHandler.sendMessage(message);
        	}
        	
        } catch (Exception e) {
            Log.e("AppClassfiedAdapter", "install apk failed!", e);
            Message message = new Message();
            message.what = owner.owner.owner.MSG_STB_DISCONNECTED;
            owner.owner.owner.messageHandler.sendMessage(message);
        }
    }
}

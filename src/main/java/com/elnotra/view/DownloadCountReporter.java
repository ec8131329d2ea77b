/*
 * Reports a download of the chosen app to the server. The request URL carries the app id and is
 * mapped through BaseCloudService.serverUrl, and the request is sent when the response code is
 * read; failures only log.
 */
package com.elnotra.view;

import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;

final class DownloadCountReporter implements Runnable {
	final ApkInstallConfirmListener owner;

DownloadCountReporter(final ApkInstallConfirmListener owner ) {
	super();
	this.owner = owner;
}

@Override
    public final void run() {
        String url = "http://203.0.113.10/queryapp.php?updateDownloadCount.php?id=" + owner.app.getId();
        HttpURLConnection conn;
		// If the URL or the connection can't be built, the report is dropped silently; the return
		// also leaves conn definitely assigned for the code below.
		try {
			conn = (HttpURLConnection) new URL(com.ixtetro.icontrol.net.BaseCloudService.serverUrl(url)).openConnection();
		} catch (Exception e1) {
			return;
		}
        try {
            // getResponseCode performs the request; any code of 400 or above is logged as a
            // failure.
            int errcode = conn.getResponseCode();
            if (errcode >= 400) {
                Log.e("AppClassifiedAdapter", "update app download failed:" + owner.app.getId() + ",errcode:" + errcode);
            }
        } catch (Exception e) {
            Log.e("AppClassifiedAdapter", "update app download failed:" + owner.app.getId() + "," + e);
        } finally {
            conn.disconnect();
        }
    }
}

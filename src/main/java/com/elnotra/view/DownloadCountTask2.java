/*
 * Does the same download-count report as DownloadCountReporter, for the app of
 * InstallConfirmListener, but inside one try block, so a bad URL is logged instead of ignored.
 */
package com.elnotra.view;

import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;

final class DownloadCountTask2 implements Runnable {
	final InstallConfirmListener owner;

DownloadCountTask2(final InstallConfirmListener owner ) {
	super();
	this.owner = owner;
}

@Override
    public final void run() {
        try {
            String url = "http://203.0.113.10/queryapp.php?updateDownloadCount.php?id=" + owner.app.getId();
            URL realUrl = new URL(com.ixtetro.icontrol.net.BaseCloudService.serverUrl(url));
            HttpURLConnection conn = (HttpURLConnection) realUrl.openConnection();
            // The inner finally disconnects only once a connection exists; the outer catch logs
            // errors from building, opening and reading alike.
            try {
                int errcode = conn.getResponseCode();
                // Codes of 400 and up are logged, and a success is silent.
                if (errcode >= 400) {
                    Log.e("AppClassifiedAdapter", "update app download failed:" + owner.app.getId() + ",errcode:" + errcode);
                }
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            Log.e("AppClassifiedAdapter", "update app download failed:" + owner.app.getId() + "," + e);
        }
    }
}

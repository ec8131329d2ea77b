/*
 * Sends one HTTP request that reports a download of the given app, identified by its id, and logs
 * any failure. The URL string passes through BaseCloudService.serverUrl before parsing. A
 * malformed URL or a failed openConnection only prints a stack trace and ends the run. A status of
 * 400 or higher, or any exception while reading the status, is logged with the app id.
 */
package com.elnotra.voice.util;

import android.util.Log;

import com.elnotra.ott.AppInfo;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class DownloadCountUpdater implements Runnable {
   final AppSearchCallback host;
   final AppInfo app;

   DownloadCountUpdater(AppSearchCallback host, AppInfo app) {
      this.host = host;
      this.app = app;
   }

   @Override
   public final void run() {
      URL u = null;
      HttpURLConnection conn = null;
      String urlString = "http://203.0.113.10/queryapp.php?updateDownloadCount.php?id=" + this.app.getId();

      try {
         u = new URL(com.ixtetro.icontrol.net.BaseCloudService.serverUrl(urlString));
      } catch (MalformedURLException e) {
         e.printStackTrace();
      }

      if (u != null) {
         try {
            conn = (HttpURLConnection) u.openConnection();
         } catch (IOException e) {
            e.printStackTrace();
         }

         if (conn != null) {
            try {
               // Reading the status code is what actually sends the request and waits for the
               // reply.
               int code = conn.getResponseCode();
               if (code >= 400) {
                  Log.e("AppClassifiedAdapter", "update app download failed:" + this.app.getId() + ",errcode:" + code);
               }
            } catch (Exception e) {
               Log.e("AppClassifiedAdapter", "update app download failed:" + this.app.getId() + "," + e);
            } finally {
               // Runs whether or not reading the status succeeded, so every opened connection is
               // released.
               conn.disconnect();
            }
         }
      }
   }
}

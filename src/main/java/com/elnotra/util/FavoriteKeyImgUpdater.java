/*
 * Checks a version text on the server and, when it differs from the version saved in preferences,
 * downloads the black and white Favorites.png images into KeyImageLoader.cacheDir, where
 * getKeyImage and getKeyPressedImage look for them before using bundled assets. It runs on the
 * thread started by KeyImageLoader.updateFavoriteKeyImgs and records the check time that method
 * uses for its 24-hour wait.
 */
package com.elnotra.util;

import com.elnotra.net.HttpDownloader;
import com.ixtetro.icontrol.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

final class FavoriteKeyImgUpdater implements Runnable {
    @Override
    public final void run() {
        // 先获取服务器端图标更新时间
        InputStream is;
        // The version file is written to disk first and then read back, so the comparison uses the
        // stored copy.
        String url = KeyImageLoader.serverUrl + "/update_time.txt";
        String path_update_time = KeyImageLoader.cacheDir + "/update_time.txt";
        Logger.debug("KeyImageLoader", "loadFavoriteKeyImgsFromWeb........................1");
        try {
            is = HttpDownloader.download(url);
            Logger.debug("KeyImageLoader", "loadFavoriteKeyImgsFromWeb........................2");

            FileUtil.makeDirectory(path_update_time);

            Logger.debug("KeyImageLoader", "loadFavoriteKeyImgsFromWeb........................3");
            FileUtil.saveStreamToFile(path_update_time, is);

            Logger.debug("KeyImageLoader", "loadFavoriteKeyImgsFromWeb........................4");
            String time_current = FileUtil.readTextFile(path_update_time);
            Logger.debug("KeyImageLoader", "loadFavoriteKeyImgsFromWeb........................5");
            // A version equal to the saved one skips both image downloads, and so does a null
            // read.
            if (time_current != null) {
                UserManager.getInstance();
                if (!time_current.equals(AppPreferences.getInstance().getPreferences().getString("variables_favorites_key_img_version", ""))) {
                    Logger.debug("KeyImageLoader", "loadFavoriteKeyImgsFromWeb........................6");
                    // The query value is whole minutes since the epoch, so the image URLs change
                    // once per minute; for example, 1,200,000 ms gives v=20.
                    String parmas = "?" + "v=" + System.currentTimeMillis() / 60000;
                    String url_img_black = KeyImageLoader.serverUrl + "/black/Favorites.png" + parmas;
                    String url_img_white = KeyImageLoader.serverUrl + "/white/Favorites.png" + parmas;

                    String path_img_black = KeyImageLoader.cacheDir + "/black/Favorites.png";
                    String path_img_white = KeyImageLoader.cacheDir + "/white/Favorites.png";

                    FileUtil.makeDirectory(path_img_black);
                    FileUtil.makeDirectory(path_img_white);

                    Logger.debug("KeyImageLoader", "loadFavoriteKeyImgsFromWeb........................7" + "...url_img_black = " + url_img_black);

                    is = HttpDownloader.download(url_img_black);
                    FileUtil.saveStreamToFile(path_img_black, is);

                    Logger.debug("KeyImageLoader", "loadFavoriteKeyImgsFromWeb........................8");

                    is = HttpDownloader.download(url_img_white);
                    FileUtil.saveStreamToFile(path_img_white, is);

                    Logger.debug("KeyImageLoader", "loadFavoriteKeyImgsFromWeb........................9");
                    UserManager.getInstance();
                    // The new version is saved only after both images are written, so an exception
                    // during either download keeps the old version and the next run tries again.
                    AppPreferences.getInstance().getPreferences().edit().putString("variables_favorites_key_img_version", time_current).commit();
                    Logger.debug("KeyImageLoader", "loadFavoriteKeyImgsFromWeb........................10");
                }
            }

            // The time is stamped whether or not images were downloaded; an IOException before
            // this point skips it, so the 24-hour wait in updateFavoriteKeyImgs does not begin
            // after a failed version fetch.
            UserManager.getInstance();
            AppPreferences.getInstance().getPreferences().edit().putLong("variables_favorites_key_img_upgrade_time", new Date().getTime()).commit();

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Error e) {
        } catch (Exception e) {
        }
    }
}

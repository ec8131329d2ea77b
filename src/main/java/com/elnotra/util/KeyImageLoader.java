/*
 * Builds asset paths for remote-control key images from the key type, skin style, remote type and
 * system locale, then decodes them into Bitmaps with one shared set of decode options. Favorites
 * key images are looked up first in a cache directory filled by FavoriteKeyImgUpdater, with a
 * fallback to bundled assets. updateFavoriteKeyImgs starts that updater on a new thread unless a
 * check was recorded within the last 24 hours. Key and pressed-key images are scaled by the screen
 * factor, while group backgrounds and base shapes are returned unscaled. Load failures inside the
 * try blocks produce null rather than an exception.
 */
package com.elnotra.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elnotra.app.IControlApplication;
import com.elnotra.entity.TempMode.KeyGroup;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;
import com.ixtetro.icontrol.entity.remote.RemoteType;
import com.ixtetro.icontrol.util.ConfigSaver;
import com.ixtetro.icontrol.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Locale;

public final class KeyImageLoader {

    /**
     * Every decode in this instance uses these options, including decodeAsset; the constructor
     * sets them once.
     */
    private BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
    private Context context;

    /**
     * Package-visible so that FavoriteKeyImgUpdater writes black/ and white/ Favorites.png under
     * the same root that getKeyImage and getKeyPressedImage read.
     */
    static String cacheDir;
    /**
     * Base for the version file URL and for both Favorites image URLs in FavoriteKeyImgUpdater.
     */
    static String serverUrl;

    static {
        // Runs once when the class loads; a null storage path falls back to the app's private
        // cache directory, without the fav_star_new subfolder.
        IControlApplication.getInstance();
        String sdDir = IControlApplication.getStoragePath();
        if (sdDir != null) {
            cacheDir = sdDir + "/fav_star_new";
        } else {
            cacheDir = IControlApplication.getAppContext().getCacheDir().getAbsolutePath();
        }

        serverUrl = "http://bbs.example/icontrol/app/fav_star_new";
    }

    public KeyImageLoader() {
        // A null preferred config lets BitmapFactory choose the pixel format from the source
        // image; purgeable with input-shareable lets the decoded pixel memory be reclaimed and
        // decoded again from the kept input; dithering is off.
        decodeOptions.inPreferredConfig = null;
        decodeOptions.inPurgeable = true;
        decodeOptions.inInputShareable = true;
        decodeOptions.inDither = false;

        // The application context supplies both the locale configuration and the assets for the
        // non-static methods.
        this.context = IControlApplication.getAppContext();
    }

    /**
     * 从企业后台的文件服务器上下载“收藏”图标图像到本地(当存在新版本的"收藏"图标的时候)
     */
    public static void updateFavoriteKeyImgs() {
        // Returns at once; all network and file work happens on the new thread.
        Logger.debug("KeyImageLoader", "loadFavoriteKeyImgsFromWeb........................0");
        UserManager.getInstance();
        // A stored value of 0 means no check has been recorded, which forces an update. Example: a
        // stamp 23 hours old gives 82,800,000 ms, under 86,400,000, so nothing starts; at 25 hours
        // the thread starts.
        long lastUpgradeTime = AppPreferences.getInstance().getPreferences().getLong("variables_favorites_key_img_upgrade_time", 0L);
        boolean needUpdate;
        // last update less than 24 hours ago
        if (lastUpgradeTime != 0L && new Date().getTime() - lastUpgradeTime < 86400000L) {
            Logger.error("VariableManager",
                    "isNeedUpdateFavoriteKeyImg.......@@@@@@@@@@@@........\u8ddd\u79bb\u4e0a\u4e00\u6b21\u66f4\u65b0\u5c0f\u4e8e24\u5c0f\u65f6\uff0c\u4e0d\u9700\u66f4\u65b0\u201c\u6536\u85cf\u56fe\u6807\u201d..");
            needUpdate = false;
        } else {
            Logger.info("VariableManager",
                    "isNeedUpdateFavoriteKeyImg.......############........\u53ef\u4ee5\u66f4\u65b0\u201c\u6536\u85cf\u56fe\u6807\u201d..");
            needUpdate = true;
        }
        if (needUpdate) {
            // Each call that passes the time check starts its own thread.
            new Thread(new FavoriteKeyImgUpdater()).start();
        } else {
            Logger.info("KeyImageLoader", "loadFavoriteKeyImgsFromWeb........................isNeedUpdateFavoriteKeyImg()==false");
        }
    }

    /**
     * 获取指定的按键组的图像
     *
     * @param keyGroup 按键组的类型
     * @return 指定的按键组的图像
     */
    public Bitmap getKeyGroupBackground(KeyGroup keyGroup, RemoteStyle remoteStyle) {
        String imgPath;
        // The locale folder is zh-rCN for simplified Chinese and zh-rTW for Taiwan or traditional
        // Chinese. The match is exact, so any other locale, for example zh_HK or Japanese, gets
        // en-rUS.
        Configuration config = context.getResources().getConfiguration();
        String pathLocale = "";
        if (config.locale.equals(Locale.CHINA) || config.locale.equals(Locale.SIMPLIFIED_CHINESE)) {
            pathLocale = "zh-rCN" + "/";
        } else {
            if (config.locale.equals(Locale.TAIWAN) || config.locale.equals(Locale.TRADITIONAL_CHINESE)) {
                pathLocale = "zh-rTW" + "/";
            } else {
                pathLocale = "en-rUS" + "/";
            }
        }

        String folderRemoteStyle = "/" + remoteStyle.toString() + "/";
        // Only the vertical groups carry the locale folder; the three horizontal groups share
        // bg_cast.png. Example: a style whose toString() is black, with KEY_GROUP_VER_CHANNEL on a
        // zh_CN device, gives pics/skins/black/zh-rCN/bg_ch.png.
        switch (keyGroup) {
            case KEY_GROUP_MENU:
                imgPath = "pics/skins" + folderRemoteStyle + "bg_menu.png";
                break;
            case KEY_GROUP_CAMERA:
                imgPath = "pics/skins" + folderRemoteStyle + "bg_camera.png";
                break;
            case KEY_GROUP_HOZ_REWIND_FORWARD:
            case KEY_GROUP_HOZ_TOP_BOTTOM:
            case KEY_GROUP_HOZ_PLAY_STOP:
                imgPath = "pics/skins" + folderRemoteStyle + "bg_cast.png";
                break;
            case KEY_GROUP_VER_CHANNEL:
                imgPath = "pics/skins" + folderRemoteStyle + pathLocale + "bg_ch.png";
                break;
            case KEY_GROUP_VER_TEMP:
                imgPath = "pics/skins" + folderRemoteStyle + pathLocale + "bg_temp.png";
                break;
            case KEY_GROUP_VER_VOICE:
                imgPath = "pics/skins" + folderRemoteStyle + pathLocale + "bg_vol.png";
                break;
            case KEY_GROUP_VER_ZOOM:
                imgPath = "pics/skins" + folderRemoteStyle + pathLocale + "bg_zoom.png";
                break;
            case KEY_GROUP_VER_PAGE:
                imgPath = "pics/skins" + folderRemoteStyle + pathLocale + "bg_page.png";
                break;
            default:
                imgPath = null;
                break;
        }

        Logger.debug("KeyImageLoader", "getKeyGroupBgPath...........imgPath = " + imgPath);

        // Unlike getKeyImage, this result is not scaled and has no cache lookup; any failure
        // leaves img null.
        InputStream inputStream = null;
        Bitmap img = null;
        try {
            inputStream = context.getAssets().open(imgPath);
            img = BitmapFactory.decodeStream(inputStream, null, decodeOptions);
            inputStream.close();
            ConfigSaver.closeQuietly(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Error e) {
        } catch (Exception e) {
        }

        return img;
    }

    /**
     * 获取指定的按键的图像
     *
     * @param keytype 按键的类型
     * @param style   遥控器的皮肤
     * @param type    遥控器的类型
     * @return 指定的按键的图像
     */
    public Bitmap getKeyImage(KeyType keytype, RemoteStyle style, RemoteType type) {
        String imgPath;
        Configuration config = context.getResources().getConfiguration();
        String pathLocale = "";
        if (config.locale.equals(Locale.CHINA) || config.locale.equals(Locale.SIMPLIFIED_CHINESE)) {
            pathLocale = "zh-rCN" + "/";
        } else {
            if (config.locale.equals(Locale.TAIWAN) || config.locale.equals(Locale.TRADITIONAL_CHINESE)) {
                pathLocale = "zh-rTW" + "/";
            } else {
                pathLocale = "en-rUS" + "/";
            }
        }

        String folderRemoteStyle = "/" + style.toString() + "/";
        // Keys in the first group are localized, so their images sit under the locale folder.
        // Color ovals come from a shared colors folder whatever the style. The up and down keys
        // for volume, temperature and zoom share one arrow image, while the channel keys have
        // their own.
        switch (keytype) {
            case mode:
            case reset:
            case menu:
            case menu_exit:
            case video:
            case language:
            case sound_channel:
            case screen:
            case subtitles:
            case head_shaking:
            case wind_class:
            case wind_amount:
            case wind_velocity:
            case title:
            case freeze:
            case standard:
                // Example: on an en_US device, with a style whose toString() is white and a key
                // whose toString() is mode, this gives pics/skins/white/en-rUS/mode.png.
                imgPath = "pics/skins" + folderRemoteStyle + pathLocale + keytype.toString() + ".png";
                break;
            case base_oval_blue:
            case base_oval_cyan:
            case base_oval_green:
            case base_oval_orange:
            case base_oval_purple:
            case base_oval_red:
            case base_oval_yellow:
                // The style folder is left out here, so both skins load the same oval image.
                imgPath = "pics/skins" + "/colors/" + keytype.toString() + ".png";
                break;
            case vol_up:
            case temp_up:
            case d_zoom_up:
                imgPath = "pics/skins" + folderRemoteStyle + "up" + ".png";
                break;
            case channel_up:
                imgPath = "pics/skins" + folderRemoteStyle + "ch_up" + ".png";
                break;
            case vol_down:
            case temp_down:
            case d_zoom_down:
                imgPath = "pics/skins" + folderRemoteStyle + "down" + ".png";
                break;
            case channel_down:
                imgPath = "pics/skins" + folderRemoteStyle + "ch_down" + ".png";
                break;
            // previous and next depend on the remote type: IPTV reuses the up and down arrows, STB
            // uses localized stb_ images, and any other type uses the key's own name.
            case previous:
                if (type == RemoteType.IPTV) {
                    imgPath = "pics/skins" + folderRemoteStyle + "up" + ".png";
                } else if (type == RemoteType.STB) {
                    imgPath = "pics/skins" + folderRemoteStyle + pathLocale + "stb_previous" + ".png";
                } else {
                    imgPath = "pics/skins" + folderRemoteStyle + keytype.toString() + ".png";
                }
                break;
            case next:
                if (type == RemoteType.IPTV) {
                    imgPath = "pics/skins" + folderRemoteStyle + "down" + ".png";
                } else if (type == RemoteType.STB) {
                    imgPath = "pics/skins" + folderRemoteStyle + pathLocale + "stb_next" + ".png";
                } else {
                    imgPath = "pics/skins" + folderRemoteStyle + keytype.toString() + ".png";
                }
                break;
            default:
                // Every other key maps to its style folder plus its own name with .png.
                imgPath = "pics/skins" + folderRemoteStyle + keytype.toString() + ".png";
                break;
        }
        Logger.debug("KeyImageLoader", "getKeyImgPath......keyTYpe = " + keytype + ".....imgPath = " + imgPath);

        InputStream inputStream = null;
        Bitmap img = null;
        try {
            // Favorites prefers the downloaded copy for the current style: black uses black/, and
            // every other style uses white/. A missing or zero-byte file falls back to the bundled
            // asset.
            if (keytype == KeyType.Favorites) {
                String path_cached_img = "";
                if (style == RemoteStyle.black) {
                    path_cached_img = cacheDir + "/black/Favorites.png";
                } else {
                    path_cached_img = cacheDir + "/white/Favorites.png";
                }
                Logger.error("KeyImageLoader", "loadKeyImg......path_cached_img = " + path_cached_img);
                if (FileUtil.fileExists(path_cached_img) && FileUtil.getFileSize(path_cached_img) > 0) {
                    inputStream = FileUtil.openFileInputStream(path_cached_img);
                } else {
                    inputStream = IControlApplication.getAppContext().getAssets().open(imgPath);
                }
            } else {
                inputStream = IControlApplication.getAppContext().getAssets().open(imgPath);
            }

            Logger.info("KeyImageLoader", "loadKeyImg..............inStream = " + inputStream);
            img = BitmapFactory.decodeStream(inputStream, null, decodeOptions);
            inputStream.close();

            // A null decode, such as from an unreadable cached file, triggers one more try from
            // the asset path; for keys other than Favorites this decodes the same asset again.
            if (img == null) {
                inputStream = IControlApplication.getAppContext().getAssets().open(imgPath);
                img = BitmapFactory.decodeStream(inputStream, null, decodeOptions);
                inputStream.close();
            }
            ConfigSaver.closeQuietly(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Error e) {
        } catch (Exception e) {
        }

        // Only a decoded image is scaled; getInstance(context) is called before the static
        // getScaleFactor is read.
        if (img != null) {
            ScreenAdapter.getInstance(context);
            img = BitmapHelper.scaleBitmap(img, ScreenAdapter.getScaleFactor());
        }
        Logger.info("KeyImageLoader", "loadKeyImg..............img = " + img);
        return img;
    }

    /**
     * The base shape behind round keys for the style; not scaled, and null on any exception,
     * including a missing asset.
     */
    public Bitmap getBaseRoundImage(RemoteStyle style) {
        Bitmap img = null;
        try {

            AssetManager am = IControlApplication.getAppContext().getAssets();
            String folder_remote_style = "/" + style.toString() + "/";
            img = decodeAsset(am, "pics/skins" + folder_remote_style + "base_round.png");
        } catch (Exception e) {
        }
        return img;
    }

    /**
     * Mirrors getKeyImage but adds a _pressed suffix to each asset name. Color ovals differ: the
     * white style uses _pressed.png and every other style uses _pressed_black.png.
     */
    public Bitmap getKeyPressedImage(KeyType keytype, RemoteStyle style, RemoteType type) {
        String imgPath;
        Configuration config = context.getResources().getConfiguration();
        String pathLocale = "";
        if (config.locale.equals(Locale.CHINA) || config.locale.equals(Locale.SIMPLIFIED_CHINESE)) {
            pathLocale = "zh-rCN" + "/";
        } else {
            if (config.locale.equals(Locale.TAIWAN) || config.locale.equals(Locale.TRADITIONAL_CHINESE)) {
                pathLocale = "zh-rTW" + "/";
            } else {
                pathLocale = "en-rUS" + "/";
            }
        }

        String folderRemoteStyle = "/" + style.toString() + "/";
        switch (keytype) {
            case mode:
            case reset:
            case menu:
            case menu_exit:
            case video:
            case language:
            case sound_channel:
            case subtitles:
            case screen:
            case head_shaking:
            case wind_class:
            case wind_amount:
            case wind_velocity:
            case title:
            case freeze:
            case standard:
                imgPath = "pics/skins" + folderRemoteStyle + pathLocale + keytype.toString() + "_pressed.png";
                break;
            case base_oval_blue:
            case base_oval_cyan:
            case base_oval_green:
            case base_oval_orange:
            case base_oval_purple:
            case base_oval_red:
            case base_oval_yellow:
                if (style == RemoteStyle.white) {
                    imgPath = "pics/skins" + "/colors/" + keytype.toString() + "_pressed.png";
                } else {
                    imgPath = "pics/skins" + "/colors/" + keytype.toString() + "_pressed_black.png";
                }
                break;
            case vol_up:
            case temp_up:
            case d_zoom_up:
                imgPath = "pics/skins" + folderRemoteStyle + "up" + "_pressed.png";
                break;
            case channel_up:
                imgPath = "pics/skins" + folderRemoteStyle + "ch_up" + "_pressed.png";
                break;
            case vol_down:
            case temp_down:
            case d_zoom_down:
                imgPath = "pics/skins" + folderRemoteStyle + "down" + "_pressed.png";
                break;
            case channel_down:
                imgPath = "pics/skins" + folderRemoteStyle + "ch_down" + "_pressed.png";
                break;
            case previous:
                if (type == RemoteType.IPTV) {
                    imgPath = "pics/skins" + folderRemoteStyle + "up" + "_pressed.png";
                } else if (type == RemoteType.STB) {
                    imgPath = "pics/skins" + folderRemoteStyle + pathLocale + "stb_previous" + "_pressed.png";
                } else {
                    imgPath = "pics/skins" + folderRemoteStyle + keytype.toString() + "_pressed.png";
                }
                break;
            case next:
                if (type == RemoteType.IPTV) {
                    imgPath = "pics/skins" + folderRemoteStyle + "down" + "_pressed.png";
                } else if (type == RemoteType.STB) {
                    imgPath = "pics/skins" + folderRemoteStyle + pathLocale + "stb_next" + "_pressed.png";
                } else {
                    imgPath = "pics/skins" + folderRemoteStyle + keytype.toString() + "_pressed.png";
                }
                break;
            default:
                imgPath = "pics/skins" + folderRemoteStyle + keytype.toString() + "_pressed.png";
                break;
        }
        Logger.debug("KeyImageLoader", "getKeyImgPath......keyTYpe = " + keytype + ".....imgPath = " + imgPath);

        InputStream inputStream = null;
        Bitmap img = null;
        try {

            // The cached Favorites file is the same one getKeyImage reads; only the asset fallback
            // uses the _pressed name.
            if (keytype == KeyType.Favorites) {
                String path_cached_img = "";
                if (style == RemoteStyle.black) {
                    path_cached_img = cacheDir + "/black/Favorites.png";
                } else {
                    path_cached_img = cacheDir + "/white/Favorites.png";
                }
                Logger.error("KeyImageLoader", "loadKeyImg......path_cached_img = " + path_cached_img);
                if (FileUtil.fileExists(path_cached_img) && FileUtil.getFileSize(path_cached_img) > 0) {
                    inputStream = FileUtil.openFileInputStream(path_cached_img);
                } else {
                    inputStream = IControlApplication.getAppContext().getAssets().open(imgPath);
                }
            } else {
                inputStream = IControlApplication.getAppContext().getAssets().open(imgPath);
            }

            Logger.info("KeyImageLoader", "loadKeyImg..............inStream = " + inputStream);
            img = BitmapFactory.decodeStream(inputStream, null, decodeOptions);
            inputStream.close();

            // If the first decode gives null, this retries from the asset path, as getKeyImage
            // does.
            if (img == null) {
                inputStream = IControlApplication.getAppContext().getAssets().open(imgPath);
                img = BitmapFactory.decodeStream(inputStream, null, decodeOptions);
                inputStream.close();
            }
            ConfigSaver.closeQuietly(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Error e) {
        } catch (Exception e) {
        }

        if (img != null) {
            ScreenAdapter.getInstance(context);
            img = BitmapHelper.scaleBitmap(img, ScreenAdapter.getScaleFactor());
        }
        Logger.info("KeyImageLoader", "loadKeyImg..............img = " + img);
        return img;
    }

    /**
     * Pressed base for round keys; not scaled, and null on any exception.
     */
    public Bitmap getBaseRoundPressedImage(RemoteStyle style) {
        Bitmap img = null;

        try {
            AssetManager am = IControlApplication.getAppContext().getAssets();
            String folder_remote_style = "/" + style.toString() + "/";

            img = decodeAsset(am, "pics/skins" + folder_remote_style + "base_round_pressed.png");
        } catch (Exception e) {

        }
        return img;
    }

    /**
     * Pressed base for long keys, with the same path rule and failure handling as the other base
     * images.
     */
    public Bitmap getBaseLongPressedImage(RemoteStyle style) {
        Bitmap img = null;

        try {
            AssetManager am = IControlApplication.getAppContext().getAssets();
            String folder_remote_style = "/" + style.toString() + "/";

            img = decodeAsset(am, "pics/skins" + folder_remote_style + "base_long_pressed.png");
        } catch (Exception e) {

        }
        return img;
    }

    /**
     * Unpressed base for long keys; not scaled, and null on any exception.
     */
    public Bitmap getBaseLongImage(RemoteStyle style) {
        Bitmap img = null;

        try {
            AssetManager am = IControlApplication.getAppContext().getAssets();
            String folder_remote_style = "/" + style.toString() + "/";

            img = decodeAsset(am, "pics/skins" + folder_remote_style + "base_long.png");
        } catch (Exception e) {

        }
        return img;
    }

    /**
     * Decodes an asset image with decodeOptions and closes its stream.
     */
    private Bitmap decodeAsset(AssetManager am, String path) throws IOException {
        // An IOException from open goes to the caller; once opened, the stream is closed in
        // finally even if decoding throws.
        InputStream inputStream = am.open(path);
        try {
            return BitmapFactory.decodeStream(inputStream, null, decodeOptions);
        } finally {
            ConfigSaver.closeQuietly(inputStream);
        }
    }
}

/*
 * Decodes each scene's display image file into a bitmap, keyed by its path, on a background thread
 * started when the singleton is first created. The loop walks a copy of the scene list, and the
 * loaded flag is set in finally, so it turns true even when loading throws.
 */
package com.elnotra.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixtetro.icontrol.entity.remote.RemoteInfo;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the images of the scenes (their displayImg_path files) once, in the background, as soon
 * as it is first asked for; isLoaded tells when that is done.
 */
public final class SceneImageManager {
    private static SceneImageManager instance;

    private final Map<String, Bitmap> images = new HashMap<String, Bitmap>();
    /**
     * Volatile, so other threads see the worker's final write without locking.
     */
    private volatile boolean loaded;

    private SceneImageManager() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadImages();
            }
        }).start();
    }

    public static synchronized SceneImageManager getInstance() {
        if (instance == null) {
            instance = new SceneImageManager();
        }
        return instance;
    }

    final void loadImages() {
        try {
            List<RemoteInfo> scenes = new ArrayList<RemoteInfo>(SceneManager.getInstance().getScenes());
            for (RemoteInfo scene : scenes) {
                String path = scene.getDisplayImg_path();
                // A null path, a path already in the map or a file missing on disk is skipped; a
                // file that fails to decode leaves no entry.
                if (path != null && !images.containsKey(path) && FileUtil.fileExists(path)) {
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    if (bitmap != null) {
                        synchronized (images) {
                            images.put(path, bitmap);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.error("SceneImageManager", "loadImages......" + e);
        } finally {
            loaded = true;
        }
    }

    public final boolean isLoaded() {
        return loaded;
    }
}

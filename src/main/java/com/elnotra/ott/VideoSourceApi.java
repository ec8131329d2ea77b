/*
 * Defines a remote video source: its name, logo, status and app list, its connection state, and
 * control operations for keys, text, cursor, playback, URLs, search, favorites and deletion. Every
 * method except the four getters returns a boolean.
 */
package com.elnotra.ott;

import android.graphics.Bitmap;

import com.elnotra.tuzi.entity.VideoSource;

import java.util.List;

public interface VideoSourceApi {

    String getName();

    Bitmap getLogo();

    String getStatus();

    List<AppInfo> getItems();

    boolean isConnected();

    boolean saveKeyValue(String key, String value);

    boolean playSource(VideoSource source, String args);

    boolean openUrl(String args);

    boolean sendKey(int code);

    boolean sendText(String text);

    boolean pressKey(int codeDown);

    boolean moveCursor(int x, int y);

    boolean isSelected(int code, int codeDown);

    boolean isFavorite(String args);

    boolean inputText(String text);

    boolean search(String keyWord);

    boolean isAvailable(String string);

    boolean deleteItem(String name);
}

package com.elnotra.keymap;

import com.elnotra.util.KeyNameUtil;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

/**
 * A key of the remote placed on a key code (position) of the standard remote. fastjson carries it
 * in the "KeyPosition" extras.
 */
public final class KeyBinding {
    private int position;
    private String keyId;
    private RemoteKey key;
    private String name;
    private int iconRes;

    public KeyBinding() {
    }

    public KeyBinding(int position, RemoteKey key) {
        this.position = position;
        setKey(key);
        this.keyId = key.getId();
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public RemoteKey getKey() {
        return key;
    }

    /**
     * The name follows the key: its own text, else the name of its key type.
     */
    public void setKey(RemoteKey key) {
        this.key = key;
        if (key != null) {
            name = key.getDisplayText() != null && key.getDisplayText().length() > 0 ? key.getDisplayText()
                    : KeyNameUtil.getKeyName(key.getKeyType());
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }
}

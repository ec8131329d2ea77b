/*
 * Works out layout facts for a remote key: the key group it belongs to, the corner style of its
 * background and the text shown on it. getRoundType first takes the group from getKeyGroup, lets
 * the remote's machine type override it for previous, next and shutter_one, and gives rounded
 * corners only to keys that end up in the single group. getKeyText uses the text stored on the key
 * for base shapes, coloured ovals and memory keys, and a looked-up name for every other type.
 */
package com.elnotra.view.remotelayout;

import com.elnotra.entity.TempMode.KeyGroup;
import com.elnotra.util.KeyNameUtil;
import com.ixtetro.icontrol.entity.remote.CtrModelType;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.RemoteType;

/**
 * 键的布局信息
 */
public final class RemoteKeyLayoutHelper {

    /**
     * 对应的背景圆角
     *
     * @see RoundType#BASE_ROUND
     * @see RoundType#BASE_LONG_ROUND
     */
    public static int getRoundType(RemoteKey key, Remote remote) {
        // A missing key or remote yields NO_ROUND rather than an exception.
        if (key == null || remote == null) {
            return RoundType.NO_ROUND;
        } else {
            KeyGroup group = getKeyGroup(key.getKeyType()) ;
            // The default group is overridden for keys whose grouping depends on the device:
            // previous and next stack with the zoom group only on IPTV remotes, and shutter_one
            // joins the camera group only for a camera remote whose model is present and uses the
            // _default control model.
            switch(key.getKeyType()){
                case next:
                case previous:
                    if (remote.getMachine().getMachineType() == RemoteType.IPTV) {
                        group =  KeyGroup.KEY_GROUP_VER_ZOOM;
                    } else {
                        group =  KeyGroup.KEY_GROUP_SINGLE;
                    }
                    break;
                case shutter_one:
                    if (remote.getMachine().getMachineType() == RemoteType.camera
                            && remote.getModel() != null
                            && remote.getModel().getCtrModelType() == CtrModelType._default) {
                        group = KeyGroup.KEY_GROUP_CAMERA;
                    } else {
                        group = KeyGroup.KEY_GROUP_SINGLE;
                    }
                    break;
            }
            // Keys in any group other than KEY_GROUP_SINGLE go to the else branch and get
            // NO_ROUND.
            if (group == KeyGroup.KEY_GROUP_SINGLE) {
                switch (key.getKeyType()) {
                    // Coloured ovals and memory keys stay unrounded even when they stand alone.
                    case base_oval_red:
                    case base_oval_orange:
                    case base_oval_yellow:
                    case base_oval_green:
                    case base_oval_blue:
                    case base_oval_cyan:
                    case base_oval_purple:
                    case memorykey:
                    case memorykey_one:
                    case memorykey_two:
                        return RoundType.NO_ROUND;

                    // Base oval and base square keys get the long rounded shape.
                    case base_oval:
                    case base_square:
                        return RoundType.BASE_LONG_ROUND;

                    // Example: next on an STB remote becomes single after the override, reaches
                    // this branch and returns BASE_LONG_ROUND, while shutter_one on a non-camera
                    // remote also lands here but returns BASE_ROUND.
                    default:
                        if (remote.getMachine().getMachineType() == RemoteType.STB
                            || remote.getMachine().getMachineType() == RemoteType.IPTV) {

                            if(key.getKeyType() == KeyType.previous
                                    || key.getKeyType() == KeyType.next)
                                return RoundType.BASE_LONG_ROUND;
                        }
                        return RoundType.BASE_ROUND;
                }
            } else {
                return RoundType.NO_ROUND;
            }
        }



    }

    /**
     * 对应的按键组
     */
    public static KeyGroup getKeyGroup(KeyType keyType) {
        // A null key type makes this switch throw NullPointerException, and any type not listed
        // falls through to KEY_GROUP_SINGLE.
        switch (keyType) {
            case channel_down:
            case channel_up:
                return KeyGroup.KEY_GROUP_VER_CHANNEL;
            case temp_down:
            case temp_up:
                return KeyGroup.KEY_GROUP_VER_TEMP;
            case vol_down:
            case vol_up:
                return KeyGroup.KEY_GROUP_VER_VOICE;

            case d_zoom_down:
            case d_zoom_up:
                return KeyGroup.KEY_GROUP_VER_ZOOM;

            // By default previous and next share the zoom group, and getRoundType may reassign
            // them depending on the machine type.
            case previous:
            case next:
                return KeyGroup.KEY_GROUP_VER_ZOOM;

            case forward:
            case rewind:
                return KeyGroup.KEY_GROUP_HOZ_REWIND_FORWARD;

            case stop:
            case pause:
                return KeyGroup.KEY_GROUP_HOZ_PLAY_STOP;

            case shutter_one:
                return KeyGroup.KEY_GROUP_CAMERA;
            case top:
            case bottom:
                return KeyGroup.KEY_GROUP_HOZ_TOP_BOTTOM;

            case menu_up:
            case menu_down:
            case menu_left:
            case menu_right:
            case menu_ok:
                return KeyGroup.KEY_GROUP_MENU;

            case memorykey_one:
            case memorykey_two:
                return KeyGroup.KEY_GROUP_MEMORY_KEY;

            default:
                return KeyGroup.KEY_GROUP_SINGLE;
        }
    }

    /**
     * 获取 {@link RemoteKey} 中应该显示的文字
     */
    public static String getKeyText(RemoteKey key) {
        // A null key gives an empty label.
        if (key == null) {
            return "";
        } else {
            final KeyType type = key.getKeyType();
            // Base shapes, coloured ovals and memory keys show the display text stored on the key
            // itself.
            if (type == KeyType.base_oval
                    || type == KeyType.base_round
                    || type == KeyType.base_square
                    || type == KeyType.base_oval_red
                    || type == KeyType.base_oval_orange
                    || type == KeyType.base_oval_yellow
                    || type == KeyType.base_oval_green
                    || type == KeyType.base_oval_blue
                    || type == KeyType.base_oval_cyan
                    || type == KeyType.base_oval_purple
                    || type == KeyType.memorykey
                    || type == KeyType.memorykey_one
                    || type == KeyType.memorykey_two) {
                return key.getDisplayText();
            }
            // Every other type shows the name that KeyNameUtil returns for it.
            return KeyNameUtil.getKeyName(type);
        }
    }


}

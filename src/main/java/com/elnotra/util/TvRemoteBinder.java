/*
 * Links a TV remote into another remote. The TV's power signal is copied onto the other remote's
 * "second power" key, and new oval custom keys are added that carry the TV's volume up and volume
 * down signals. Every key that is changed or created is saved right away through DataManager.
 */
package com.elnotra.util;

import com.elnotra.data.DataManager;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.remote.InfraredCode;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

import java.util.ArrayList;
import java.util.List;

public class TvRemoteBinder {
    private static final String TAG = TvRemoteBinder.class.getName();

    /**
     * Copies the TV remote's power signal onto the "second power" key of the other remote
     * and adds custom keys for the TV's volume up/down signals.
     */
    public static void bindTvRemote(Remote thirdRemote, Remote tvRemote) {
        // Either remote, or either key list, being null makes the call do nothing.
        if (thirdRemote == null || tvRemote == null
                || thirdRemote.getKeys() == null || tvRemote.getKeys() == null) {
            return;
        }
        RemoteKey keySecondPower = null;
        // Only the first power_second key of the third remote is used. If there is none, the
        // method returns before anything is changed or saved.
        for (RemoteKey key : thirdRemote.getKeys()) {
            if (key != null && key.getKeyType() == KeyType.power_second) {
                keySecondPower = key;
                break;
            }
        }
        if (keySecondPower == null) {
            return;
        }
        // Each key of the TV remote is examined. Power is tested before vol_up and vol_down, and
        // keys of any other type, or keys with no signals, are ignored.
        for (RemoteKey key : tvRemote.getKeys()) {
            if (key != null && key.getKeyType() == KeyType.power && key.getInfrareds() != null
                    && key.getInfrareds().size() > 0) {
                Logger.error(TAG, "boundTvRemote......找出此遥控器的电源键信号，付给“第二电源键”");
                // Only signals that are non-null and have infrared values are copied. Each copy
                // gets a fresh id, points at its new owner key through key_id, and records its
                // source key in key_src_id.
                List<InfraredCode> infrareds = new ArrayList<InfraredCode>();
                for (InfraredCode infrared : key.getInfrareds()) {
                    if (infrared != null && infrared.getInfraredValues() != null) {
                        InfraredCode newInfrared = infrared.copy();
                        newInfrared.setId(KeyNameUtil.generateId());
                        newInfrared.setKey_id(keySecondPower.getId());
                        newInfrared.setKey_src_id(key.getId());
                        infrareds.add(newInfrared);
                    }
                }
                // This replaces the second power key's signals. If the TV remote has several power
                // keys, each one overwrites the last, so the last one wins.
                keySecondPower.setInfrareds(infrareds);
                keySecondPower.setController_id(thirdRemote.getId());
                keySecondPower.setController_src_id(tvRemote.getId());
                DataManager.getInstance().saveKey(keySecondPower);
            } else if (key != null && key.getInfrareds() != null && key.getInfrareds().size() > 0
                    && key.getKeyType() == KeyType.vol_up) {
                Logger.error(TAG, "boundTvRemote......组合音量+到当前遥控器中：生成一个自定义键");
                // Each vol_up key found adds one new key. Its id is generated first because the
                // copied signals point at it.
                RemoteKey newKey = new RemoteKey();
                newKey.setId(KeyNameUtil.generateId());

                List<InfraredCode> infrareds = new ArrayList<InfraredCode>();
                for (InfraredCode infrared : key.getInfrareds()) {
                    if (infrared != null && infrared.getInfraredValues() != null) {
                        InfraredCode newInfrared = infrared.copy();
                        newInfrared.setId(KeyNameUtil.generateId());
                        newInfrared.setKey_id(newKey.getId());
                        newInfrared.setKey_src_id(key.getId());
                        infrareds.add(newInfrared);
                    }
                }
                newKey.setInfrareds(infrareds);
                newKey.setController_id(thirdRemote.getId());
                newKey.setKeyType(KeyType.base_oval);
                // The label follows the current language: a Chinese label for simplified Chinese,
                // and "TV vol+" otherwise.
                if (Language.getCurrent() == Language.SIMPLIFIED_CHINESE) {
                    newKey.setDisplayText("电视音量+");
                } else {
                    newKey.setDisplayText("TV vol+");
                }
                newKey.setController_src_id(tvRemote.getId());
                // The new key is added to the third remote's own key list and is also saved on its
                // own.
                thirdRemote.getKeys().add(newKey);
                DataManager.getInstance().saveKey(newKey);
            } else if (key != null && key.getInfrareds() != null && key.getInfrareds().size() > 0
                    && key.getKeyType() == KeyType.vol_down) {
                Logger.error(TAG, "boundTvRemote......组合音量-到当前遥控器中：生成一个自定义键");
                // This mirrors the vol_up branch, with a "TV vol-" label or its Chinese form.
                RemoteKey newKey = new RemoteKey();
                newKey.setId(KeyNameUtil.generateId());

                List<InfraredCode> infrareds = new ArrayList<InfraredCode>();
                for (InfraredCode infrared : key.getInfrareds()) {
                    if (infrared != null && infrared.getInfraredValues() != null) {
                        InfraredCode newInfrared = infrared.copy();
                        newInfrared.setId(KeyNameUtil.generateId());
                        newInfrared.setKey_id(newKey.getId());
                        newInfrared.setKey_src_id(key.getId());
                        infrareds.add(newInfrared);
                    }
                }

                newKey.setInfrareds(infrareds);
                newKey.setController_id(thirdRemote.getId());
                newKey.setKeyType(KeyType.base_oval);
                if (Language.getCurrent() == Language.SIMPLIFIED_CHINESE) {
                    newKey.setDisplayText("电视音量-");
                } else {
                    newKey.setDisplayText("TV vol-");
                }
                newKey.setController_src_id(tvRemote.getId());
                thirdRemote.getKeys().add(newKey);
                DataManager.getInstance().saveKey(newKey);
            }
        }
    }

}

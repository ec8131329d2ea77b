/*
 * JSON-able holder pairing a Remote with a boolean named changeActivity, with plain getters and
 * setters and no other logic.
 */
package com.elnotra.entity;

import com.ixtetro.IJsonable;
import com.ixtetro.icontrol.entity.remote.Remote;

public class EventWifiplugAddAir implements IJsonable {


    private Remote remote;
    private boolean changeActivity;


    public Remote getRemote() {
        return remote;
    }


    public boolean isChangeActivity() {
        return changeActivity;
    }

    public void setChangeActivity(boolean changeActivity) {
        this.changeActivity = changeActivity;
    }

    public void setRemote(Remote remote) {
        this.remote = remote;
    }


}

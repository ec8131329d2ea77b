package com.elnotra.view.remotelayout;

/**
 * What an info view needs from the layout it sits in: being dropped on the delete area.
 */
public interface RemoteLayoutCallback {
    void removeInfoView(AirInfoView infoView);
}

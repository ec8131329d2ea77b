package com.ixtetro.icontrol.ottremote;

import android.os.Handler;

import com.elnotra.app.IControlApplication;
import com.elnotra.ott.OttClient;

import java.util.List;

final class OttBoxSaveRunnable
    implements Runnable {

    @Override
    public final void run() {
        // Boxes without a MAC are skipped, since the MAC is what ties entries under old and new
        // IPs together.
        if (ottBox.getMac() != null && !ottBox.getMac().equals("")) {
            // A box at a new IP takes over the entry stored with its MAC, or is added, as the box
            // search saves it; then its name is updated and it becomes the scene's current box.
            OttWifiRemoteUtils.saveOttRemote(IControlApplication.getCurrentSceneId(), new OttRemote(ottBox));
            OttWifiRemoteUtils.updateOttRemote(new OttRemote(ottBox));
            IControlApplication.getInstance();
            String s = IControlApplication.getCurrentSceneId();
            List<OttRemote> list = OttWifiRemoteUtils.getOttRemotesByScene(s);
            if (list != null) {
                // Drop stale entries of the same box stored under an old IP
                for (OttRemote ottremote : list) {
                    if (ottremote.getMac() != null && ottremote.getMac().equals(ottBox.getMac()) && !ottremote.getId().equals(ottBox.getIp())) {
                        // The delete reads and writes preferences anew, so this separately parsed
                        // list is not modified while being iterated.
                        OttWifiRemoteUtils.deleteOttRemoteFromScene(s, ottremote);
                        if (handler != null) {
                            handler.sendEmptyMessage(800);
                        }
                    }
                }
            }
        }
    }

    private final OttClient ottBox;
    private final Handler handler;

    OttBoxSaveRunnable(OttClient ottclient, Handler handler1) {
        ottBox = ottclient;
        handler = handler1;
    }
}

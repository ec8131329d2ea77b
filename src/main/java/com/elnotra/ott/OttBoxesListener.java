package com.elnotra.ott;

import java.util.List;

/**
 * Receives the boxes found by AppInfoHelper.loadOttBoxes.
 */
public interface OttBoxesListener {
    void onOttBoxesLoaded(List<OttClient> boxes);
}

package com.elnotra.util;

import java.util.List;

/**
 * Gets the ids of the remotes the user bought, loaded from the server; null when they could not
 * be loaded.
 */
public interface BuyedRemoteIdsListener {
    void onBuyedRemoteIdsLoaded(List<String> ids);
}

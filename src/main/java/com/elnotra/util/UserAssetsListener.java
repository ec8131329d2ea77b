package com.elnotra.util;

import com.ixtetro.icontrol.user.UserAssets;

/**
 * Gets the user's coins loaded from the server; null when they could not be loaded.
 */
public interface UserAssetsListener {
    void onUserAssetsLoaded(UserAssets assets);
}

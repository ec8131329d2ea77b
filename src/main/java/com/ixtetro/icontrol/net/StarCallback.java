package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.tv.entity.Star;

/**
 * 明星信息加载回调: the star, or null when it could not be loaded.
 */
public interface StarCallback {
    void onResult(Star star);
}

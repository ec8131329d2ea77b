package com.ixtetro.icontrol.net;

/**
 * Receives the reply of one cloud request on the main thread; null when the request failed.
 */
interface CloudResponseCallback {
    void onResponse(CloudResponse response);
}

package com.ixtetro.icontrol.net;

/**
 * Receives the result code of a request: 10000 success, 12000 offline, other codes per request.
 */
public interface ResultCodeCallback {
    void onResult(int code);
}

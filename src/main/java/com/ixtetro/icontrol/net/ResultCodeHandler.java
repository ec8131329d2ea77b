package com.ixtetro.icontrol.net;

/**
 * Hands the result code of a reply on: 10000 on success, the server's code on failure, 10003 when
 * there was no reply. With no callback the result is dropped.
 */
final class ResultCodeHandler implements CloudResponseCallback {

    private final ResultCodeCallback callback;

    ResultCodeHandler(final ResultCodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(CloudResponse response) {
        if (callback != null) {
            callback.onResult(response == null ? 10003 : response.getResponseType() == 0 ? 10000 : response.getErrcode());
        }
    }

}

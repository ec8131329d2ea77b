/*
 * Receives the network reply to an assisted-match request and posts an AssistResultTask carrying
 * the result code and remote marks to the activity's uiHandler, so the result is applied on that
 * handler's thread.
 */
package com.ixtetro.icontrol;

import com.ixtetro.icontrol.net.AssistCallback;

import java.util.List;

final class AssistResultCallback implements AssistCallback {

    final ExactMatchHandler handler;

    AssistResultCallback(ExactMatchHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onAssistResult(int resultCode, int neednotice, List<String> remoteMarks) {
        handler.activity.uiHandler.post(new AssistResultTask(AssistResultCallback.this, resultCode, remoteMarks));
    }
}

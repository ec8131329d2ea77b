package com.ixtetro.icontrol.net;

import java.util.List;

/**
 * 辅助匹配回调: the result code, whether to show a notice, and the ids of the matching remotes.
 */
public interface AssistCallback {
    void onAssistResult(int code, int neednotice, List<String> remoteIds);
}

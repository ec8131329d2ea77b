package com.elnotra.dev;

/**
 * 删除遥控器结果回调 of the standard remote.
 */
public interface RemoteDeleteListener {
    void onDeleteResult(boolean success);
}

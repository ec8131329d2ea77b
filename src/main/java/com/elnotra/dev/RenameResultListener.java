package com.elnotra.dev;

/**
 * 重命名结果回调 of the standard remote.
 */
public interface RenameResultListener {
    void onResult(boolean success);
}

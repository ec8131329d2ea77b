package com.elnotra.ott;

/**
 * 拖动结束监听: result is whether the item was dropped on the dustbin (uninstall).
 */
interface UninstallListener {

	void onUninstallResult(boolean result, int pos);
}

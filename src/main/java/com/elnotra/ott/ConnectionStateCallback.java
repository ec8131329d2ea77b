package com.elnotra.ott;

/**
 * 垃圾桶状态监听: the dragged item entered (true) or left (false) the dustbin.
 */
interface ConnectionStateCallback {

	void onConnectionState(boolean newState);
}

/*
 * Starts a server check for a session and reports the outcome through the given Handler.
 */
package com.elnotra.ott;

import android.os.Handler;

/**
 * 服务器检测回调
 *
 */
public interface ServerCheckCallback {

	void checkServer(String session, Handler handler);
	
}

/*
 * Completion callback for OttServerUtils.checkSession: a failure with exception code 408 sets the
 * shared timedOut flag, success clears it, and both paths count down the latch that checkSession
 * waits on.
 */
package com.elnotra.ott;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.concurrent.CountDownLatch;

/**
 * 会话检查回调
 *
 */
final class SessionCheckCallback extends RequestCallBack<String> {

	final CountDownLatch latch;

	SessionCheckCallback(CountDownLatch latch) {
		this.latch = latch;
	}

	@Override
	public final void onFailure(HttpException error, String msg) {
		if (error.getExceptionCode()==408) {
			OttServerUtils.timedOut=true;
		}
		latch.countDown();
	}

	@Override
	public final void onSuccess(ResponseInfo<String> response) {
		OttServerUtils.timedOut = false;
		latch.countDown();
	}
}

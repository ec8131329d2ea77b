/*
 * Completion callback for the POST in OttServerUtils.installServer: it writes the shared static
 * installSucceeded flag before counting down the latch, so the waiting installServer call reads
 * the flag only after await returns.
 */
package com.elnotra.ott;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.concurrent.CountDownLatch;

/**
 * 安装回调
 * 
 */
final class InstallCallback extends RequestCallBack<String> {

	final CountDownLatch latch;

	InstallCallback(CountDownLatch latch) {
		this.latch = latch;
	}

	@Override
	public final void onFailure(HttpException error, String responseMsg) {
		OttServerUtils.installSucceeded = false;
		latch.countDown();
	}

	@Override
	public final void onSuccess(ResponseInfo<String> response) {
		OttServerUtils.installSucceeded = true;
		latch.countDown();
	}
}

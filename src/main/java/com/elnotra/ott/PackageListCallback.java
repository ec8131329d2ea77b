/*
 * Completion callback for the package-list GET in OttServerUtils.hasTvHelper: it sets the shared
 * packageFound flag and counts down the latch that hasTvHelper waits on.
 */
package com.elnotra.ott;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * 包列表回调
 * 
 */
final class PackageListCallback extends RequestCallBack<String> {

	final CountDownLatch latch;

	PackageListCallback(CountDownLatch latch) {
		this.latch = latch;
	}

	@Override
	public final void onFailure(HttpException error, String msg) {
		OttServerUtils.packageFound = true;//请求失败默认认为包含电视助手
		latch.countDown();
	}

	@Override
	public final void onSuccess(ResponseInfo<String> response) {
		try {
			// Parses the body as a JSON array of AppPackageInfo; the flag is only ever set to true
			// here and relies on hasTvHelper having reset it, and finally releases the latch even
			// if parsing throws.
			List<AppPackageInfo> packageInfos = JSON.parseArray(response.result, AppPackageInfo.class);
			if (packageInfos != null) {
				for (AppPackageInfo info : packageInfos) {//查看包信息列表
					if (info != null && "com.ixtetro.icontrolTvHelper".equals(info.getPkg())) {//是否有电视助手
						OttServerUtils.packageFound = true;
					}
				}
			}
		} finally {
			latch.countDown();
		}
	}
}

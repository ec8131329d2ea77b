/*
 * Blocking HTTP helpers for the box. Each public method resets its static result flag, sends one
 * xUtils request whose callback sets that flag and counts down a one-shot latch, then waits on the
 * latch and returns the flag. Because the flags are static, every call shares them.
 */
package com.elnotra.ott;

import com.elnotra.app.IControlApplication;
import com.ixtetro.icontrol.util.ConfigSaver;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.CountDownLatch;

/**
 * OTT服务端安装器
 * 
 */
public final class OttServerUtils {

	static boolean packageFound = false;
	static boolean timedOut = false;
	static boolean installSucceeded = false;

	/**
	 * Copies the stream to the file in 1 KB chunks; on any exception the partial file is deleted,
	 * which installServer detects through exists().
	 */
	private static void copyStream(InputStream is, File file){
        OutputStream os = null;
        try{
            os = new FileOutputStream(file);
            byte[] buf=new byte[1024];
            int len;
            while((len=is.read(buf,0,1024))!=-1){
                os.write(buf,0,len);
            }
            os.close();
            is.close();
        }catch(Exception ex){
            ex.printStackTrace();
            file.delete();
        }finally{
            ConfigSaver.closeQuietly(os);
            ConfigSaver.closeQuietly(is);
        }
    }
	
	/**
	 * 检测会话
	 * @param ip 服务器ip
	 * @return 是否有效的会话
	 */
	public static boolean checkSession(String ip) {
		// Sends query checkSessionId with the literal session value "null" to port 6095 and
		// returns timedOut, which SessionCheckCallback sets only on a 408 failure; an exception
		// while sending returns false.
		CountDownLatch latch = new CountDownLatch(1);
		try {
			timedOut = false;
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("query", "checkSessionId");
			params.addQueryStringParameter("session", "null");
			createHttpUtils().send(HttpMethod.GET, "http://" + ip + ":6095/phoneAppInstallV2",
					params, new SessionCheckCallback(latch));
			latch.await();
			return timedOut;
		} catch (Exception e) {
			latch.countDown();
			timedOut = false;
			return false;
		}
	}

	/**
	 * 安装服务器
	 * @param serverIp 服务器ip
	 * @param session Session
	 * @return 是否安装成功
	 */
	public static boolean installServer(String serverIp, String session) {
		// Rewrites Server.apk from the assets into the app's files directory and POSTs it as the
		// Filedata body part, with the session, to port 6095, using a plain HttpUtils instead of
		// createHttpUtils; the result comes from InstallCallback.
		CountDownLatch latch = new CountDownLatch(1);
		try {
			installSucceeded = false;
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("session", session);
			File file = new File(IControlApplication.getAppContext().getFilesDir(), "Server.apk");
			if (file.exists()) {
				file.delete();
			}
			File newFile = new File(IControlApplication.getAppContext().getFilesDir(), "Server.apk");
			copyStream(IControlApplication.getAppContext().getAssets().open("Server.apk"), newFile);
			if (!newFile.exists()) {
				installSucceeded = false;
				return false;
			}
			params.addBodyParameter("Filedata", newFile);
			HttpUtils http = new HttpUtils();
			http.send(HttpMethod.POST, "http://" + serverIp + ":6095/phoneAppInstallV2",
					params, new InstallCallback(latch));
			latch.await();
			return installSucceeded;
		} catch (Exception e) {
			latch.countDown();
			installSucceeded = false;
			return false;
		}
	}

	/**
	 * 是否有电视助手
	 * @param ip 服务器ip
	 * @return 是否有电视助手
	 */
	public static boolean hasTvHelper(String ip){
		// Requests the package list from port 12104; r carries the current time so each query
		// string differs, and the result is packageFound as set by PackageListCallback.
		CountDownLatch latch = new CountDownLatch(1);
		try {
			packageFound = false;
			long time = System.currentTimeMillis();
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("action", "list");
			params.addQueryStringParameter("r", String.valueOf(time));
			createHttpUtils().send(HttpMethod.GET, "http://" + ip + ":12104", params, new PackageListCallback(latch));
			latch.await();
			return packageFound;
		} catch (Exception e) {
			latch.countDown();
			packageFound = false;
			return false;
		}
	}

	/**
	 * 创建HTTP工具
	 * @return HTTP工具
	 */
	private static HttpUtils createHttpUtils() {
		// Disables caching with a zero expiry and allows three retries.
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(0L);
		http.configRequestRetryCount(3);
		return http;
	}
}

// Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: HTTP requests on
// HttpURLConnection in a background pool, with the result handed to the callback on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {

	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
	/** Answers of GET requests by url: {time in ms, body}. */
	private static final Map<String, Object[]> GET_CACHE = new ConcurrentHashMap<String, Object[]>();

	private final int timeout;
	private long cacheExpiry = 60 * 1000L;
	private int retryCount = 0;

	public HttpUtils() {
		this(15 * 1000);
	}

	public HttpUtils(int timeout) {
		this.timeout = timeout;
	}

	public HttpUtils configCurrentHttpCacheExpiry(long expiry) {
		this.cacheExpiry = expiry;
		return this;
	}

	public HttpUtils configRequestRetryCount(int count) {
		this.retryCount = count;
		return this;
	}

	/**
	 * Unlike xUtils, whose send returns a handler that can cancel the request and which calls
	 * onStart and onLoading on the callback, this stub returns nothing and calls only onSuccess or
	 * onFailure.
	 */
	public <T> void send(final HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<T> callback) {
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				HttpException error = null;
				String body = null;
				for (int attempt = 0; attempt <= retryCount; attempt++) {
					try {
						body = execute(method, url, params == null ? new RequestParams() : params);
						error = null;
						break;
					} catch (HttpException e) {
						error = e;
						break;
					} catch (IOException e) {
						error = new HttpException(e);
					}
				}
				final HttpException failure = error;
				final String result = body;
				mainHandler.post(new Runnable() {
					@SuppressWarnings("unchecked")
					@Override
					public void run() {
						if (failure != null) {
							callback.onFailure(failure, failure.getMessage());
						} else {
							callback.onSuccess(new ResponseInfo<T>((T) result));
						}
					}
				});
			}
		});
	}

	private String execute(HttpMethod method, String url, RequestParams params) throws IOException, HttpException {
		String fullUrl = params.appendQuery(url);
		if (method == HttpMethod.GET && cacheExpiry > 0) {
			Object[] cached = GET_CACHE.get(fullUrl);
			if (cached != null && System.currentTimeMillis() - (Long) cached[0] < cacheExpiry) {
				return (String) cached[1];
			}
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(fullUrl).openConnection();
		try {
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setRequestMethod(method.name());
			if (method == HttpMethod.POST) {
				writeBody(conn, params);
			}
			int status = conn.getResponseCode();
			if (status >= 300) {
				throw new HttpException(status, conn.getResponseMessage());
			}
			String body = readAll(conn.getInputStream());
			if (method == HttpMethod.GET && cacheExpiry > 0) {
				GET_CACHE.put(fullUrl, new Object[] { System.currentTimeMillis(), body });
			}
			return body;
		} finally {
			conn.disconnect();
		}
	}

	private static void writeBody(HttpURLConnection conn, RequestParams params) throws IOException {
		conn.setDoOutput(true);
		if (!params.hasFile()) {
			byte[] form = RequestParams.encode(params.getBodyParams()).getBytes("UTF-8");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			conn.setFixedLengthStreamingMode(form.length);
			OutputStream os = conn.getOutputStream();
			os.write(form);
			os.close();
			return;
		}
		String boundary = "----xutils" + System.nanoTime();
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		OutputStream os = conn.getOutputStream();
		for (Map.Entry<String, Object> e : params.getBodyParams().entrySet()) {
			StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n")
					.append("Content-Disposition: form-data; name=\"").append(e.getKey()).append('"');
			if (e.getValue() instanceof File) {
				File file = (File) e.getValue();
				head.append("; filename=\"").append(file.getName()).append("\"\r\n")
						.append("Content-Type: application/octet-stream\r\n\r\n");
				os.write(head.toString().getBytes("UTF-8"));
				InputStream in = new FileInputStream(file);
				try {
					copy(in, os);
				} finally {
					in.close();
				}
			} else {
				head.append("\r\n\r\n").append(e.getValue());
				os.write(head.toString().getBytes("UTF-8"));
			}
			os.write("\r\n".getBytes("UTF-8"));
		}
		os.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		os.close();
	}

	private static String readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			copy(in, out);
		} finally {
			in.close();
		}
		return out.toString("UTF-8");
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
	}
}

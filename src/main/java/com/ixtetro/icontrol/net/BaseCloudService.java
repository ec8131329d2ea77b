package com.ixtetro.icontrol.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixtetro.icontrol.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 云服务基类.
 * <p>
 * A request is the envelope {@link CloudRequest} sent as a JSON body (UTF-8) by POST; the reply is
 * the JSON envelope {"responseType": 0 = ok, "errcode": code, "data": payload}, read into a
 * {@link CloudResponse}. Requests run on the service's own threads and the callback is called on
 * the main thread, with null when the server could not be reached or answered no envelope.
 * <p>
 * Server address: every URL that the app names for its servers (host 203.0.113.10 on any port, or
 * any *.example host), and the LAN broadcast address that the plug search names, goes through {@link #serverUrl(String)}. When the system property
 * "icontrol.server" is set (e.g. http://127.0.0.1:8089), it replaces the scheme, host and port of
 * such a URL; path and query stay. Without it they point at this machine, http://127.0.0.1:8089.
 */
public class BaseCloudService {
    /** The server of the remote library, account and message services (the EPG host). */
    protected static final String SERVER = "http://203.0.113.10:8080";
    /** System property holding the base URL that replaces the named server addresses. */
    public static final String SERVER_PROPERTY = "icontrol.server";
    /** Where the named server addresses point when the property is not set: this machine. */
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8089";

    protected final String TAG;
    protected final Context context;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected BaseCloudService(Context context) {
        this.context = context;
        this.TAG = getClass().getSimpleName();
    }

    /**
     * Points a named server address at the server set by the "icontrol.server" property.
     * For example http://203.0.113.10:8080/epg/shtj/tv/load_star with the property
     * http://127.0.0.1:8089 gives http://127.0.0.1:8089/epg/shtj/tv/load_star.
     */
    public static String serverUrl(String url) {
        String base = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
        if (url == null || base.trim().length() == 0) {
            return url;
        }
        int hostStart = url.indexOf("://");
        if (hostStart < 0) {
            return url;
        }
        hostStart += 3;
        int hostEnd = hostStart;
        while (hostEnd < url.length() && "/?#".indexOf(url.charAt(hostEnd)) < 0) {
            hostEnd++;
        }
        String host = url.substring(hostStart, hostEnd);
        int portStart = host.indexOf(':');
        if (portStart >= 0) {
            host = host.substring(0, portStart);
        }
        if (!host.equals("203.0.113.10") && !host.endsWith(".example") && !host.equals("255.255.255.255")) {
            return url;
        }
        base = base.trim();
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + url.substring(hostEnd);
    }

    /**
     * Sends the request on a worker thread; the callback gets the reply on the main thread.
     */
    protected final void post(final CloudRequest request, final String url, final CloudResponseCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final CloudResponse response = postSync(request, url);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(response);
                    }
                });
            }
        });
    }

    /**
     * Sends the request on the calling thread and returns the reply, or null on any failure.
     */
    protected final CloudResponse postSync(CloudRequest request, String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(serverUrl(url)).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(JSON.toJSONString(request).getBytes("UTF-8"));
            out.close();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Logger.warn(TAG, "post......" + url + " answered " + conn.getResponseCode());
                return null;
            }
            String body = readText(conn.getInputStream());
            JSONObject json = JSON.parseObject(body);
            if (json == null) {
                return null;
            }
            return new CloudResponse(json.getIntValue("responseType"), json.getIntValue("errcode"), json.get("data"));
        } catch (Exception e) {
            Logger.error(TAG, "post......" + url + " failed: " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        in.close();
        return new String(buffer.toByteArray(), "UTF-8");
    }

    /**
     * Stops the service's threads; requests already queued are still sent.
     */
    public void close() {
        executor.shutdown();
    }
}

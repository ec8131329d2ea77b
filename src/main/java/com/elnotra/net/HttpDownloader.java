/*
 * Fetches a URL, first resolved through BaseCloudService.serverUrl, with a blocking HTTP GET, and
 * returns the whole body as an in-memory stream, so the connection is already closed when the
 * caller reads.
 */
package com.elnotra.net;

import com.ixtetro.icontrol.net.BaseCloudService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file over HTTP GET into memory.
 */
public final class HttpDownloader {

    private HttpDownloader() {
    }

    /**
     * Returns the body of the URL; an HTTP error status throws an IOException.
     */
    public static InputStream download(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(BaseCloudService.serverUrl(url)).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            // getResponseCode sends the request; any status of 400 or more throws before a body is
            // read.
            if (conn.getResponseCode() >= 400) {
                throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) > 0) {
                buffer.write(chunk, 0, n);
            }
            in.close();
            // The returned stream reads from memory, so the caller needs no network while reading
            // it.
            return new ByteArrayInputStream(buffer.toByteArray());
        } finally {
            // Runs on success and on every throw, after the body is buffered.
            conn.disconnect();
        }
    }
}

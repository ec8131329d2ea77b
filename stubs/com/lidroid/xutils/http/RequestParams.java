// Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: query and body parameters
// of a request; a file parameter makes the body multipart.
package com.lidroid.xutils.http;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {

	final Map<String, String> queryParams = new LinkedHashMap<String, String>();
	final Map<String, Object> bodyParams = new LinkedHashMap<String, Object>();

	public void addQueryStringParameter(String name, String value) {
		queryParams.put(name, value);
	}

	public void addBodyParameter(String name, String value) {
		bodyParams.put(name, value);
	}

	public void addBodyParameter(String name, File file) {
		bodyParams.put(name, file);
	}

	/** The url with the query parameters appended. */
	public String appendQuery(String url) {
		if (queryParams.isEmpty()) {
			return url;
		}
		StringBuilder sb = new StringBuilder(url).append(url.indexOf('?') < 0 ? '?' : '&');
		sb.append(encode(queryParams));
		return sb.toString();
	}

	public boolean hasFile() {
		for (Object value : bodyParams.values()) {
			if (value instanceof File) {
				return true;
			}
		}
		return false;
	}

	public Map<String, Object> getBodyParams() {
		return bodyParams;
	}

	/** name=value pairs joined by '&', UTF-8 url-encoded. */
	public static String encode(Map<String, ?> params) {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, ?> e : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue().toString(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}
}

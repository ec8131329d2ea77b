package com.elnotra.app;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.ixtetro.icontrol.net.BaseCloudService;
import com.ixtetro.icontrol.net.CloudRequest;
import com.ixtetro.icontrol.net.CloudResponse;

/**
 * 升级地址: where the newest version of the app is downloaded, as the maker's cloud names it.
 */
public final class UpdateUrlProvider extends BaseCloudService {
	/**
	 * The cloud's record of the newest version it holds: {version_code, version_name, size (bytes),
	 * note, url}, or null when it holds none.
	 */
	public static final String NEWEST_VERSION_URL = SERVER + "/app/newest_version";
	/** The maker's download page, opened when the cloud names no address. */
	private static final String DOWNLOAD_PAGE = "http://downloads.example/icontrol/";

	private static UpdateUrlProvider instance;

	private UpdateUrlProvider(Context context) {
		super(context);
	}

	public static synchronized UpdateUrlProvider getInstance() {
		if (instance == null) {
			instance = new UpdateUrlProvider(IControlApplication.getAppContext());
		}
		return instance;
	}

	/**
	 * Asks the cloud on the calling thread, so never on the main thread.
	 */
	public String getDownloadUrl() {
		CloudResponse response = postSync(new CloudRequest(context), NEWEST_VERSION_URL);
		JSONObject version = response == null || response.getData() == null ? null : response.getData().getConcernObj(JSONObject.class);
		String url = version == null ? null : version.getString("url");
		return serverUrl(url == null ? DOWNLOAD_PAGE : url);
	}
}

package com.elnotra.ott;

import java.util.List;

/**
 * 商店搜索结果回调: its return value is the result of the whole search.
 */
public interface AppListCallback {

	int onAppList(List<AppInfo> apps);
}

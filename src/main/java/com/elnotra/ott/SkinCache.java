package com.elnotra.ott;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 皮肤缓存: the skins of each type fetched in this process.
 */
final class SkinCache {

	private static final Map<Integer, List<SkinInfo>> SKINS = new HashMap<Integer, List<SkinInfo>>();

	private SkinCache() {
	}

	static synchronized List<SkinInfo> getSkins(int type) {
		return SKINS.get(type);
	}

	static synchronized void putSkins(int type, List<SkinInfo> skins) {
		SKINS.put(type, skins);
	}
}

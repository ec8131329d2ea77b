// Stand-in for Umeng auto-update (com.umeng.update), which no registry serves: the check's result,
// 0 update found, 1 none, 2 and 3 no network.
package com.umeng.update;

public interface UmengUpdateListener {

	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}

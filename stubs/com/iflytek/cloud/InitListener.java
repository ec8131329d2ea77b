// Stand-in for the iFlytek speech SDK (com.iflytek.cloud), a cloud service that cannot be had:
// the understander's initialisation result, 0 when ready.
package com.iflytek.cloud;

public interface InitListener {

	void onInit(int code);
}

package com.ixtetro.icontrol;

import com.ixtetro.icontrol.entity.remote.BaseRemote;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;

/**
 * Callbacks the remote menu uses to ask for a refresh or to report which remote was chosen,
 * together with its scene info.
 */
public interface RemoteSelectListener {

	void onRefresh();

	void onRemoteChosen(RemoteInfo remoteInfo, BaseRemote remote, boolean source);
}

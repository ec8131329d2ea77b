/*
 * Holds a Remote and its RemoteInfo, which are set and read independently. Nothing ties the two
 * together, so callers must keep them consistent.
 */
package com.elnotra.voice.util;

import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;

public final class VoiceRemoteHolder {

	private RemoteInfo remoteInfo;
	private Remote remote;

	public final RemoteInfo getRemoteInfo() {
		return remoteInfo;
	}

	public final void setRemote(Remote remote) {
		this.remote = remote;
	}

	public final void setRemoteInfo(RemoteInfo remoteInfo) {
		this.remoteInfo = remoteInfo;
	}

	public final Remote getRemote() {
		return remote;
	}

}

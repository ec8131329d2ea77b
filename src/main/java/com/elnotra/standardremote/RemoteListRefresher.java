/*
 * Single callback through which the remote manager screen is asked to refresh;
 * StandardRemoteManagerActivity implements it.
 */
package com.elnotra.standardremote;

public interface RemoteListRefresher {
	
	void refresh();
}

/*
 * One stored entry of a scene: a remote id, a key id, and the Remote that RemoteDeleteAdapter
 * attaches.
 */
package com.elnotra.standardremote;

import com.ixtetro.icontrol.entity.remote.Remote;

public final class RemoteItem
{

    public RemoteItem()
    {
    }

    public int keyId;
    public String remoteId;
    public Remote remote;
}

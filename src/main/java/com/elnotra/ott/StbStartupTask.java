/*
 * Searches the phone's wifi subnet for boxes. It derives a /24 prefix from the phone's own
 * address, probes hosts 1 to 254 except itself on a pool of 16 threads, and waits up to two
 * minutes. A host that accepts a connection within 500 ms sits in pendingStbs while its version is
 * fetched. If it answers, its name is refreshed and it goes to the service's handler as message 0.
 */
package com.elnotra.ott;

import android.app.Service;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * 盒子搜索: probes every address of the phone's wifi subnet for the TV helper (port 7778); each box
 * that answers with its version goes to the service's handler (message 0).
 */
final class StbStartupTask implements Runnable {

	final StbManagerService service;

	StbStartupTask(StbManagerService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		WifiManager wifiMgr = (WifiManager) service.getSystemService(Service.WIFI_SERVICE);
		int ip = wifiMgr.getConnectionInfo().getIpAddress();
		// The connection info can report 0, so the DHCP lease address is tried next.
		if (ip == 0) {
			DhcpInfo dhcpinfo = wifiMgr.getDhcpInfo();
			ip = dhcpinfo == null ? 0 : dhcpinfo.ipAddress;
		}
		if (ip == 0) {
			Log.e("StbManagerService", "no wifi address, no box search");
			return;
		}
		// the address is little-endian: the lowest byte is the first part
		final String prefix = (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + ".";
		final int self = (ip >>> 24) & 0xff;
		ExecutorService pool = Executors.newFixedThreadPool(16);
		for (int i = 1; i < 255; i++) {
			if (i == self) {
				continue;
			}
			final String host = prefix + i;
			pool.execute(new Runnable() {
				@Override
				public void run() {
					probe(host);
				}
			});
		}
		pool.shutdown();
		try {
			// run blocks until every probe ends or the wait expires; an interrupt cancels the
			// pending probes.
			pool.awaitTermination(2, TimeUnit.MINUTES);
		} catch (InterruptedException e) {
			pool.shutdownNow();
		}
	}

	private void probe(String host) {
		Socket socket = new Socket();
		try {
			// This connect only tests that the port accepts; the socket is closed in both cases.
			socket.connect(new InetSocketAddress(host, ByteEncoder.PORT), 500);
		} catch (Exception e) {
			return;
		} finally {
			try {
				socket.close();
			} catch (Exception e) {
			}
		}
		OttClient stb = new OttClient(host, host);
		synchronized (service.pendingStbs) {
			service.pendingStbs.add(stb);
		}
		// pendingStbs is shared by the pool threads, hence the lock around each change.
		String version = stb.fetchVersion(null, false);
		synchronized (service.pendingStbs) {
			service.pendingStbs.remove(stb);
		}
		if (version != null) {
			stb.refreshName();
			service.handler.obtainMessage(0, stb).sendToTarget();
		}
	}
}

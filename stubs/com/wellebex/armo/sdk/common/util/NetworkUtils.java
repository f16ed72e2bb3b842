// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.util;

import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.interfaces.net.NetworkMeasureListener;
import com.wellebex.armo.server.StandInServer;

import java.util.ArrayList;
import java.util.List;

public class NetworkUtils {
	/**
	 * Measures each address on a thread of its own: the time one exchange with the stand-in
	 * server takes, or failed for an address that the server does not serve. Each result goes to
	 * the listener from that thread.
	 */
	public static void calNetworkSpeed(List<NetworkAddr> addrs, final NetworkMeasureListener listener) {
		final List<NetworkAddr> list = new ArrayList<NetworkAddr>(addrs);
		Thread thread = new Thread("network-speed") {
			public void run() {
				for (NetworkAddr addr : list) {
					long start = System.nanoTime();
					boolean ok = StandInServer.getInstance().ping(addr.getHost());
					listener.onSpeed(addr, (System.nanoTime() - start) / 1000000L, !ok);
				}
			}
		};
		thread.setDaemon(true);
		thread.start();
	}
}

// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.net;

import com.wellebex.armo.sdk.interfaces.net.NetworkManager;

public class NetworkFactory {
	private static NetworkManager staticNetManager;

	/** A new manager each call. */
	public static NetworkManager getNetManager() {
		return new NetworkService();
	}

	/** The one shared manager of the process. */
	public static synchronized NetworkManager getStaticNetManager() {
		if (staticNetManager == null) {
			staticNetManager = new NetworkService();
		}
		return staticNetManager;
	}
}

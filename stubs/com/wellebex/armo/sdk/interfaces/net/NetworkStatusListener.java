// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.interfaces.net;

public interface NetworkStatusListener {
	void onConnect(NetworkManager manager, boolean result);

	void onAuthenticate(int resultCode);

	void onClose(NetworkManager manager);
}
